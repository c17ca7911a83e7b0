// Stand-in for the app's room chat server (the room's g_ip / g_port, which cannot be had): a plain
// line server on this machine, started with BackendServer. A client's first line names the room
// it joins (the room id); every later line it sends is written to each client in that room, the
// sender included, as it came. It answers nothing of its own.
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer {
    private final ServerSocket server;
    private final Map<String, List<PrintWriter>> rooms = new ConcurrentHashMap<>();

    /** A server on localhost:port (0 picks a free port). */
    public ChatServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public ChatServer start() {
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    Thread reader = new Thread(() -> serve(client), "chat-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "chat-server");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    /** host:port of the server. */
    public String address() {
        return "localhost:" + server.getLocalPort();
    }

    private void serve(Socket client) {
        try (Socket socket = client;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String room = in.readLine();
            if (room == null) {
                return;
            }
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            List<PrintWriter> members = rooms.computeIfAbsent(room.trim(), r -> new CopyOnWriteArrayList<>());
            members.add(out);
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    for (PrintWriter member : members) {
                        synchronized (member) {
                            member.println(line);
                        }
                    }
                }
            } finally {
                members.remove(out);
            }
        } catch (IOException gone) {
            // the client left
        }
    }
}

// Stand-in for the app's backend (its https://*.example hosts cannot be had): a small HTTP server
// on this machine. The app reaches it through common.net.Backend (system property
// sixninexiu.backend), which sends https://HOST/PATH as http://localhost:PORT/HOST/PATH.
// Each request is answered from the file DATA/HOST/PATH.json (or DATA/HOST/PATH when that file
// exists as named, e.g. an image; or DATA/HOST/PATH.NNN.json, answered with HTTP status NNN), HTTP 404
// when there is none, and is recorded in order. A multipart upload (stubs/com/qiniu) is stored and
// answered with its key (UploadStore). It starts the room
// chat stand-in (ChatServer) with it and names its address to the app as the system property sixninexiu.chat.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class BackendServer {

    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        /** Query and form-body parameters in order; a repeated name keeps its values joined by ','. */
        public final Map<String, String> params;

        Request(String method, String host, String path, Map<String, String> params) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + params;
        }
    }

    private final File data;
    private final HttpServer server;
    private final ChatServer chat;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private PrintStream log;
    /** Files posted to an upload host (multipart), served back under their keys. */
    private final UploadStore uploads = new UploadStore();

    /** A server on localhost:port (0 picks a free port) answering from the folder data. */
    public BackendServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        chat = new ChatServer(0);
    }

    public BackendServer start() {
        server.start();
        System.setProperty("sixninexiu.chat", chat.start().address());
        return this;
    }

    public void stop() {
        server.stop(0);
        chat.stop();
        System.clearProperty("sixninexiu.chat");
    }

    /** The base URL to give the app as the system property sixninexiu.backend. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Also print each request, as it comes, to out. */
    public BackendServer logTo(PrintStream out) {
        log = out;
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getRawPath().substring(1).split("/", 2);
        String host = parts[0];
        String path = "/" + (parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        Request request = new Request(exchange.getRequestMethod(), host, path, params);
        requests.add(request);
        if (log != null) {
            log.println("backend: " + request);
        }

        String stored = type != null && type.startsWith("multipart/form-data") ? uploads.store(host, type, body) : null;
        byte[] upload = stored != null ? stored.getBytes(StandardCharsets.UTF_8) : uploads.get(host, path.substring(1));
        if (upload != null) {
            exchange.sendResponseHeaders(200, upload.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(upload);
            }
            return;
        }
        File file = new File(new File(data, host), path);
        if (!file.isFile()) {
            file = new File(new File(data, host), path + ".json");
        }
        int status = 200;
        if (!file.isFile()) {
            File[] others = file.getParentFile().listFiles((folder, name) -> name.matches(Pattern.quote(new File(path).getName()) + "\\.\\d{3}\\.json"));
            if (others != null && others.length > 0) {
                file = others[0];
                status = Integer.parseInt(file.getName().substring(file.getName().length() - 8, file.getName().length() - 5));
            }
        }
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] answer = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parse(String encoded, Map<String, String> params) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.merge(name, value, (a, b) -> a + "," + b);
        }
    }

    /** java backend.BackendServer DATA_FOLDER [PORT]: serves until stopped, printing each request. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        server.logTo(System.out).start();
        System.out.println("backend: serving " + args[0] + " at " + server.url() + " (run the app with -D" + "sixninexiu.backend=" + server.url() + " -Dsixninexiu.chat=" + server.chat.address() + ")");
    }
}

package com.ixvavel.sixninexiu.common.net;

import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one place where the hosts the app names (its placeholder hosts https://*.example/... and the
 * gift animation host its code writes out) are pointed at the stand-in backend. With the system property {@code sixninexiu.backend} set to a base URL such as
 * http://localhost:8080, https://api.app.example/a/b?x=1 becomes http://localhost:8080/api.app.example/a/b?x=1
 * (the host travels as the first path segment); the stand-in's own URLs (localhost) are left as they are.
 * Unset, every URL is left as the code wrote it.
 * Both HTTP clients (okhttp and loopj) and the image loader go through {@link #map(String)}.
 * The room chat's socket goes through {@link #mapSocket}: with {@code sixninexiu.chat} set (host:port
 * of the chat stand-in, set by the stand-in backend), a *.example chat host goes there.
 */
public final class Backend {
    public static final String PROPERTY = "sixninexiu.backend";
    public static final String CHAT_PROPERTY = "sixninexiu.chat";
    private static final Pattern NAMED_HOST = Pattern.compile("^https?://(?!localhost[:/])([^/:?#]+)(?::\\d+)?(.*)$");

    private Backend() {
    }

    public static String map(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        Matcher m = NAMED_HOST.matcher(url);
        return m.matches() ? base + "/" + m.group(1) + m.group(2) : url;
    }

    public static InetSocketAddress mapSocket(String host, int port) {
        String chat = System.getProperty(CHAT_PROPERTY);
        if (chat == null || chat.isEmpty() || host == null || !host.endsWith(".example")) {
            return new InetSocketAddress(host, port);
        }
        int colon = chat.lastIndexOf(':');
        return new InetSocketAddress(chat.substring(0, colon), Integer.parseInt(chat.substring(colon + 1)));
    }
}

package com.ixvavel.sixninexiu.common.net;

import com.google.gson.Gson;

/** {@link HttpClient2} under the name some callers use, plus a Gson shortcut. */
public class NetworkClient extends HttpClient2 {
    private static final NetworkClient INSTANCE = new NetworkClient();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}

package com.ixvavel.sixninexiu.common.net;

/** {@link HttpClient2} under the name some callers use. */
public class HttpRequestClient extends HttpClient2 {
    private static final HttpRequestClient INSTANCE = new HttpRequestClient();

    public static HttpRequestClient getInstance() {
        return INSTANCE;
    }
}

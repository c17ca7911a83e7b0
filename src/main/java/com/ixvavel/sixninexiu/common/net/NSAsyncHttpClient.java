package com.ixvavel.sixninexiu.common.net;

/** {@link HttpClient2} under the name some callers use. */
public class NSAsyncHttpClient extends HttpClient2 {
    private static final NSAsyncHttpClient INSTANCE = new NSAsyncHttpClient();

    public static NSAsyncHttpClient getInstance() {
        return INSTANCE;
    }
}

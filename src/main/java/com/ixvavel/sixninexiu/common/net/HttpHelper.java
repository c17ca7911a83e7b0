package com.ixvavel.sixninexiu.common.net;

/** {@link HttpClient2} under the name some callers use. */
public class HttpHelper extends HttpClient2 {
    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }
}

/*
 * Hands out the platform's default hostname verifier and TLS socket factory, with nothing cached
 * here.
 */
package com.ixvavel.sixninexiu.common.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** The platform's TLS defaults, for clients built from {@link HttpClient#getClient()}. */
public final class SslHelper {

    private SslHelper() {
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory getSslSocketFactory() {
        // The cast is needed because getDefault is declared to return a plain SocketFactory.
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}

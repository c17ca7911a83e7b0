// Stand-in for the Shumei device-fingerprint SDK (com.ishumei.smantifraud, not served here). There is
// no Shumei service here: the SDK is set up with its options, gives no device id (empty text) and the
// server-id callback is never called.
package com.ishumei.smantifraud;

import android.content.Context;

public class SmAntiFraud {
    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }

    public static class SmOption {
        public void setOrganization(String organization) {
        }

        public void setAinfoKey(String ainfoKey) {
        }

        public void setPublicKey(String publicKey) {
        }
    }

    public static void create(Context context, SmOption option) {
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
    }

    public static String getDeviceId() {
        return "";
    }
}

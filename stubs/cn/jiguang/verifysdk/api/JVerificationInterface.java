// Stand-in for JVerification one-key phone sign-in (cn.jiguang.verifysdk, not served here). It answers
// as on a phone without a SIM card: never initialised, sign-in not available, and a sign-in attempt
// fails with the SDK's "could not get the sign-in token" code.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** The SDK's code for a sign-in that got no token. */
    public static final int CODE_LOGIN_FAILED = 6001;

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_LOGIN_FAILED, "no SIM card", ""));
    }

    public static void dismissLoginAuthActivity() {
    }
}

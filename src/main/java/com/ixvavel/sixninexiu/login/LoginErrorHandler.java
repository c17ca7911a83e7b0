package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * Tells the user why a sign-in failed: an input check code (LoginChecker), a server code, or a
 * network failure with its message.
 */
public class LoginErrorHandler {

    /** Message for a sign-in failure code without a message of its own. */
    public static String messageOf(int code) {
        String text = LoginChecker.messageOf(code);
        if (text != null) {
            return text;
        }
        switch (code) {
            case 5201:
            case 5202:
                return "登录已失效，请重新登录";
            case 4101:
                return "登录信息已过期，请重新登录";
            default:
                return "登录失败(" + code + ")";
        }
    }

    public static void showError(Activity activity, int code) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil2.show(activity, messageOf(code));
    }

    public static void show(Activity activity, int code) {
        showError(activity, code);
    }

    public static void handleError(Activity activity, int code) {
        showError(activity, code);
    }

    public static void showStatusError(Activity activity, int code) {
        showError(activity, code);
    }

    /** A failure that came with a message: the message, or the code's message when it is empty. */
    public static void showError(Activity activity, int code, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil2.show(activity, TextUtils.isEmpty(message) ? messageOf(code) : message);
    }

    public static void handleNetError(Activity activity, int code, String message) {
        showError(activity, code, message);
    }

    public static void showNetError(Activity activity, int code, String message) {
        showError(activity, code, message);
    }

    /** As showError(activity, code, message), then runs then (may be null). */
    public static void handleError(Activity activity, int code, String message, Runnable then) {
        showError(activity, code, message);
        if (then != null) {
            then.run();
        }
    }
}

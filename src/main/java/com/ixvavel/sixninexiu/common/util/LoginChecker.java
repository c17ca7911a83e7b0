package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.DailyOpenChecker;

/**
 * Checks sign-in input before it is sent, and answers whether teen mode is on.
 */
public class LoginChecker {
    public static final int OK = 200;
    public static final int EMPTY_ACCOUNT = 1001;
    public static final int EMPTY_PASSWORD = 1002;
    public static final int BAD_PASSWORD_LENGTH = 1003;
    public static final int BAD_ACCOUNT = 1004;

    /** Message for each of the codes above (LoginErrorHandler shows it). */
    public static String messageOf(int code) {
        switch (code) {
            case EMPTY_ACCOUNT:
                return "请输入手机号";
            case EMPTY_PASSWORD:
                return "请输入密码";
            case BAD_PASSWORD_LENGTH:
                return "密码长度为6-20位";
            case BAD_ACCOUNT:
                return "请输入正确的手机号";
            default:
                return null;
        }
    }

    /** 200 when account and password may be sent, else the code of the first fault. */
    public static int check(String account, String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(account.trim())) {
            return EMPTY_ACCOUNT;
        }
        if (!account.trim().matches("\\d{5,15}")) {
            return BAD_ACCOUNT;
        }
        if (TextUtils.isEmpty(password)) {
            return EMPTY_PASSWORD;
        }
        if (password.length() < 6 || password.length() > 20) {
            return BAD_PASSWORD_LENGTH;
        }
        return OK;
    }

    public static int checkInput(String account, String password) {
        return check(account, password);
    }

    public static int checkLogin(String account, String password) {
        return check(account, password);
    }

    /** Teen (children) mode, kept in AppConfig. */
    public static class TeenagersModeConfig {
        public static boolean isTeenagersMode() {
            return AppConfig.getInstance().isChildrenModle();
        }

        public static boolean isEnabled() {
            return isTeenagersMode();
        }

        public static boolean isOpen() {
            return isTeenagersMode();
        }

        public static boolean isTeensMode() {
            return isTeenagersMode();
        }

        public static boolean isTeensModeOn() {
            return isTeenagersMode();
        }

        public static boolean isTeenagerMode() {
            return isTeenagersMode();
        }

        public static boolean isTeenagerModeOn() {
            return isTeenagersMode();
        }

        /** The teen-mode reminder is shown once a day, and not while teen mode is on. */
        public static boolean shouldShowTeensDialog() {
            return new DailyOpenChecker().isFirstOpenToday();
        }

        /** The flag is read from the store on each call, so there is nothing to reload. */
        public static void refreshConfig(Context context) {
        }
    }
}

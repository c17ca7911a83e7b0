/*
 * Static facade over the orhanobut Logger library. init registers one LogAdapter built with a
 * pretty format strategy, and the other methods forward to the library's tagged printer and its d,
 * w, e, i and wtf calls.
 */
package com.ixvavel.sixninexiu.common.util;

import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.orhanobut.logger.Printer;

public class Logger {
    public static final String TAG = "NineShow";
    public static final String HTTP_TAG = "HTTP";

    public static String logPrefix = "";

    private Logger() {
    }

    /**
     * The format shows thread info and two stack frames after skipping seven, and uses the TAG
     * constant as the tag; each call adds one more adapter to the library.
     */
    public static void init() {
        PrettyFormatStrategy n1 = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(7)
                .logStrategy((LogStrategy) null)
                .tag(Logger.TAG)
                .build();
        com.orhanobut.logger.Logger.addLogAdapter(new LogAdapter(n1));
    }

    public static Printer getLogger(String index) {
        // Returns the library's printer for a one-off tag given as the argument.
        return com.orhanobut.logger.Logger.t(index);
    }

    public static void debug(String format, Object... args) {
        com.orhanobut.logger.Logger.d(format, args);
    }

    public static void verbose(String format, Object... args) {
    }

    public static void warn(String format, Object... args) {
        com.orhanobut.logger.Logger.w(format, args);
    }

    public static void error(String format, Object... args) {
        com.orhanobut.logger.Logger.e(format, args);
    }

    public static void info(String format, Object... args) {
        com.orhanobut.logger.Logger.i(format, args);
    }

    public static void wtf(String format, Object... args) {
        com.orhanobut.logger.Logger.wtf(format, args);
    }

    public static void warn(String errorMessage) {
        com.orhanobut.logger.Logger.w(errorMessage);
    }

    public static void logObjects(Object... arg) {
        // The array is passed as a single object, so the library's object overload logs it at
        // debug level.
        com.orhanobut.logger.Logger.d((Object[]) arg);
    }

    /**
     * Logs at error level with no throwable, unlike the one-argument log, which logs at debug
     * level.
     */
    public static void log(String message, Object... args) {
        com.orhanobut.logger.Logger.e(null, message, args);
    }

    public static void log(Throwable throwable, String message, Object... args) {
        com.orhanobut.logger.Logger.e(throwable, message, args);
    }

    public static void log(String str) {
        com.orhanobut.logger.Logger.d(str);
    }

    /** Logs a room chat message as it is shown (its id and text). */
    public static void logChat(com.ixvavel.sixninexiu.bean.ChatMessage message) {
        // A null message is skipped; the message id fills the %d slot and the content fills %s.
        if (message != null) {
            debug("chat %d: %s", message.getMsgId(), message.getContent());
        }
    }
}

package com.ixvavel.sixninexiu.common.util;

import f.j.a.i_2;
import f.j.a.k;
import f.j.a.n;
import f.j.a.o;

/**
 * Static facade; every method forwards to k, and init registers a LogAdapter whose a() returns
 * false.
 */
public class Logger {
    public static final String TAG = "NineShow";
    public static final String HTTP_TAG = "HTTP";

    public static String logPrefix = "";

    private Logger() {
    }

    /**
     * Builds the format with Logger.TAG and a null i_2, then registers it through a LogAdapter.
     */
    public static void init() {
        n n1 = n.a()
                .a(true)
                .a(2)
                .b(7)
                .a((i_2) null)
                .a(Logger.TAG)
                .a();
        k.a(new LogAdapter(n1));
    }

    public static o getLogger(String index) {
        return k.b(index);
    }

    public static void debug(String format, Object... args) {
        k.a(format, args);
    }

    /**
     * Discards its arguments; nothing is forwarded.
     */
    public static void verbose(String format, Object... args) {
    }

    public static void warn(String format, Object... args) {
        k.c(format, args);
    }

    public static void error(String format, Object... args) {
        k.d(format, args);
    }

    public static void info(String format, Object... args) {
        k.e(format, args);
    }

    public static void wtf(String format, Object... args) {
        k.f(format, args);
    }

    public static void warn(String errorMessage) {
        k.c(errorMessage);
    }

    public static void logObjects(Object... arg) {
        // The cast passes arg as the varargs array itself rather than as a single element.
        k.a((Object[]) arg);
    }

    public static void log(String message, Object... args) {
        // A null throwable keeps the same call shape as the throwable overload.
        k.a(null, message, args);
    }

    public static void log(Throwable throwable, String message, Object... args) {
        k.a(throwable, message, args);
    }

    public static void log(String str) {
        k.a(str);
    }

}

/*
 * A message is written only when the static level is at or below the call's priority, and passes
 * through String.valueOf, so a null message logs as "null". level starts at Log.VERBOSE (2), so
 * all output shows until setLevel raises it; setLevel(Log.WARN) (5) keeps w and e and silences d,
 * i and verbose.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Log;

/**
 * Logcat output under one tag, or a given one. The many names callers use map onto d, i, w, e and v.
 */
public class LogUtil {
    private static final String TAG = "NineShow";
    /**
     * A threshold against Log's priority constants, read and written by every thread without
     * synchronisation; setLevel(Log.ASSERT) (7) silences every method here.
     */
    private static int level = Log.VERBOSE;

    public static void setLevel(int newLevel) { level = newLevel; }

    /**
     * The one-argument forms log under TAG.
     */
    public static void d(String msg) { d(TAG, msg); }
    public static void d(String tag, String msg) { if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg)); }
    public static void i(String msg) { i(TAG, msg); }
    public static void i(String tag, String msg) { if (level <= Log.INFO) Log.i(tag, String.valueOf(msg)); }
    public static void w(String msg) { w(TAG, msg); }
    public static void w(String tag, String msg) { if (level <= Log.WARN) Log.w(tag, String.valueOf(msg)); }
    public static void e(String msg) { e(TAG, msg); }
    public static void e(String tag, String msg) { if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg)); }
    /**
     * verbose is the only path to Log.v, and it has no untagged form.
     */
    public static void verbose(String tag, String msg) { if (level <= Log.VERBOSE) Log.v(tag, String.valueOf(msg)); }

    /**
     * Every alias forwards with no check of its own, so the level filter in d, i, w and e governs
     * all of them.
     */
    public static void log(String msg) { d(msg); }
    public static void log(String tag, String msg) { d(tag, msg); }
    public static void debug(String msg) { d(msg); }
    public static void debug(String tag, String msg) { d(tag, msg); }
    public static void print(String msg) { d(msg); }
    public static void print(String tag, String msg) { d(tag, msg); }
    public static void logWithTag(String tag, String msg) { d(tag, msg); }
    public static void printWithTag(String tag, String msg) { d(tag, msg); }
    public static void logTag(String tag, String msg) { d(tag, msg); }
    public static void debugTag(String tag, String msg) { d(tag, msg); }
    public static void logDebug(String tag, String msg) { d(tag, msg); }
    public static void debugMessage(String msg) { d(msg); }
    public static void trace(String msg) { d(msg); }
    public static void info(String msg) { i(msg); }
    public static void info(String tag, String msg) { i(tag, msg); }
    public static void logInfo(String tag, String msg) { i(tag, msg); }
    public static void warn(String msg) { w(msg); }
    public static void logWarn(String msg) { w(msg); }
    public static void error(String msg) { e(msg); }
    public static void error(String tag, String msg) { e(tag, msg); }
    public static void logError(String msg) { e(msg); }
    public static void logError(String tag, String msg) { e(tag, msg); }
}

/*
 * Keeps three values in one private SharedPreferences file: a shown version, a use count and a
 * first-use timestamp. Reads return 0 when a key was never written. Each setter commits its one
 * key on its own. ratingState lives only in memory and is reset by clearRating.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Static access to the rating prefs file. The file is opened on first use and requires
 * AppGlobals.appContext to be set. commit() writes synchronously on the calling thread.
 */
public class RatingPrefs {
    /**
     * Filled by whichever accessor runs first; every later call reuses it.
     */
    private static SharedPreferences prefs;
    private static int ratingState;
    private static final int ratingLimit = 120;

    /**
     * Overwrites any earlier value; getRecShowVersion returns 0 until this has run.
     */
    public static void setRecShowVersion(int version) {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("recShowVersion", version);
        edit.commit();
    }

    public static int getRecShowVersion() {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        return prefs.getInt("recShowVersion", 0);
    }

    /**
     * Returns 0 until setUseRating has been called.
     */
    public static int getUseRating() {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        return prefs.getInt("useRating", 0);
    }

    /**
     * Stores the count as given, with no increment; moving from 4 to 5 takes a read with
     * getUseRating and a write of 5 here.
     */
    public static void setUseRating(int count) {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("useRating", count);
        edit.commit();
    }

    /**
     * Stored as a long; getFirstUseTime returns 0L until this is called.
     */
    public static void setFirstUseTime(long timestamp) {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("firstUseTime", timestamp);
        edit.commit();
    }

    public static long getFirstUseTime() {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        return prefs.getLong("firstUseTime", 0L);
    }

    public static boolean isShowRatingDialog() {
        return false;
    }

    /** Starts this run's rating state afresh. */
    public static void clearRating() {
        ratingState = 0;
    }

    public static void updateRatingState() {
    }
}

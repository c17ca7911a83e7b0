package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

/**
 * Loading state of one screen (LiveHallFragment keeps one and checks that it was made).
 */
public class LoadingHelper {
    private final Activity activity;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
    }
}

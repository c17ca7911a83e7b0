package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

/**
 * Starts the short-video recorder for a result. The recorder is not part of this build, so
 * RoomNavigator tells the user it is not available.
 */
public class VideoRecordHelper {
    private static final VideoRecordHelper INSTANCE = new VideoRecordHelper();

    public static VideoRecordHelper getInstance() {
        return INSTANCE;
    }

    public void startRecord(Activity activity, int requestCode) {
        RoomNavigator.startVideoRecord(activity, requestCode);
    }
}

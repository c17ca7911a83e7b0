package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.view.dialog.ShareDialog;

/** Shares a live room: opens the share panel for the room; its callback hears how it ended. */
public class ShareHelper {
    /** Told when a share ended. */
    public interface ShareCallback {
        void onSuccess(Object result);

        void onCancel();
    }

    public void share(Activity activity, String roomId) {
        if (activity != null && !activity.isFinishing()) {
            ShareDialog.create(activity, null, roomId);
        }
    }
}

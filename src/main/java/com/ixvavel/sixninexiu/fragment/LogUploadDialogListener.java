/*
 * Handles the confirm button of the log upload dialog opened through LiveItemLongClickListener,
 * either broadcasting the upload or opening SendLogActivity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;

import com.ixvavel.sixninexiu.activity.SendLogActivity;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator.DialogCallback;

class LogUploadDialogListener implements DialogCallback {
    final LiveItemLongClickListener listener;

    LogUploadDialogListener(LiveItemLongClickListener liveItemLongClickListener) {
        this.listener = liveItemLongClickListener;
    }

    @Override
    public void confirm(String result) {
        // For roomType 19 the upload is only broadcast and no activity opens.
        if (this.listener.fragment.roomType == 19) {
            BroadcastManager.getInstance().send("live_more_voice_log_upload", null);
            return;
        }
        UserBase userInfo = AppGlobals.currentUser;
        // If there is no current user, or the user's is_anchor flag is 1, SendLogActivity opens
        // with logType 0. Any other signed-in user gets nothing.
        if (userInfo == null || userInfo.getIs_anchor() == 1) {
            Intent sendIntent = new Intent(this.listener.fragment.getActivity(), SendLogActivity.class);
            sendIntent.putExtra("logType", 0);
            this.listener.fragment.startActivity(sendIntent);
        }
    }

    @Override
    public void cancle() {
    }
}

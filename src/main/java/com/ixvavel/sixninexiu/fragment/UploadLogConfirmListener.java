package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;

/** Confirm uploads the voice room's error log; cancel does nothing. */
class UploadLogConfirmListener implements RoomNavigator.DialogCallback {
    final LiveItemLongClickListener listener;

    UploadLogConfirmListener(LiveItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void confirm(String content) {
        MoreVoiceManager.getInstance().uploadLog();
    }

    @Override
    public void cancle() {
    }
}

package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;

/** The bottom sheet asked to speak (type 3): the footer's visible public-chat entry is clicked, opening the input. */
class ClickTypeThreeRunnable implements Runnable {
    final BottomSheetTypeListener listener;

    ClickTypeThreeRunnable(BottomSheetTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MBLiveRoomFooterView footerView = listener.owner.footerView;
        if (footerView == null) {
            return;
        }
        View chat = footerView.getPublicChatIv().getVisibility() == View.VISIBLE
                ? footerView.getPublicChatIv() : footerView.getPublicChatTv();
        chat.performClick();
    }
}

package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;

/** The bottom sheet's type 4 (no sender names it in the code): the footer's gift button is clicked, opening the gift panel. */
class ClickTypeFourRunnable implements Runnable {
    final BottomSheetTypeListener listener;

    ClickTypeFourRunnable(BottomSheetTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MBLiveRoomFooterView footerView = listener.owner.footerView;
        if (footerView != null) {
            footerView.getGiftViewLayout().performClick();
        }
    }
}

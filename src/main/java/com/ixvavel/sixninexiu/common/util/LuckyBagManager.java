package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** The room's lucky-bag entry; released with the room. */
public class LuckyBagManager {
    private View entryView;

    public LuckyBagManager(View entryView) {
        this.entryView = entryView;
    }

    public void release() {
        if (entryView != null) {
            entryView.setVisibility(View.GONE);
        }
        entryView = null;
    }
}

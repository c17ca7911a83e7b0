package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

import android.view.View;

public interface PtrHandler {

    /** Whether a pull may start now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}

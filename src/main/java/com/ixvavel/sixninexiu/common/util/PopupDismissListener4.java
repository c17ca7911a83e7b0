/*
 * Click listener that hides the stored view and removes it from the stored WindowManager,
 * whichever view was clicked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.WindowManager;

/**
 * 点击后隐藏视图并从窗口中移除
 */
class PopupDismissListener4 implements View.OnClickListener {

    final View view;
    final WindowManager windowManager;

    PopupDismissListener4(View view, WindowManager windowManager) {
        this.view = view;
        this.windowManager = windowManager;
    }

    @Override
    public void onClick(View view) {
        this.view.setVisibility(View.GONE);
        windowManager.removeView(this.view);
    }
}

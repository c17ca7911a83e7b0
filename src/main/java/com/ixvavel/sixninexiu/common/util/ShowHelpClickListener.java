/*
 * Click handler that makes a given help view visible and logs it; it never hides the view again.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class ShowHelpClickListener
        implements View.OnClickListener {

    final View view;

    ShowHelpClickListener(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ViewUtil.setVisibility(view, View.VISIBLE);
        LogUtil.print("显示帮助");
    }
}

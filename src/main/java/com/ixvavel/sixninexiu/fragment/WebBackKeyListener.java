package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key on the customer-service page steps back like its back button while the web page
 * has history; otherwise the key goes to the activity.
 */
class WebBackKeyListener implements View.OnKeyListener {
    final ServiceHelperFragment fragment;

    WebBackKeyListener(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !fragment.webView.canGoBack()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            new BackButtonClickListener(fragment).onClick(v);
        }
        return true;
    }
}

/*
 * Click listener that holds an MBLiveFragment; its onClick body is empty, so clicks trigger
 * nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class LiveClickListener implements View.OnClickListener {
    private final MBLiveFragment fragment;
    LiveClickListener(MBLiveFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
    }
}

/*
 * Click listener set on the praise icon once a praise succeeds. Its onClick takes no action.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    final VideoPraiseResponseHandler handler;

    PraiseClickListener(VideoPraiseResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
    }
}

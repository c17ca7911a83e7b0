package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** A tap on the network-error tip: it hides and the connection is checked again. */
class NetTipsCallback implements View.OnClickListener {
    final LiveLoadingView owner;

    NetTipsCallback(LiveLoadingView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.netTipsView != null) {
            owner.netTipsView.setVisibility(View.GONE);
        }
        owner.checkNetwork(false);
    }
}

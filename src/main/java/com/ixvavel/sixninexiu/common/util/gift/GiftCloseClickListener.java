/*
 * Close-button handler for the gift view. It stops playback first and then hides the view through
 * ViewUtils.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.view.View;

import com.ixvavel.sixninexiu.view.ViewUtils;

final class GiftCloseClickListener implements View.OnClickListener {

    final LiveRoomGiftView view;

    GiftCloseClickListener(LiveRoomGiftView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.stopPlay();
        ViewUtils.setVisible(view, false);
    }
}

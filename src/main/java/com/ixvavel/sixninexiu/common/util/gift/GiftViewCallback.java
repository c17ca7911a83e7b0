/*
 * Minimal animation listener for the gift view. Only onFinished acts, hiding the view; the
 * prepared, start and error events are ignored.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import com.ixvavel.sixninexiu.view.ViewUtils;

public final class GiftViewCallback implements GiftAnimListener {

    final LiveRoomGiftView view;

    GiftViewCallback(LiveRoomGiftView view) {
        this.view = view;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinished() {
        ViewUtils.setVisible(view, false);
    }

    @Override
    public void onError() {

    }
}

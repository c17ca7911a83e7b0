package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.view.ResizeLayout;

/**
 * Keyboard up on the follow tab: the tap-catcher covers the page (a tap closes the keyboard) and the
 * main bottom bar hides; keyboard down: both back.
 */
final class CardKeyboardShowListener implements ResizeLayout.ResizeLayoutListener {
    final AttentionCardFragment fragment;

    CardKeyboardShowListener(AttentionCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
        if (fragment.clickView != null) {
            fragment.clickView.setVisibility(View.VISIBLE);
        }
        sendBottomBar(false);
    }

    @Override
    public void onKeyboardHide() {
        if (fragment.clickView != null) {
            fragment.clickView.setVisibility(View.GONE);
        }
        sendBottomBar(true);
    }

    private void sendBottomBar(boolean show) {
        Bundle args = new Bundle();
        args.putBoolean("hiddenOrShow", show);
        BroadcastManager.getInstance().sendBroadcast("com.nineshow.maintabactivity", 1048581, args);
    }
}

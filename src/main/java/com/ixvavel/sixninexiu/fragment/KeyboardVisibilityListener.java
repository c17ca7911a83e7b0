/*
 * Closes the anchor video fragment's input panel when the soft keyboard hides, if the panel is
 * still showing. Keyboard-show and layout events are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class KeyboardVisibilityListener implements ResizeLayout.ResizeLayoutListener {
    final AnchorVideoInfoFragment owner;

    KeyboardVisibilityListener(AnchorVideoInfoFragment anchorVideoInfoFragment) {
        owner = anchorVideoInfoFragment;
    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
    }

    @Override
    public void onKeyboardHide() {
        View inputView = owner.inputView;
        // The null and isShown checks skip panels that are absent or already hidden.
        if (inputView != null && inputView.isShown()) {
            owner.hideInputPanel();
        }
    }

    @Override
    public void onLayoutChanged() {
    }
}

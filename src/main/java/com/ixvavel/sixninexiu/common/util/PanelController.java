package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.EditText;

import keyboard.panel.util.KeyboardUtils;

/**
 * Switches the space under an input field between the soft keyboard and a panel (emoji or more
 * actions): the panel opens in place of the keyboard, and a tap on the input while the panel is
 * open closes it and brings the keyboard back (TouchReleaseListener).
 */
public class PanelController {
    final View panelView;
    final EditText inputView;

    public PanelController(View panelView, EditText inputView) {
        this.panelView = panelView;
        this.inputView = inputView;
        inputView.setOnTouchListener(new TouchReleaseListener(this));
    }

    public void showPanel() {
        hideKeyboard(false);
        panelView.setVisibility(View.VISIBLE);
    }

    public void hidePanel() {
        panelView.setVisibility(View.GONE);
    }

    /** Hides the soft keyboard; with keepFocus the input stays focused for the keyboard's return. */
    void hideKeyboard(boolean keepFocus) {
        KeyboardUtils.hideSoftInput(inputView);
        if (keepFocus) {
            inputView.requestFocus();
        } else {
            inputView.clearFocus();
        }
    }

    void showKeyboard() {
        inputView.requestFocus();
        KeyboardUtils.showSoftInput(inputView);
    }
}

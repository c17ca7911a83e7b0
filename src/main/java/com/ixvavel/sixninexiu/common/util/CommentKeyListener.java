package com.ixvavel.sixninexiu.common.util;

import android.view.KeyEvent;
import android.view.View;

/** Back inside the comment panel: closes the input first, then the panel. */
class CommentKeyListener implements View.OnKeyListener {
    final CommentPanel owner;

    CommentKeyListener(CommentPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            owner.handleBackAction();
        }
        return true;
    }
}

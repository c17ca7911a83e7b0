package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final MicroVideoRoomFragment owner;

    EditorActionListener(MicroVideoRoomFragment microVideoRoomFragment) {
        owner = microVideoRoomFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sends on IME action 4 (EditorInfo.IME_ACTION_SEND) or on an Enter key-down event (key code
        // 66). Returning false leaves other actions to default handling.
        if (actionId != 4) {
            if (event == null || event.getKeyCode() != 66) {
                return false;
            }
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        owner.sendComment();
        return true;
    }
}

/*
 * Lets the keyboard's send action in MicroVideoPlayFragment's comment box act like its send
 * button. It asks a guest to log in, and otherwise calls the fragment's sendComment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/** The keyboard's send key in the short-video comment box does what the send button does. */
class EditorActionListener2 implements TextView.OnEditorActionListener {
    final MicroVideoPlayFragment fragment;

    EditorActionListener2(MicroVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for other actions leaves them to the default editor handling.
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        // Guests get the login dialog instead of a send attempt.
        if (AppGlobals.currentUser == null) {
            RoomNavigator.showLoginDialog(fragment.getActivity(), fragment.getResources().getString(R.string.live_login_more));
        } else {
            fragment.sendComment();
        }
        // The send action is consumed in both cases, so the editor takes no further default step.
        return true;
    }
}

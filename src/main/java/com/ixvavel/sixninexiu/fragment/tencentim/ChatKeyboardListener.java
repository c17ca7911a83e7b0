/*
 * Forwards soft-keyboard changes to the fragment's updateViewKey: the keyboard height when it
 * shows, and 0 when it hides, whatever height is reported then.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.common.KeyboardHelper;

class ChatKeyboardListener implements KeyboardHelper.OnKeyboardChangeListener {
    private final ChatDetailFragment chatFragment;

    ChatKeyboardListener(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onKeyboardHidden(int height) {
        chatFragment.updateViewKey(0);
    }

    @Override
    public void onKeyboardShown(int height) {
        chatFragment.updateViewKey(height);
    }
}

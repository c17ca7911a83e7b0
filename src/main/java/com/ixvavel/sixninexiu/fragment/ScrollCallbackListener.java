/*
 * Reacts to the soft keyboard for LiveRoomFragment. Showing the keyboard while the owner's
 * isPaused flag is set asks liveFragment to show the chat guide at the keyboard height. Hiding the
 * keyboard clears the flag, so later shows do nothing until something sets it again.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.KeyboardHelper;

class ScrollCallbackListener implements KeyboardHelper.OnKeyboardChangeListener {
        final LiveRoomFragment owner;

        ScrollCallbackListener(LiveRoomFragment liveRoomFragment) {
                owner = liveRoomFragment;
        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
                owner.isPaused = false;
        }

        @Override
        public void onKeyboardShown(int keyboardHeight) {
                if (owner.isPaused) {
                        owner.liveFragment.showChatGuide(keyboardHeight);
                }
        }
}

/*
 * Reacts to the soft keyboard in CupidFragment. It records the keyboard height and, in modes 0 and
 * 1, hides the bottom layout on show and restores the layout on hide.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class KeyboardStateListener2 implements ResizeLayout.ResizeLayoutListener {
    private final CupidFragment fragment;
    KeyboardStateListener2(CupidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
        // While liveFragment exists and its roomInfo is true, a keyboard show changes nothing, not
        // even the recorded height.
        if (null != fragment.liveFragment && fragment.liveFragment.roomInfo) {

        } else {
            fragment.keyboardHeight = keyboardHeight;
            if (fragment.mode == 0 || fragment.mode == 1) {
                fragment.setBottomVisible(false);
            }
        }
    }

    @Override
    public void onKeyboardHide() {
        // If liveFragment's menuTitles view is on screen when the keyboard hides, exitOnError runs
        // and the height is not reset. Otherwise, the layout is restored only while the player is
        // not paused.
        if (null != fragment.liveFragment && null != fragment.liveFragment.menuTitles && fragment.liveFragment.menuTitles.isShown()) {
            fragment.liveFragment.exitOnError();
        } else {
            fragment.keyboardHeight = 0;
            if ((fragment.mode == 0 || fragment.mode == 1) && null != fragment.playerFragment && !fragment.playerFragment.isPaused()) {
                fragment.restoreLayout();
            }
        }
    }

    @Override
    public void onLayoutChanged() {
    }
}

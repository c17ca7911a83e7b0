/*
 * When the popup is dismissed, sets the song request screen's window alpha back to 1.0, which is
 * full opacity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final SongRequestFragment owner;

    PopupDismissListener2(SongRequestFragment songRequestFragment) {
        this.owner = songRequestFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.owner.setWindowAlpha(1.0f);
    }
}

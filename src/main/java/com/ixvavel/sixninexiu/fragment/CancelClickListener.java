/*
 * Cancel handler for the live fragment's close dialog: it exits the live room with argument 0
 * first, then cancels that dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MBPlayLiveFragment fragment;

    CancelClickListener(MBPlayLiveFragment MBPlayLiveFragment) {
        this.fragment = MBPlayLiveFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.exitLiveRoom(0);
        this.fragment.closeDialog.cancel();
    }
}

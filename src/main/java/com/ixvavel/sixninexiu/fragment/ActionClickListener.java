/*
 * Click listener that runs the host live fragment's close-room flow each time the attached view is
 * tapped.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MBPlayLiveFragment fragment;

    ActionClickListener(MBPlayLiveFragment MBPlayLiveFragment) {
        this.fragment = MBPlayLiveFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.closeRoomFlow();
    }
}

package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * A tap on the full-screen video, once it has grown into place, sends it back to its row.
 */
class VideoSwitchRootClickListener implements View.OnClickListener {
    final VideoSwitchPanel panel;

    VideoSwitchRootClickListener(VideoSwitchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.visible) {
            panel.exitFullScreen();
        }
    }
}

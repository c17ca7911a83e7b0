/*
 * SVGA playback callback for LiveRoomFragment; onFinished is its only callback with any work.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.WindowManager;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.opensource.svgaplayer.SVGACallback;

class SvgaAnimationListener implements SVGACallback {
    private final LiveRoomFragment owner;
    private final WindowManager windowManager;

    SvgaAnimationListener(LiveRoomFragment owner, WindowManager windowManager) {
        this.owner = owner;
        this.windowManager = windowManager;
    }

    @Override
    public void onStep(int i, double v) {

    }

    @Override
    public void onFinished() {
        // When isRecording is set, only the flag is cleared and the blind-box view stays attached
        // to the window.
        if (owner.isRecording) {
            LogUtil.log("svga播放完成11111");
            owner.isRecording = false;
        } else {
            LogUtil.log("svga播放完成22222");
            // Otherwise, the blind-box overlay is removed from the window, its showing flag is
            // reset and the SVGA view is cleared before the result is shown.
            windowManager.removeView(owner.blindBoxView);
            owner.isBlindBoxShowing = false;
            owner.blindBoxSvgView.clear();
            owner.showBlindBoxResult();
        }
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onPause() {

    }
}

/*
 * Closes the owner's gift popup when its SVGA animation ends; the other playback events are
 * ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGACallback;

/** The treasure chest animation ended: its popup closes. */
class SvgaCallback implements SVGACallback {
    final SummerUnionContestManager owner;

    SvgaCallback(SummerUnionContestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        // The popup may already be gone, so it is checked first.
        if (owner.getGiftPopup() != null) {
            owner.getGiftPopup().dismiss();
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}

/*
 * When a return animation finishes, drops the head of the animator's queue and asks it to play the
 * next. Pause, repeat and step events are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGACallback;

/**
 * End of one return animation: it leaves the queue and the next one plays.
 */
class OldUserReturnSvgaCallback implements SVGACallback {
    final OldUserReturnAnimator animator;

    OldUserReturnSvgaCallback(OldUserReturnAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        LogUtil.log(OldUserReturnAnimator.TAG, "onFinished");
        // A null or empty queue is left as it is, but playNext still runs.
        if (animator.pendingBeans != null && animator.pendingBeans.size() > 0) {
            animator.pendingBeans.remove(0);
        }
        animator.playNext();
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}

package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.OldUserReturnBean;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Parse result of one return animation: a parsed one plays once in the animator's view (its
 * OldUserReturnSvgaCallback moves the queue on at the end); one that fails is dropped.
 */
class OldUserReturnParseCallback implements SVGAParser.ParseCompletion {
    final OldUserReturnAnimator animator;
    final OldUserReturnBean bean;

    OldUserReturnParseCallback(OldUserReturnAnimator animator, OldUserReturnBean bean) {
        this.animator = animator;
        this.bean = bean;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (animator.svgaView == null) {
            return;
        }
        LogUtil.log(OldUserReturnAnimator.TAG, "onComplete " + bean);
        animator.svgaView.setLoops(1);
        animator.svgaView.setVideoItem(videoItem);
        animator.svgaView.startAnimation();
    }

    @Override
    public void onError() {
        LogUtil.log(OldUserReturnAnimator.TAG, "onError " + bean);
        animator.pendingBeans.remove(bean);
        animator.playNext();
    }
}

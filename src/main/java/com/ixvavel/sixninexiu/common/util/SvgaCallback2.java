package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Parse result of the queue's head animation: a parsed one plays and is shown for 5 seconds (the
 * queue's DelayTimer then moves on); one that fails to parse is dropped and the next is tried.
 */
class SvgaCallback2 implements SVGAParser.ParseCompletion {
    final SvgaAnimQueue queue;

    SvgaCallback2(SvgaAnimQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (queue.svgaView == null) {
            return;
        }
        LogUtil.logWithTag(SvgaAnimQueue.TAG, "startAnimator  onComplete");
        queue.svgaView.setVideoItem(videoItem);
        queue.svgaView.startAnimation();
        if (queue.timer != null) {
            queue.timer.cancel();
        }
        queue.timer = queue.new DelayTimer(5, queue);
        queue.timer.start();
    }

    @Override
    public void onError() {
        LogUtil.logWithTag(SvgaAnimQueue.TAG, "startAnimator  onError");
        if (queue.queue != null && queue.queue.size() > 0) {
            queue.queue.remove(0);
            queue.playNext();
        }
    }
}

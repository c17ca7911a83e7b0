package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/** The treasure chest animation decoded: it plays in the popup's SVGA view (if still there). */
class SvgaLoadCallback implements SVGAParser.ParseCompletion {
    final SummerUnionContestManager owner;

    SvgaLoadCallback(SummerUnionContestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGAImageView view = owner.getSvgaView();
        if (view != null) {
            view.setVideoItem(videoItem);
            view.startAnimation();
        }
    }

    @Override
    public void onError() {
    }
}

package com.ixvavel.sixninexiu.fragment;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Keeps the decoded "live now" ring for the uploader's head; the head plays it from then on.
 */
class AnchorFocusHeadCallback implements SVGAParser.ParseCompletion {
    final MicroVideoRoomFragment fragment;

    AnchorFocusHeadCallback(MicroVideoRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        fragment.focusSvga = videoItem;
    }

    @Override
    public void onError() {
    }
}

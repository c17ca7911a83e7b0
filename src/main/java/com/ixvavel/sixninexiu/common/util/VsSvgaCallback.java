/*
 * Receives the result of parsing an SVGA animation for RoomController. On success it loads the
 * animation into vsSvgaImageView and starts it; on error it shows the icon_team_3v3 drawable
 * instead. vsSvgaLoaded records which of the two happened.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

class VsSvgaCallback implements SVGAParser.ParseCompletion {
    final RoomController owner;

    VsSvgaCallback(RoomController owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
        owner.vsSvgaLoaded = true;
        owner.vsSvgaImageView.setVideoItem(svgaVideoEntity);
        owner.vsSvgaImageView.startAnimation();
        LogUtil.d("vsSvgaImageView ========== onComplete");
    }

    @Override
    public void onError() {
        owner.vsSvgaLoaded = false;
        owner.vsSvgaImageView.setImageResource(R.drawable.icon_team_3v3);
        LogUtil.d("vsSvgaImageView ========== onError");
    }
}

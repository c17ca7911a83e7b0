/*
 * Receives SVGA player events for the owning manager, using the manager's ViewStub as the holder
 * of the tag_svg_anim marker. While playing, each step sets the marker to true. onFinished clears
 * the image's animation, removes the marker, and only then calls the owner's onAnimEnd. Pause and
 * repeat do nothing.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.view.ViewStub;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaAnimCallback implements SVGACallback {

    final SVGAImageView svgaView;
    final CarEntryManager owner;

    SvgaAnimCallback(SVGAImageView svgaView, CarEntryManager owner) {
        this.svgaView = svgaView;
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        String simpleName = owner.getLogTag();
        LogUtil.debug(simpleName, "onFinished");
        ImageView imageView = svgaView;
        if (imageView != null) {
            imageView.clearAnimation();
        }

        ViewStub stub = owner.getViewStub();
        if (stub != null) {
            stub.setTag(R.id.tag_svg_anim, null);
        }
        owner.onAnimEnd();
    }

    @Override
    public void onStep(int i, double v) {
        // Runs on every frame step, so the marker is set again throughout playback. The frame
        // index and progress values are not used.
        ViewStub stub = owner.getViewStub();
        if (stub != null) {
            stub.setTag(R.id.tag_svg_anim, true);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {

    }
}

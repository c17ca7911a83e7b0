/*
 * On click, shows the first image view, hides the second, and sets the owner's qualityMode from
 * PayConfig.defaultVideoMode.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.config.PayConfig;

class JrVisibilityToggleListener implements View.OnClickListener {
    final VideoQualityFragment owner;
    final ImageView imageView;
    final ImageView imageView1;

    JrVisibilityToggleListener(VideoQualityFragment owner, ImageView imageView, ImageView imageView1) {
        this.owner = owner;
        this.imageView = imageView;
        this.imageView1 = imageView1;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = this.imageView;
        imageView.setVisibility(View.VISIBLE);

        ImageView imageView1 = this.imageView1;
        imageView1.setVisibility(View.GONE);

        int videoMode = PayConfig.defaultVideoMode;
        // A default of 0 is replaced by 110, so 0 gives qualityMode 110. Any other value, negative
        // ones included, is copied unchanged.
        if (videoMode != 0) {
            owner.qualityMode = videoMode;
        } else {
            owner.qualityMode = 110;
        }
    }
}

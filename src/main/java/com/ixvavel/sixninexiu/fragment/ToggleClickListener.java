/*
 * Click handler that marks the second of two payment choices as selected: it hides the first check
 * image (8 is GONE), shows the second (0 is VISIBLE), and sets the fragment's mode.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.pay.PayConfig;

class ToggleClickListener implements View.OnClickListener {
    final ImageView alipaySelectedImage;
    final ImageView wxpaySelectedImage;
    final ToggleFragment fragment;

    ToggleClickListener(ToggleFragment toggleFragment, ImageView imageView, ImageView imageView2) {
        this.fragment = toggleFragment;
        this.alipaySelectedImage = imageView;
        this.wxpaySelectedImage = imageView2;
    }

    @Override
    public void onClick(View v) {
        this.alipaySelectedImage.setVisibility(8);
        this.wxpaySelectedImage.setVisibility(0);
        if (PayConfig.payMode != 0) {
            this.fragment.mode = PayConfig.payMode;
        } else {
            this.fragment.mode = 126;
        }
        this.fragment.mode = 153;
    }
}

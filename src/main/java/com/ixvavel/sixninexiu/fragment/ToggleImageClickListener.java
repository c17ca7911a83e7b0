/*
 * On click, shows the first image view, hides the second one and stores a selected amount on
 * ActiveFansFragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.pay.PayConfig;

class ToggleImageClickListener implements View.OnClickListener {
    final ActiveFansFragment fragment;
    /**
     * Both image views are fixed at construction; each click makes val$ImageView visible and hides
     * val$super_swith.
     */
    final ImageView val$ImageView;
    final ImageView val$super_swith;

    ToggleImageClickListener(ActiveFansFragment activeFansFragment, ImageView imageView, ImageView imageView2) {
        fragment = activeFansFragment;
        val$ImageView = imageView;
        val$super_swith = imageView2;
    }

    @Override
    public void onClick(View view) {
        val$ImageView.setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE, also gives up the hidden view's layout space.
        val$super_swith.setVisibility(View.GONE);
        if (PayConfig.configuredAmount != 0) {
            fragment.selectedAmount= PayConfig.configuredAmount;
        } else {
            fragment.selectedAmount = 110;
        }
        fragment.selectedAmount = 155;
    }
}

/*
 * Click handler that swaps two image views, hiding one and showing the other, and writes a level
 * value into the fragment's selectedLevel field.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.config.PayConfig;

class ActiveFansToggleClickListener implements View.OnClickListener {
    final ActiveFansFragment fragment;
    final ImageView          hideView;
    final ImageView showView;

    ActiveFansToggleClickListener(ActiveFansFragment fragment, ImageView hideView, ImageView showView) {
        this.fragment = fragment;
        this.hideView = hideView;
        this.showView = showView;
    }

    @Override
    public void onClick(View v) {
        // 8 and 0 are View.GONE and View.VISIBLE, so the first view leaves the layout and the
        // second takes its place.
        this.hideView.setVisibility(8);
        this.showView.setVisibility(0);
        int level = PayConfig.level;
        if (level != 0) {
            this.fragment.selectedLevel = level;
        } else {
            this.fragment.selectedLevel = 126;
        }

        this.fragment.selectedLevel = 153;
    }
}

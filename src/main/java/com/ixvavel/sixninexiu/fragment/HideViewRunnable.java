/*
 * Hides the cover image of a MicroVideoPlayFragment with GONE, so it takes no layout space, and
 * does nothing when the image is null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class HideViewRunnable implements Runnable {

    final MicroVideoPlayFragment fragment;

    HideViewRunnable(MicroVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.coverImage != null)
            fragment.coverImage.setVisibility(View.GONE);
    }
}

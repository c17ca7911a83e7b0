/*
 * Runs once a gift animation has finished. It clears any animation still running on the gift view
 * and removes its tag_svg_anim marker, then tells the owning manager the animation ended.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;

final class ClearAnimTask implements Runnable {

    final GiftAnimCallback holder;

    ClearAnimTask(GiftAnimCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        FrameLayout frameLayout = holder.view;
        if (frameLayout != null) {
            frameLayout.clearAnimation();
        }

        FrameLayout frameLayout2 = holder.view;
        if (frameLayout2 != null) {
            frameLayout2.setTag(R.id.tag_svg_anim, null);
        }

        // The owner is told last, so the view is already cleared when its end callback runs.
        holder.owner.onAnimEnd();
    }
}

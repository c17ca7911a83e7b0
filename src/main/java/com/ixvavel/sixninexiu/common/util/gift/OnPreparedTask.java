/*
 * Posted to the manager's handler by GiftAnimCallback.onPrepared. It logs the event and sets
 * tag_svg_anim to true on the gift view. That is the marker ClearAnimTask removes after the
 * animation finishes.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil;

final class OnPreparedTask implements Runnable {

    final GiftAnimCallback holder;

    OnPreparedTask(GiftAnimCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        String simpleName = holder.owner.getLogTag();
        LogUtil.debug(simpleName, "onPrepared");
        FrameLayout frameLayout = holder.view;
        if (frameLayout != null) {
            frameLayout.setTag(R.id.tag_svg_anim, true);
        }

    }
}

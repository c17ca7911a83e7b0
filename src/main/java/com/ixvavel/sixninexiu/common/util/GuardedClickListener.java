/*
 * Passes clicks to the owning GiftPanel's handleClick, dropping any click for which
 * ClickUtil.isFastClick returns true.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class GuardedClickListener implements View.OnClickListener {

    final GiftPanel owner;

    GuardedClickListener(GiftPanel owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        this.owner.handleClick();
    }
}

/*
 * Click listener that calls owner.toggle with the opposite of the checkbox's current checked
 * state. Clicks that ClickUtil reports as too fast are dropped before the state is read.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

class CheckedToggleClickListener implements View.OnClickListener {
    private final ToggleOwner owner;

    CheckedToggleClickListener(ToggleOwner owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (owner.checkBox.isChecked()){
            owner.toggle(false);
        }else {
            owner.toggle(true);
        }
    }
}

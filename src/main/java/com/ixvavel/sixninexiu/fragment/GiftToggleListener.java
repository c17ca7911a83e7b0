/*
 * Forwards the gift toggle of an EffectSettingFragment to the fragment's helper after logging it;
 * checked true enables gifts and false disables them.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.view.MyToggleButton;

class GiftToggleListener implements MyToggleButton.OnToggleListener {
    final EffectSettingFragment fragment;

    GiftToggleListener(EffectSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftToggled(boolean checked) {
        LogUtil.print("mGift回调==" + checked);
        this.fragment.helper.setGiftEnabled(checked);
    }
}

package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.MyToggleButton;

/** The second switch of the effect settings: lucky-gift effects on or off. */
class EffectSecondToggleListener implements MyToggleButton.OnToggleListener {
    final EffectSettingFragment fragment;

    EffectSecondToggleListener(EffectSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftToggled(boolean checked) {
        fragment.helper.setLuckyEnabled(checked);
    }
}

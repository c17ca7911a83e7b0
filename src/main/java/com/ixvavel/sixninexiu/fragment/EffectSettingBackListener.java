/*
 * The back button on the effect settings page finishes the activity that hosts the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** The effect settings' back button closes the page. */
class EffectSettingBackListener implements View.OnClickListener {
    final EffectSettingFragment fragment;

    EffectSettingBackListener(EffectSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity, so the click is ignored.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}

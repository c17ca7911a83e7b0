package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * The family war popups' buttons (new-blood accept / give, privilege cancel / open): each answer
 * closes the popup it sits in (no request for them is named in the code).
 */
class ContestClickListener implements View.OnClickListener {
    final SummerUnionContestManager owner;

    ContestClickListener(SummerUnionContestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getGiftPopup() != null) {
            owner.getGiftPopup().dismiss();
        }
    }
}

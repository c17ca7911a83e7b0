package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

/** The prize popup closed: the contest is over for this room, the contest-end listener hears it. */
class PrizePopupDismissListener implements PopupWindow.OnDismissListener {
    final SummerUnionContestManager owner;

    PrizePopupDismissListener(SummerUnionContestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.setGiftPopup(null);
        if (owner.getDismissListener() != null) {
            owner.getDismissListener().onContestEnd();
        }
    }
}

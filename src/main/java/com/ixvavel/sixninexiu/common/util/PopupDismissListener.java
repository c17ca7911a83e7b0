/*
 * When the popup is dismissed, it looks up the SummerUnionContestManager's current
 * ContestEndListener and calls onContestEnd on it. Because the lookup happens at dismiss time, a
 * listener set after the popup opened is still used, and nothing runs if none is set.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final SummerUnionContestManager owner;

    @Override
    public final void onDismiss() {
        SummerUnionContestManager.ContestEndListener listener = this.owner.getDismissListener();
        if (listener != null) {
            listener.onContestEnd();
        }
    }

    PopupDismissListener(SummerUnionContestManager owner) {
        super();
        this.owner = owner;
    }
}

package com.ixvavel.sixninexiu.common.util;

/** Closes the prize popup three seconds after it showed. */
class DelayedCloseTask implements Runnable {
    final SummerUnionContestManager owner;

    DelayedCloseTask(SummerUnionContestManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getGiftPopup() != null && owner.getGiftPopup().isShowing()) {
            owner.getGiftPopup().dismiss();
        }
    }
}

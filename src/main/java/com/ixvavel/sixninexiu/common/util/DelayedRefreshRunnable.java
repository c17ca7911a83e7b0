package com.ixvavel.sixninexiu.common.util;

/**
 * Redraws the PK anchor view after a card changed the room's data; other room views read the
 * room info when they next draw.
 */
class DelayedRefreshRunnable implements Runnable {
    final PersonalDialogManager manager;

    DelayedRefreshRunnable(PersonalDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.targetBean instanceof PKAnchorView) {
            ((PKAnchorView) manager.targetBean).refreshView();
        }
    }
}

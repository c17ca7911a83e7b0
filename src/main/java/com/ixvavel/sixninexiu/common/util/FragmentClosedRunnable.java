package com.ixvavel.sixninexiu.common.util;

/**
 * After a page over the live room closed while a card action was pending: the pending flag is
 * cleared and the room's view refreshed.
 */
class FragmentClosedRunnable implements Runnable {
    final PersonalDialogManager manager;

    FragmentClosedRunnable(PersonalDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.setFollowing(false);
        manager.postHideDelayed();
    }
}

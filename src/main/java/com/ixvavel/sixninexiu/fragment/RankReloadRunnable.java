package com.ixvavel.sixninexiu.fragment;

/** Posted by scheduleRefresh: loads the room's mic list again. */
class RankReloadRunnable implements Runnable {
    final RankListFragment fragment;

    RankReloadRunnable(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestMicList(fragment.roomId);
    }
}

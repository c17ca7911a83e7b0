package com.ixvavel.sixninexiu.fragment;

/** 3 s after the room resumed: the private-chat unread count and the "more" dot are read again. */
class ResumeCheckRunnable implements Runnable {
    final LiveRoomFragment owner;

    ResumeCheckRunnable(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null && !owner.isPaused) {
            owner.updatePrivateChatUnread();
            owner.updateMoreRedPoint();
        }
    }
}

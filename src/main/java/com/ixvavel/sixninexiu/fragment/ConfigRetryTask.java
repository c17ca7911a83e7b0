package com.ixvavel.sixninexiu.fragment;

/** After a rotation (rooms other than type 5) the chat list height is measured again. */
class ConfigRetryTask implements Runnable {
    final LiveRoomFragment owner;

    ConfigRetryTask(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null) {
            owner.chatListHeight = -1;
            owner.adjustChatListHeight(owner.isFullScreen, false, true);
        }
    }
}

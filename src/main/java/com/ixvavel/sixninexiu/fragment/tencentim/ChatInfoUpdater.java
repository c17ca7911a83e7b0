/*
 * Runnable that pushes the fragment's chatInfo into its chatLayout. When friend details are
 * loaded, it also copies the anchor flag, friend flag, nickname and self remark name into the chat
 * manager. loadUserTrends runs last in every case, even when the layout or chat info is still
 * null.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

class ChatInfoUpdater implements Runnable {
    private final ChatDetailFragment chatFragment;

    ChatInfoUpdater(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        if (chatFragment.chatLayout != null && chatFragment.chatInfo != null) {
            chatFragment.chatLayout.setChatInfo(chatFragment.chatInfo);
            if (chatFragment.chatLayout.getChatManager() != null && chatFragment.friendDetails != null) {
                chatFragment.chatLayout.getChatManager().setIs_anchor(chatFragment.friendDetails.getIs_anchor());
                chatFragment.chatLayout.getChatManager().setIsFriend(chatFragment.friendDetails.getIs_friend());
                chatFragment.chatLayout.getChatManager().setNickName(chatFragment.chatName);
                chatFragment.chatLayout.getChatManager().setSelfNickName(chatFragment.friendDetails.getSelf_remark_name());
            }
        }
        chatFragment.loadUserTrends();
    }
}

// Stand-in for the customised chat UI kit (modules.conversation, not served here): the conversation
// list built from the IM service's conversations (TIMManager), pinned ones first; delete and pin.
// The system and interactive notice peers (100000, 500000) are not listed: the app shows them as
// the message centre's cards.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    private final List<ConversationInfo> list = new ArrayList<>();
    private final Set<String> topIds = new HashSet<>();
    private final Map<String, String> titles = new HashMap<>();
    private Runnable onChange;

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Set by the conversation view on screen to redraw. */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    private void changed() {
        if (onChange != null) onChange.run();
    }

    /** The name to show for peer when its profile has none (the chat name it was opened with). */
    public void rememberTitle(String peer, String title) {
        if (peer != null && !TextUtils.isEmpty(title)) titles.put(peer, title);
    }

    /** Rebuilds the list from the IM service, redraws it and returns it (the same list object each time). */
    public List<ConversationInfo> loadConversations() {
        list.clear();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            if ("100000".equals(c.getPeer()) || "500000".equals(c.getPeer())) continue;
            list.add(TIMConversation2ConversationInfo(c));
        }
        sort();
        changed();
        return list;
    }

    private void sort() {
        list.sort((a, b) -> Boolean.compare(b.isTop(), a.isTop()));
    }

    public ConversationInfo TIMConversation2ConversationInfo(TIMConversation c) {
        if (c == null) return null;
        String peer = c.getPeer();
        TIMMessage last = c.getLastMsg();
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(peer);
        String title = profile != null ? profile.getNickName() : titles.get(peer);
        if (TextUtils.isEmpty(title)) title = peer;
        return new ConversationInfo(peer, title, c.getType() == TIMConversationType.Group,
                last == null ? null : MessageInfoUtil.TIMMessage2MessageInfo(last),
                (int) c.getUnreadMessageNum(), topIds.contains(peer));
    }

    public void deleteConversation(String id, boolean isGroup) {
        TIMManager.getInstance().deleteConversation(isGroup ? TIMConversationType.Group : TIMConversationType.C2C, id);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getId().equals(id)) list.remove(i);
        }
        changed();
    }

    public void setConversationTop(String id, boolean top) {
        if (top) topIds.add(id);
        else topIds.remove(id);
        for (ConversationInfo info : list) {
            if (info.getId().equals(id)) info.setTop(top);
        }
        sort();
        changed();
    }
}

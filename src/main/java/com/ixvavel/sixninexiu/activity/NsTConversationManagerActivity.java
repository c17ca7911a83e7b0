/*
 * Lists the IM conversations as multiple-choice rows, and the read and delete buttons act on the
 * ticked rows through TIMManager and ConversationManagerKit before reloading. Row positions in the
 * ListView and indexes in conversations line up because load builds both from the same list in the
 * same order and resets the ticks.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvavel.sixninexiu.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Managing conversations: tick several, then mark them read or delete them (with their local
 * messages). The conversation list shown before reloads when its page resumes.
 */
public class NsTConversationManagerActivity extends BaseActivity {
    /**
     * Static holder, so callers write NsTConversationManagerActivity.Companion.start(...).
     */
    public static final Companion Companion = new Companion();

    private ListView listView;
    /**
     * Snapshot of the conversations behind the current rows; each load replaces it rather than
     * changing it.
     */
    private List<ConversationInfo> conversations = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public void start(Activity activity, ConversationListLayout conversationList) {
            // A null activity starts nothing.
            if (activity != null) {
                activity.startActivity(new Intent(activity, NsTConversationManagerActivity.class));
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_conversation_manager);
    }

    @Override
    protected void initViews() {
        listView = findViewById(R.id.conversation_manager_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.conversation_manager_back).setOnClickListener(v -> finish());
        findViewById(R.id.conversation_manager_read).setOnClickListener(v -> {
            for (ConversationInfo info : checked()) {
                // Each ticked conversation is looked up by type and id and its messages are marked
                // read, then the list reloads so the titles show the current unread counts.
                TIMManager.getInstance().getConversation(type(info), info.getId()).setReadMessage(null, null);
            }
            load();
        });
        findViewById(R.id.conversation_manager_delete).setOnClickListener(v -> {
            for (ConversationInfo info : checked()) {
                // Local messages are deleted first, then the conversation entry itself, as group
                // or one-to-one according to the info.
                TIMManager.getInstance().getConversation(type(info), info.getId()).deleteLocalMessage(null);
                ConversationManagerKit.getInstance().deleteConversation(info.getId(), info.isGroup());
            }
            load();
        });
        load();
    }

    private static TIMConversationType type(ConversationInfo info) {
        // Groups map to Group conversations and everything else to C2C.
        return info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C;
    }

    private List<ConversationInfo> checked() {
        // Checked positions are keyed by row index, and a position missing from the array reads as
        // false.
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        List<ConversationInfo> result = new ArrayList<>();
        for (int i = 0; i < conversations.size(); i++) {
            if (positions.get(i)) {
                result.add(conversations.get(i));
            }
        }
        return result;
    }

    private void load() {
        conversations = new ArrayList<>(ConversationManagerKit.getInstance().loadConversations());
        List<String> rows = new ArrayList<>();
        for (ConversationInfo info : conversations) {
            // Example: a title "客服" with 3 unread shows "客服（3条未读）"; with 0 unread it shows just
            // "客服".
            rows.add(info.getUnRead() > 0 ? info.getTitle() + "（" + info.getUnRead() + "条未读）" : info.getTitle());
        }
        // Ticks are cleared because the old positions would point at other conversations in the
        // new list.
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
    }
}

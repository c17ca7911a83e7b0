// Stand-in for the customised chat UI kit (modules.conversation, not served here): the conversations
// view, built in code: a title bar (id conversation_title when the app defines that id) over the list
// of conversations with their last message and unread count. It reloads when a message comes in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout listLayout;
    private final TIMMessageListener messageListener = msgs -> {
        refreshConversation();
        return false;
    };
    private final Runnable redraw;
    private int type;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TitleBarLayout title = new TitleBarLayout(context);
        title.setTitle("消息");
        int id = context.getResources().getIdentifier("conversation_title", "id", context.getPackageName());
        if (id != 0) title.setId(id);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listLayout = new ConversationListLayout(context);
        addView(listLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        redraw = () -> listLayout.getAdapter().notifyDataSetChanged();
    }

    /** Loads the list; type is the kind of screen hosting it (1 = the live-room panel). */
    public void initDefault(int type) {
        this.type = type;
        refreshConversation();
    }

    public void refreshConversation() {
        listLayout.setData(ConversationManagerKit.getInstance().loadConversations());
    }

    public ConversationListLayout getConversationList() {
        return listLayout;
    }

    public void deleteConversation(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().deleteConversation(info.getId(), info.isGroup());
        redraw.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConversationManagerKit.getInstance().setOnChange(redraw);
        refreshConversation();
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMManager.getInstance().removeMessageListener(messageListener);
        super.onDetachedFromWindow();
    }
}

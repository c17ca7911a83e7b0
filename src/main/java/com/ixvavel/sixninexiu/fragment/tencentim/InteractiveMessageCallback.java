package com.ixvavel.sixninexiu.fragment.tencentim;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;

/**
 * Fills the interactive-news card of the message center from the latest messages of the
 * interactive peer "500000": the time of the newest one, and the unread count ("99+" from 99) that
 * the follow / comment / like reminders keep (the conversation itself is read on each arrival).
 */
class InteractiveMessageCallback implements TIMValueCallBack<List<TIMMessage>> {
    final MessageCenterFragment fragment;
    final TIMConversation conversation;

    InteractiveMessageCallback(MessageCenterFragment fragment, TIMConversation conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(List<TIMMessage> messages) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        TextView timeView = view.findViewById(R.id.messagecenter_tv_interactivenews_pushtime);
        TextView unreadView = view.findViewById(R.id.messagecenter_iv_unreadinteractivenews);
        if (messages.isEmpty()) {
            timeView.setVisibility(View.GONE);
            unreadView.setVisibility(View.GONE);
            return;
        }
        // The list comes newest first.
        timeView.setText(DateTimeUtil.getTimeFormatText(new Date(messages.get(0).timestamp() * 1000L)));
        timeView.setVisibility(View.VISIBLE);
        long unread = MainTabActivity.getDynamicMessageUnreadNum();
        if (unread > 0) {
            unreadView.setText(unread < 99 ? String.valueOf(unread) : "99+");
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }
}

/*
 * Draws a topic message as plain chat text: it inflates the text-message layout, colours the text
 * by sender and fills it with the talk message that JsonParse extracts from the data.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.JsonParse;

public class TopicMessageHolder {

    private static TopicMessageHolder instance;


    public static TopicMessageHolder getInstance() {
        if (instance == null) {
            synchronized (TopicMessageHolder.class) {
                if (instance == null) instance = new TopicMessageHolder();
            }
        }
        return instance;
    }

    public void bindView(ICustomMessageViewGroup parent, String data, final Context context, MessageInfo info) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.message_adapter_content_text, null, false);
        TextView msgTitleTv = rootView.findViewById(R.id.msg_body_tv);
        // The user's own messages get white text, and received messages get the
        // zodiac_history_black colour.
        if (info.isSelf()) {
            msgTitleTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            msgTitleTv.setTextColor(context.getResources().getColor(R.color.zodiac_history_black));
        }

        try {
            // getTalkMessage is called twice, once for the check and once for the text. An empty
            // result clears the view, and any exception leaves the layout text.
            msgTitleTv.setText(!TextUtils.isEmpty(JsonParse.getTalkMessage(data)) ? JsonParse.getTalkMessage(data) : "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        parent.addMessageContentView(rootView);
    }
}

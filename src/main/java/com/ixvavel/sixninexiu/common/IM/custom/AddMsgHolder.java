package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

/**
 * Renders an AddMsg notice (desc JSON: content, e.g. "you are friends now") as a centred line in
 * place of the row. CustomMessageDraw also broadcasts it to the friend-add listeners.
 */
public class AddMsgHolder {

    private static AddMsgHolder instance;

    private AddMsgHolder() {
    }

    public static AddMsgHolder getInstance() {
        if (instance == null) {
            synchronized (AddMsgHolder.class) {
                if (instance == null) instance = new AddMsgHolder();
            }
        }
        return instance;
    }

    public void bindView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo info) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.message_adapter_tip, null, false);
        TextView tipView = rootView.findViewById(R.id.tv_msg_tip);
        try {
            tipView.setText(new JSONObject(data).optString("content"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addMessageItemView(rootView);
    }
}

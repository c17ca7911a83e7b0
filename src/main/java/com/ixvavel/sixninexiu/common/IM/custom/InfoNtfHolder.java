/*
 * Shows a custom notice message as one line of text taken from the "content" field of its JSON
 * data. One shared instance serves all such messages. bindView passes its view to
 * addMessageItemView, not to addMessageContentView as the other holders here do.
 */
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
 * Renders an InfoNtf notice (desc JSON: content) as a centred grey line in place of the row.
 */
public class InfoNtfHolder {

    private static InfoNtfHolder instance;

    private InfoNtfHolder() {
    }

    /**
     * Lazily created singleton, with the second null check inside the lock.
     */
    public static InfoNtfHolder getInstance() {
        if (instance == null) {
            synchronized (InfoNtfHolder.class) {
                if (instance == null) instance = new InfoNtfHolder();
            }
        }
        return instance;
    }

    public void bindView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo info) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.message_adapter_tip, null, false);
        TextView tipView = rootView.findViewById(R.id.tv_msg_tip);
        try {
            // Invalid JSON prints the error and leaves the tip text as the layout set it; the view
            // is still added.
            tipView.setText(new JSONObject(data).optString("content"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addMessageItemView(rootView);
    }
}

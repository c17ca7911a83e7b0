/*
 * Draws a card message with a title, a cover image and a look button whose listener opens the card
 * dialog. Each bindView inflates a fresh view and reads pushTitle, miaoType, uni_key and cover_url
 * from the JSON. Missing keys read as empty strings through optString.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class JiMiaoCardHolder {
    private static JiMiaoCardHolder instance;

    private JiMiaoCardHolder() {
    }

    public static JiMiaoCardHolder getInstance() {
        if (instance == null) {
            synchronized (JiMiaoCardHolder.class) {
                if (instance == null) instance = new JiMiaoCardHolder();
            }
        }

        return instance;
    }

    public void bindView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo info) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_adapter_activity_ji_miao_card, null, false);
        TextView lookLifeTextView = view.findViewById(R.id.tv_jimiao_card_title);
        TextView lookView = (TextView) view.findViewById(com.ixvavel.miyu.R.id.btn_activity_jimiao_look);
        ImageView iconIv = view.findViewById(com.ixvavel.miyu.R.id.iv_jimiao_card_icon);
        try {
            JSONObject nsMsgJson = new JSONObject(data);
            String pushTitle = nsMsgJson.optString("pushTitle");
            String miaoType = nsMsgJson.optString("miaoType");
            String uniKey = nsMsgJson.optString("uni_key");
            String coverUrl = nsMsgJson.optString("cover_url");
            ImageLoader.loadImage(context, coverUrl, iconIv);

            // miaoType "getMiao" gives type 1, and every other value, including a missing one,
            // gives 0; the listener uses it to decide whether to pass the sender.
            int type = 0;
            if (TextUtils.equals(miaoType, "getMiao")) type = 1;
            lookLifeTextView.setText(pushTitle);
            lookView.setOnClickListener((View.OnClickListener) (new JiMiaoCardClickListener(this, uniKey, context, type, info)));
        } catch (Exception e) {

        }
        // Runs even when parsing fails, in which case the card is added with no title and no click
        // listener, so tapping look does nothing.
        parent.addMessageContentView(view);
    }
}

/*
 * Draws an action message as HTML-formatted text. When its extend object has msgType "1", it
 * appends a coloured add-friend link that opens the friend verification page for the given uid.
 * The JSON content goes through Html.fromHtml in both branches, so markup in it is rendered rather
 * than shown. The view is added with addMessageItemView, unlike the addMessageContentView calls
 * the other card holders here use.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.friend.FriendVerifyFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class ChatMsgHolder {

    private static ChatMsgHolder instance;
    /**
     * Overwritten on every bindView call, so it refers only to the most recently bound message's
     * text view.
     */
    private TextView contentView;


    public static ChatMsgHolder getInstance() {
        if (instance == null) {
            synchronized (ChatMsgHolder.class) {
                if (instance == null) instance = new ChatMsgHolder();
            }
        }
        return instance;
    }


    public void bindView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo info) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.message_info_chat_msg, null, false);
        contentView = rootView.findViewById(R.id.tv_chat_content);
        try {
            JSONObject json = new JSONObject(data);
            // getString throws when content is missing, which leaves the text view with its layout
            // default.
            final String text = json.getString("content");
            JSONObject extendJson = json.optJSONObject("extend");
            // When an extend object exists it may add an add-friend link; otherwise the content
            // is shown as is.
            if (extendJson != null) {
                String msgType = extendJson.optString("msgType");
                final String uid = extendJson.optString("uid");
                String descText = text;
                // Html.fromHtml turns the appended font tag into a blue span, while the click
                // listener covers the whole text view, not just the link words.
                if (!TextUtils.isEmpty(msgType) && TextUtils.equals(msgType, "1")) {
                    //添加好友的类型进行单独处理
                    descText = descText + " <font color='#066fff'>添加好友</font>";
                    contentView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                        public final void onClick(View it) {
                            // An empty uid makes the click do nothing. Otherwise SubPageActivity
                            // receives the fragment class to show and a bundle carrying the uid as
                            // targetUid.
                            if (!TextUtils.isEmpty(uid)) {
                                Intent intent = new Intent(context, SubPageActivity.class);
                                intent.putExtra("CLASSFRAMENT", FriendVerifyFragment.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("targetUid", uid);
                                intent.putExtra("bundle", bundle);
                                context.startActivity(intent);
                            }

                        }
                    }));
                }
                contentView.setText((CharSequence) Html.fromHtml(descText));
            } else {
                contentView.setText((CharSequence) Html.fromHtml(text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addMessageItemView(rootView);
    }

}

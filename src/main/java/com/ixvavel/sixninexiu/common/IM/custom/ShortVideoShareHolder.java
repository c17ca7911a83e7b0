/*
 * Draws a shared short-video card with a cover, title, author avatar and nickname read from the
 * message JSON. Views are looked up into fields on the shared instance, filled and added to the
 * parent. The fields are then cleared.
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
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class ShortVideoShareHolder {

    private static ShortVideoShareHolder instance;

    /**
     * Set only for the length of one bindView call; between calls all four are null.
     */
    private ImageView coverImage;
    private TextView titleView;
    private ImageView headImage;
    private TextView nicknameView;

    public static ShortVideoShareHolder getInstance() {
        if (instance == null) {
            synchronized (ShortVideoShareHolder.class) {
                if (instance == null) instance = new ShortVideoShareHolder();
            }
        }
        return instance;
    }

    public void bindView(ICustomMessageViewGroup parent, String data, final Context context, MessageInfo info) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_custom_share_video_msg, null, false);
        coverImage = rootView.findViewById(R.id.iv_cover);
        titleView = rootView.findViewById(R.id.tv_title);
        headImage = rootView.findViewById(R.id.iv_head);
        nicknameView = rootView.findViewById(com.ixvavel.miyu.R.id.tv_nickname);

        try {
            JSONObject obj = new JSONObject(data);
            // optString yields an empty string for a missing key, so an absent title or nickname
            // shows as blank.
            String imageUrl = obj.optString("imageUrl");
            String videoTitle = obj.optString("videoTitle");
            String avatar = obj.optString("authorHeadUrl");
            String nickname = obj.optString("nickName");

            // The cover is loaded with rounded corners, and the avatar goes through the app's
            // head-image loader.
            GlideEngine.loadCornerImage(coverImage, imageUrl, null);
            titleView.setText(TextUtils.isEmpty(videoTitle) ? "" : videoTitle);
            nicknameView.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
            ImageLoader.loadHeadImage(context, avatar, headImage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even if parsing failed, so the card is still added showing whatever the layout
        // holds.
        parent.addMessageContentView(rootView);
        // Clearing the fields keeps the singleton from holding on to views, and through them the
        // context, after the card is added.
        coverImage = null;
        titleView = null;
        headImage = null;
        nicknameView = null;
    }
}

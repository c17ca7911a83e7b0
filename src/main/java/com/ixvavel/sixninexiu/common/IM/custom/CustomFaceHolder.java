/*
 * Shows a custom message whose JSON data carries an image url as a single picture. getInstance
 * hands out one shared holder. bindView inflates the layout, loads the url into its image view
 * through ImageLoader, and adds the view to parent as the message content.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

/**
 * Renders a collected face (data JSON: msgType "jximCustomFace", url) as its picture.
 */
public class CustomFaceHolder {

    private static CustomFaceHolder instance;

    private CustomFaceHolder() {
    }

    /**
     * Builds the holder on first use, with a second check inside the lock so that only one is ever
     * assigned.
     */
    public static CustomFaceHolder getInstance() {
        if (instance == null) {
            synchronized (CustomFaceHolder.class) {
                if (instance == null) instance = new CustomFaceHolder();
            }
        }
        return instance;
    }

    public void bindView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo info) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.message_adapter_custom_face, null, false);
        ImageView faceView = rootView.findViewById(R.id.iv_custom_face);
        try {
            // A missing "url" key yields an empty string. Invalid JSON throws here; the error is
            // printed and the empty picture view is still added below.
            ImageLoader.loadImage(context, new JSONObject(data).optString("url"), faceView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addMessageContentView(rootView);
    }
}

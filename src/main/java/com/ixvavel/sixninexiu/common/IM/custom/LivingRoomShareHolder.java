/*
 * Renders a custom message about a shared live room as the host's avatar and nickname. bindView
 * inflates the layout and reads nickName and headUrl from the JSON data. It loads the avatar with
 * ImageLoader.loadHeadImage and adds the view to parent as the message content. The roomId and
 * roomType fields are not read in this code.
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

/**
 * Renders a shared live room (data JSON: msgType "livingRoomShare", roomId, roomType, nickName,
 * headUrl): the anchor's avatar and name. A tap enters the room (ChatMessageClickListener).
 */
public class LivingRoomShareHolder {

    private static LivingRoomShareHolder instance;

    private LivingRoomShareHolder() {
    }

    /**
     * Creates the shared holder on the first call, using double-checked locking on the class.
     */
    public static LivingRoomShareHolder getInstance() {
        if (instance == null) {
            synchronized (LivingRoomShareHolder.class) {
                if (instance == null) instance = new LivingRoomShareHolder();
            }
        }
        return instance;
    }

    public void bindView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo info) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.message_adapter_room_share, null, false);
        ImageView headView = rootView.findViewById(R.id.iv_room_share_head);
        TextView nameView = rootView.findViewById(R.id.tv_room_share_name);
        try {
            JSONObject json = new JSONObject(data);
            String nickName = json.optString("nickName");
            // The label stays blank when nickName is missing or empty.
            nameView.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
            // If the JSON is invalid, the error is printed above and the view is still added,
            // showing the layout's defaults.
            ImageLoader.loadHeadImage(context, json.optString("headUrl"), headView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addMessageContentView(rootView);
    }
}

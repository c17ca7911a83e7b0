/*
 * Chooses how to draw each custom IM message by inspecting its element data and description.
 * onDraw first looks for msgType markers in the data by substring, confirms most of them by
 * parsing the JSON, and hands the data to the matching holder's bindView. When no data marker
 * matches and the description is not empty, the description is parsed. Its msgType is then routed
 * through dispatchMessage to the holders for the business IDs it lists. JSON and lookup failures
 * are caught and logged.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {

    private static final String TAG = "CustomMessageDraw";
    /**
     * Passed to every holder's bindView for inflating layouts and, in some holders, starting
     * activities.
     */
    private Context context;

    public CustomMessageDraw(Context context) {
        this.context = context;
    }

    private void dispatchMessage(ICustomMessageViewGroup parent, String businessID, String data, MessageInfo info) {
        // Empty data draws nothing, as does any business ID not listed below.
        if (TextUtils.isEmpty(data)) return;
        if (TextUtils.equals(businessID, "CardMsg")) {
            AddFriendTipsHolder.getInstance().bindView(parent, data, context, info);
        } else if (TextUtils.equals(businessID, "BtnMsg")) {
            BtnMsgHolder.getInstance().bindView(parent, data, context, info);
        } else if (TextUtils.equals(businessID, "InfoNtf")) {
            InfoNtfHolder.getInstance().bindView(parent, data, context, info);
        } else if (TextUtils.equals(businessID, "AddMsg")) {
            AddMsgHolder.getInstance().bindView(parent, data, context, info);
            // After drawing, the whole message goes out as a serializable extra with the
            // add-friend broadcast.
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", info);
            BroadcastManager.getInstance().sendBroadcast("action_addmsg_messageaddfriends", 1048581, bundle);
        } else if (TextUtils.equals(businessID, "ActionMsg")) {
            Log.e(TAG, "ActionMsg: " + info.toString());
            ChatMsgHolder.getInstance().bindView(parent, data, context, info);
        }
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info, IOnPersonalDynamicClick listener) {
        TIMCustomElem customElement = (TIMCustomElem) info.getElement();
        try {
            // The raw bytes are decoded with the platform default charset, which on Android is
            // UTF-8.
            String data = new String(customElement.getData());
            String desc = customElement.getDesc();
            LogUtil.log("CustomMessageDraw", "CustomMessageDraw: " + new String(customElement.getData()));
            LogUtil.print("CustomDynamicChatMsgDrawTest : ", data);
            // The substring test is a cheap filter before parsing, and the parsed msgType must
            // still equal the marker. If the text contains an earlier marker but has a different
            // msgType, the rest of this chain is skipped and control moves on to the second chain
            // below.
            if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jximCustomFace")) {
                JSONObject jsonObject = new JSONObject(data);
                if (!TextUtils.isEmpty(jsonObject.optString("msgType")) && TextUtils.equals(jsonObject.optString("msgType"), "jximCustomFace")) {
                    CustomFaceHolder.getInstance().bindView(parent, data, context, info);
                    return;
                }
            }
            else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("shortVideoShare")){
                JSONObject jsonObject = new JSONObject(data);
                if (!TextUtils.isEmpty(jsonObject.optString("msgType")) && TextUtils.equals(jsonObject.optString("msgType"), "shortVideoShare")) {
                    ShortVideoShareHolder.getInstance().bindView(parent, data, context, info);
                    return;
                }
            }
            else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("livingRoomShare")){
                JSONObject jsonObject = new JSONObject(data);
                if (!TextUtils.isEmpty(jsonObject.optString("msgType")) && TextUtils.equals(jsonObject.optString("msgType"), "livingRoomShare")) {
                    LivingRoomShareHolder.getInstance().bindView(parent, data, context, info);
                    return;
                }
            }
            else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jximCustomTopic")){
                JSONObject jsonObject = new JSONObject(data);
                if (!TextUtils.isEmpty(jsonObject.optString("msgType")) && TextUtils.equals(jsonObject.optString("msgType"), "jximCustomTopic")) {
                    TopicMessageHolder.getInstance().bindView(parent, data, context, info);
                    return;
                }
            }

            // This chain runs only when the first one did not return. jiMiao is matched by
            // substring alone, without parsing, so any data mentioning both msgType and jiMiao
            // goes to the card holder.
            if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jiMiao")) {
                JiMiaoCardHolder.getInstance().bindView(parent, data, context, info);
            } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("dynamicShare")) {
                JSONObject jsonObject = new JSONObject(data);
                String msgType = jsonObject.optString("msgType");
                // A missing msgType stops here, and a different msgType also draws nothing,
                // because no later branch of this chain is tried.
                if (TextUtils.isEmpty(msgType))
                    return;
                if (TextUtils.equals(msgType, "dynamicShare"))
                    DynamicShareHolder.Companion.getInstance().bindView(context, parent, data, info);
            } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("loc_dynamic")) {
                // parsed only to reject invalid JSON
                JSONObject obj = new JSONObject(data);
                DynamicHolder.Companion.getInstance().bindView(context, parent, data, info, listener);
            } else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("loc_personalinfo")) {
                JSONObject jsonObject = new JSONObject(data);
                PersonalInfoHolder.Companion.getInstance().bindView(context, parent, data, info);
            } else if (!TextUtils.isEmpty(desc)) {
                // Reached only when no data marker matched. getString throws when the description
                // has no msgType, which ends in the catch.
                JSONObject jsonObject = new JSONObject(desc);
                String businessID = jsonObject.getString("msgType");
                dispatchMessage(parent, businessID, desc, info);
                Log.e(TAG, desc);
            }
        } catch (Exception e) {
            // Only the description and the exception message are logged here, not the data.
            Log.e(TAG, "invalid json: " + new String(customElement.getDesc()) + " " + e.getMessage());
        }

    }
}

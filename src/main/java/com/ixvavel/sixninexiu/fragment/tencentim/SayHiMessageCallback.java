/*
 * Scans received TIM messages for custom elements whose JSON has msgType SayHi. Each such message
 * that was sent by someone else and not yet reported is passed to the fragment's sendSayMessage,
 * along with its sayId and msgSubType. The custom int of 1 that AutoReplyReportCallback sets after
 * a successful report stops the same message being passed again.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收消息回调
 */
class SayHiMessageCallback implements TIMValueCallBack<List<TIMMessage>> {
    private final ChatDetailFragment chatFragment;

    SayHiMessageCallback(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess(List<TIMMessage> timMessages) {

        for (TIMMessage message : timMessages) {
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                if (elem instanceof TIMCustomElem) {
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    // The bytes are decoded with the platform default charset.
                    String data = new String(customElem.getData());
                    LogUtil.log("TIMCustomElem, data=" + data);
                    // Only text starting with a brace is parsed, so non-JSON payloads are skipped
                    // without an exception; malformed JSON is caught below, and only that element
                    // is skipped.
                    if (data.startsWith("{")) {
                        JSONObject customData;
                        try {
                            customData = new JSONObject(data);
                            if (TextUtils.equals(customData.optString("msgType"), "SayHi"))
                            {
                                if (!message.isSelf() && message.getCustomInt() != 1) { //当前消息，不是由自己发送，并且，未上报过
                                    // When the keys are missing, optInt gives 0 and optString
                                    // gives an empty string.
                                    int msgSubType = customData.optInt("msgSubType");
                                    String sayId = customData.optString("sayId");
                                    chatFragment.sendSayMessage(message, sayId, msgSubType);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        }
    }
}

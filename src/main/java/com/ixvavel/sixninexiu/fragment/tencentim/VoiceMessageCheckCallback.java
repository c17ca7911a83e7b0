package com.ixvavel.sixninexiu.fragment.tencentim;

import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.qcloud.tim.uikit.PushContants;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Answer of isSendUserVoiceMessage: code 200 allows voice messages to the peer (1), any other code
 * forbids them (2) with the server's message as the reason. A failed request changes nothing.
 */
class VoiceMessageCheckCallback extends TextHttpResponseHandler {
    final ChatDetailFragment chatFragment;

    VoiceMessageCheckCallback(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            if (object.has("code")) {
                int code = object.optInt("code");
                String message = object.getString("message");
                PushContants.ISSENDVOICEMESSAGE = code == 200 ? 1 : 2;
                PushContants.SENDVOICEMESSAGEREASON = message;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}

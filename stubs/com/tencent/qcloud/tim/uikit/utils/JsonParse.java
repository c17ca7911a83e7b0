// Stand-in for the customised chat UI kit's helpers (com.tencent.qcloud.tim.uikit.utils, not served
// here): reads the text of a quick-talk message's JSON ({"msgType":"jximCustomTopic","message":...}).
package com.tencent.qcloud.tim.uikit.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {
    public static String getTalkMessage(String json) throws JSONException {
        return new JSONObject(json).optString("message");
    }
}

// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.modules.message, not served
// here): builds messages to send and the kit's view of IM messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONObject;

public class MessageInfoUtil {
    private static final String[] TEXT_KEYS = {"content", "title", "message", "text", "videoTitle", "pushTitle"};

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage m = new TIMMessage();
        m.addElement(new TIMTextElem(text));
        return TIMMessage2MessageInfo(m);
    }

    public static MessageInfo buildAudioMessage(String path, int durationMs) {
        TIMMessage m = new TIMMessage();
        TIMSoundElem e = new TIMSoundElem();
        e.setPath(path);
        e.setDuration(durationMs / 1000);
        m.addElement(e);
        return TIMMessage2MessageInfo(m);
    }

    /** A quick-talk message: json goes in the element's data. */
    public static MessageInfo buildCustomTalkMessage(String json, String talk, String nickName) {
        return custom(json, nickName);
    }

    /** A collected face (msgType "jximCustomFace" with its url) in the element's data. */
    public static MessageInfo buildCustomFaceMessage(String url, String nickName) {
        try {
            return custom(new org.json.JSONObject().put("msgType", "jximCustomFace").put("url", url).toString(), nickName);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A short-video or live-room share: json goes in the element's data. */
    public static MessageInfo buildCustomVideoLiveMessage(String json, String nickName) {
        return custom(json, nickName);
    }

    private static MessageInfo custom(String json, String nickName) {
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(json.getBytes());
        m.addElement(e);
        m.setSenderNickname(nickName);
        return TIMMessage2MessageInfo(m);
    }

    public static MessageInfo TIMMessage2MessageInfo(TIMMessage m) {
        return new MessageInfo(m, text(m.getElement(0)));
    }

    private static String text(TIMElem e) {
        if (e == null) return "";
        switch (e.getType()) {
            case Text:
                return ((TIMTextElem) e).getText();
            case Image:
                return "[图片]";
            case Sound:
                return "[语音]";
            default:
                TIMCustomElem c = (TIMCustomElem) e;
                String s = jsonText(new String(c.getData()));
                if (s.isEmpty()) s = jsonText(c.getDesc());
                return s.isEmpty() ? "[自定义消息]" : s;
        }
    }

    /** The first of the usual text keys in a JSON object, or "". */
    private static String jsonText(String json) {
        try {
            JSONObject o = new JSONObject(json);
            for (String k : TEXT_KEYS) {
                if (o.optString(k).length() > 0) return o.optString(k);
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}

package com.ixvavel.sixninexiu.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.bean.TalkBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads server answers and chat messages into the app's beans: anchor and ad lists, the talk phrase
 * and upload token answers ({"code":200,"data":{...}}), and what a chat message shares — a web link
 * in its text, a short video (custom msgType "shortVideoShare": videoId, videoUrl) or a live room
 * (custom msgType "livingRoomShare": roomId, roomType, nickName, headUrl).
 */
public class AnchorParser {
    private static final Gson gson = new Gson();
    private static final Pattern LINK = Pattern.compile("https?://[^\\s]+");

    public static ArrayList<AnchorInfo> parseAnchorList(JSONArray array) {
        ArrayList<AnchorInfo> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(gson.fromJson(item.toString(), AnchorInfo.class));
            }
        }
        return list;
    }

    /** The ads in the answer's "data" list; empty when there are none. */
    public static List<AdvertiseInfo> parseAdvertises(String json) {
        List<AdvertiseInfo> list = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(json).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (item != null) {
                    list.add(gson.fromJson(item.toString(), AdvertiseInfo.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The answer's "data" as a TalkBean, or null when the answer has none. */
    public static TalkBean parseTalkBean(String json) {
        return data(json, TalkBean.class);
    }

    /** The answer's "data" as an UploadToken, or null when the answer has none. */
    public static UploadToken parseUploadToken(String json) {
        return data(json, UploadToken.class);
    }

    private static <T> T data(String json, Class<T> type) {
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            return data == null ? null : gson.fromJson(data.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String text(MessageInfo info) {
        TIMElem elem = info.getElement();
        return elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : null;
    }

    private static JSONObject custom(MessageInfo info, String msgType) {
        TIMElem elem = info.getElement();
        if (!(elem instanceof TIMCustomElem) || ((TIMCustomElem) elem).getData() == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(((TIMCustomElem) elem).getData()));
            return msgType.equals(json.optString("msgType")) ? json : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isLinkMessage(MessageInfo info) {
        String text = text(info);
        return text != null && LINK.matcher(text).find();
    }

    /** The first web link in the message text, or "". */
    public static String getLink(MessageInfo info) {
        String text = text(info);
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher m = LINK.matcher(text);
        return m.find() ? m.group() : "";
    }

    public static boolean isVideoMessage(MessageInfo info) {
        return custom(info, "shortVideoShare") != null;
    }

    public static VideoRoomBean.VideoInfo getVideoInfo(MessageInfo info) {
        JSONObject json = custom(info, "shortVideoShare");
        VideoRoomBean.VideoInfo video = new VideoRoomBean.VideoInfo();
        if (json != null) {
            video.setVideoid(json.optInt("videoId"));
            video.setVideourl(json.optString("videoUrl"));
        }
        return video;
    }

    public static boolean isRoomMessage(MessageInfo info) {
        return custom(info, "livingRoomShare") != null;
    }

    public static AnchorInfo getAnchorInfo(MessageInfo info) {
        JSONObject json = custom(info, "livingRoomShare");
        AnchorInfo anchor = new AnchorInfo();
        if (json != null) {
            anchor.setRid(json.optString("roomId"));
            anchor.setRoomType(json.optInt("roomType"));
            anchor.setNickname(json.optString("nickName"));
            anchor.setHeadimage(json.optString("headUrl"));
        }
        return anchor;
    }
}

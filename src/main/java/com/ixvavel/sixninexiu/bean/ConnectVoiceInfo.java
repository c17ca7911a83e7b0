package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A voice link-mic notice (chat message 212): type 0 = an audience member applied, 1 = the anchor
 * answered (actRes 6 connected, 7 failed), 21 = disconnected. The statics are this user's pending
 * requests and the voice channel token.
 */
public class ConnectVoiceInfo implements Serializable {
    public static int myRequsetLianMaiNumber;
    public static String agoia_token;

    public int type;
    public int actRes;
    public String srcuid;
    public String srcNickname;
    public int srcMicNum;
}

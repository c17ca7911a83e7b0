package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The app's answer to a web page's getUserInfo (as JSON): the signed-in user, the room and its anchor. */
public class HtmlUserInfo implements Serializable {
    private long uid;
    private String nickname;
    private String token;
    private String roomId;
    private int anchorUid;

    public void setUser(long uid, String nickname, String token) {
        this.uid = uid;
        this.nickname = nickname;
        this.token = token;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setAnchorUid(int anchorUid) {
        this.anchorUid = anchorUid;
    }
}

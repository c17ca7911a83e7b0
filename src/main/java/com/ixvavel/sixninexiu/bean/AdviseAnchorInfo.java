/*
 * A read-only recommended room: room id, nickname, room type and status kept as strings, plus a
 * hall poster and two head images.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** An anchor recommended when the user leaves a room (or when a live ends). */
public class AdviseAnchorInfo implements Serializable {
    private String rid;
    private String nickname;
    private String room_type;
    private String status;
    private String phonehallposter;
    private String headimage;
    /**
     * headimage120 is a separate image address held beside headimage; one is not derived from the
     * other.
     */
    private String headimage120;

    public String getRid() {
        return rid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoom_type() {
        return room_type;
    }

    public String getStatus() {
        return status;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHeadimage120() {
        return headimage120;
    }
}

/*
 * Holds one watched anchor's record: the anchor's uid, rid, room type, open time, nickname and a
 * subscribe flag.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ReadAnchorInfo implements Serializable {
    private long artistuid;
    private boolean issubscribe;
    private String roomType;
    private String opentime;
    private String nickname;
    private int rid;

    public long getArtistuid() {
        return artistuid;
    }

    /**
     * issubscribe can be written but has no getter in this class, so a change here only alters the
     * object's stored or serialized state.
     */
    public void setIssubscribe(boolean issubscribe) {
        this.issubscribe = issubscribe;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRid() {
        return rid;
    }
}

/*
 * Read-only Serializable record of a room and its anchor: every field has only a getter, so values
 * come from deserialisation and otherwise stay null or 0. rid is an int while anchor_isplay is a
 * String.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class GuardItem implements Serializable {
    private String room_type;
    private int rid;
    private String anchor_isplay;
    private String anchor_nickname;
    private String anchor_headimage;

    public String getRoom_type() {
        return room_type;
    }

    public int getRid() {
        return rid;
    }

    public String getAnchor_isplay() {
        return anchor_isplay;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public String getAnchor_headimage() {
        return anchor_headimage;
    }
}

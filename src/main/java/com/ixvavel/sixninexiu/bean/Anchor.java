/*
 * A read-only anchor summary: nickname, host image, credit as text and an integer room id.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Anchor implements Serializable {
    private String nickName;
    private String hostImage;
    private String credit;
    /**
     * roomId is an int here, where the other beans hold the room id as a rid string.
     */
    private int roomId;

    public String getNickName() {
        return nickName;
    }

    public String getHostImage() {
        return hostImage;
    }

    public String getCredit() {
        return credit;
    }

    public int getRoomId() {
        return roomId;
    }
}

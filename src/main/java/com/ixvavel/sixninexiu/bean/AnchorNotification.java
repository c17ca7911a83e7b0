/*
 * Carries a notice about an anchor's room: its room id and type, a status text and a host image,
 * with getters only and no setters or constructor arguments.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorNotification implements Serializable {
    private int room_type;
    private String roomid;
    private String status;
    private String hostimage;

    public int getRoom_type() {
        return room_type;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getStatus() {
        return status;
    }

    public String getHostimage() {
        return hostimage;
    }
}

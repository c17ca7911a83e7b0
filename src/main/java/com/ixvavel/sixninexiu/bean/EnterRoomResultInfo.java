/*
 * Wraps the result of entering a room: a status code and the RoomInfo data, both read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class EnterRoomResultInfo implements Serializable {
    private RoomInfo data;
    private int code;

    public RoomInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}

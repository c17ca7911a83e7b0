package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The answer of the room-user request: a user as the live room knows them. */
public class MBUserInfo implements Serializable {
    private int code;
    private UserBase data;

    public int getCode() {
        return code;
    }

    public UserBase getData() {
        return data;
    }
}

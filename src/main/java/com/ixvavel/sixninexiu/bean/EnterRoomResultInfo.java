package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class EnterRoomResultInfo implements Serializable {
    private int data;
    private int code;

    public int getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}

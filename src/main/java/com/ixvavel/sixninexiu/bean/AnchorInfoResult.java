package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The answer carrying a room's anchor: code 200 with the anchor as data. */
public class AnchorInfoResult implements Serializable {
    private int code;
    private String message;
    private AnchorInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AnchorInfo getData() {
        return data;
    }
}

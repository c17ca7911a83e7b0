package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorVideoDetailsDatas implements Serializable {
    private String data;
    private int code;
    private String message;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

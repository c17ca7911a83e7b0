package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The user's pay information (cached by ZhiFuResultHelper): its data holds the pay banners. */
public class ZhiFuResult implements Serializable {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}

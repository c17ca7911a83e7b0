package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** Answer to a beauty-number or stealth-card purchase: code, message and the purchase result. */
public class StoreBeautyNumberResultBean implements Serializable {
    private int code;
    private String message;
    private StoreBuyResult data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public StoreBuyResult getData() {
        return data;
    }
}

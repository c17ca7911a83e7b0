package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** Answer to a dress-up or VIP purchase: code, message and the purchase results. */
public class StoreBuyResultBean implements Serializable {
    private int code;
    private String message;
    private List<StoreBuyResult> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<StoreBuyResult> getData() {
        return data;
    }
}

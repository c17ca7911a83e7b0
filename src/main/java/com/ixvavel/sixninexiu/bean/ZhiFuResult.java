package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The pay tips answer: banners (and options) shown in the pay dialogs. */
public class ZhiFuResult implements Serializable {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }
}

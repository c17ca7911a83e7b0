package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class GuardItemInfo implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}

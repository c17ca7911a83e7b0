package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class FrienfListTembean implements Serializable {
    private String rid;

    public String getRid() {
        return rid;
    }
}

package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NewUserEggDataBean implements Serializable {
    private int istwist;
    private String continuity;

    public int getIstwist() {
        return istwist;
    }

    public String getContinuity() {
        return continuity;
    }
}

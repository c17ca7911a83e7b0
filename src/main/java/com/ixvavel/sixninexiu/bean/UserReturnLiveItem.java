package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserReturnLiveItem implements Serializable {
    private int rid;

    public int getRid() {
        return rid;
    }
}

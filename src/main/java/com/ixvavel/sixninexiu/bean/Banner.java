package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Banner implements Serializable {
    private String act_url;

    public String getAct_url() {
        return act_url;
    }
}

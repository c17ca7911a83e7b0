package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Banner implements Serializable {
    private String act_url;
    private String banner;

    public String getAct_url() {
        return act_url;
    }

    /** The banner's image URL. */
    public String getBanner() {
        return banner;
    }
}

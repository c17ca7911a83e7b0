package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Banner implements Serializable {
    private String act_url;
    private String banner;
    private String alert_banner;

    public String getAct_url() {
        return act_url;
    }

    /** The banner's image URL. */
    public String getBanner() {
        return banner;
    }

    /** The image URL shown in pop-up sheets (the quick pay sheet). */
    public String getAlert_banner() {
        return alert_banner;
    }
}

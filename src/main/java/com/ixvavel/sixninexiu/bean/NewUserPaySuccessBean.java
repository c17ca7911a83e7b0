package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NewUserPaySuccessBean implements Serializable {
    private String giftName;
    private String img;
    private String url;

    public String getGiftName() {
        return giftName;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}

package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NewUserPaySuccessBean implements Serializable {
    private Long owner;
    private int isFollow;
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

    public Long getOwner() {
        return owner;
    }

    /** 1 = the payer follows the room's anchor. */
    public int isFollow() {
        return isFollow;
    }
}

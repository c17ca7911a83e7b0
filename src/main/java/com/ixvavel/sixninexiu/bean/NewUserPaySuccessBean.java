package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class NewUserPaySuccessBean implements Serializable {
    private Long owner;
    private int isFollow;
    private String giftName;
    private String img;
    private String url;
    /** The room the pay happened in, and the gift the anchor may be thanked with. */
    private Long rid;
    private Long useGiftId;
    /** The gifts of the first-recharge pack. */
    private List<NewUserPayDataSuccessBean> giftData;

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

    public Long getRid() {
        return rid;
    }

    public Long getUseGiftId() {
        return useGiftId;
    }

    public List<NewUserPayDataSuccessBean> getGiftData() {
        return giftData;
    }
}

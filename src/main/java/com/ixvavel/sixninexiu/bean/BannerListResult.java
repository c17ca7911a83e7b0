package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of getUserChargeBanner: the recharge banners shown to logged-out users. */
public class BannerListResult implements Serializable {
    private int code;
    private String message;
    private List<Banner> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Banner> getData() {
        return data;
    }
}

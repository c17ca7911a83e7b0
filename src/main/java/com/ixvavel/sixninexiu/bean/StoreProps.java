package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** A prop on sale in the store (a stealth card …): id, name, picture, text and its prices by term. */
public class StoreProps implements Serializable {
    private String gid;
    private String name;
    private String image;
    private String desc;
    private List<BuyTimeList> price;

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public List<BuyTimeList> getPrice() {
        return price;
    }
}

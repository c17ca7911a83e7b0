package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** A VIP level on sale: id, name and icon. */
public class VipPrivilege implements Serializable {
    private String gid;
    private String name;
    private String icon;

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /** The terms it is sold for, with their prices. */
    private List<BuyTimeList> price;

    public List<BuyTimeList> getPrice() {
        return price;
    }
}

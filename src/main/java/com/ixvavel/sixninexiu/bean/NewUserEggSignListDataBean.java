package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** One gift of the new-user recharge pack: its picture and name. */
public class NewUserEggSignListDataBean implements Serializable {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}

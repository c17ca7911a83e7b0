package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** One day of the egg sign-in row: its reward picture and state (get 2 = taken). */
public class NewuserEggListDataBean implements Serializable {
    private String name;
    private String url;
    private int get;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGet() {
        return get;
    }

    public void setGet(int get) {
        this.get = get;
    }
}

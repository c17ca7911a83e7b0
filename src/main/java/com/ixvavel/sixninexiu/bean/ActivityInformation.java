package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ActivityInformation implements Serializable {
    private int id;
    private String curGeneration;
    private String posterbg;

    public int getId() {
        return id;
    }

    public String getCurGeneration() {
        return curGeneration;
    }

    public void setCurGeneration(String curGeneration) {
        this.curGeneration = curGeneration;
    }

    public String getPosterbg() {
        return posterbg;
    }

    public void setPosterbg(String posterbg) {
        this.posterbg = posterbg;
    }
}

package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class HtmlUserInfo implements Serializable {
    private int anchorUid;

    public void setAnchorUid(int anchorUid) {
        this.anchorUid = anchorUid;
    }
}

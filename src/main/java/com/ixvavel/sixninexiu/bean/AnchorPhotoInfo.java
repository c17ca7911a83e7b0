/*
 * One anchor photo: a thumbnail URL, a long id and an int photo type, readable through getters
 * only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorPhotoInfo implements Serializable {
    private String photothumburl;
    private long id;
    private int photoType;

    public String getPhotothumburl() {
        return photothumburl;
    }

    public long getId() {
        return id;
    }

    public int getPhotoType() {
        return photoType;
    }
}

/*
 * Carries an int code and an image URL string, set once through the constructor; the class has no
 * getters or setters.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ImageLoadBase implements Serializable {
    private int code;
    private String imgurl;

    public ImageLoadBase(int code, String imgurl) {
        this.code = code;
        this.imgurl = imgurl;
    }
}

/*
 * One prize entry of name, giftnamestr and addtime, all Strings. addtime is kept as text, so any
 * date handling is up to the reader.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NewUserEggLuckyDataBean implements Serializable {
    private String name;
    private String giftnamestr;
    private String addtime;

    public String getName() {
        return name;
    }

    public String getGiftnamestr() {
        return giftnamestr;
    }

    public String getAddtime() {
        return addtime;
    }
}

package com.ixvavel.sixninexiu.bean;

/** One city of the nearby page's picker (res/raw/city_list.json): its name, the code the nearby list asks with, its pinyin. */
public class CityBean {
    private String name;
    private int code;
    private String pinyin;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }
}

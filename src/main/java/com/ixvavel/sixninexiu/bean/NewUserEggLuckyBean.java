package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** Egg prizes won: the lucky list of everyone, or one's own record. */
public class NewUserEggLuckyBean implements Serializable {
    private List<NewUserEggLuckyDataBean> data;

    public List<NewUserEggLuckyDataBean> getData() {
        return data;
    }
}

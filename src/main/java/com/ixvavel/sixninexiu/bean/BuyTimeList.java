package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class BuyTimeList implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}

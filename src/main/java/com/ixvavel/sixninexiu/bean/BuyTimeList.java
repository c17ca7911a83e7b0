package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** One term a store item is sold for: its type (the term sent when buying), name and price. */
public class BuyTimeList implements Serializable {
    private int type;
    private String name;
    private long price;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }
}

package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Car implements Serializable {
    private int price;
    private int year_price;

    public int getPrice() {
        return price;
    }

    public int getYear_price() {
        return year_price;
    }
}

/*
 * A car item with a String id, a name and two int prices, price and year_price, readable through
 * getters only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Car implements Serializable {
    private String id;
    private String name;
    private int price;
    private int year_price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getYear_price() {
        return year_price;
    }
}

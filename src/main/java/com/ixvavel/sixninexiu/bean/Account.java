package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class Account implements Serializable {
    private String accountid;

    /** The terms it is sold for, with their prices. */
    private List<BuyTimeList> price;

    public String getAccountid() {
        return accountid;
    }

    public List<BuyTimeList> getPrice() {
        return price;
    }
}

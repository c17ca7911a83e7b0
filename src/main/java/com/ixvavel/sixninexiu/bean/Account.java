package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class Account implements Serializable {
    private String accountid;

    public String getAccountid() {
        return accountid;
    }
}

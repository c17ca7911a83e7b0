package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The user's sign-in calendar: the days of the current round and whether today is signed. */
public class SignDataNew implements Serializable {
    public List<String> date;
    private int signStatus;

    public int getSignStatus() {
        return signStatus;
    }
}

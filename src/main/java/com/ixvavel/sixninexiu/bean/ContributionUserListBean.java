package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** Answer of the room's fans (contribution) rank: code and the day / month lists with the own entry. */
public class ContributionUserListBean implements Serializable {
    private int code;
    private ContributionUserList data;

    public int getCode() {
        return code;
    }

    public ContributionUserList getData() {
        return data;
    }
}

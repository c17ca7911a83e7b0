package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** A wealth-level upgrade a chat message carries: who rose to which level. */
public class WealthGradeResult implements Serializable {
    private String nickname;
    private int wealthlevel;

    public String getNickname() {
        return nickname;
    }

    public int getWealthlevel() {
        return wealthlevel;
    }
}

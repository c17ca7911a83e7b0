package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class FamilyMemberInfo implements Serializable {
    private long uid;
    private String nickname;
    /** The member's rank in the family, as a number in a string. */
    private String mtype;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMtype() {
        return mtype;
    }
}

package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** One member of a family. */
public class FamilyMemberInfo implements Serializable {
    private long uid;
    private String nickname;
    private String headimage;
    /** The member's rank in the family, as a number in a string (1 the head, larger numbers lower ranks). */
    private String mtype;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getMtype() {
        return mtype;
    }
}

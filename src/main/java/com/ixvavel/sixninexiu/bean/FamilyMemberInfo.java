package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** One member of a family; mtype is the member's rank (1 the head, larger numbers lower ranks). */
public class FamilyMemberInfo implements Serializable {
    private String uid;
    private String nickname;
    private String headimage;
    private String mtype;

    public String getUid() {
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

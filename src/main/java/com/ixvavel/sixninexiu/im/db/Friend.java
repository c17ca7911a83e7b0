package com.ixvavel.sixninexiu.im.db;

/** A friend of the signed-in user as kept on the phone: the friend's uid and the remark name given. */
public class Friend {
    private String uid;
    private String remark_name;

    public Friend(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }
}

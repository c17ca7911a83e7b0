/*
 * Holds a ban's details: an int type plus a reason, a beatyNumber, a nickname, a uid and an
 * unblock time, all Strings. Each field has a plain setter and getter, so a caller can build one
 * field by field.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class BanUniversalBean implements Serializable {
    /**
     * Any int is stored; no setter in this class validates or ranges its input.
     */
    private int type;
    private String banReason;
    private String beatyNumber;
    private String nickName;
    private String uid;
    /**
     * Kept as an unparsed String; no date format is applied or checked here.
     */
    private String unBlockTime;

    public void setType(int type) {
        this.type = type;
    }

    public void setBanReason(String banReason) {
        this.banReason = banReason;
    }

    public void setBeatyNumber(String beatyNumber) {
        this.beatyNumber = beatyNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnBlockTime(String unBlockTime) {
        this.unBlockTime = unBlockTime;
    }

    public int getType() {
        return type;
    }

    public String getBanReason() {
        return banReason;
    }

    public String getBeatyNumber() {
        return beatyNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public String getUnBlockTime() {
        return unBlockTime;
    }
}

/*
 * Holds nicknames and the anchor and friend flags for two sides, the other user and the current
 * one, with each flag kept as an int.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class SelfExt implements Serializable {
    private String nickName;
    private int isAnchor;
    private int isFriend;
    private String selfNickName;
    private int isSelfAnchor;

    public String getNickName() {
        return nickName;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public String getSelfNickName() {
        return selfNickName;
    }

    public int getIsSelfAnchor() {
        return isSelfAnchor;
    }
}

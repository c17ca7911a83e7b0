/*
 * Pairs an int result code with a FriendChatDetails.DataBean payload; both are read-only here and
 * default to 0 and null.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class IMUserInfoBean implements Serializable {
    private int code;
    private FriendChatDetails.DataBean data;

    public int getCode() {
        return code;
    }

    public FriendChatDetails.DataBean getData() {
        return data;
    }
}

/*
 * Holds a rid and a nickname as read-only Strings, both null until filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class FrienfListTembean implements Serializable {
    private String rid;
    private String nickname;

    public String getRid() {
        return rid;
    }

    public String getNickname() {
        return nickname;
    }
}

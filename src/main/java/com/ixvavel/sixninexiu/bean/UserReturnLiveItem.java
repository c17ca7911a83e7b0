/*
 * A live room entry for returning users: the room id and the anchor's nickname.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserReturnLiveItem implements Serializable {
    private int rid;
    private String nickname;

    public int getRid() {
        return rid;
    }

    public String getNickname() {
        return nickname;
    }
}

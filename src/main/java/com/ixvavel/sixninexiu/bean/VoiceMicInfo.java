/*
 * Who holds a mic: room id, user id as a long, nickname, and a follow flag. The follow flag is the
 * only field with a setter, so the follow state can change in place.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceMicInfo implements Serializable {
    private int micRid;
    private int isFollow;
    private long micUid;
    private String micNickname;

    public long getMicUid() {
        return micUid;
    }

    public String getMicNickname() {
        return micNickname;
    }

    public int getMicRid() {
        return micRid;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}

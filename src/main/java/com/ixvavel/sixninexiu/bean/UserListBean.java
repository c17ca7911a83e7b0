/*
 * Read-only row data for a friend list. The follow state is an int flag, and uid is a long rather
 * than the int used by several other beans.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** A user of a friend list (UserListAdapter2). */
public class UserListBean implements Serializable {
    private long uid;
    private String nickname;
    private String headimage;
    private int isfollow;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getIsfollow() {
        return isfollow;
    }
}

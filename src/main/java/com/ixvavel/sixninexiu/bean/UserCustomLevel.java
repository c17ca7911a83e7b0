/*
 * Read-only holder of a user's custom level: the user id, the level's display name and its image
 * address.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserCustomLevel implements Serializable {
    private int uid;
    private String levelName;
    private String levelUrl;

    public int getUid() {
        return uid;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelUrl() {
        return levelUrl;
    }
}

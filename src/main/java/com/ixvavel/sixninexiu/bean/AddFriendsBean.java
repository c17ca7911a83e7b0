/*
 * A user offered as a friend, with a flag for whether the two are already friends; the nested
 * UserBean gives that user's name, portrait and id as text.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AddFriendsBean implements Serializable {
    private UserBean user;
    private boolean friend;

    public UserBean getUser() {
        return user;
    }

    public boolean isFriend() {
        return friend;
    }

    /**
     * All three fields are strings, the id included, and none has a setter.
     */
    public static class UserBean implements Serializable {
        private String name;
        private String portrait;
        private String id;

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getId() {
            return id;
        }
    }
}

package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of the room's online-user list (data.user) and of the game rank (data.list). */
public class OnlineUserListBean implements Serializable {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<UserBase> list;
        private List<UserBase> user;

        public List<UserBase> getList() {
            return list;
        }

        public List<UserBase> getUser() {
            return user;
        }
    }
}

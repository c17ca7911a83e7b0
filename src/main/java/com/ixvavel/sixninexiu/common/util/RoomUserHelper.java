package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.ArrayList;

/** The room's users as the room knows them, and the one the viewer is dealing with now. */
public class RoomUserHelper {
    private final ArrayList<UserBase> userList = new ArrayList<>();
    private UserBase currentUser;

    public ArrayList<UserBase> getUserList() {
        return userList;
    }

    public UserBase getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserBase user) {
        this.currentUser = user;
    }
}

/*
 * Holds what a user card needs and is built by one of two constructors: the full one sets the
 * anchor, user, room, room type, side and viewer role, while the short one sets only the room and
 * a pk uid.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private RoomInfo roomInfo;
    private UserBase userBase;
    private int pkUid;
    private int anchorOrUser;
    private int roomType;
    private AnchorInfo anchorInfo;
    private int viewerRole;

    /**
     * Leaves pkUid at 0, so a card built this way reports no pk uid.
     */
    public UserBean(AnchorInfo anchorInfo, UserBase userBase, RoomInfo roomInfo, int roomType, int anchorOrUser, int viewerRole) {
        this.anchorInfo = anchorInfo;
        this.userBase = userBase;
        this.roomInfo = roomInfo;
        this.roomType = roomType;
        this.anchorOrUser = anchorOrUser;
        this.viewerRole = viewerRole;
    }

    /**
     * Fields this constructor does not set keep their defaults, null objects and 0 ints, so
     * getViewerRole returns 0, outside the 1 to 3 range.
     */
    public UserBean(RoomInfo roomInfo, int pkUid) {
        this.roomInfo = roomInfo;
        this.pkUid = pkUid;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public int getPkUid() {
        return pkUid;
    }

    public int getAnchorOrUser() {
        return anchorOrUser;
    }

    public int getRoomType() {
        return roomType;
    }

    /** Who looks at the card: 1 the room's anchor, 2 a room manager, 3 a viewer. */
    public int getViewerRole() {
        return viewerRole;
    }
}

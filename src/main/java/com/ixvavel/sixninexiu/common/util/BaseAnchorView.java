package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.List;

/**
 * The live room as the panels and dialogs opened over it see it: its room, its activity, the
 * users on the mic, and the red dot of the gift button.
 */
public interface BaseAnchorView {
    RoomInfo getRoomInfo();

    Activity getContext();

    /** Shows (count above 0) or clears the new-gift dot of the gift button. */
    void updateGiftDot(int count);

    List<UserBase> getMicUserList();

    String getRoomId();
}

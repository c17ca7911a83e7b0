package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The team battle (3v3) of a room: the battle type the last battle message carried, the "VS"
 * animation, and a tap on a team's room opens it.
 */
public class RoomController {
    private final Activity activity;
    private final View rootView;
    private final View leftPanel;
    private final String roomId;
    private final int roomType;
    /** 0 = no battle; else the battle type of the last battle message. */
    public int battleType;
    RoomInfo roomInfo;
    SVGAImageView vsSvgaImageView;
    boolean vsSvgaLoaded;

    public RoomController(Activity activity, View rootView, View leftPanel, String roomId, int roomType) {
        this.activity = activity;
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.roomId = roomId;
        this.roomType = roomType;
    }

    /** A battle message: it carries the battle type (its type field) and the other room. */
    public void onMessage(ChatMessage message) {
        if (message == null) {
            return;
        }
        try {
            battleType = Integer.parseInt(message.getType());
        } catch (NumberFormatException e) {
            battleType = 0;
        }
        if (leftPanel != null) {
            leftPanel.setVisibility(battleType == 0 ? View.GONE : View.VISIBLE);
            if (roomInfo != null) {
                leftPanel.setOnClickListener(new RoomClickListener(this));
            }
        }
    }

    /** The other team's room, whose rid a tap on the panel opens. */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /** Opens room rid (the other team's room), unless it is this one. */
    void handleRoomClick(int rid) {
        if (activity != null && !String.valueOf(rid).equals(roomId)) {
            RoomNavigator.openRoom(activity, roomType, String.valueOf(rid), 0, "");
        }
    }

    public void release() {
        battleType = 0;
        if (vsSvgaImageView != null) {
            vsSvgaImageView.stopAnimation();
        }
        vsSvgaImageView = null;
    }
}

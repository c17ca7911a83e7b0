/*
 * Routes a tap on one of a user card's action buttons to the personal dialog manager. Each handled
 * action first dismisses the card, then opens the next step: the gift panel through an app-wide
 * broadcast, the report dialog, or the kick dialog. One instance is built per card, so its fields
 * are that card's context.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.os.Bundle;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

/**
 * A card's actions: gift (in a voice room only to users on the mic; the live room selects the
 * user in its gift panel), report / blacklist, and the manage menu (kick out).
 */
class PersonalActionCallback implements PersonalInforDialog.OnPersonalCallback {
    final PersonalDialogManager manager;
    final BaseAnchorView targetBean;
    final int anchorOrUser;
    final RoomInfo roomInfo;
    final int roomType;
    final UserBean bean;
    final String roomId;
    final PersonalInforDialog dialog;
    final Activity activity;

    PersonalActionCallback(PersonalDialogManager manager, BaseAnchorView targetBean, int anchorOrUser,
                           RoomInfo roomInfo, int roomType, UserBean bean, String roomId,
                           PersonalInforDialog dialog, Activity activity) {
        this.manager = manager;
        this.targetBean = targetBean;
        this.anchorOrUser = anchorOrUser;
        this.roomInfo = roomInfo;
        this.roomType = roomType;
        this.bean = bean;
        this.roomId = roomId;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onPersonalClick(int action, long uid) {
        // The permission check comes before dismissing, so a denied gift leaves the card open.
        if (action == PersonalInforDialog.ACTION_GIFT) {
            if (!manager.checkRoomPermission(uid)) {
                return;
            }
            dialog.dismiss();
            manager.hideAudienceView();
            // With no room info, the room counts as a non-voice room and gets the plain
            // gift-dialog broadcast. In a voice room the uid travels in the bundle under "uid".
            if (roomInfo != null && ActivityUtils.isVoiceRoom(roomInfo.getRoomType())) {
                Bundle bundle = new Bundle();
                bundle.putLong("uid", uid);
                BroadcastManager.getInstance().sendBroadcast("action_send_to_gift", bundle);
            } else {
                BroadcastManager.getInstance().sendBroadcast("show_gift_dialog");
            }
        } else if (action == PersonalInforDialog.ACTION_REPORT) {
            dialog.dismiss();
            // The uid is passed to the report dialog as text.
            manager.showReportDialog(activity, anchorOrUser == 4 /* the room's anchor */, roomId, String.valueOf(uid));
        } else if (action == PersonalInforDialog.ACTION_MANAGE) {
            dialog.dismiss();
            // userBase is whatever PersonalUserInfoCallback last stored, so the kick dialog
            // targets the user the card loaded. An action matching none of the three branches is
            // ignored, and the card stays open.
            manager.showKickDialog(activity, manager.userBase, roomId);
        }
    }
}

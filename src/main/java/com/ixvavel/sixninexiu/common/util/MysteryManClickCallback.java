/*
 * Handles taps on the mystery man card. Type 1 reports the user in this room by id, type 2 opens
 * the manager's kick menu for the user's base info, and any other type is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/** The mystery man card: 1 reports the user, 2 opens the kick-out menu. */
class MysteryManClickCallback implements BaseDialog.ClickTypeListener {
    final PersonalDialogManager manager;
    final UserBean bean;
    final Activity activity;
    final String roomId;
    final long userId;

    MysteryManClickCallback(PersonalDialogManager manager, UserBean bean, Activity activity, String roomId, long userId) {
        this.manager = manager;
        this.bean = bean;
        this.activity = activity;
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            // The id is sent as a string; the second argument is always false here.
            ReportActivity.start(activity, false, roomId, String.valueOf(userId));
        } else if (type == 2) {
            manager.showKickDialog(activity, bean.getUserBase(), roomId);
        }
    }
}

/*
 * Handles one tap in a user card's report/blacklist menu, using the room, user and anchor flag
 * fixed at construction. The report choice starts ReportActivity and the blacklist choice asks
 * PersonalDialogManager for its dialog; any other type does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/** The report / blacklist menu of a user card: 1 reports, 2 asks to blacklist. */
class ReportBlackClickCallback implements BaseDialog.ClickTypeListener {
    final PersonalDialogManager manager;
    final Activity activity;
    final boolean isAnchor;
    final String roomId;
    final String userId;

    ReportBlackClickCallback(PersonalDialogManager manager, Activity activity, boolean isAnchor, String roomId, String userId) {
        this.manager = manager;
        this.activity = activity;
        this.isAnchor = isAnchor;
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            ReportActivity.start(activity, false, roomId, userId);
        } else if (type == 2) {
            // userId reaches the dialog as a long through parseUid, so a non-numeric id becomes 0.
            // isAnchor is passed on unchanged.
            manager.showBlacklistDialog(activity, isAnchor, RoomNavigator.parseUid(userId));
        }
    }
}

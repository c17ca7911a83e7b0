/*
 * Handles the choice made in a user's report or blacklist menu for one user id. It opens
 * ReportActivity with that id as text, or passes the id to PersonalDialogManager to ask about
 * blacklisting.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/** A user's report / blacklist menu (outside a room): 1 reports, 2 asks to blacklist. */
class UserReportClickCallback implements BaseDialog.ClickTypeListener {
    final PersonalDialogManager manager;
    final Activity activity;
    final long userId;

    UserReportClickCallback(PersonalDialogManager manager, Activity activity, long userId) {
        this.manager = manager;
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClickType(int type) {
        // Any type other than 1 or 2 is ignored.
        if (type == 1) {
            ReportActivity.start(activity, false, "", String.valueOf(userId));
        } else if (type == 2) {
            manager.showBlacklistDialog(activity, false, userId);
        }
    }
}

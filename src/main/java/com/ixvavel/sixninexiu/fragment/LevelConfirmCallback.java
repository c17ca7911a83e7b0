/*
 * Confirm action of a kick dialog. When the owning fragment has room info, it compares the
 * fragment's userLevel with the current user's mtype, then either toasts a level message or kicks
 * the listener's nickname, and dismisses the dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class LevelConfirmCallback implements RoomNavigator.DialogCallback {
    final FamilyKickClickListener owner;

    @Override // com.ixvavel.sixninexiu.common.util.RoomNavigator.DialogCallback
    public void cancle() {
    }

    LevelConfirmCallback(FamilyKickClickListener familyKickClickListener) {
        this.owner = familyKickClickListener;
    }

    @Override // com.ixvavel.sixninexiu.common.util.RoomNavigator.DialogCallback
    public void confirm(String str) {
        if (this.owner.fragment.roomInfo != null) {
            // parseInt throws if mtype is not a decimal integer. For example, userLevel 3 against
            // mtype "3" shows the toast, while against "2" it kicks.
            if (this.owner.fragment.userLevel <= Integer.parseInt(this.owner.fragment.currentUser.getMtype())) {
                RoomNavigator.showToast("级别不够");
            } else {
                FamilyKickClickListener familyKickClickListener = this.owner;
                familyKickClickListener.fragment.kickUser(false, familyKickClickListener.nickname);
            }
            // Dismissal happens only inside the roomInfo check.
            this.owner.dialog.dismiss();
        }
    }
}

/*
 * Confirms a kick chosen from a member menu. The member is kicked only when the current mode level
 * is greater than the selected member's numeric type. Otherwise a message says that you cannot
 * kick yourself or a higher-ranked member. The dialog is dismissed in either case.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class ConfirmDialogCallback implements RoomNavigator.DialogCallback {
    final PgKickOutClickListener owner;

    ConfirmDialogCallback(PgKickOutClickListener pgKickOutClickListener) {
        owner = pgKickOutClickListener;
    }

    @Override
    public void confirm(String content) {
        Log.i("onClick", "confirm1");
        if (owner.owner.currentMember != null) {
            int currlevel = owner.owner.mode;
            // getMtype must hold a decimal integer, because parseInt throws on anything else.
            int tolevel = Integer.parseInt(owner.owner.selectedMember.getMtype());
            if (currlevel > tolevel) {
                owner.owner.kickMember(false, owner.title);
            } else {
                RoomNavigator.showMessage("不能设踢除自己或高于自己的成员");
            }
            owner.dialog.dismiss();
        }
    }

    @Override
    public void cancle() {
    }
}

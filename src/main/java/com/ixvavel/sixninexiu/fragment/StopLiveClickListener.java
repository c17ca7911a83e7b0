/*
 * Click handler for stopping a live broadcast. It cancels the close dialog, shows a loading dialog
 * stored in the owner's shareDialog, and exits the room with code 3 when the reason equals the
 * room-banned text, or with code 1 otherwise.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class StopLiveClickListener implements View.OnClickListener {
    final MBPlayLiveFragment owner;
    final String reason;

    StopLiveClickListener(MBPlayLiveFragment mBPlayLiveFragment, String str) {
        this.owner = mBPlayLiveFragment;
        this.reason = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.closeDialog.cancel();
        MBPlayLiveFragment mBPlayLiveFragment = this.owner;
        mBPlayLiveFragment.shareDialog = RoomNavigator.showLoadingDialog(mBPlayLiveFragment.getActivity(), "正在下播...", true);
        this.owner.shareDialog.show();
        // TextUtils.equals treats a null reason as unequal, so a null reason exits with code 1.
        if (TextUtils.equals(this.reason, "该房间被封禁")) {
            this.owner.exitLiveRoom(3);
        } else {
            this.owner.exitLiveRoom(1);
        }
    }
}

/*
 * Applies the result of a follow or unfollow request to the personal-info dialog. On code 200 it
 * flips the profile's follow flag, restyles the attention button and broadcasts the change so room
 * screens can update. Any non-empty server message is shown as a toast for every code.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class PersonalFollowCallback implements ApiCallbacks.ResultListener {
    final PersonalInforDialog dialog;

    PersonalFollowCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getData(int code, String msg) {
        if (dialog.mTvAttention == null) {
            return;
        }
        if (code == 200) {
            // The flag is toggled rather than set from the reply. For example, false becomes true
            // after a successful follow, so it relies on the request matching the current state.
            dialog.mPersonalInfo.setIsfollow(!dialog.mPersonalInfo.isIsfollow());
            if (dialog.mPersonalInfo.isIsfollow()) {
                dialog.mTvAttention.setText("已关注");
                dialog.mTvAttention.setTextColor(Color.parseColor("#181818"));
                // Room-level follow state changes only outside PK mode and when room info is
                // known. Room types 8 and 10 also get a refresh broadcast.
                if (!dialog.mIsPkAnchor && dialog.mUserBean != null && dialog.mUserBean.getRoomInfo() != null) {
                    if (dialog.mIsRoomAnchor) {
                        BroadcastManager.getInstance().sendBroadcast("action_attention_success", 1048581, null);
                    }
                    if (dialog.mUserBean.getRoomInfo().getRoomType() == 8 || dialog.mUserBean.getRoomInfo().getRoomType() == 10) {
                        BroadcastManager.getInstance().sendBroadcast("action_refersh", 1048581, null);
                    }
                    dialog.mUserBean.getRoomInfo().setIsfollow(true);
                }
            } else {
                BroadcastManager.getInstance().sendBroadcast("action_attention_cancel", 1048581, null);
                dialog.mTvAttention.setText("+关注");
                dialog.mTvAttention.setTextColor(Color.parseColor("#ff638a"));
            }
            // In PK mode the new state is sent in a Bundle under is_follow instead.
            if (dialog.mIsPkAnchor) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_follow", dialog.mPersonalInfo.isIsfollow());
                BroadcastManager.getInstance().sendBroadcast("action_is_pk_attention", bundle);
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(msg);
        }
    }
}

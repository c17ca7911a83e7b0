/*
 * Updates the personal center's reminder state from an InitRemindInfo result: the sign dot, the
 * middle pass-check dot, and an unread marker for guarded rooms. After that, the fragment's
 * message-count broadcast is sent, including when the result is null or its code is not 200. The
 * one exception is an anchor receiving a task reminder, which returns early.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.ixvavel.sixninexiu.bean.InitRemindInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.im.IMManager;

class VoRemindCallback implements ApiCallbacks.InitRemindListener {
    VoRemindCallback(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInitRemindResult(InitRemindInfo info) {
        if (info != null && info.getCode() == 200 && info.getData() != null) {
            InitRemindInfo.DataBean remindData = info.getData();
            if (remindData != null) {
                if (remindData.getTask() != null) {
                    UserBase currentUser = AppGlobals.currentUser;
                    // When a task is present and the current user is an anchor, the method returns
                    // here. No dot changes and no broadcast is sent.
                    if (currentUser != null && currentUser.getIs_anchor() == 1) {
                        return;
                    }
                }
                if (remindData.getSign() == 0) {
                    String lastSignDate = AppConfig.getInstance().getMineSignLoadTime();
                    // The dot is hidden when the stored value equals uid followed by tm; for
                    // example, uid 1234 and tm "ab" give "1234ab". A different stored value shows
                    // the dot. A missing current user, or a non-zero sign, hides it.
                    if (AppGlobals.currentUser != null && !TextUtils.equals(AppGlobals.currentUser.getUid() + remindData.getTm(), lastSignDate)) {
                        owner.itemSign.setDotVisible(true);
                    } else {
                        owner.itemSign.setDotVisible(false);
                    }
                } else {
                    owner.itemSign.setDotVisible(false);
                }

                if (remindData.getDiamond_shop_notice() == 1) {
                    owner.itemMiddlePassCheck.setDotVisible(true);
                } else {
                    owner.itemMiddlePassCheck.setDotVisible(false);
                }

                if (remindData.getManagernum() > 0) {
                    // A positive manager count posts one unread marker under "mine_guard_room"
                    // through IMManager.
                    IMManager.getInstance().sendUnreadCount("mine_guard_room", 1, 0, 0);
                }
            }
        }
        owner.sendMessageNumBroadcast();
    }

    final PersonalCenterFragment owner;
}

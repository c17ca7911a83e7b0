/*
 * Click handler for one card's agree button that keeps the message and both button views, so
 * acceptRequest can update them after the server replies.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Agree button of the friend-request card. Sends an acceptance only while its card has a target
 * uid.
 */
class AgreeFriendClickListener implements View.OnClickListener {
    final AddFriendTipsHolder outer;
    final MessageInfo info;
    final TextView ignoreView;
    final TextView agreeView;

    AgreeFriendClickListener(AddFriendTipsHolder $outer, MessageInfo info, TextView ignoreView, TextView agreeView) {
        this.outer = $outer;
        this.info = info;
        this.ignoreView = ignoreView;
        this.agreeView = agreeView;
    }


    @Override
    public void onClick(View it) {
        // A null tag, left when bindView could not read the user id, counts as empty, so the click
        // is dropped.
        if (!TextUtils.isEmpty((String) this.agreeView.getTag())) {
            this.outer.acceptRequest(this.info, this.ignoreView, this.agreeView);
        }

    }

}

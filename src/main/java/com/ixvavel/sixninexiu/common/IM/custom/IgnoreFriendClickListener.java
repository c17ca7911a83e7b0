/*
 * Click handler for one card's ignore button, keeping the message and both views so the refusal
 * callback can disable them.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Ignore button of the friend-request card. Sends a refusal only while its card has a target
 * uid.
 */
class IgnoreFriendClickListener implements View.OnClickListener {
    final AddFriendTipsHolder outer;
    final MessageInfo info;
    final TextView ignoreView;
    final TextView agreeView;

    IgnoreFriendClickListener(AddFriendTipsHolder $outer, MessageInfo info, TextView ignoreView, TextView agreeView) {
        this.outer = $outer;
        this.info = info;
        this.ignoreView = ignoreView;
        this.agreeView = agreeView;
    }

    @Override
    public void onClick(View it) {
        // Checks the agree button's tag, since that view carries the uid for both buttons; a null
        // or empty tag drops the click.
        if (!TextUtils.isEmpty((String) this.agreeView.getTag())) {
            this.outer.refuseRequest(this.info, this.ignoreView, this.agreeView);
        }

    }

}

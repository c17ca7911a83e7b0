/*
 * Click handler that passes its bound message to BtnMsgHolder.onButtonClick, so the holder knows
 * which message's button was tapped.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class BtnMsgClickListener implements View.OnClickListener {
    final BtnMsgHolder outer;
    final MessageInfo info;

    BtnMsgClickListener(BtnMsgHolder $outer, MessageInfo info) {
        this.outer = $outer;
        this.info = info;
    }


    @Override
    public void onClick(View it) {
        this.outer.onButtonClick(this.info);
    }

}

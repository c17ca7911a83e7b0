/*
 * Opens the card dialog for one card message when its look button is tapped, and wires the
 * dialog's submit back to the message.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.view.dialog.ActivityJiMiaoCardDialog;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class JiMiaoCardClickListener implements View.OnClickListener {
    final JiMiaoCardHolder outer;
    final String uniKey;
    final Context context;
    final int type;
    final MessageInfo info;


    JiMiaoCardClickListener(JiMiaoCardHolder $outer, String uniKey, Context context, int type, MessageInfo info) {
        this.outer = $outer;
        this.uniKey = uniKey;
        this.context = context;
        this.type = type;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.uniKey)) {
            return;
        } else {
            // Type 0 passes an empty from-user and type 1 passes the sender. The last argument is
            // 1 for the user's own messages and otherwise the custom int, which
            // JiMiaoCardSubmitListener sets to 1 after a submit.
            ActivityJiMiaoCardDialog mCardDialog = (ActivityJiMiaoCardDialog) (new ActivityJiMiaoCardDialog(this.context, type == 0 ? "" : this.info.getFromUser(), this.uniKey, this.info.isSelf() ? 1 : this.info.getCustomInt()));
            mCardDialog.setOnSubmitInterface(new JiMiaoCardSubmitListener(this));
            mCardDialog.show();
        }
    }

}

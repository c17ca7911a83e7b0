/*
 * After the dialog submits, sets the message's custom int to 1, so a later open passes 1 to the
 * dialog; the result string is not used.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import com.ixvavel.sixninexiu.view.dialog.ActivityJiMiaoCardDialog;

class JiMiaoCardSubmitListener implements ActivityJiMiaoCardDialog.OnSubmitListener {
    final JiMiaoCardClickListener outer;

    JiMiaoCardSubmitListener(JiMiaoCardClickListener $outer) {
        this.outer = $outer;
    }

    @Override
    public void onSubmit(String result) {
        outer.info.setCustomInt(1);
    }
}

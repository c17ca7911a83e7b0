/*
 * Submits a seat bid typed into an EditText for the seat index given at construction. Non-numeric
 * text gets a toast, and a user in family mode (getFamily_module() == 1) gets a hint dialog
 * instead. Otherwise, if the manager has a dialog, its fragment is notified and the dialog is
 * dismissed, and then occupySeat runs with the parsed number and the index.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

class SofaSeatClickListener implements View.OnClickListener {
    final MBLiveSofaManager manager;
    final EditText setGoodLive;
    final int finalI2;

    SofaSeatClickListener(MBLiveSofaManager mBLiveSofaManager, EditText editText, int i) {
        this.manager = mBLiveSofaManager;

        this.setGoodLive = editText;

        this.finalI2 = i;
    }

    @Override
    public void onClick(View view) {
        if (!RoomNavigator.isNumber(this.setGoodLive.getText().toString())) {
            RoomNavigator.toast("请输入数字");
        } else if (AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1) {
            ParentsModleHintDialog hintDialog = new ParentsModleHintDialog(this.manager.mContext);
            hintDialog.show();
        } else if (this.manager.dialog != null) {
            if (this.manager.fragment != null) {
                this.manager.fragment.onSeatSelected(true);
            }
            this.manager.dialog.dismiss();
            // Both branches parse the same text as a long, so input that passed isNumber must also
            // fit in a long.
            this.manager.occupySeat(Long.valueOf(Long.parseLong(this.setGoodLive.getText().toString())), this.finalI2);
        } else {
            this.manager.occupySeat(Long.valueOf(Long.parseLong(this.setGoodLive.getText().toString())), this.finalI2);
        }
    }
}

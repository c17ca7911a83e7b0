/*
 * Only the first row with a known user acts: it asks AnchorRequestManager to kick that uid from
 * roomId, and the answer is shown as a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/** The kick-out menu: its first row puts the user out of the room; the answer is shown. */
class KickOutClickCallback implements BaseDialog.ClickTypeListener {
    final PersonalDialogManager manager;
    final UserBase userBase;
    final String roomId;

    KickOutClickCallback(PersonalDialogManager manager, UserBase userBase, String roomId) {
        this.manager = manager;
        this.userBase = userBase;
        this.roomId = roomId;
    }

    @Override
    public void onClickType(int type) {
        // Any other row, or a null user, returns before any request is sent.
        if (type != 1 || userBase == null) {
            return;
        }
        AnchorRequestManager.getInstance().kickOut(roomId, userBase.getUid(), (code, msg) -> {
            // A non-empty server message wins over the code, so a 200 that carries a message shows
            // only that message; a failing code with no message shows nothing.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil2.show(msg);
            } else if (code == 200) {
                ToastUtil2.show("已踢出");
            }
        });
    }
}

/*
 * On click, opens a kick-out confirmation dialog that names the owner's user by nickname.
 * PayConfig.kickFlag is passed through, and a ConfirmDialogCallback wrapping this listener handles
 * the answer. title and dialog stay on the listener, which is what the callback receives.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.config.PayConfig;

class PgKickOutClickListener implements View.OnClickListener {
    PgKickOutClickListener(PromptDialogFragment owner, String title, AlertDialog dialog) {
        this.owner = owner;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String msg = "您确定要将" + owner.user.getNickname() + "踢出家族吗？";
        RoomNavigator.showConfirmDialog(owner.getActivity(), "确定", "取消", msg, PayConfig.kickFlag,
                false, new ConfirmDialogCallback(this));
    }

    final PromptDialogFragment owner;
    final String title;
    final AlertDialog dialog;
}

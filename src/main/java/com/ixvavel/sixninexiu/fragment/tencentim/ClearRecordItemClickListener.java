/*
 * Handles a tap on the clear-records row of the message settings page by opening a confirmation
 * dialog. The dialog's callback, ClearRecordClickListener, is given this listener so it can reach
 * the fragment.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.view.View;

import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

/**
 * "Clear chat records" row: asks first; ClearRecordClickListener clears on confirm.
 */
class ClearRecordItemClickListener implements View.OnClickListener {
    final MessageSettingFragment fragment;

    ClearRecordItemClickListener(MessageSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity to host the dialog, so the tap is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        CurrencyDialog.create(fragment.getActivity())
                .setTitleText("确定清空所有聊天记录吗")
                .setCurrencyText("清空")
                .setOnClickCallback(new ClearRecordClickListener(this));
    }
}

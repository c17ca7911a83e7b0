/*
 * Checks the remark typed into an input dialog. TextUtils.isEmpty rejects null or "" with a tip
 * and sends nothing. Any other text, including "  ", goes untrimmed to updateRemark on the
 * settings fragment.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.event.InputCallback;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class RemarkInputCallback implements InputCallback {

    final ChatSettingsFragment chat;

    RemarkInputCallback(ChatSettingsFragment chat) {
        super();
        this.chat = chat;
    }

    @Override
    public void onConfirm(String remarkName) {
        if (TextUtils.isEmpty(remarkName)) {
            RoomNavigator.showTip("您还没有输入备注呢!");
        } else {
            ChatSettingsFragment.updateRemark(this.chat, remarkName);
        }
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Called by the gift-group picker. It closes the dialog, shows the chosen label, and notifies the
 * adapter's handler only when the group actually changed. The message carries what 4, the group id
 * in arg1, and the owning button listener's text under the bundle key "gid".
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Bundle;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.CallBack;

class GiftGroupCallback implements CallBack {
    final PropsButtonClickListener owner;

    GiftGroupCallback(final PropsButtonClickListener owner) {
        this.owner = owner;
    }

    public void doClick(String label, int groupId) {
        this.owner.adapter.propsSelectDialog
                .dismiss();

        this.owner.adapter.selectedText.setText(label);

        // 选中项变化时通知刷新
        if (this.owner.adapter.selectedGroupId != groupId) {
            // The new id is stored before sending, so picking the same group again only refreshes
            // the label.
            this.owner.adapter.selectedGroupId = groupId;

            Message message = Message
                    .obtain();

            message.what = 4;

            message.arg1 = groupId;

            Bundle data = new Bundle();

            data.putString("gid",
                    this.owner.text);

            message.setData(data);
            this.owner.adapter.handler.sendMessage(message);
        }
    }
}

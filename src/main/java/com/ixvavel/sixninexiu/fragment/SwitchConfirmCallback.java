/*
 * Applies the reminder dialog's choice. Cancel stores false for the friends-message notice and
 * unchecks the switch, while confirm stores true and checks it. The confirm text is ignored, and
 * the switch is reached through the listener's own fragment field.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

// 好友消息提醒开关的确认回调
class SwitchConfirmCallback implements RoomNavigator.DialogCallback {

    SwitchConfirmCallback(ReminderClickListener outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void cancle() {
        ConfigPrefs.getInstance().setFriendsMsgNotice(false);
        fragment.fragment.noticeSwitch.setChecked(false);
    }

    @Override
    public void confirm(String str) {
        ConfigPrefs.getInstance().setFriendsMsgNotice(true);
        fragment.fragment.noticeSwitch.setChecked(true);
    }

    private final ReminderClickListener fragment;
}

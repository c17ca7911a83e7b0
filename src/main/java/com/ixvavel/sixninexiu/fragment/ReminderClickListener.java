/*
 * Opens the option dialog for turning new-message reminders on or off on the chat settings screen.
 * The choice goes to a SwitchConfirmCallback that is given this listener.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class ReminderClickListener implements View.OnClickListener {
    final ChatSettingFragment fragment;

    ReminderClickListener(ChatSettingFragment chatSettingFragment) {
        fragment = chatSettingFragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog needs an activity, so a click while the fragment is detached does nothing.
        if (fragment.getActivity() != null) {
            RoomNavigator.showOptionDialog(fragment.getActivity(), "提醒", "不提醒", "提醒/不提醒好友的新消息", 1, 0, false, new SwitchConfirmCallback(this));
        }
    }
}

package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.ConfigPrefs;

/**
 * Chat settings: whether friends' new messages are announced. Tapping the row asks remind / don't
 * remind and stores the answer (ReminderClickListener, SwitchConfirmCallback).
 */
public class ChatSettingFragment extends Fragment {
    CompoundButton noticeSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat_setting, container, false);
        this.noticeSwitch = root.findViewById(R.id.switch_friend_notice);
        this.noticeSwitch.setChecked(ConfigPrefs.getInstance().isFriendsMsgNotice());
        // The switch follows the dialog's answer, not a direct toggle.
        this.noticeSwitch.setClickable(false);
        root.findViewById(R.id.rl_friend_notice).setOnClickListener(new ReminderClickListener(this));
        return root;
    }
}

/*
 * Inflates the message reminder layout and sends taps on its reminder row to
 * ReminderClickListener2, which is given this fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

/**
 * New-message reminder row: tapping it explains the 24-hour "don't remind" choice
 * (ReminderClickListener2).
 */
public class MessageReminderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_reminder, container, false);
        root.findViewById(R.id.rl_message_reminder).setOnClickListener(new ReminderClickListener2(this));
        return root;
    }
}

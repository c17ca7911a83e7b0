/*
 * Builds the message settings screen from msg_setting_fragment. The back button finishes the
 * hosting activity. The clear-records row is handed to ClearRecordItemClickListener, which gets
 * this fragment so it can reach the activity for its confirmation dialog.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

/**
 * Message settings, opened from the message center's settings button: clearing every chat record.
 */
public class MessageSettingFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.msg_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws when no activity is attached.
        view.findViewById(R.id.msg_setting_back).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.msg_setting_clear_record).setOnClickListener(new ClearRecordItemClickListener(this));
    }
}

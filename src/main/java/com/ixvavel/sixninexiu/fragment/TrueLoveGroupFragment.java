/*
 * Builds its whole view in code, with no layout file: a single centred 15sp text entry whose tap
 * is handled by LoveGroupClickListener, which is given this fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The true-love group entry: one row that opens the group's web page (LoveGroupClickListener).
 */
public class TrueLoveGroupFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the inflater's context so the text view takes the host's theme; the returned view
        // is attached to container by the fragment manager, not here.
        TextView entry = new TextView(inflater.getContext());
        entry.setText("真爱团");
        entry.setTextSize(15);
        entry.setGravity(Gravity.CENTER);
        entry.setOnClickListener(new LoveGroupClickListener(this));
        return entry;
    }
}

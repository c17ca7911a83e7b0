package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A page's back button: closes the activity that hosts the fragment. */
public class BackClickListener implements View.OnClickListener {
    final Fragment fragment;

    public BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}

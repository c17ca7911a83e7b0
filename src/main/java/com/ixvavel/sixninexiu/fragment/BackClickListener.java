package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The title bar's back button: closes the page the fragment is shown in. */
class BackClickListener implements View.OnClickListener {
    final Fragment fragment;

    BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}

package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page whose root lets touches pass through to what lies below (NoopTouchListener).
 */
public class HostFragment extends Fragment {

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(new NoopTouchListener(this));
    }
}

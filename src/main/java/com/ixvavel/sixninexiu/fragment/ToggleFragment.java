package com.ixvavel.sixninexiu.fragment;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * A pay page with a choice between two pay channels; mode holds the chosen channel's pay type.
 */
public class ToggleFragment extends Fragment {
    int mode;

    /**
     * Tapping the WeChat row marks it and selects its pay type (ToggleClickListener).
     */
    void bindPayChoice(android.view.View wxpayRow, ImageView alipaySelected, ImageView wxpaySelected) {
        wxpayRow.setOnClickListener(new ToggleClickListener(this, alipaySelected, wxpaySelected));
    }
}

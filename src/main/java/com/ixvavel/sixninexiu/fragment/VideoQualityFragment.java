package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * A choice between two video qualities; qualityMode holds the chosen one.
 */
public class VideoQualityFragment extends Fragment {
    int qualityMode;

    /**
     * Tapping the row marks its check image and clears the other (JrVisibilityToggleListener).
     */
    void bindQualityRow(View row, ImageView selected, ImageView other) {
        row.setOnClickListener(new JrVisibilityToggleListener(this, selected, other));
    }
}

/*
 * Builds a FrameLayout that fills its container and holds one child: a dimming mask, hidden at
 * first. setMaskVisibility shows or hides that mask later.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The fragment in an activity's R.id.main container that dims its content while a popup is up.
 */
public class MainContainerFragment extends Fragment {
    View maskView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        this.maskView = new View(inflater.getContext());
        // #80000000 is ARGB: black at about half opacity, so content under the mask shows through
        // dimmed.
        this.maskView.setBackgroundColor(Color.parseColor("#80000000"));
        this.maskView.setVisibility(View.GONE);
        root.addView(this.maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    void setMaskVisibility(int visibility) {
        // maskView is null until onCreateView has run, so calls made before the view exists do
        // nothing.
        if (this.maskView != null) {
            this.maskView.setVisibility(visibility);
        }
    }
}

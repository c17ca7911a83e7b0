/*
 * Keeps the topic detail header in step with the collapsing app bar, moving the header by the same
 * offset and switching between the expanded and collapsed title views.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvavel.sixninexiu.common.util.DensityUtil;

import java.util.Objects;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final MvTopicDetailFragment fragment;

    AppBarOffsetListener(MvTopicDetailFragment mvTopicDetailFragment) {
        fragment = mvTopicDetailFragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when fully expanded and grows more negative as the bar collapses, so the
        // header moves up by exactly the scrolled distance.
        fragment.headerLayout.setTranslationY((float) i);
        // Fully collapsed: the offset equals the 200dp header minus the title bar
        if (Math.abs(i) == DensityUtil.dp2px(Objects.requireNonNull(fragment.getActivity()), 200.0f) - fragment.titleBar.getHeight()) {
            fragment.collapsedTitleView.setVisibility(View.VISIBLE);
            fragment.expandedTitleView.setVisibility(View.INVISIBLE);
            return;
        }
        // Any offset short of exact full collapse, including every partial scroll, shows the
        // expanded title.
        fragment.expandedTitleView.setVisibility(View.VISIBLE);
        fragment.collapsedTitleView.setVisibility(View.INVISIBLE);
    }
}

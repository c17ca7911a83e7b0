package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The micro videos of one activity, one page per title under a tab strip, with a publish button
 * that records a video for the activity (VideoPublishClickListener).
 */
public class MicroVideoActivitysFragment extends Fragment {
    final List<String> titles = new ArrayList<>();
    /**
     * The activity the recorded video is published to.
     */
    Object activityInfo;
    ViewPager viewPager;

    /**
     * Puts the titles on the indicator (10 dp apart, SpacerDrawable) and keeps it in step with the
     * pager.
     */
    void bindTabs(MagicIndicator indicator, ViewPager pager, View publishButton) {
        this.viewPager = pager;
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new MicroVideoTitleAdapter(this));
        indicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new SpacerDrawable(this));
        pager.addOnPageChangeListener(new MicroVideoPageChangeListener(this, new MagicIndicatorHelper(indicator)));
        publishButton.setOnClickListener(new VideoPublishClickListener(this));
    }
}

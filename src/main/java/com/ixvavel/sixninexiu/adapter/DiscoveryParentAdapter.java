/*
 * Pages come from the given fragment list and are looked up by index.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The discovery tab's pages with their tab titles, in pager order. */
public class DiscoveryParentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public DiscoveryParentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, fragments get setUserVisibleHint calls on page
        // changes instead of being held at a lower lifecycle state.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page without a matching title gets an empty one, so titles may be shorter than
        // fragments.
        return position < titles.size() ? titles.get(position) : "";
    }
}

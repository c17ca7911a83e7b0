/*
 * Two fixed pages whose count and titles come from TITLES. getItem builds a new fragment on each
 * call; FragmentPagerAdapter calls it only when no fragment for that page exists yet. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page is resumed.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvavel.sixninexiu.fragment.DiscoveryFamilyFragment;
import com.ixvavel.sixninexiu.fragment.FamilyRankChildFragment;

/** FamilyRankFragment's pages: the family ranking (page 0, the one the period title drives), then the family hall. */
public class DiscoveryFamilyParentAdapter extends FragmentPagerAdapter {
    static final String[] TITLES = {"家族排行", "家族大厅"};

    public DiscoveryFamilyParentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new FamilyRankChildFragment() : DiscoveryFamilyFragment.newInstance();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}

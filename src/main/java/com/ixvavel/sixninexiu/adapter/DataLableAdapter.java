/*
 * Lets the fragment list be replaced while the pager is running: setData keeps the caller's list
 * and notifies the pager.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages under a discovery sub-tab row: one given fragment per title. */
public class DataLableAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public DataLableAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> list) {
        fragments = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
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
    public long getItemId(int position) {
        // Ids follow fragment identity rather than position. After setData, a new fragment at an
        // old position gets its own tag instead of reusing the cached fragment.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments no longer in the list report POSITION_NONE, so the pager removes them on the
        // next notify.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}

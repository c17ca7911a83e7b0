package com.ixvavel.sixninexiu.view.bottomtablayout;

/** Told by BottomTabLayout when a tab is picked, or picked again while it is current. */
public interface OnTabSelectListener {
    void onTabSelect(int position, int lastPosition, String title);

    void onTabReselect(int position);
}

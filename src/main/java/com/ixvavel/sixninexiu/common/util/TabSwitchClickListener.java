/*
 * Switches between four stacked tab views: a click hides all of them, shows the one at this
 * listener's index and records the 1-based tab number on the holder.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import java.util.ArrayList;

class TabSwitchClickListener implements View.OnClickListener {
    final ViewHolder holder;
    /**
     * Must hold at least four Views; entries 0 to 3 are hidden on each click.
     */
    final ArrayList views;
    /**
     * Zero-based position in views; index 2 shows the third view and sets currentTab to 3.
     */
    final int index;
    TabSwitchClickListener(ViewHolder viewHolder, ArrayList list, int position) {
        holder = viewHolder;
        views = list;
        index = position;
    }

    /**
     * Indices above 3 throw or leave a fifth view shown with the four others hidden.
     */
    @Override
    public void onClick(View paramView) {
        ((View) views.get(0)).setVisibility(View.GONE);
        ((View) views.get(1)).setVisibility(View.GONE);
        ((View) views.get(2)).setVisibility(View.GONE);
        ((View) views.get(3)).setVisibility(View.GONE);
        // tabs are numbered from 1
        holder.currentTab = (1 + index);
        ((View) views.get(index)).setVisibility(View.VISIBLE);
    }


}

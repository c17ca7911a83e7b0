/*
 * Enters the live room of a tapped guard entry, reading the entry from the guardItems list held by
 * PhotoLongClickListener.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class GuardItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoLongClickListener listener;

    GuardItemClickListener(PhotoLongClickListener photoLongClickListener) {
        this.listener = photoLongClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickUtil.isFastClick() && this.listener.guardItems != null && this.listener.guardItems.size() > 0) {
            // position indexes guardItems directly, so the list must match the rows shown.
            GuardItem item = (GuardItem) this.listener.guardItems.get(position);
            // Room type and play state arrive as strings and are parsed to int here, so a
            // non-numeric value throws NumberFormatException.
            RoomNavigator.enterRoom(view.getContext(), Integer.parseInt(item.getRoom_type()), item.getRid(), Integer.parseInt(item.getAnchor_isplay()), item.getAnchor_nickname());
        }
    }
}

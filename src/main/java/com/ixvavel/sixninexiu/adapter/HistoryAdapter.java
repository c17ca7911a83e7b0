/*
 * Shows the watch history in a list view, with a text view built in code for each anchor. A tap is
 * debounced, then reported to the listener, then used to enter the anchor's room. The list is held
 * as given. setData swaps it without refreshing the list view.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import java.util.List;

/** Rows of the watch history (anchor name, last open time); a row enters the anchor's room. */
public class HistoryAdapter extends BaseAdapter {

    /** Told when a row is tapped, before its room opens. */
    public interface Listener {
        void onItemClick(ReadAnchorInfo anchor, int position);
    }

    private List<ReadAnchorInfo> items;
    private final Context context;
    private Listener listener;

    public HistoryAdapter(List<ReadAnchorInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setData(List<ReadAnchorInfo> items) {
        // No notify happens here, so the caller must call notifyDataSetChanged.
        this.items = items;
    }

    public List<ReadAnchorInfo> getItems() {
        return items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter returns is a TextView it built itself.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            // Padding and text size are set only when the view is created. Recycled rows keep
            // them.
            int pad = ClickUtil.dip2px(context, 14f);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(15);
        }
        ReadAnchorInfo anchor = items.get(position);
        // The open time goes on a second line only when it is not null. For example, a nickname
        // with a null time shows the name alone.
        row.setText(anchor.getNickname() + (anchor.getOpentime() == null ? "" : "\n" + anchor.getOpentime()));
        // The listener is reset on every bind, so it captures the current anchor and position.
        row.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (listener != null) {
                // The listener is told before the room opens and cannot stop the navigation.
                listener.onItemClick(anchor, position);
            }
            // The room id is passed as a string along with the room type, a fixed "1" and the
            // nickname.
            RoomNavigator.enterRoom(context, String.valueOf(anchor.getRid()), anchor.getRoomType(), "1", anchor.getNickname());
        });
        return row;
    }
}

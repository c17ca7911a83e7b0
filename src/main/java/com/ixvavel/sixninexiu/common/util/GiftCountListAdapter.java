/*
 * Backs the gift count dropdown with one row per entry of counts. The name at the same index is
 * shown beside it, or an empty name when names is shorter. Row count and items come from counts
 * alone.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * Rows of the gift count list: a count and its name ("520 I love you"); the last row opens the
 * custom number (PopupItemClickListener).
 */
class GiftCountListAdapter extends BaseAdapter {
    final GiftPanel panel;
    final String[] counts;
    final String[] names;

    GiftCountListAdapter(GiftPanel panel, String[] counts, String[] names) {
        this.panel = panel;
        this.counts = counts;
        this.names = names;
    }

    @Override
    public int getCount() {
        return counts.length;
    }

    @Override
    public Object getItem(int position) {
        return counts[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay valid only while the arrays stay unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without attaching, because the list view adds it itself. A
            // recycled row is reused, and both texts are set again on each call.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_count, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_gift_count_num)).setText(counts[position]);
        ((TextView) convertView.findViewById(R.id.tv_gift_count_name)).setText(position < names.length ? names[position] : "");
        return convertView;
    }
}

/*
 * List adapter for AnchorVideoInfoFragment's popup that shows each string in items as one text
 * row. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

class TextItemAdapter extends BaseAdapter {
    private final AnchorVideoInfoFragment fragment;
    private final String[] items;
    TextItemAdapter(AnchorVideoInfoFragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.length;
    }
    /**
     * No item object or id is exposed; PopupItemClickListener reads the same array by position
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated and its TextView cached in the tag only when no recycled view is
        // passed in. Recycled rows reuse the cached holder, so the tag must always hold a
        // ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(fragment.getContext(), R.layout.ns_live_pop_chat_to_item1, null);
            holder.title = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(items[position] + "");
        return convertView;
    }

    private class ViewHolder {
        public TextView title;
    }


}

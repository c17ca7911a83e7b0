/*
 * Backs one page of a grid with FindCanGetTreasureInfo.TreasuresBean items, each cell showing the
 * item's image and name. getView reuses a recycled cell when one is given and rewrites both
 * fields, so a reused cell does not keep an earlier item's name.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/** One page of the voice room's emotion grid: each item's picture and name. */
public class TreasureGridAdapter extends BaseAdapter {
    /**
     * The constructor takes the items first and the context second, the reverse of the other
     * adapters here.
     */
    private final List<FindCanGetTreasureInfo.TreasuresBean> items;
    private final Context context;

    public TreasureGridAdapter(List<FindCanGetTreasureInfo.TreasuresBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reads as an empty page.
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
        // Inflating against the grid parent without attaching it keeps the layout params declared
        // in the cell's XML.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_treasure_grid, parent, false);
        FindCanGetTreasureInfo.TreasuresBean item = items.get(position);
        ImageLoader.displayImage(context, item.getImg(), (ImageView) view.findViewById(R.id.iv_treasure_img));
        ((TextView) view.findViewById(R.id.tv_treasure_name)).setText(item.getName());
        return view;
    }
}

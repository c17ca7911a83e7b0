/*
 * Shows a room's fan ranking in a list view. The list's order is the ranking, so a row's place is
 * its index plus one. Each row shows the 120 head image, nickname and total amount, and recycled
 * views are rebound in full.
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
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * Rows of a room's fan ranking: place, head image, nickname and the amount given.
 */
public class FansListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is held as given and never copied, so changes to it appear after
     * notifyDataSetChanged.
     */
    private final List<UserBase> users;

    public FansListAdapter(Context context, List<UserBase> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        return users == null ? 0 : users.size();
    }

    @Override
    public UserBase getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_room_fans, parent, false);
        }
        UserBase user = users.get(position);
        ((TextView) convertView.findViewById(R.id.tv_fans_rank)).setText(String.valueOf(position + 1));
        ImageLoader.loadHeadImage(context, user.getAvatarUrl120(), (ImageView) convertView.findViewById(R.id.iv_fans_head));
        ((TextView) convertView.findViewById(R.id.tv_fans_name)).setText(user.getNickname());
        ((TextView) convertView.findViewById(R.id.tv_fans_price)).setText(String.valueOf(user.getTotalprice()));
        return convertView;
    }
}

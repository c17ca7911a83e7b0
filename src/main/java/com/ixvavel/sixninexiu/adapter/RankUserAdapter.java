/*
 * Backs a ListView of ranked users drawn from UserBase entries, each row showing a rank number,
 * avatar, nickname and total price. Row views are inflated once, and their four child views are
 * cached in a Holder stored as the view's tag, so recycled rows skip findViewById. The rank shown
 * comes only from the position and the belowPodium flag, never from the user data, so the list
 * must already be in rank order.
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
 * Rows of a room's fan ranking. With belowPodium the list holds the users from fourth place on,
 * under the podium header (ranks shown from 4); without it the list is the whole ranking (ranks
 * from 1), as the voice room's 富豪榜 / 明星榜 pages show it.
 */
public class RankUserAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserBase> users;
    private final boolean belowPodium;

    public RankUserAdapter(Context context, List<UserBase> users, boolean belowPodium) {
        this.context = context;
        this.users = users;
        this.belowPodium = belowPodium;
    }

    @Override
    public int getCount() {
        // A null list reads as empty rather than failing.
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ranking_list, parent, false);
            holder = new Holder();
            holder.rank = convertView.findViewById(R.id.tv_rank);
            holder.head = convertView.findViewById(R.id.iv_head);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.score = convertView.findViewById(R.id.tv_score);
            // The tag is how the else branch below gets the cached child views back from a
            // recycled row.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        UserBase user = users.get(position);
        // Adds an offset of 4 or 1. With belowPodium, position 0 shows "4" and position 6 shows
        // "10"; without it, position 0 shows "1".
        holder.rank.setText(String.valueOf(position + (belowPodium ? 4 : 1)));
        ImageLoader.loadAvatar(context, user.getHeadimage(), holder.head);
        holder.name.setText(user.getNickname());
        // Total price is printed as-is through String.valueOf, with no formatting.
        holder.score.setText(String.valueOf(user.getTotalprice()));
        return convertView;
    }

    static class Holder {
        TextView rank;
        ImageView head;
        TextView name;
        TextView score;
    }
}

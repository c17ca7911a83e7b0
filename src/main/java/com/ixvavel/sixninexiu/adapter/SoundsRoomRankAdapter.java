/*
 * Lists the sounds room's ranked users in a ListView, numbering rows from 1 by position. setData
 * can swap the data list and also refreshes the list. Only the top row can show a countdown,
 * formatted by RoomNavigator.showOutTime; every other row hides the time view.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import java.util.List;

/**
 * The sounds room's list (RoomListFragment): rank, head and nickname; the first row shows its
 * remaining time while it has one.
 */
public class SoundsRoomRankAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final, because setData replaces it.
     */
    private List<SoundsRoomRankInfo.DataBean> data;

    public SoundsRoomRankAdapter(Context context, List<SoundsRoomRankInfo.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so that getCount and getView read
     * the new list.
     */
    public void setData(List<SoundsRoomRankInfo.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.mb_sounds_room_list_item, null);
        SoundsRoomRankInfo.DataBean user = data.get(position);
        ((TextView) view.findViewById(R.id.mb_rank_count)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.mb_rank_nickname)).setText(user.getNickname());
        ImageLoader.displayImage(context, user.getHeadimage(), (ImageView) view.findViewById(R.id.mb_rank_avatar));
        TextView timeText = view.findViewById(R.id.tv_time);
        // Position 0 with outtime 120 shows the time view. Position 0 with outtime 0, or any later
        // row, hides it. The else branch is needed because a recycled view may still have the time
        // visible from an earlier top row.
        if (position == 0 && user.getOuttime() > 0) {
            timeText.setVisibility(View.VISIBLE);
            RoomNavigator.showOutTime(timeText, user.getOuttime());
        } else {
            timeText.setVisibility(View.GONE);
        }
        return view;
    }
}

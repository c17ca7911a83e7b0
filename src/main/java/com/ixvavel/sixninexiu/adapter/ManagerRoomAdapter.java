/*
 * Lists managed rooms in a ListView. Each row is built in code on first use and reused through
 * convertView. Binding fills the row's two children by index, and a row tap enters that room
 * through RoomNavigator unless the tap comes too fast.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import java.util.List;

/** Rows of the rooms the user manages (anchor picture, name, room number); a row enters the room. */
public class ManagerRoomAdapter extends BaseAdapter {
    private final Context context;
    private final List<GuardItem> rooms;

    public ManagerRoomAdapter(Context context, List<GuardItem> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        // A null list yields an empty list view. getItem and getView are only called for positions
        // below this count.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int pad = ClickUtil.dip2px(context, 12f);
        // A reused row is always one this method built, so the cast holds and the children sit in
        // a known order.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            // Child 0 is the 48dp square picture and child 1 is the text. The binding below finds
            // them by these indexes, so changing the order breaks the casts.
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(ClickUtil.dip2px(context, 48f), ClickUtil.dip2px(context, 48f)));
            TextView name = new TextView(context);
            name.setPadding(pad, 0, 0, 0);
            row.addView(name);
        }
        GuardItem room = rooms.get(position);
        ImageLoader.load(context, room.getAnchor_headimage(), (ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(room.getAnchor_nickname() + "\n房间号: " + room.getRid());
        // Set again on every bind, so a reused row enters the room now shown in it, not the one it
        // first held.
        row.setOnClickListener(v -> {
            // Taps that ClickUtil judges too close together are dropped, so a double tap does not
            // enter the room twice.
            if (!ClickUtil.isFastClick()) {
                RoomNavigator.enterRoom(context, String.valueOf(room.getRid()), room.getRoom_type(), room.getAnchor_isplay(), room.getAnchor_nickname());
            }
        });
        return row;
    }
}

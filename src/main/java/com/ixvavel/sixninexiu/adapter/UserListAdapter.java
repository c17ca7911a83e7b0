/*
 * Fills an audience ListView with UserBase rows, each showing a head image and nickname. Rows are
 * inflated only when no recycled view is given. getUserList hands back the same list reference
 * this adapter shows, so a caller that changes it must call notifyDataSetChanged for the rows to
 * follow.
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

/** The room's audience lists (online users or admins): avatar and nickname per row. */
public class UserListAdapter extends BaseAdapter {
    public static final int TYPE_ONLINE = 0;
    public static final int TYPE_ADMIN = 1;

    private final Context context;
    private final List<UserBase> userList;
    private final int type;

    public UserListAdapter(Context context, List<UserBase> userList, int type) {
        this.context = context;
        this.userList = userList;
        this.type = type;
    }

    public List<UserBase> getUserList() {
        return userList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no recycled row; both fields are rewritten below either
            // way.
            convertView = LayoutInflater.from(context).inflate(R.layout.mb_live_audience_item, parent, false);
        }
        UserBase user = userList.get(position);
        // Loads getHeadimage120 rather than getHeadimage, unlike the other user lists here.
        ImageLoader.displayImage(context, user.getHeadimage120(), (ImageView) convertView.findViewById(R.id.iv_audience_avatar));
        ((TextView) convertView.findViewById(R.id.tv_audience_nickname)).setText(user.getNickname());
        return convertView;
    }
}

/*
 * Lists user entries. Every row uses the friends-list layout and a FriendViewHolder, which binds
 * the whole list, the row index and the showFollow flag.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;
import com.ixvavel.sixninexiu.viewholder.FriendViewHolder;

import java.util.List;

public class UserListAdapter2 extends BaseListAdapter<UserListBean>
{
    /**
     * Stays false unless the two-argument constructor sets it.
     */
    private boolean showFollow;

    public UserListAdapter2(List<UserListBean> list)
    {
        this.dataList = list;
    }

    public UserListAdapter2(List<UserListBean> list, boolean flag)
    {
        this.dataList = list;
        showFollow = flag;
    }

    public BaseBadgeViewHolder createViewHolder(View view, int i)
    {
        return new FriendViewHolder(view);
    }

    protected int getLayoutId(int i)
    {
        return R.layout.layout_for_friends_list;
    }

    /**
     * The cast holds because createViewHolder only ever returns FriendViewHolder instances.
     */
    public void bindViewHolder(BaseBadgeViewHolder holder, int i)
    {
        ((FriendViewHolder)holder).bind(dataList, i, showFollow);
    }
}

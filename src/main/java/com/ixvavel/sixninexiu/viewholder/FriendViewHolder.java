/*
 * Binds one user of a list to a row: the avatar through ImageLoader.loadHeadImage, the nickname,
 * and a follow label whose view is hidden unless showFollow is set.
 */
package com.ixvavel.sixninexiu.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/** A friend row: avatar and nickname, and the follow state when the list shows it. */
public class FriendViewHolder extends BaseBadgeViewHolder {
    private final ImageView headView;
    private final TextView nameView;
    private final TextView followView;

    public FriendViewHolder(View itemView) {
        super(itemView);
        headView = itemView.findViewById(R.id.iv_friend_head);
        nameView = itemView.findViewById(R.id.tv_friend_name);
        followView = itemView.findViewById(R.id.tv_friend_follow);
    }

    public void bind(List<UserListBean> list, int position, boolean showFollow) {
        UserListBean user = list.get(position);
        ImageLoader.loadHeadImage(itemView.getContext(), user.getHeadimage(), headView);
        nameView.setText(user.getNickname());
        followView.setVisibility(showFollow ? View.VISIBLE : View.GONE);
        // Only an isfollow of 1 counts as followed, and any other value shows the follow label.
        // The text is set even while the view is hidden, so it is already right when a later bind
        // shows it.
        followView.setText(user.getIsfollow() == 1 ? "已关注" : "关注");
    }
}

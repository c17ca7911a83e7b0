package com.ixvavel.sixninexiu.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/** The top row of the personal badge list: its badge shown large, with the number of badges. */
public class BadgeTopViewHolder extends BaseBadgeViewHolder {
    private final ImageView badgeView;
    private final TextView countView;

    public BadgeTopViewHolder(View itemView) {
        super(itemView);
        badgeView = itemView.findViewById(R.id.iv_badge_top);
        countView = itemView.findViewById(R.id.tv_badge_count);
    }

    public void bind(List<TaskBadge> list, int position) {
        ImageLoader.load(itemView.getContext(), list.get(position).getUrl(), badgeView);
        countView.setText("徽章 " + list.size());
    }
}

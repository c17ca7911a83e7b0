/*
 * Fills a badge row by loading the picture of the given list entry and shows the check view only
 * for selectable lists.
 */
package com.ixvavel.sixninexiu.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/** A badge of the personal badge list; a selectable list shows a check box on it. */
public class BadgeItemViewHolder extends BaseBadgeViewHolder {
    private final ImageView badgeView;
    private final View checkView;

    public BadgeItemViewHolder(View itemView) {
        super(itemView);
        badgeView = itemView.findViewById(R.id.iv_badge);
        checkView = itemView.findViewById(R.id.iv_badge_check);
    }

    public void bind(List<TaskBadge> list, int position, boolean selectable) {
        // position must lie inside list, or List.get throws IndexOutOfBoundsException.
        ImageLoader.load(itemView.getContext(), list.get(position).getUrl(), badgeView);
        // GONE rather than INVISIBLE, so the check takes no space in lists that cannot be selected
        // from.
        checkView.setVisibility(selectable ? View.VISIBLE : View.GONE);
    }
}

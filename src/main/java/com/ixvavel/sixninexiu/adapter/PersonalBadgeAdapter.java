/*
 * Lists TaskBadge entries as one header row at position 0 followed by badge rows. getItemViewType
 * picks the type, getLayoutId and createViewHolder map it to a layout and holder class, and
 * bindViewHolder dispatches on the holder's class. Both holder kinds receive the whole dataList
 * with a position, and only item rows get the selectable flag.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.viewholder.BadgeItemViewHolder;
import com.ixvavel.sixninexiu.viewholder.BadgeTopViewHolder;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;
import com.ixvavel.sixninexiu.bean.TaskBadge;

/**
 * desc   : 个人资料徽章适配器
 */
public class PersonalBadgeAdapter extends BaseListAdapter<TaskBadge> {

    /** 是否可选  */
    private boolean selectable;

    /** 条目类型 */
    private final int viewTypeTop = 1;
    /**
     * Must stay different from viewTypeTop, because getLayoutId and createViewHolder treat any
     * value other than the header type as an item.
     */
    private final int viewTypeItem = 2;

    /**
     * The flag is read only in bindViewHolder, so rows already bound keep their old mode until
     * they are bound again.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public BaseBadgeViewHolder createViewHolder(View view, int viewType) {
        if (viewType == viewTypeTop) {
            return new BadgeTopViewHolder(view);
        }

        return new BadgeItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseBadgeViewHolder baseHolder, int position) {
        if (baseHolder instanceof BadgeTopViewHolder) {
            BadgeTopViewHolder holder = (BadgeTopViewHolder) baseHolder;
            holder.bind(dataList, position);
        } else if (baseHolder instanceof BadgeItemViewHolder) {
            BadgeItemViewHolder holder = (BadgeItemViewHolder) baseHolder;
            holder.bind(dataList, position, selectable);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return viewTypeTop;
        }

        return viewTypeItem;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // The literal 1 matches viewTypeTop. Changing one without the other would give the header
        // the item layout.
        if (viewType == 1) {
            return R.layout.item_for_personal_badge_top;
        }

        return R.layout.item_for_personal_badge_item;
    }
}

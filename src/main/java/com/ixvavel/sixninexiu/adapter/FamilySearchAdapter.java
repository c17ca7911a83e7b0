/*
 * Shows family search results in a recycler list built on BaseListAdapter. The base class inflates
 * item_family_search for every view type, wraps the view in a plain badge holder and binds a
 * family from its dataList.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;

/**
 * The families found by a family search, one row each: logo, name, member count and notice.
 */
public class FamilySearchAdapter extends BaseListAdapter<Family> {

    @Override
    protected int getLayoutId(int viewType) {
        // The view type is ignored, and every row uses the same layout.
        return R.layout.item_family_search;
    }

    @Override
    public BaseBadgeViewHolder createViewHolder(View view, int viewType) {
        // Fields are looked up on itemView during each bind, since the holder caches no views.
        return new BaseBadgeViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseBadgeViewHolder holder, int position) {
        View view = holder.itemView;
        // The row reads dataList at bind time, so the family shown follows the base list's current
        // contents.
        Family family = dataList.get(position);
        // The logo is loaded with the item view's own context.
        ImageLoader.loadCover(view.getContext(), family.getLogo(), (ImageView) view.findViewById(R.id.iv_logo), 0);
        ((TextView) view.findViewById(R.id.tv_name)).setText(family.getName());
        ((TextView) view.findViewById(R.id.tv_count)).setText(family.getMembernum() + "人");
        ((TextView) view.findViewById(R.id.tv_notice)).setText(family.getNotice());
    }
}

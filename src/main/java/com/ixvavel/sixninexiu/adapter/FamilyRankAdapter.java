/*
 * Plugs family ranking rows into BaseListAdapter. Every view type inflates the family rank layout
 * and wraps it in a FamilyRankViewHolder. Binding hands the holder the whole dataList plus the
 * position, so the holder picks its own entry.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;
import com.ixvavel.sixninexiu.holder.FamilyRankViewHolder;

public class FamilyRankAdapter  extends BaseListAdapter<Family> {
    @Override
    public BaseBadgeViewHolder createViewHolder(View v,int type) {
        return new FamilyRankViewHolder(v);
    }

    @Override
    public void bindViewHolder(BaseBadgeViewHolder holder, int pos) {
        ((FamilyRankViewHolder)holder).bind(dataList,pos);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_family_rank;
    }
}

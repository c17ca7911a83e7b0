package com.ixvavel.sixninexiu.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the BaseListAdapter lists. */
public class BaseBadgeViewHolder extends RecyclerView.ViewHolder {

    public BaseBadgeViewHolder(View itemView) {
        super(itemView);
    }
}

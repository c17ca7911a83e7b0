/*
 * Fills short-video grid cells from the dataList kept by BaseListAdapter. Every view type uses the
 * one item_short_video layout, and each cell gets a plain BaseBadgeViewHolder. bindViewHolder
 * loads the cover and the author's head image, then sets the description and nickname.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;

/** A cell of the short-video grid: cover, description and the author's avatar and name. */
public class ShortVideoAdapter extends BaseListAdapter<VideoRoomBean.VideoInfo> {

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_short_video;
    }

    @Override
    public BaseBadgeViewHolder createViewHolder(View view, int viewType) {
        return new BaseBadgeViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseBadgeViewHolder holder, int position) {
        // Child views are found on the holder's itemView on every bind rather than cached.
        VideoRoomBean.VideoInfo video = dataList.get(position);
        View view = holder.itemView;
        ImageLoader.loadCover(view.getContext(), video.getImageurl(), (ImageView) view.findViewById(R.id.iv_cover), 0);
        ImageLoader.loadHeadImage(view.getContext(), video.getHeadimage(), (ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_desc)).setText(video.getDesc());
        ((TextView) view.findViewById(R.id.tv_name)).setText(video.getNickname());
    }
}

/*
 * Shows one MV topic's video covers as a horizontal RecyclerView strip. Each holder is a bare
 * ImageView built in code at a fixed 100×133dp with a 5dp right gap, and binding loads the video's
 * image URL into it.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.ViewUtils;

import java.util.List;

/** The strip of one MV topic's video covers. */
public class MvTopicVideoAdapter extends RecyclerView.Adapter<MvTopicVideoAdapter.CoverHolder> {
    private final List<VideoRoomBean.VideoInfo> videos;
    private final Context context;

    public MvTopicVideoAdapter(List<VideoRoomBean.VideoInfo> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null video list gives an empty strip.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 100dp by 133dp is about a 3:4 cover. The right margin spaces covers apart without a
        // decoration.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewUtils.dp2px(context, 100), ViewUtils.dp2px(context, 133));
        params.rightMargin = ViewUtils.dp2px(context, 5);
        cover.setLayoutParams(params);
        return new CoverHolder(cover);
    }

    @Override
    public void onBindViewHolder(CoverHolder holder, int position) {
        // The holder's itemView is the ImageView made in onCreateViewHolder, so the cast always
        // holds.
        ImageLoader.loadImage(context, videos.get(position).getImageurl(), (ImageView) holder.itemView);
    }

    static class CoverHolder extends RecyclerView.ViewHolder {
        CoverHolder(ImageView cover) {
            super(cover);
        }
    }
}

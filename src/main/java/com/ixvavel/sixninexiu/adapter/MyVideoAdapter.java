/*
 * Shows a user's videos on top of BaseListAdapter, using its dataList with the item_my_video
 * layout. setNewData replaces the whole list, and addData appends a page with a range insert.
 * Binding casts each entry to VideoRoomBean.VideoInfo, so the Object list may hold only those.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;

import java.util.List;

/**
 * Grid of one user's short videos (VideoRoomBean.VideoInfo items): cover, title and view count; a
 * tap goes to the OnTitleClickListener.
 */
public class MyVideoAdapter extends BaseListAdapter<Object> {

    static class VideoHolder extends BaseBadgeViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView viewNum;

        VideoHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_cover);
            title = view.findViewById(R.id.tv_title);
            viewNum = view.findViewById(R.id.tv_view_num);
        }
    }

    public void setNewData(List<Object> list) {
        setData(list);
    }

    /**
     * Notifies only the appended range, for example 10 items plus 5 inserts at positions 10 to 14,
     * so rows already shown are not rebound.
     */
    public void addData(List<Object> list) {
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_my_video;
    }

    @Override
    public BaseBadgeViewHolder createViewHolder(View view, int viewType) {
        return new VideoHolder(view);
    }

    @Override
    public void bindViewHolder(BaseBadgeViewHolder holder, int position) {
        VideoHolder h = (VideoHolder) holder;
        // Any entry that is not a VideoInfo fails this cast at bind time.
        VideoRoomBean.VideoInfo info = (VideoRoomBean.VideoInfo) dataList.get(position);
        ImageLoader.load(h.itemView.getContext(), info.getImageurl(), h.cover);
        // An empty or null title falls back to the video's desc.
        h.title.setText(TextUtils.isEmpty(info.getVideo_title()) ? info.getDesc() : info.getVideo_title());
        h.viewNum.setText(String.valueOf(info.getViewnum()));
    }
}

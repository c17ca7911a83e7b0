/*
 * Binds the leave-room prompt's recommended anchors through BaseQuickAdapter, which inflates the
 * row layout and calls convert for each item.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/** The recommended anchors of the leave-room prompt: poster and name, two a row. */
public class AnchorDialogAdapter extends BaseQuickAdapter<AdviseAnchorInfo, BaseViewHolder> {

    public AnchorDialogAdapter(List<AdviseAnchorInfo> data) {
        // Every row uses the same layout; the list given is the adapter's data.
        super(R.layout.item_leave_room_anchor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdviseAnchorInfo item) {
        ((TextView) helper.getView(R.id.txt_anchor_name)).setText(item.getNickname());
        // Hall poster when present, otherwise the head image.
        String poster = item.getPhonehallposter() != null ? item.getPhonehallposter() : item.getHeadimage();
        ImageLoader.displayImage(mContext, poster, (ImageView) helper.getView(R.id.img_anchor_poster));
    }
}

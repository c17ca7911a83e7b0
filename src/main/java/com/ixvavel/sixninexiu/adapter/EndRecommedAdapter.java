/*
 * Fills the play-end dialog's recommended-anchor list through BaseQuickAdapter. Each row gets the
 * anchor's nickname and head image, and the caller chooses the row layout.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/** The play-end dialog's recommended anchors: head and name a row. */
public class EndRecommedAdapter extends BaseQuickAdapter<AdviseAnchorInfo, BaseViewHolder> {
    /**
     * The activity is held to give the image loader a context.
     */
    private final Activity activity;

    public EndRecommedAdapter(Activity activity, int layoutResId, List<AdviseAnchorInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdviseAnchorInfo item) {
        ((TextView) helper.getView(R.id.anchor_name)).setText(item.getNickname());
        // The 120 head image is used when it is not null, and the plain head image is the
        // fallback. An empty but non-null 120 value is still chosen.
        ImageLoader.loadHeadImage(activity, item.getHeadimage120() != null ? item.getHeadimage120() : item.getHeadimage(), (ImageView) helper.getView(R.id.anchor_icon));
    }
}

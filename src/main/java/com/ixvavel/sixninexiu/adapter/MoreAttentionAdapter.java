/*
 * Binds followed anchors in a BaseQuickAdapter built on item_more_attention. convert fills each
 * cell from its AnchorInfo, and the poster and follow button are registered as child views, so
 * their taps go to the adapter's child-click listener instead of the item click.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * The followed-anchor grid: poster, nickname, a live mark and the follow button (a child click,
 * as is the poster).
 */
public class MoreAttentionAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    public MoreAttentionAdapter(List<AnchorInfo> data) {
        super(R.layout.item_more_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item) {
        ImageLoader.load(mContext, item.getPhonehallposter(), (ImageView) helper.getView(R.id.iv_attention_poster));
        ((TextView) helper.getView(R.id.tv_attention_nickname)).setText(item.getNickname());
        ((TextView) helper.getView(R.id.tv_attention_live)).setVisibility(item.getStatus() == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        ((TextView) helper.getView(R.id.tv_attention_follow)).setText(item.getIsfollow() == 1 ? "已关注" : "+ 关注");
        helper.addOnClickListener(R.id.iv_attention_poster, R.id.tv_attention_follow);
    }
}

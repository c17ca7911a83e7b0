/*
 * Drives a BaseMultiItemQuickAdapter whose constructor maps two item types to two layouts. convert
 * branches on each AnchorInfo's item type. The header fills an avatar from the item and a name
 * from AppGlobals.currentUser. Every other item fills the poster and nickname and registers
 * R.id.parent for child clicks.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * The voice-live grid: item type 0 is the header (the user's own avatar and name, full width),
 * type 1 an anchor (poster and nickname; the cell is a child click, R.id.parent).
 */
public class VoiceLiveStartAdapter extends BaseMultiItemQuickAdapter<AnchorInfo, BaseViewHolder> {

    public VoiceLiveStartAdapter(List<AnchorInfo> data) {
        super(data);
        addItemType(0, R.layout.item_voice_live_start_header);
        addItemType(1, R.layout.item_voice_live_start_anchor);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item) {
        if (item.getItemType() == 0) {
            // The header's image comes from the item, but its name comes from
            // AppGlobals.currentUser and is shown empty when that is null.
            ImageLoader.load(mContext, item.getHeadimage(), (ImageView) helper.getView(R.id.iv_voice_live_header_avatar));
            ((TextView) helper.getView(R.id.tv_voice_live_header_name))
                    .setText(AppGlobals.currentUser == null ? "" : AppGlobals.currentUser.getNickname());
            // Returns early so the header never gets the child-click registration.
            return;
        }
        ImageLoader.load(mContext, item.getPhonehallposter(), (ImageView) helper.getView(R.id.iv_voice_live_poster));
        ((TextView) helper.getView(R.id.tv_voice_live_nickname)).setText(item.getNickname());
        // Clicks on R.id.parent arrive through the adapter's child-click listener, not its
        // item-click listener.
        helper.addOnClickListener(R.id.parent);
    }
}

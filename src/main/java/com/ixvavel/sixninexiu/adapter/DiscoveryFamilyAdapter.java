/*
 * Adds one leading header row to the list adapter, so every family index is shifted by one. Ads
 * arrive separately through setAdvertises, and only the first is drawn. Both row types use a plain
 * BaseBadgeViewHolder and differ only by layout.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;

import java.util.List;

/**
 * The family grid: row 0 is the ad header (the first ad's picture, hidden without ads), then one
 * cell per family (logo, name, member count); family i sits at position i + 1.
 */
public class DiscoveryFamilyAdapter extends BaseListAdapter<Family> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FAMILY = 1;

    private List<AdvertiseInfo> advertises;

    public void setAdvertises(List<AdvertiseInfo> advertises) {
        this.advertises = advertises;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_FAMILY;
    }

    @Override
    public int getItemCount() {
        // One more than the families, for the header. The count is therefore at least 1, and the
        // header shows even with no families; 3 families give 4 rows.
        return super.getItemCount() + 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_HEADER ? R.layout.item_discovery_family_ad : R.layout.item_discovery_family;
    }

    @Override
    public BaseBadgeViewHolder createViewHolder(View view, int viewType) {
        return new BaseBadgeViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseBadgeViewHolder holder, int position) {
        View view = holder.itemView;
        // The header binds only the ad picture. Returning here keeps it from reading dataList.
        if (position == 0) {
            ImageView banner = view.findViewById(R.id.iv_ad);
            boolean hasAd = advertises != null && !advertises.isEmpty();
            banner.setVisibility(hasAd ? View.VISIBLE : View.GONE);
            if (hasAd) {
                ImageLoader.loadCover(view.getContext(), advertises.get(0).getFocus_pic_url(), banner, 0);
            }
            return;
        }
        // Shifts by one for the header: position 2 binds family 1. Taps reported through
        // BaseListAdapter carry the same shifted position, so a listener must subtract 1 to find
        // the family.
        Family family = dataList.get(position - 1);
        ImageLoader.loadCover(view.getContext(), family.getLogo(), (ImageView) view.findViewById(R.id.iv_logo), 0);
        ((TextView) view.findViewById(R.id.tv_name)).setText(family.getName());
        ((TextView) view.findViewById(R.id.tv_count)).setText(family.getMembernum() + "人");
    }
}

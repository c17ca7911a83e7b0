/*
 * Renders a mixed list whose row kind comes from each AnchorInfo's own type field rather than from
 * its position. onCreateViewHolder picks a layout per type and onBindViewHolder fills it by the
 * same switch, with bindCard shared by the single cards and the two daily cards. setData and
 * setAdList replace their list, turning null into empty, and refresh the whole adapter. The banner
 * row always shows the separately set advert list, not data from the AnchorInfo.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.viewholder.BannerDelegate;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.TodayHost;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend list's rows, typed by each AnchorInfo's type: 0 the two recommended anchors of the
 * day side by side (更多 opens the anchor list), 1 a section title (its nickname), 2 an anchor card, 3 the advert banner. A
 * card tap opens the anchor's room.
 */
public class AnchorAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    /**
     * Both lists start empty so counting and binding work before any data arrives.
     */
    private List<AnchorInfo> data = new ArrayList<>();
    private List<AdvertiseInfo> adList = new ArrayList<>();

    public AnchorAdapter2(Context context) {
        this.context = context;
    }

    public void setData(List<AnchorInfo> data) {
        // Replaces the reference, not a copy; null becomes empty and the full list is redrawn.
        this.data = data != null ? data : new ArrayList<AnchorInfo>();
        notifyDataSetChanged();
    }

    public void setAdList(List<AdvertiseInfo> adList) {
        this.adList = adList != null ? adList : new ArrayList<AdvertiseInfo>();
        notifyDataSetChanged();
    }

    public List<AdvertiseInfo> getAdList() {
        return adList;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 0, 1 or 3 falls to the anchor card in both switch statements.
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // The daily pair layout, which holds the two card views and the 更多 link.
            case 0:
                return new RowHolder(inflater.inflate(R.layout.item_friend_today_host, parent, false));
            case 1:
                return new RowHolder(inflater.inflate(R.layout.item_friend_title, parent, false));
            case 3:
                return new RowHolder(inflater.inflate(R.layout.item_live_tab_banner, parent, false));
            // Covers type 2 and every unlisted type, so an unknown value still renders as a card.
            default:
                return new RowHolder(inflater.inflate(R.layout.item_live_tab_anchor, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnchorInfo item = data.get(position);
        View view = holder.itemView;
        switch (item.getType()) {
            case 0:
                TodayHost todayHost = item.getTodayHost();
                // A missing TodayHost hides both cards, and a missing side hides only that card.
                bindCard(view.findViewById(R.id.card_left), todayHost != null ? todayHost.getAnchorInfoLeft() : null);
                bindCard(view.findViewById(R.id.card_right), todayHost != null ? todayHost.getAnchorInfoRight() : null);
                view.findViewById(R.id.tv_today_more).setOnClickListener(new AnchorListClickListener(this));
                break;
            case 1:
                ((TextView) view.findViewById(R.id.tv_title)).setText(item.getNickname());
                break;
            case 3:
                BGABanner banner = view.findViewById(R.id.banner_live_tab);
                banner.setAdapter(new BGABanner.Adapter<ImageView, AdvertiseInfo>() {
                    @Override
                    public void fillBannerItem(BGABanner b, ImageView itemView, AdvertiseInfo model, int pos) {
                        ImageLoader.load(context, model.getFocus_pic_url(), itemView, R.drawable.anthor_moren_item);
                    }
                });
                banner.setDelegate(new BannerDelegate(context));
                // Shows the adapter's advert list; with no adverts set, the banner gets an empty
                // list.
                banner.setData(adList, null);
                break;
            default:
                bindCard(view, item);
                break;
        }
    }

    private void bindCard(View card, final AnchorInfo anchor) {
        // INVISIBLE rather than GONE keeps the empty card's space, so a lone daily card stays on
        // its own side.
        card.setVisibility(anchor == null ? View.INVISIBLE : View.VISIBLE);
        if (anchor == null) {
            return;
        }
        // Hall poster first, head image as fallback, with the placeholder drawable while loading.
        ImageLoader.load(context, anchor.getPhonehallposter() != null ? anchor.getPhonehallposter() : anchor.getHeadimage(),
                (ImageView) card.findViewById(R.id.iv_anchor_poster), R.drawable.anthor_moren_item);
        ((TextView) card.findViewById(R.id.tv_anchor_name)).setText(anchor.getNickname());
        ((TextView) card.findViewById(R.id.tv_anchor_count)).setText(anchor.getUsercount());
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before the source is set or the room opened.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Marks the source on the anchor itself before opening its room.
                anchor.setFromSoucre("直播-交友");
                RoomNavigator.openLiveRoom(context, anchor);
            }
        });
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }
}

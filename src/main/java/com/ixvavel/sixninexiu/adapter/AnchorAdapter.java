/*
 * Builds a two-type grid for a hall tag page: an optional banner row first, then anchor cards.
 * Whether the banner exists is decided by bannerCount(), which every position method uses to shift
 * anchor positions by one when there are adverts. setData only swaps the advert list, without
 * notifying, so the owner must refresh the adapter afterwards. Card taps and the card's height
 * adjustment are delegated to AnchorClickListener and PlaceholderHeightRunnable, each given this
 * adapter and the bound item.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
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
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A hall tag page's grid: the tag's adverts as a banner over both columns (type 1) when there are
 * any, then one card per anchor (poster, name, viewers). A card tap goes to the click callback.
 */
public class AnchorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for anchor cards; every position at or after the banner offset gets it.
     */
    public static final int TYPE_ANCHOR = 0;
    /**
     * View type for the single banner row, only ever at position 0.
     */
    public static final int TYPE_BANNER = 1;

    private final Context context;
    private final Activity activity;
    private final List<AnchorInfo> anchors;
    /**
     * Starts empty, so no banner shows until setData passes a non-empty list.
     */
    private List<AdvertiseInfo> adList = new ArrayList<>();
    private Function1<AnchorInfo, Unit> onAnchorClick;

    public AnchorAdapter(Context context, Activity activity, List<AnchorInfo> anchors) {
        this.context = context;
        // Falls back to the context when it is an Activity; if neither is one, the field stays
        // null.
        this.activity = activity != null ? activity : (context instanceof Activity ? (Activity) context : null);
        this.anchors = anchors;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setData(List<AdvertiseInfo> ads) {
        // Null becomes an empty list, which hides the banner; no notify call is made here.
        adList = ads != null ? ads : new ArrayList<AdvertiseInfo>();
    }

    public void setOnAnchorClickListener(Function1<AnchorInfo, Unit> listener) {
        onAnchorClick = listener;
    }

    public Function1<AnchorInfo, Unit> getOnAnchorClick() {
        return onAnchorClick;
    }

    /**
     * At most one banner row however many adverts there are: 0 adverts give 0, 3 adverts give 1.
     */
    private int bannerCount() {
        return adList.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With adverts, only position 0 is the banner; without them, position 0 is already an
        // anchor.
        return position < bannerCount() ? TYPE_BANNER : TYPE_ANCHOR;
    }

    @Override
    public int getItemCount() {
        // Example: 3 adverts and 10 anchors give 1 + 10 = 11 items; no adverts give 10.
        return bannerCount() + anchors.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANNER) {
            return new BannerHolder(inflater.inflate(R.layout.item_live_tab_banner, parent, false));
        }
        return new CardHolder(inflater.inflate(R.layout.item_live_tab_anchor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            BGABanner banner = ((BannerHolder) holder).banner;
            // A fresh image filler and delegate are set on every bind, then the banner gets all
            // adverts at once.
            banner.setAdapter(new BannerImageFiller());
            banner.setDelegate(new BannerDelegate(context));
            banner.setData(adList, null);
            return;
        }
        CardHolder cardHolder = (CardHolder) holder;
        // Removes the banner offset: with a banner, position 1 shows anchors[0]; without one,
        // position 1 shows anchors[1].
        AnchorInfo anchor = anchors.get(position - bannerCount());
        // Uses the hall poster when present, else the head image; the placeholder drawable covers
        // loading and failures.
        ImageLoader.load(context, anchor.getPhonehallposter() != null ? anchor.getPhonehallposter() : anchor.getHeadimage(),
                cardHolder.poster, R.drawable.anthor_moren_item);
        cardHolder.name.setText(anchor.getNickname());
        cardHolder.count.setText(anchor.getUsercount());
        cardHolder.view.setOnClickListener(new AnchorClickListener(this, anchor));
        // Queued with post, so the runnable runs on the view's message queue after this bind has
        // returned.
        cardHolder.view.post(new PlaceholderHeightRunnable(this, cardHolder));
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final View view;
        final ImageView poster;
        final TextView name;
        final TextView count;

        CardHolder(View view) {
            super(view);
            this.view = view;
            poster = view.findViewById(R.id.iv_anchor_poster);
            name = view.findViewById(R.id.tv_anchor_name);
            count = view.findViewById(R.id.tv_anchor_count);
        }
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final BGABanner banner;

        BannerHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner_live_tab);
        }
    }

    private static class BannerImageFiller implements BGABanner.Adapter<ImageView, AdvertiseInfo> {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, AdvertiseInfo model, int position) {
            ImageLoader.load(banner.getContext(), model.getFocus_pic_url(), itemView, R.drawable.anthor_moren_item);
        }
    }
}

/*
 * Feeds the nearby page's RecyclerView. Position 0 is always the city header and positions 1 and
 * up are anchors, so anchor positions are shifted by one. Both view types use anonymous
 * ViewHolders and find their views on each bind. A cell tap stamps the adapter's source text onto
 * that AnchorInfo and opens the live room through RoomNavigator.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import java.util.List;

/**
 * The nearby page's grid: a full-width header naming the current city, then one cell per anchor
 * (poster, name, city). A tap opens the anchor's room, marked with the source text given.
 */
public class NearbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ANCHOR = 1;

    private final Activity activity;
    private final List<AnchorInfo> anchors;
    private final String source;

    public NearbyAdapter(Activity activity, List<AnchorInfo> anchors, String source) {
        this.activity = activity;
        this.anchors = anchors;
        this.source = source;
    }

    /** The header takes the whole row. */
    public boolean isFullSpanItem(int position) {
        // True only for position 0, so a grid's span lookup can give the header the whole width.
        return getItemViewType(position) == TYPE_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ANCHOR;
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so an empty or null anchor list still shows one row. For
        // example, 4 anchors give 5 items.
        return 1 + (anchors == null ? 0 : anchors.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // The holder subclass is empty because binding finds views by id each time.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_nearby_header, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_hall_anchor, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (getItemViewType(position) == TYPE_HEADER) {
            // Read at bind time, so the header shows whatever city the application holds when the
            // row is bound. An empty or null city shows "附近".
            String city = NineShowApplication.currentCity;
            ((TextView) itemView.findViewById(R.id.tv_nearby_city)).setText(TextUtils.isEmpty(city) ? "附近" : city);
            return;
        }
        // Drops the header's slot, so position 1 reads anchor 0.
        final AnchorInfo anchor = anchors.get(position - 1);
        // Falls back to the head image only when the hall poster is null. An empty poster string
        // is still used. anthor_moren_item is passed as the default drawable.
        ImageLoader.load(activity, anchor.getPhonehallposter() != null ? anchor.getPhonehallposter() : anchor.getHeadimage(),
                (ImageView) itemView.findViewById(R.id.iv_anchor_poster), R.drawable.anthor_moren_item);
        ((TextView) itemView.findViewById(R.id.tv_anchor_name)).setText(anchor.getNickname());
        ((TextView) itemView.findViewById(R.id.tv_anchor_count)).setText(anchor.getCity());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Writes the source onto the shared AnchorInfo right before opening, so the room
                // receives it with the anchor.
                anchor.setFromSoucre(source);
                RoomNavigator.openLiveRoom(activity, anchor);
            }
        });
    }
}

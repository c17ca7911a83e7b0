/*
 * Adapts two anchor lists to a ListView as one sequence, main anchors first and extras after.
 * getCount and getItem treat a null list as empty and map positions across the boundary, so
 * getView works on a single index. Each row shows poster, name and either city or viewer count,
 * fixed at construction; a tap drops rapid repeats, marks the anchor with the given source and
 * opens its room.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Anchor rows of a ListView (poster, name, city or viewer count); the extra anchors follow the main
 * ones. A tap opens the anchor's room, marked with the source text given.
 */
public class AnchorListAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<AnchorInfo> anchors;
    private final boolean showCity;
    private final String source;
    /**
     * Starts empty; setExtraAnchors may set it to null, which counting treats as zero.
     */
    private List<AnchorInfo> extraAnchors = new ArrayList<>();

    public AnchorListAdapter2(Context context, List<AnchorInfo> anchors, boolean showCity, String source) {
        this.context = context;
        this.anchors = anchors;
        this.showCity = showCity;
        this.source = source;
    }

    public void setExtraAnchors(List<AnchorInfo> extraAnchors) {
        // Stores the list reference and redraws the whole list.
        this.extraAnchors = extraAnchors;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 5 main anchors and 3 extras give 8 rows; a null main list with 3 extras gives
        // 3.
        return (anchors == null ? 0 : anchors.size()) + (extraAnchors == null ? 0 : extraAnchors.size());
    }

    @Override
    public AnchorInfo getItem(int position) {
        int mainCount = anchors == null ? 0 : anchors.size();
        // Example: with 5 main anchors, position 6 maps to extraAnchors[1].
        return position < mainCount ? anchors.get(position) : extraAnchors.get(position - mainCount);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one, inflating only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hall_anchor, parent, false);
        }
        final AnchorInfo anchor = getItem(position);
        ImageView poster = convertView.findViewById(R.id.iv_anchor_poster);
        TextView name = convertView.findViewById(R.id.tv_anchor_name);
        TextView count = convertView.findViewById(R.id.tv_anchor_count);
        ImageLoader.load(context, anchor.getPhonehallposter() != null ? anchor.getPhonehallposter() : anchor.getHeadimage(), poster, R.drawable.anthor_moren_item);
        name.setText(anchor.getNickname());
        // The same TextView shows the city or the viewer count, chosen by the constructor flag.
        count.setText(showCity ? anchor.getCity() : anchor.getUsercount());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Sets the source text on the anchor object itself before opening the room.
                anchor.setFromSoucre(source);
                RoomNavigator.openLiveRoom(context, anchor);
            }
        });
        return convertView;
    }
}

/*
 * Backs a share grid with one centered TextView cell per channel key, built in code rather than
 * inflated. getView reuses a recycled cell only if it is a TextView, then resets its padding,
 * gravity and color and sets the label that nameOf gives for the key. getItem returns the raw key,
 * so a caller can read the key back from a tapped position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The share sheet's grid: one cell per channel key ("wx_frend", "wx_circle", "qq_frend",
 * "qq_zone", "wb", "ns_friend"), named for the user; the caller maps a tapped position back to
 * its key.
 */
public class ShareChannelAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> channels;

    public ShareChannelAdapter(Context context, List<String> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12dp to pixels with the screen density; for example, density 3.0 gives 36px
        // above and below the text.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.DKGRAY);
        cell.setText(nameOf(channels.get(position)));
        return cell;
    }

    /**
     * Maps each known key to its display label. A key not listed here falls to default and is
     * shown as the key itself, so a new channel still gets text.
     */
    private static String nameOf(String channel) {
        switch (channel) {
            case "wx_frend":
                return "微信好友";
            case "wx_circle":
                return "朋友圈";
            case "qq_frend":
                return "QQ好友";
            case "qq_zone":
                return "QQ空间";
            case "wb":
                return "微博";
            case "ns_friend":
                return "站内好友";
            default:
                return channel;
        }
    }
}

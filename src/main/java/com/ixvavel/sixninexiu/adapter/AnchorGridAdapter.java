/*
 * Shows anchor cards in a RecyclerView and reports taps to an optional listener. The adapter
 * copies the given anchors into its own list, both in the constructor and in setData, so later
 * changes to the caller's list do not show until setData is called again. Binding loads the
 * poster, name and viewer count, and sets a click handler that passes the bound anchor to the
 * listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Anchor cells of a grid (poster, name, viewer count); a tap goes to the listener.
 */
public class AnchorGridAdapter extends RecyclerView.Adapter<AnchorGridAdapter.Holder> {

    public interface OnAnchorClickListener {
        void onAnchorClick(AnchorInfo anchor);
    }

    private final Activity activity;
    /**
     * Owned by the adapter and filled only by setData.
     */
    private final List<AnchorInfo> anchors = new ArrayList<>();
    private final OnAnchorClickListener listener;

    public AnchorGridAdapter(Activity activity, List<AnchorInfo> anchors, OnAnchorClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Fills the list through setData, so a null list gives an empty grid.
        setData(anchors);
    }

    public void setData(List<AnchorInfo> list) {
        // Clears before adding, so each call replaces the contents rather than appending.
        anchors.clear();
        if (list != null) {
            anchors.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hall_anchor, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AnchorInfo anchor = anchors.get(position);
        // Hall poster first, head image as fallback, with the placeholder drawable.
        ImageLoader.load(activity, anchor.getPhonehallposter() != null ? anchor.getPhonehallposter() : anchor.getHeadimage(), holder.poster, R.drawable.anthor_moren_item);
        holder.name.setText(anchor.getNickname());
        holder.count.setText(anchor.getUsercount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (listener != null) {
                    listener.onAnchorClick(anchor);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView name;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_anchor_poster);
            name = itemView.findViewById(R.id.tv_anchor_name);
            count = itemView.findViewById(R.id.tv_anchor_count);
        }
    }
}

/*
 * Base for the list adapters. Subclasses supply the layout, the holder and the binding for each
 * view type. The base owns the row list and wires up row taps. onCreateViewHolder inflates the
 * subclass layout against the parent without attaching it. onBindViewHolder installs the tap
 * handler before it hands off to bindViewHolder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over dataList: each row inflates getLayoutId(viewType), gets its holder from
 * createViewHolder(view, viewType) and is filled by bindViewHolder(holder, position). A tap on a row
 * goes to the OnTitleClickListener with its position.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTitleClickListener {
        void onItemClickListner(View view, int position);
    }

    /**
     * Starts empty. setData stores the caller's list itself rather than a copy, so later changes
     * to that list appear only after a notify call.
     */
    protected List<T> dataList = new ArrayList<>();
    protected OnTitleClickListener onTitleClickListener;

    protected abstract int getLayoutId(int viewType);

    public abstract BaseBadgeViewHolder createViewHolder(View view, int viewType);

    public abstract void bindViewHolder(BaseBadgeViewHolder holder, int position);

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        onTitleClickListener = listener;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getData() {
        return getDataList();
    }

    public void setData(List<T> list) {
        // A null list becomes a fresh empty list, so getItemCount and the subclasses' dataList.get
        // never see null from here.
        dataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BaseBadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The handler is set again on every bind, replacing the one left from the holder's
        // previous row. It reads onTitleClickListener at tap time, so a listener set after binding
        // still gets taps.
        holder.itemView.setOnClickListener(v -> {
            if (onTitleClickListener != null) {
                // The position is read when the row is tapped, not captured from the bind
                // argument, so rows shifted by later inserts report their current index. A row
                // already removed reports RecyclerView.NO_POSITION (-1).
                onTitleClickListener.onItemClickListner(v, holder.getAdapterPosition());
            }
        });
        // The cast holds because onCreateViewHolder always returns the subclass's
        // BaseBadgeViewHolder.
        bindViewHolder((BaseBadgeViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}

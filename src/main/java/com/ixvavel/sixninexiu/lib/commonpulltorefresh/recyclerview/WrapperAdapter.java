/*
 * Wraps another RecyclerView adapter. View creation, binding, view types and item count all go to
 * the inner adapter. An observer registered on the inner adapter repeats each of its change
 * notices on the wrapper, so a RecyclerView attached to the wrapper sees them.
 */
package com.ixvavel.sixninexiu.lib.commonpulltorefresh.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Wraps a list's adapter for the refresh frame; every call and change goes to the inner adapter. */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;

    /**
     * The raw adapter is stored as an adapter of plain ViewHolders. That conversion is unchecked,
     * which holds because the holders the inner adapter creates are the same ones handed back to
     * it for binding.
     */
    @SuppressWarnings("unchecked")
    public WrapperAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            // A move is passed on as a full data change rather than as a move. Attached rows are
            // then rebound instead of being animated into place.
            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }
}

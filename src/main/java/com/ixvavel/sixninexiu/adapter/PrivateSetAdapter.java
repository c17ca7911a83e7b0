/*
 * Shows privacy-setting choices as a RecyclerView list, one text row per ParsePrivateSetBean. Each
 * bind attaches a new ParsePrivateSetClickListener built from this adapter and that row's bean.
 * The listener given to setListener is kept here and read back through the static getListener, so
 * it can be set or replaced after rows are bound.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean;

import java.util.List;

/** The privacy setting choices; a tap reports the choice's index and value to the listener. */
public class PrivateSetAdapter extends RecyclerView.Adapter<PrivateSetAdapter.Holder> {

    public interface PrivateSetListener {
        void onItemClick(int index, String value);
    }

    private final Context context;
    private final List<ParsePrivateSetBean> items;
    /**
     * Stays null until setListener runs.
     */
    private PrivateSetListener listener;

    public PrivateSetAdapter(Context context, List<ParsePrivateSetBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(PrivateSetListener listener) {
        this.listener = listener;
    }

    /**
     * Static, package-level read of the listener field; returns null when setListener has not been
     * called.
     */
    static PrivateSetListener getListener(PrivateSetAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_private_set, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ParsePrivateSetBean bean = items.get(position);
        holder.value.setText(bean.getValue());
        // The click listener is rebuilt on every bind, so a recycled row's click carries the bean
        // it now shows rather than an earlier one.
        holder.itemView.setOnClickListener(new ParsePrivateSetClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView value;

        Holder(View view) {
            super(view);
            value = view.findViewById(R.id.tv_private_set_value);
        }
    }
}

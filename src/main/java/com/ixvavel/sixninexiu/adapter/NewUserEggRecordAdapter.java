/*
 * Lists the user's egg prizes from NewUserEggLuckyDataBean items, showing the prize name and the
 * time. The item count reads the list directly, so it must not be null.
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
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean;

import java.util.List;

/** One's egg prizes: what was won, and when. */
public class NewUserEggRecordAdapter extends RecyclerView.Adapter<NewUserEggRecordAdapter.Holder> {
    private final Context context;
    private final List<NewUserEggLuckyDataBean> list;

    public NewUserEggRecordAdapter(Context context, List<NewUserEggLuckyDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_new_user_egg_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NewUserEggLuckyDataBean bean = list.get(position);
        holder.gift.setText(bean.getGiftnamestr());
        holder.time.setText(bean.getAddtime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView gift;
        final TextView time;

        Holder(View view) {
            super(view);
            gift = view.findViewById(R.id.tv_record_gift);
            time = view.findViewById(R.id.tv_record_time);
        }
    }
}

/*
 * Lists the app's permissions for the privacy page from PermissionHelp.PermissionInfo entries.
 * Each row shows the name, the purpose and a state label chosen by granted. A null list shows
 * nothing.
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
import com.ixvavel.sixninexiu.common.permission.PermissionHelp;

import java.util.List;

/**
 * Rows of the privacy page: each permission, what it is for, and "已开启" / "去设置".
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.Holder> {
    private final List<PermissionHelp.PermissionInfo> list;
    private final Context context;

    public PermissionAdapter(List<PermissionHelp.PermissionInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PermissionHelp.PermissionInfo info = list.get(position);
        holder.name.setText(info.name);
        holder.use.setText(info.use);
        // granted is the only input to the label; no re-check of the permission happens here.
        holder.state.setText(info.granted ? "已开启" : "去设置");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView use;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_permission_name);
            use = itemView.findViewById(R.id.tv_permission_use);
            state = itemView.findViewById(R.id.tv_permission_state);
        }
    }
}

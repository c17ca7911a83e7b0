/*
 * Shows live-start notifications in a list view. In edit mode each row shows a check box. The set
 * of checked positions belongs to the caller: the adapter only reads it when binding and reports
 * changes through the listener, so the caller must update the set. setEditMode refreshes the rows
 * to show or hide the boxes.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;
import java.util.Set;

/** Live-start notifications: the anchor's picture and room; in edit mode each row has a check box. */
public class LiveRemindAdapter extends BaseAdapter {

    public interface OnSelectChangeListener {
        void onItemSelected(int position, boolean isChecked);
    }

    private final Context context;
    private final List<AnchorNotification> items;
    /**
     * It holds row positions, not notifications, so removing items shifts which rows appear
     * checked unless the caller rebuilds the set.
     */
    private final Set<Integer> checked;
    private boolean editMode;
    private OnSelectChangeListener listener;

    public LiveRemindAdapter(Context context, List<AnchorNotification> items, Set<Integer> checked) {
        this.context = context;
        this.items = items;
        this.checked = checked;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Refreshing rebinds every row, so the boxes appear or disappear at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AnchorNotification getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_live_remind, parent, false);
        AnchorNotification item = items.get(position);
        ImageLoader.load(context, item.getHostimage(), (ImageView) view.findViewById(R.id.iv_live_remind_head));
        ((TextView) view.findViewById(R.id.tv_live_remind_room)).setText("房间 " + item.getRoomid() + "  开播了");
        CheckBox box = view.findViewById(R.id.cb_live_remind);
        // The old listener is removed first. Otherwise setChecked below would fire it on a
        // recycled view with another row's position.
        box.setOnCheckedChangeListener(null);
        box.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The box state comes only from the shared set, so a row whose position is not in the set
        // shows unchecked.
        box.setChecked(checked.contains(position));
        // The listener captures this bind's position, so a toggle reports the row it now shows.
        box.setOnCheckedChangeListener((b, isChecked) -> {
            if (listener != null) {
                listener.onItemSelected(position, isChecked);
            }
        });
        return view;
    }
}

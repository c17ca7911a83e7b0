/*
 * Binds the user's dynamic notices into a list view, one row each with avatar, nickname, content
 * and time, and sends a tapped row's notice to the callback. The caller supplies the list. The
 * adapter reads it but never changes it, so the caller must call notifyDataSetChanged after
 * editing it.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicAboutMeInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/** Notices about the user's dynamics: avatar, name, what they wrote, when; a tap reports the row. */
public class DynamicAboutMeAdapter extends BaseAdapter {

    public interface ItemCallback {
        void onItemClick(DynamicAboutMeInfo info);
    }

    private final Activity activity;
    private final ItemCallback callback;
    private final List<DynamicAboutMeInfo> list;

    public DynamicAboutMeAdapter(Activity activity, ItemCallback callback, List<DynamicAboutMeInfo> list) {
        this.activity = activity;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows and never calls getItem.
        return list == null ? 0 : list.size();
    }

    @Override
    public DynamicAboutMeInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every field below is set again on each bind, so
        // no stale text survives.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_dynamic_about_me, parent, false);
        DynamicAboutMeInfo info = getItem(position);
        ((TextView) view.findViewById(R.id.tv_about_me_name)).setText(info.getNickname());
        ((TextView) view.findViewById(R.id.tv_about_me_content)).setText(info.getContent());
        ((TextView) view.findViewById(R.id.tv_about_me_time)).setText(info.getAddtime());
        ImageLoader.displayHeadImage(activity, info.getHeadimage(), (ImageView) view.findViewById(R.id.iv_about_me_head));
        // The listener is replaced on every bind, so a recycled row reports the notice it now
        // shows and not the one it showed before.
        view.setOnClickListener(v -> {
            // With no callback a tap does nothing.
            if (callback != null) {
                callback.onItemClick(info);
            }
        });
        return view;
    }
}

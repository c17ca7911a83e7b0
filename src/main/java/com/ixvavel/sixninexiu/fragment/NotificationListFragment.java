/*
 * Shows the application-wide notification list in a plain ListView whose rows are single padded
 * TextViews. The adapter keeps no copy of the list; it reads
 * NineShowApplication.activityNotifications on every call. That is why the notifyDataSetChanged in
 * onResume is enough to show removals made while another page was up. Each row gets a new
 * NotificationClickListener bound to the notification at its position.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;

/**
 * The activity notifications received this session (NineShowApplication.activityNotifications);
 * tapping one opens its page and removes it (NotificationClickListener).
 */
public class NotificationListFragment extends Fragment {
    /**
     * This stays null until onCreateView runs, which is why onResume checks it first.
     */
    private NotificationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        this.adapter = new NotificationAdapter(inflater.getContext());
        listView.setAdapter(this.adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opened notifications are removed from the list while their page is up.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    class NotificationAdapter extends BaseAdapter {
        final Context context;

        NotificationAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return NineShowApplication.activityNotifications.size();
        }

        @Override
        public Object getItem(int position) {
            return NineShowApplication.activityNotifications.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they shift when an earlier notification is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is a TextView. Padding, text and listener are
            // set on every call because a recycled row still carries the previous item's.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(this.context);
            // This turns 15 dp into pixels; for example, a density of 2.0 gives 30 px.
            int pad = (int) (15 * this.context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            ActivityNotification notification = NineShowApplication.activityNotifications.get(position);
            row.setText(notification.getTitle());
            row.setOnClickListener(new NotificationClickListener(this, notification));
            return row;
        }
    }
}

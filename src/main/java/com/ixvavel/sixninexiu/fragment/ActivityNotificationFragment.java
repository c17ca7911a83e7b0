/*
 * Lists the app-wide notices in NineShowApplication.activityNotifications in a RecyclerView built
 * in code, with a centred text on top that shows only when that list is empty. The adapter keeps
 * no copy and reads the shared list directly for its size and rows, so any change to the list
 * needs refreshNotifications to redraw it. A tap goes to openNotification, which marks an unread
 * notice as read, lowers NineShowApplication.unreadActivityCount by one, redraws the list and then
 * opens the notice's url in MainPageWebActivity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainPageWebActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;

/**
 * The activity notices the app received (NineShowApplication.activityNotifications): a tap marks a
 * notice read and opens its page, a long press asks to delete it (NotificationLongClickListener).
 */
public class ActivityNotificationFragment extends Fragment {

    /**
     * Null until onCreateView runs; refreshNotifications checks it so that calls made before the
     * view exists do nothing.
     */
    private RecyclerView listView;
    private TextView emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is a FrameLayout, so the empty text lies over the list and only its visibility
        // decides what the user sees.
        FrameLayout root = new FrameLayout(inflater.getContext());
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(new NotificationAdapter());
        root.addView(listView);
        emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂无活动通知");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView);
        // Sets the empty text's visibility to match the list as it is at creation.
        refreshNotifications();
        return root;
    }

    /** Redraws the list after a notice was added, read or deleted. */
    void refreshNotifications() {
        if (listView == null) {
            return;
        }
        // This is a full redraw; each bind then reads the shared list again.
        listView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(NineShowApplication.activityNotifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void openNotification(ActivityNotification notification) {
        // Clicked is held as the string "false" or "true"; only a notice still at "false" lowers
        // the unread count, so opening the same notice twice counts only once.
        if ("false".equals(notification.getClicked())) {
            notification.setClicked("true");
            NineShowApplication.unreadActivityCount--;
        }
        refreshNotifications();
        // Opens a page only when the url is non-empty and the fragment is attached; otherwise the
        // notice is just marked read.
        if (!TextUtils.isEmpty(notification.getUrl()) && getActivity() != null) {
            startActivity(new Intent(getActivity(), MainPageWebActivity.class).putExtra("url", notification.getUrl()));
        }
    }

    class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
        @NonNull
        @Override
        public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_notification, parent, false);
            return new NotificationViewHolder(ActivityNotificationFragment.this, view);
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
            // A row's position is its index in the shared list, so the list must not change
            // without a redraw.
            holder.bind(NineShowApplication.activityNotifications.get(position));
        }

        @Override
        public int getItemCount() {
            return NineShowApplication.activityNotifications.size();
        }
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final ActivityNotificationFragment parent;
        final Context context;
        final TextView titleView;
        final View unreadView;

        NotificationViewHolder(ActivityNotificationFragment parent, View itemView) {
            super(itemView);
            this.parent = parent;
            this.context = itemView.getContext();
            titleView = itemView.findViewById(R.id.tv_notification_title);
            unreadView = itemView.findViewById(R.id.v_notification_unread);
        }

        void bind(ActivityNotification notification) {
            titleView.setText(notification.getTitle());
            // INVISIBLE rather than GONE keeps the dot's layout space, so read and unread rows
            // keep the same layout.
            unreadView.setVisibility("false".equals(notification.getClicked()) ? View.VISIBLE : View.INVISIBLE);
            // Both listeners are set again on each bind because holders are reused for other
            // positions; each bind captures the notice it shows now.
            itemView.setOnClickListener(v -> parent.openNotification(notification));
            itemView.setOnLongClickListener(new NotificationLongClickListener(this, notification));
        }
    }
}

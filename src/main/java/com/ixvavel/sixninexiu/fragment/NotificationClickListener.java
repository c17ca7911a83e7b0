/*
 * Opens the page behind a tapped activity notification and drops that notification from the
 * application-wide list.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;

class NotificationClickListener implements View.OnClickListener {
    final NotificationListFragment.NotificationAdapter holder;
    final ActivityNotification notification;

    NotificationClickListener(NotificationListFragment.NotificationAdapter holder, ActivityNotification notification) {
        this.holder = holder;
        this.notification = notification;
    }

    public void onClick(View view) {
        this.notification.setClicked("false");
        // The target screen is found by this action string and receives the url, the title,
        // notification type 1 and the notification itself as extras.
        Intent intent = new Intent("com.ixvavel.sixninexiu.advertiseactivity");
        intent.putExtra("url", this.notification.getUrl());
        intent.putExtra("title", this.notification.getTitle());
        intent.putExtra("notificationtype", 1);
        intent.putExtra("notification", this.notification);
        holder.context.startActivity(intent);
        // Removal runs after the intent is sent, so the notification is already in the extras
        // before it leaves the global list.
        NineShowApplication.activityNotifications.remove(this.notification);
    }
}

/*
 * Long-press handler for one activity notification row. It opens a delete confirmation, and on
 * confirm, DeleteConfirmListener2 removes this row's notification.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.config.PayConfig;

class NotificationLongClickListener implements View.OnLongClickListener {
    final ActivityNotificationFragment.NotificationViewHolder owner;
    final ActivityNotification notification;

    NotificationLongClickListener(ActivityNotificationFragment.NotificationViewHolder owner, ActivityNotification notification) {
        this.owner = owner;
        this.notification = notification;
    }

    @Override
    public boolean onLongClick(View v) {
        RoomNavigator.showConfirmDialog(owner.context, "您确定删除该条信息吗？", PayConfig.confirmLabel, new DeleteConfirmListener2(this));
        // Returning true marks the long press as consumed, so no ordinary click fires when the
        // finger lifts.
        return true;
    }
}

/*
 * Confirm callback that deletes one activity notification after a long press. It removes the entry
 * from the in-memory list and, for a signed-in user, from stored preferences. It then broadcasts a
 * message-center refresh and reloads the owner's list. The cancel callback does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.NotificationManager;
import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.preferences.NotificationPrefs;

class DeleteConfirmListener2 implements RoomNavigator.DialogCallback{
    private final NotificationLongClickListener holder;
    DeleteConfirmListener2(NotificationLongClickListener holder) {
        this.holder = holder;
    }
    @Override
    public void confirm(String etContent) {
        if (NineShowApplication.activityNotifications != null){
            NineShowApplication.activityNotifications.remove(holder.notification);
            // An entry whose clicked value is the string "false" counts as unread. Deleting it
            // lowers unreadActivityCount by one and cancels the system notification with id 2.
            if (holder.notification.getClicked().equals("false")){
                NineShowApplication.unreadActivityCount--;
                NotificationManager mNotificationManager = (NotificationManager) holder.owner.context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(2);
            }
        }
        // Stored copies are removed only while a user is signed in. The in-memory removal above
        // does not depend on this check.
        if (AppGlobals.currentUser!=null){
            NotificationPrefs.getInstance(holder.owner.context).remove(holder.notification);
        }
        BroadcastManager.getInstance().send("action_refersh_message_center", 1048581, null);
        holder.owner.parent.refreshNotifications();
    }

    @Override
    public void cancle() {

    }
}

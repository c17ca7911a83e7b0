/*
 * Posts and removes one notification under a fixed id, so a second show replaces the first and
 * cancel removes whichever is up. The tap targets the same activity class with SINGLE_TOP and
 * REORDER_TO_FRONT, bringing the existing instance forward rather than stacking a new one.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

/**
 * The notification shown when the viewer leaves a live room with the Home key: it names the
 * anchor, and a tap brings the room back to the front.
 */
public class LiveNotification {
    /**
     * show and cancel find the notification only through this id.
     */
    private static final int NOTIFICATION_ID = 9001;
    private final Activity activity;

    public LiveNotification(Activity activity) {
        this.activity = activity;
    }

    public void show(AnchorInfo anchor) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the notification service nothing is posted.
        if (manager == null) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_UPDATE_CURRENT reuses the pending intent for request code 0 with fresh extras;
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE to be given.
        PendingIntent pending = PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // anchor must not be null, as its nickname is the title; the app's own icon is the small
        // icon, and auto-cancel removes it once tapped.
        manager.notify(NOTIFICATION_ID, NotificationBuilderUtil.createBuilder(activity, manager)
                .setSmallIcon(activity.getApplicationInfo().icon)
                .setContentTitle(anchor.getNickname())
                .setContentText("正在直播，点击回到直播间")
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }

    public void cancel() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}

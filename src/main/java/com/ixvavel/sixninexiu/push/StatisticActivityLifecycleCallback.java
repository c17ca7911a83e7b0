package com.ixvavel.sixninexiu.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixvavel.sixninexiu.tencentim.ChatHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.PushContants;

/**
 * Follows whether any of the app's screens is started. When the last one stops the app is in the
 * background: new IM messages are then shown as notifications (PushContants.isShowPush) and the
 * IM service is told, with the unread count; the first screen started again undoes both.
 */
public class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private int foregroundActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        foregroundActivities++;
        if (foregroundActivities == 1) {
            PushContants.isShowPush = false;
            V2TIMManager.getInstance().getOfflinePushManager().doForeground(new ForegroundCallback(this));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundActivities--;
        if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
            PushContants.isShowPush = true;
            V2TIMManager.getInstance().getOfflinePushManager()
                    .doBackground(ChatHelper.getInstance().getUnreadCount(), new BackgroundCallback(this));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

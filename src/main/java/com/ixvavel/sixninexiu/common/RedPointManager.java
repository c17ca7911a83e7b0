package com.ixvavel.sixninexiu.common;

import android.app.Activity;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;
import com.ixvavel.sixninexiu.push.NotificationSettingsHelper;

/**
 * The "turn on notifications" tip shown on the message, attention and dynamics pages: whether the
 * user closed it (state 1 keeps it hidden), and the way to the system notification settings.
 */
public class RedPointManager {
    public static final Companion Companion = new Companion();
    private static final RedPointManager instance = new RedPointManager();

    public static final class Companion {
        private Companion() {
        }

        public RedPointManager getInstance() {
            return instance;
        }
    }

    public void setPushNotificationStatus(int status) {
        PushSettings.getInstance().setState(status);
    }

    /** Opens the system notification settings of the app. */
    public static void notifyUser(Activity activity) {
        NotificationSettingsHelper.openSettings(activity);
    }

    /** The closed state of the tip, kept on the phone. */
    public static class PushSettings {
        private static PushSettings settings;
        private final GiftListHolder store = new GiftListHolder(AppGlobals.appContext, "red_point");

        public static synchronized PushSettings getInstance() {
            if (settings == null) {
                settings = new PushSettings();
            }
            return settings;
        }

        public int getState() {
            return store.get("push_tip_state", 0);
        }

        public void setState(int state) {
            store.put("push_tip_state", state);
        }

        public int getStatus() {
            return getState();
        }

        public void setStatus(int status) {
            setState(status);
        }

        public int getPushTipState() {
            return getState();
        }

        public void setPushTipState(int state) {
            setState(state);
        }
    }
}

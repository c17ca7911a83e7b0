package com.ixvavel.sixninexiu.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.tencent.imsdk.TIMManager;

/**
 * The signed-in user's red-dot reminders, raised by IM system messages (ImNewMessageListener) and
 * cleared when the user opens the page they point to. Kept on the phone per user, in the preference
 * store "im_remind_" + uid as "status,num" under each key. Also the bind-phone tip flag.
 */
public class IMManager {
    private static IMManager instance;

    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    private SharedPreferences store() {
        String owner = AppGlobals.currentUser != null ? String.valueOf(AppGlobals.currentUser.getUid()) : "0";
        return AppGlobals.appContext.getSharedPreferences("im_remind_" + owner, Context.MODE_PRIVATE);
    }

    /** The reminder under key, or null when none was ever raised. */
    public synchronized NewsRemind getRemind(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String value = store().getString(key, null);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        return new NewsRemind(key, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    public NewsRemind getNewsRemind(String key) {
        return getRemind(key);
    }

    private synchronized void save(String key, int status, int num) {
        store().edit().putString(key, status + "," + num).apply();
    }

    /** Sets the reminder's status and adds num to its count (type is the kind of remind, not kept). */
    public synchronized void updateRemind(String key, int status, int num, int type) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        NewsRemind old = getRemind(key);
        save(key, status, (old != null ? old.getNum() : 0) + num);
    }

    public void sendUnreadCount(String key, int status, int num, int type) {
        updateRemind(key, status, num, type);
    }

    /** An interaction notice (comment, like, follow): each one counts, so the count grows by at least one. */
    public void updateInteractionRemind(String key, int status, int num, int type) {
        updateRemind(key, status, Math.max(num, 1), type);
    }

    /** The user has seen what the reminder points to: it is off and counts nothing. */
    public synchronized void clearNotice(String key) {
        if (!TextUtils.isEmpty(key) && getRemind(key) != null) {
            save(key, 0, 0);
        }
    }

    public void report(String key) {
        clearNotice(key);
    }

    public void reportEvent(String key) {
        clearNotice(key);
    }

    /** Whether the signed-in user is signed in to the IM service too. */
    public boolean isReady() {
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    /** The tip asking the user to bind a phone number (settings page). */
    public void setBindPhoneRemind(boolean show) {
        setShowBindTip(show);
    }

    public synchronized void setShowBindTip(boolean show) {
        store().edit().putBoolean("bind_phone_tip", show).apply();
    }

    public synchronized boolean isShowBindTip() {
        return store().getBoolean("bind_phone_tip", false);
    }
}

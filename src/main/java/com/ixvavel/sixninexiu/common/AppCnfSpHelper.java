/*
 * A single lazily made instance wraps a GiftListHolder opened on the app_cnf store and maps each
 * setting to a fixed key. Each getter passes the value to use when its key is unset: 0, false, an
 * empty string or 0L. The first getInstance call needs AppGlobals.appContext already set, because
 * the constructor opens the store.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;

/**
 * App settings kept in the "app_cnf" store: main-tab mode, the cached hot-page data, the last
 * system notice, the leave-room dialog time and the sweet-hand guide counters.
 */
public class AppCnfSpHelper {
    private static AppCnfSpHelper instance;
    /**
     * The one backing store; every accessor reads or writes through it by a key string.
     */
    private final GiftListHolder store;

    private AppCnfSpHelper() {
        store = new GiftListHolder(AppGlobals.appContext, "app_cnf");
    }

    /**
     * Synchronized so that concurrent first calls cannot each build a store.
     */
    public static synchronized AppCnfSpHelper getInstance() {
        if (instance == null) {
            instance = new AppCnfSpHelper();
        }
        return instance;
    }

    /**
     * Read-only here, like isClickDiscover and isLeaveRoomDialogDisabled: no setter in this class
     * writes their keys.
     */
    public int getMainTabShowMode() {
        return store.get("main_tab_show_mode", 0);
    }

    public boolean isClickDiscover() {
        return store.get("click_discover", false);
    }

    /**
     * Cached hot-page data as a raw string; an empty string means nothing is cached yet.
     */
    public String getHotAllCategoryData() {
        return store.get("hot_all_category_data", "");
    }

    public void setHotAllCategoryData(String data) {
        store.put("hot_all_category_data", data);
    }

    public String getTencentSystemLast() {
        return store.get("tencent_system_last", "");
    }

    public void setTencentSystemLast(String json) {
        store.put("tencent_system_last", json);
    }

    public boolean isFriendsAddMessage() {
        return store.get("friends_add_message", false);
    }

    public void setFriendsAddMessage(boolean value) {
        store.put("friends_add_message", value);
    }

    public boolean isLeaveRoomDialogDisabled() {
        return store.get("leave_room_dialog_disabled", false);
    }

    /**
     * Returns 0L until the first setLeaveRoomLastTime, in whatever unit the caller stored.
     */
    public long getLeaveRoomLastTime() {
        return store.get("leave_room_last_time", 0L);
    }

    public void setLeaveRoomLastTime(long time) {
        store.put("leave_room_last_time", time);
    }

    public int getFirstSweetHand() {
        return store.get("first_sweet_hand", 0);
    }

    public void setFirstSweetHand(int value) {
        store.put("first_sweet_hand", value);
    }

    public int getFirstSweetHandRank() {
        return store.get("first_sweet_hand_rank", 0);
    }

    public void setFirstSweetHandRank(int value) {
        store.put("first_sweet_hand_rank", value);
    }

    public int getSweetHandTodayRemind() {
        return store.get("sweet_hand_today_remind", 0);
    }

    public void setSweetHandTodayRemind(int value) {
        store.put("sweet_hand_today_remind", value);
    }
}

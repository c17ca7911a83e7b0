package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;

/** Keeps the last good answer of the home tag list request, read when the list is not fetched again. */
public class NineShowOtherHttpManager {
    private static NineShowOtherHttpManager instance;
    private final GiftListHolder store = new GiftListHolder(AppGlobals.appContext, "nineshow_other_http");

    public static synchronized NineShowOtherHttpManager getInstance() {
        if (instance == null) {
            instance = new NineShowOtherHttpManager();
        }
        return instance;
    }

    public String getCachedHomeTagJson() {
        return store.get("home_tag_json", "");
    }

    public void setCachedHomeTagJson(String json) {
        store.put("home_tag_json", json);
    }
}

package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;

/**
 * Opens what a link from outside the app (ACTION_VIEW) points to: a live room (query "rid" or
 * "roomId", with "roomType"), a user's page ("uid"), or a web page (an http(s) link itself, or
 * query "url"). Anything else leaves the main screen as it is.
 */
public class IntentRouter {
    public static void route(Activity activity, Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        if (activity == null || uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            AdvertiseActivity.start(activity, false, uri.toString());
            return;
        }
        if (!uri.isHierarchical()) {
            return;
        }
        String rid = uri.getQueryParameter("rid");
        if (TextUtils.isEmpty(rid)) {
            rid = uri.getQueryParameter("roomId");
        }
        if (!TextUtils.isEmpty(rid)) {
            RoomNavigator.openRoom(activity, parseInt(uri.getQueryParameter("roomType")), rid, 1, "");
            return;
        }
        String uid = uri.getQueryParameter("uid");
        if (!TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid)) {
            PersonalInforActivity.start(activity, "1".equals(uri.getQueryParameter("isAnchor")), uid);
            return;
        }
        String url = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            AdvertiseActivity.start(activity, false, url);
        }
    }

    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

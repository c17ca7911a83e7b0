package com.ixvavel.sixninexiu.thirdfunc.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AdvertiseMent;

import java.lang.ref.WeakReference;

/**
 * Opens links of ads, banners, games and redirects in the app's web page (AdvertiseActivity, extras
 * "url" and "title"). init(activity) names the screen to open them from when the caller's context
 * is not an activity.
 */
public class Navigator {
    private static final String WEB_PAGE = "com.ixvavel.sixninexiu.activity.AdvertiseActivity";
    private static WeakReference<Activity> host = new WeakReference<>(null);

    public static void init(Activity activity) {
        host = new WeakReference<>(activity);
    }

    /** Forgets the screen given to init. */
    public static void init() {
        host = new WeakReference<>(null);
    }

    public static void openUrl(Context context, String url) {
        openUrl(context, url, "");
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void openAdvertise(Context context, AdvertiseMent ad) {
        if (ad != null) {
            openUrl(context, ad.getLink_url(), ad.getTitle());
        }
    }

    public static void openAdvertisement(Context context, AdvertiseMent ad) {
        openAdvertise(context, ad);
    }

    private static void openUrl(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context from = context instanceof Activity ? context : host.get();
        if (from == null) {
            from = context;
        }
        if (from == null) {
            return;
        }
        Intent intent = new Intent().setClassName(from, WEB_PAGE);
        intent.putExtra("url", url);
        intent.putExtra("title", title == null ? "" : title);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}

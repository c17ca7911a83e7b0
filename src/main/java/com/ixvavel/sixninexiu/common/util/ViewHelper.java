package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

/** Small view steps some screens call by this name. */
public class ViewHelper {
    /** Puts an animated view back (see ViewVisibilityUtil.reset). */
    public static void reset(View view) { ViewVisibilityUtil.reset(view); }

    /** Shows a tips view (e.g. "network error, tap to retry"); a tap on it goes to the listener. */
    public static void showTips(Activity activity, View tipsView, View.OnClickListener listener) {
        if (activity == null || activity.isFinishing() || tipsView == null) {
            return;
        }
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setOnClickListener(listener);
    }
}

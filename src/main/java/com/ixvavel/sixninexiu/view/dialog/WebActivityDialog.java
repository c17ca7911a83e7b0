/*
 * create() builds the dialog through its private constructor and sets a fresh WebView as its
 * content, full width and half the screen high. It loads the poster URL when there is one and
 * shows the dialog at once.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.RoomInfo;

/** An activity's page over the live room (the activity's poster link), in a web view. */
public class WebActivityDialog extends Dialog {
    Context mContext;
    private final ActivityInformation activityInfo;
    private final RoomInfo roomInfo;
    private final String roomId;
    private final boolean landscape;

    /**
     * Private, so create is the only way in and every instance comes out filled and shown.
     */
    private WebActivityDialog(Activity activity, ActivityInformation activityInfo, RoomInfo roomInfo, String roomId, boolean landscape) {
        super(activity);
        this.mContext = activity;
        this.activityInfo = activityInfo;
        this.roomInfo = roomInfo;
        this.roomId = roomId;
        this.landscape = landscape;
    }

    public static WebActivityDialog create(Activity activity, ActivityInformation info, RoomInfo roomInfo, String roomId, boolean landscape) {
        WebActivityDialog dialog = new WebActivityDialog(activity, info, roomInfo, roomId, landscape);
        WebView webView = new WebView(activity);
        // The height is half the display height in pixels: a 1920 px display gives 960.
        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2));
        // A null info or an empty poster URL leaves the web view blank.
        if (info != null && !TextUtils.isEmpty(info.getPosterurl())) {
            webView.loadUrl(info.getPosterurl());
        }
        dialog.show();
        return dialog;
    }
}

/*
 * Shows itself only while setActionUrl has given it a non-empty URL. A tap opens
 * MainPageWebActivity with that URL in the url extra.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.activity.MainPageWebActivity;

/** The room's "positive energy" program entry: a tap opens its page. */
public class EnergyPastProgramView extends FrameLayout {
    private String actionUrl;

    public EnergyPastProgramView(Context context) {
        super(context);
        init();
    }

    public EnergyPastProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(v -> {
            // Guards taps while the view is visible with no URL, such as before setActionUrl is
            // first called.
            if (!TextUtils.isEmpty(actionUrl)) {
                getContext().startActivity(new Intent(getContext(), MainPageWebActivity.class).putExtra("url", actionUrl));
            }
        });
    }

    public void setActionUrl(String url) {
        this.actionUrl = url;
        // Null and empty both hide the view, and GONE makes it take no space.
        setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
    }
}

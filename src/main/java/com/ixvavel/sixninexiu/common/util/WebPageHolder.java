package com.ixvavel.sixninexiu.common.util;

import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * A web page that can play a reward video ad: the ad's events are counted, the room's player is
 * paused while it plays, and the page hears when it closed (RewardVideoAdListener).
 */
public class WebPageHolder {
    final WebView webView;

    public WebPageHolder(WebView webView) {
        this.webView = webView;
    }

    public TTRewardVideoAd.RewardAdInteractionListener getRewardAdListener() {
        return new RewardVideoAdListener(this);
    }
}

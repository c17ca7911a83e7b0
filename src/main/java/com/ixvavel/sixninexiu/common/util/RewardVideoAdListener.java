/*
 * Sends reward video ad events to EventTracker and to the rest of the app. When the ad shows, an
 * act_mb_play_state broadcast carries is_play false. When it closes, app_playAdVideo is called in
 * the host's WebView and a second broadcast carries is_play true.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.stats.EventTracker;

class RewardVideoAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final WebPageHolder host;

    RewardVideoAdListener(WebPageHolder host) {
        this.host = host;
    }

    @Override
    public void onAdShow() {
        EventTracker.onEvent("98004");
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_play", false);
        BroadcastManager.getInstance().sendBroadcast("act_mb_play_state", bundle);
    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        EventTracker.onEvent("98005");
        // The host's webView must be set before the ad closes, or this call fails.
        host.webView.loadUrl("javascript:app_playAdVideo()");

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_play", true);
        BroadcastManager.getInstance().sendBroadcast("act_mb_play_state", bundle);
    }

    @Override
    public void onVideoComplete() {
        EventTracker.onEvent("98006");
    }

    @Override
    public void onVideoError() {
        EventTracker.onEvent("98007");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Only the verify flag decides which event is logged; the reward amount, name and error
        // details are ignored.
        if (rewardVerify) {
            EventTracker.onEvent("98008");
        } else {
            EventTracker.onEvent("98009");
        }
    }

    @Override
    public void onSkippedVideo() {

    }
}

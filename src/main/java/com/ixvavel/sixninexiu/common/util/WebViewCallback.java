package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

/**
 * What an app web page asks through WebViewInterface ("myFun"), run on the UI thread. The page
 * that shows it overrides what it handles itself; by default closing finishes the activity, the
 * link and advert calls open the page in AdvertiseActivity, quick pay opens the quick-pay dialog,
 * and the rest does nothing. payType / closeType say where the page is shown (kept for the
 * overrides).
 */
public class WebViewCallback {
    protected final Activity activity;
    protected final String payType;
    protected final int closeType;

    public WebViewCallback(Activity activity, String payType, int closeType) {
        this.activity = activity;
        this.payType = payType;
        this.closeType = closeType;
    }

    public void closeWebViewPage() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void pushWebview(String jumpUrl) {
        if (activity != null) {
            AdvertiseActivity.start(activity, false, jumpUrl);
        }
    }

    public void startAdvertise(String title, String url) {
        if (activity != null) {
            AdvertiseActivity.start(activity, false, true, url, title);
        }
    }

    public void goQuicklyPay() {
        if (activity != null) {
            ZhiFuFastCDialog.show(activity);
        }
    }

    public void showFullScreenDialog(String dialogLink) {
    }

    public void dismissFullScreenDialog() {
    }

    public void resetWebViewBackground() {
    }

    /** Guide state of the "sweet hand" activity page, as JSON; "" when the page keeps none. */
    public String getSweetHandShowGuide() {
        return "";
    }

    public void setSweetHandGuide(String jsonStr) {
    }

    /** The page tells the url it now shows. */
    public void getUrl(String info) {
    }

    public void doShareavascript(String json) {
    }

    public void getAdVideo() {
    }

    public void getGiftNum(int res) {
    }

    public void openLiveSpeak() {
    }

    public void jump2Mv() {
    }

    public void jump2Video() {
    }

    public void backLoadUrl(String url) {
    }

    public void collTaskInfo() {
    }
}

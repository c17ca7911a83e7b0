/*
 * JavaScript bridge object for an app web page. Script calls arrive on a WebView background
 * thread; each void method forwards its arguments to the same-named WebViewCallback method by
 * posting to the main looper, and drops the call once the hosting activity is finishing. The two
 * methods that return values, getUserInfo and getSweetHandShowGuide, answer directly on the bridge
 * thread because the script waits for the result.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;

/**
 * The app side of an app web page ("myFun"): each script call of the same name is handed to the
 * WebViewCallback on the UI thread (script calls come on a WebView thread); getUserInfo gives the
 * page the signed-in user as JSON.
 */
public class WebViewInterface {
    /**
     * One main-looper handler shared by every instance; posting to it moves callback work onto the
     * UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final HtmlUserInfo info;
    private final WebViewCallback callback;

    public WebViewInterface(Context context, HtmlUserInfo info, WebViewCallback callback) {
        this.context = context;
        this.info = info;
        this.callback = callback;
    }

    private void post(Runnable action) {
        // Only an Activity context can be checked; any other context always posts.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        MAIN.post(action);
    }

    /**
     * Only public methods carrying this annotation are reachable from script.
     */
    @JavascriptInterface
    public String getUserInfo() {
        // Gson serializes the user object's fields to a JSON string; with no user the page gets an
        // empty string.
        return info == null ? "" : new Gson().toJson(info);
    }

    @JavascriptInterface
    public void closeWebViewPage() {
        post(callback::closeWebViewPage);
    }

    @JavascriptInterface
    public void pushWebview(String jumpUrl) {
        // The lambda captures jumpUrl, so the posted call uses this script call's value.
        post(() -> callback.pushWebview(jumpUrl));
    }

    @JavascriptInterface
    public void startAdvertise(String title, String url) {
        post(() -> callback.startAdvertise(title, url));
    }

    @JavascriptInterface
    public void goQuicklyPay() {
        post(callback::goQuicklyPay);
    }

    @JavascriptInterface
    public void showFullScreenDialog(String dialogLink) {
        post(() -> callback.showFullScreenDialog(dialogLink));
    }

    @JavascriptInterface
    public void dismissFullScreenDialog() {
        post(callback::dismissFullScreenDialog);
    }

    @JavascriptInterface
    public void resetWebViewBackground() {
        post(callback::resetWebViewBackground);
    }

    @JavascriptInterface
    public String getSweetHandShowGuide() {
        // Not posted: the page needs the return value now, so the callback runs on the bridge
        // thread and its overrides must not touch views.
        return callback.getSweetHandShowGuide();
    }

    @JavascriptInterface
    public void setSweetHandGuide(String jsonStr) {
        post(() -> callback.setSweetHandGuide(jsonStr));
    }

    @JavascriptInterface
    public void getUrl(String url) {
        post(() -> callback.getUrl(url));
    }

    @JavascriptInterface
    public void doShareavascript(String json) {
        post(() -> callback.doShareavascript(json));
    }

    @JavascriptInterface
    public void getAdVideo() {
        post(callback::getAdVideo);
    }

    @JavascriptInterface
    public void getGiftNum(int res) {
        post(() -> callback.getGiftNum(res));
    }

    @JavascriptInterface
    public void openLiveSpeak() {
        post(callback::openLiveSpeak);
    }

    @JavascriptInterface
    public void jump2Mv() {
        post(callback::jump2Mv);
    }

    @JavascriptInterface
    public void jump2Video() {
        post(callback::jump2Video);
    }

    @JavascriptInterface
    public void backLoadUrl(String url) {
        post(() -> callback.backLoadUrl(url));
    }

    @JavascriptInterface
    public void collTaskInfo() {
        post(callback::collTaskInfo);
    }
}

/*
 * Bridge object exposed to page scripts through @JavascriptInterface, which forwards each call to
 * a WebJsCallback. Upload, alert and closePage calls use the callback directly, while the
 * navigation calls skip it when it is null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.webkit.JavascriptInterface;

public class WebJsInterface {

    /**
     * WebView calls bridge methods on its own background thread, not the main thread, so callback
     * work that touches views has to be moved to the main thread.
     */
    private WebJsCallback callback;
    public WebJsInterface(WebJsCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void getUploadImg(String image){
        callback.onGetUploadImg(image);
    }

    @JavascriptInterface
    public void uploadImageFromClient(String image){
        callback.onUploadImageFromClient(image);
    }

    @JavascriptInterface
    public void jsAlertShow(String message) {
        callback.onJsAlertShow(message);
    }

    @JavascriptInterface
    public void jumpRealNameAuthPage() {
        if(callback != null){
            callback.onJumpRealNameAuth();
        }
    }

    @JavascriptInterface
    public void closePersonHelpH5() {
        if(callback != null){
            callback.onClosePersonHelp();
        }
    }

    @JavascriptInterface
    public void backToHome() {
        if(callback != null){
            callback.onBackToHome();
        }
    }

    @JavascriptInterface
    public void setNavTitle(String title) {
        if(callback != null){
            // The title argument is not passed to the callback.
            callback.onSetNavTitle();
        }
    }

    @JavascriptInterface
    public void pushWebview(String value) {
        if(callback != null){
            callback.onPushWebview(value);
        }
    }

    @JavascriptInterface
    public void pushToUnionRecruitVC() {
        if(callback != null){
            callback.onPushUnionRecruit();
        }
    }

    @JavascriptInterface
    public void closePage() {
        callback.onClosePage();
    }

}

package com.ixvavel.sixninexiu.common.util;

/**
 * What a page's script asks of the app through WebJsInterface (called on a WebView background
 * thread).
 */
public interface WebJsCallback {
    void onGetUploadImg(String image);

    void onUploadImageFromClient(String image);

    void onJsAlertShow(String message);

    void onJumpRealNameAuth();

    void onClosePersonHelp();

    void onBackToHome();

    void onSetNavTitle();

    void onPushWebview(String value);

    void onPushUnionRecruit();

    void onClosePage();
}

/*
 * Hosts a transparent full-window WebView with JavaScript and DOM storage on, loads the url extra,
 * and exposes a WebViewInterface named myFun whose callback closes the page when the script asks
 * to dismiss the dialog. The WebView is built in setContentView because initViews, which
 * configures it, relies on it existing.
 */
package com.ixvavel.sixninexiu.activity;

import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvavel.sixninexiu.common.util.DialogUtil;
import com.ixvavel.sixninexiu.common.util.WebViewCallback;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;

/**
 * A web page shown as a full-screen dialog over the current screen (extras "url", "roomId" for the
 * user info given to the page, "show_type"); the page closes it through "myFun".
 */
public class LiveRoomWebCenterDialogActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void setContentView() {
        webView = new WebView(this);
        webView.setBackgroundColor(Color.TRANSPARENT);
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Overridden with an empty body, so BaseActivity's status bar step does nothing here.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void initViews() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // A missing roomId extra becomes "0" in the user info handed to the page.
        String roomId = String.valueOf(getIntent().getIntExtra("roomId", 0));
        webView.addJavascriptInterface(new WebViewInterface(this, DialogUtil.getHtmlUserInfo(roomId),
                new WebViewCallback(this, "", getIntent().getIntExtra("show_type", 0)) {
                    @Override
                    public void dismissFullScreenDialog() {
                        closeWebViewPage();
                    }
                }), "myFun");
        String url = getIntent().getStringExtra("url");
        // Without a url the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its resources go with the activity.
        webView.destroy();
        super.onDestroy();
    }
}

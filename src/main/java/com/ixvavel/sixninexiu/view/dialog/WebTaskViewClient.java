/*
 * WebView client for the task dialog that keeps every navigation inside the same WebView and hides
 * the loading spinner once a page finishes.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebTaskViewClient extends WebViewClient {

    WebTaskDialog dialog;

    WebTaskViewClient(WebTaskDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (dialog.mWebView == null) {
            return;
        }
        dialog.mPbLoading.setVisibility(View.GONE);
        dialog.mWebView.setBackgroundColor(0);
        dialog.mRlWeb.setBackgroundColor(0);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each URL is loaded in the dialog's WebView and true is returned, so the system never
        // opens it elsewhere.
        if (dialog.mWebView != null){
            dialog.mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
            dialog.mWebView.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onReceivedSslError(
            WebView view,
            SslErrorHandler handler,
            SslError error) {
        // Any SSL error cancels the load.
        handler.cancel();
    }
}

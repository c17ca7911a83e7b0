/*
 * Runnable that gives the bridge's dialog WebView the near-transparent loading background and then
 * loads the given URL in it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.Color;

class WebTaskLoadUrlRunnable implements Runnable {

    WebTaskJsBridge bridge;
    String url;
    WebTaskLoadUrlRunnable(WebTaskJsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        bridge.dialog.mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        bridge.dialog.mWebView.loadUrl(url);
    }
}

/*
 * Copies each page title the WebView reports into the owner's pendingText. Only the first title,
 * while firstLoad is set, is also pushed to the title view by a TextUpdateRunnable posted 500 ms
 * later.
 */
package com.ixvavel.sixninexiu.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArTitleChromeClient extends WebChromeClient {
    ArTitleChromeClient(ServiceHelperFragment owner) { this.owner = owner; }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        owner.pendingText = title;
        if (owner.firstLoad) {
            owner.titleView.postDelayed(new TextUpdateRunnable(this, title), 500L);
            // Clearing the flag stops later titles from scheduling more delayed updates.
            owner.firstLoad = false;
        }
    }

    final ServiceHelperFragment owner;
}

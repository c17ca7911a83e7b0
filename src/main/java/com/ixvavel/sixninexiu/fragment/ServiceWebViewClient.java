package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Follows the customer-service web page: links open in the page (one level deeper, selectedIndex),
 * phone and QQ links go to their apps; the page shown is kept in helpUrl. A help answer (a url with
 * "id") gets the "was this helpful" bar, the index page the QQ / phone bar.
 */
class ServiceWebViewClient extends WebViewClient {
    final ServiceHelperFragment fragment;

    ServiceWebViewClient(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            fragment.selectedIndex++;
            view.loadUrl(url);
            return true;
        }
        try {
            fragment.startActivity(new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // No app for the link: stay on the page.
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.helpUrl = url;
        boolean answer = url.contains("id=");
        fragment.dialogShown = answer;
        fragment.detailsBottomLayout.setVisibility(answer ? View.VISIBLE : View.GONE);
        fragment.helpBottomLayout.setVisibility(answer ? View.GONE : View.VISIBLE);
        if (answer) {
            fragment.turnLayout.setVisibility(View.VISIBLE);
            fragment.luckTextView.setVisibility(View.GONE);
            fragment.rightTextView.setVisibility(View.GONE);
        }
    }
}

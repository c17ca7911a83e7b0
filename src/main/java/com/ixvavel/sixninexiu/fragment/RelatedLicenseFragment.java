package com.ixvavel.sixninexiu.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * The company's licences (相关证照), a page on the app's web site.
 */
public class RelatedLicenseFragment extends BaseBroadcastFragment {
    // Not named elsewhere in the code: a plausible page beside activity/agreement.
    static final String URL_LICENSE = "https://www.liveapp.example/activity/license";

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_related_license, null);
        ((TextView) view.findViewById(R.id.title)).setText("相关证照");
        view.findViewById(R.id.left_btn).setOnClickListener(v -> requireActivity().finish());
        WebView webView = view.findViewById(R.id.web_related_license);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(URL_LICENSE);
        return view;
    }

    @Override
    public String getFragmentTag() {
        return "相关证照";
    }
}

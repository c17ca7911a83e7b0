/*
 * Shows the family-creation agreement. The content view is inflated from family_protocol_layout.
 * initViews then searches the view returned by super.onCreateView for the title and the WebView.
 * It sets the title and loads a bundled HTML page with JavaScript enabled.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.media.R;

public class FamilyProtocolFragment extends BaseBroadcastFragment {

    private TextView titleView;
    private WebView protocolWebView;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.family_protocol_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is set on the host activity's window, so it applies to that whole window and
        // not just to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mConvertView = super.onCreateView(inflater, container, savedInstanceState);
        initViews(mConvertView);

        return mConvertView;
    }

    private void initViews(View mConvertView) {

        titleView = (TextView) mConvertView.findViewById(R.id.title);
        titleView.setText("家族协议");
        protocolWebView = (WebView) mConvertView.findViewById(com.ixvavel.sixninexiu.R.id.family_protocol_webview);
        protocolWebView.getSettings().setJavaScriptEnabled(true);//设置支持JS
        protocolWebView.loadUrl("file:///android_asset/family_create_protocol.html");

    }
    @Override
    public String getFragmentTag() {
        // Returns a fixed tag string for this fragment.
        return "创建家族协议";
    }

}

package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The full-screen gift effect drawn by a web page, over the room on a transparent background; the
 * room takes it away again when the effect ends (RemoveGiftWebViewTask).
 */
public class NsGiftWebView extends WebView {

    public NsGiftWebView(Context context) {
        this(context, null);
    }

    public NsGiftWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setJavaScriptEnabled(true);
    }
}

package com.ixvavel.sixninexiu.common.net;

import com.loopj.android.http.TextHttpResponseHandler;

/** loopj's text handler under the name some callers use. */
public abstract class NetResponseHandler extends TextHttpResponseHandler {
}

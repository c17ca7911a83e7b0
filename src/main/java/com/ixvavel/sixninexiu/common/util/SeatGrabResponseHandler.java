/*
 * Text response handler for a seat-grab request: it parses the body as JSON, branches on the
 * string code field, and reacts through the presenter's context with a toast, a charge dialog or
 * an identity dialog. Network or HTTP failures are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class SeatGrabResponseHandler extends TextHttpResponseHandler {
    final SeatGrabPresenter parent;

    SeatGrabResponseHandler(SeatGrabPresenter presenter) {
        super();
        this.parent = presenter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        // A null body is dropped with no toast.
        if (responseBody == null) return;
        try {
            JSONObject json = new JSONObject(responseBody);
            // A missing code field matches none of the listed codes and ends in the generic
            // failure toast.
            String code = json.optString("code");
            if ("200".equals(code)) {
                ToastUtil2.showToast(parent.context, "\u62a2\u5ea7\u6210\u529f");
            } else if ("4601".equals(code)) {
                ToastUtil2.showToast(parent.context, "\u6c99\u53d1\u6570\u91cf\u4e0d\u8db3");
            } else if ("4202".equals(code)) {
                // Code 4202 hands the whole parsed JSON to the presenter's charge dialog instead
                // of showing a toast.
                parent.showChargeDialog(parent.context, json);
            } else if ("9002".equals(code) || "9003".equals(code)) {
                // Codes 9002 and 9003 both open the identity dialog, passing the code and the
                // server's message field.
                AccountIdentityDialog.Companion.showDialog(parent.context, code, json.optString("message"));
            } else {
                ToastUtil2.showToast(parent.context, "\u62a2\u5ea7\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        } catch (Exception e) {
            // A body that is not valid JSON lands here and is only printed, so the user gets no
            // feedback.
            e.printStackTrace();
        }
    }

    /**
     * Failed requests produce no toast or dialog.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
    }
}

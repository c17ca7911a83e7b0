/*
 * Handles the reply to a delete request made from MicroVideoPlayFragment. It parses the body as
 * JSON and shows a toast with the server's message, or a fixed fallback when that message is
 * empty. On a success code it also finishes the activity that hosts the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/** The answer to videoshort/deleteVideo: on 200 the deleted video's page closes. */
class DeleteResponseCallback extends TextHttpResponseHandler {
    final MicroVideoPlayFragment fragment;

    DeleteResponseCallback(MicroVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            String message = json.optString("message");
            // optString turns a numeric code into text, so both 200 and "200" in the body count as
            // success. Any other or absent code shows the failure toast, using the server's
            // message when it gave one.
            if ("200".equals(json.optString("code"))) {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "删除成功" : message);
                // The reply can arrive after the fragment was detached; then getActivity() is null
                // and there is nothing to finish.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
            } else {
                ToastUtil2.show(AppGlobals.appContext, TextUtils.isEmpty(message) ? "删除失败" : message);
            }
        } catch (Exception e) {
            // A body that is not valid JSON lands here and shows only the fixed failure text.
            ToastUtil2.show(AppGlobals.appContext, "删除失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // An HTTP or connection failure ignores the body and shows a fixed network-error toast.
        ToastUtil2.show(AppGlobals.appContext, "网络连接失败，请重试！");
    }
}

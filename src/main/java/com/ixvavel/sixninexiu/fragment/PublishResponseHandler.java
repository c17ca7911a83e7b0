/*
 * Drives the publish request of PublishFragment. It shows a loading dialog when the request
 * starts, closes it when the request ends, and turns the server's JSON reply into a toast, a back
 * navigation or an error handler call. The static published flag is set true only on code 200, and
 * is reset on failure or on an unreadable reply.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PublishResponseHandler extends TextHttpResponseHandler {
    final PublishFragment fragment;

    PublishResponseHandler(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Relies on onStart having stored the dialog, which is dismissed here without an isShowing
        // check.
        this.fragment.loadingDialog.dismiss();
        PublishFragment.published = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.fragment.loadingDialog = RoomNavigator.showLoadingDialog(this.fragment.getActivity(), "加载中...", true);
        this.fragment.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        if (responseString != null) {
            try {
                JSONObject json = new JSONObject(responseString);
                int code = json.optInt("code");
                // getString throws when "message" is absent, which lands in the catch below just
                // as invalid JSON does.
                String message = json.getString("message");
                if (code == 200) {
                    RoomNavigator.showToast("发布成功");
                    PublishFragment.published = true;
                    RoomNavigator.navigateBack(this.fragment.getActivity());
                } else if (code == 6001) {
                    RoomNavigator.showToast("发布失败!含有敏感词汇！");
                } else if (code == 413 || code == 5011) {
                    RoomNavigator.showToast("内容不能为空！");
                } else {
                    Log.e("错误！", "code" + code + "message" + message);
                    // Any code other than 200, 6001, 413 and 5011 goes to LoginErrorHandler with
                    // the raw code and message.
                    LoginErrorHandler.handleError(this.fragment.getActivity(), code, message, null);
                }
            } catch (Exception e) {
                RoomNavigator.showToast("操作失败");
                PublishFragment.published = false;
            }
        } else {
            // A null body shows the same failure toast but leaves published as it was.
            RoomNavigator.showToast("操作失败");
        }
    }
}

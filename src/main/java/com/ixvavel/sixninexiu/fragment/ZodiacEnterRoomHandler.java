/*
 * Drives the HTTP request that enters a room from ZodiacFragment. onStart shows a loading dialog,
 * parseResponse maps the JSON body to EnterRoomResultInfo, and the success or failure callback
 * hands the result to the fragment. The fragment's progressDialog is created here on first use and
 * reused afterwards, and the status code of each success is logged.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.login.LoginResultHandler;

import cz.msebera.android.httpclient.Header;

class ZodiacEnterRoomHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    private final ZodiacFragment fragment;

    ZodiacEnterRoomHandler(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // An existing dialog is shown again. A new one is built only while the fragment is
        // attached, so a detached fragment shows no dialog.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.show();
        } else if (fragment.getActivity() != null) {
            fragment.progressDialog = RoomNavigator.showLoadingDialog(fragment.getActivity(), "初始化房间信息……", false);
            fragment.progressDialog.show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo response) {
        // The dialog is dismissed on this failure path only; onSuccess leaves it as it is.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        fragment.onEnterRoomFailed();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo response) {
        LogUtil.log("ZodiacFragment", "statusCode=" + statusCode);
        // A null result means an empty or unparsable body. Non-empty text goes to
        // LoginResultHandler to surface the server's error, and then onEnterRoomFailed runs.
        if (response != null) {
            fragment.enterRoom(response);
        } else {
            if (!TextUtils.isEmpty(rawJsonResponse)) {
                new LoginResultHandler().handleErrorBody(fragment.getActivity(), rawJsonResponse);
            }
            fragment.onEnterRoomFailed();
        }
    }

    @Override
    protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        EnterRoomResultInfo response = null;
        Gson gson = new GsonBuilder().create();
        // A JsonSyntaxException is printed and null is returned instead of propagating, so on a
        // successful status a malformed body reaches onSuccess as null.
        try {
            response = gson.fromJson(rawJsonData, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return response;
    }
}

/*
 * Handles the HTTP reply to a chat settings action. parseResponse turns the JSON body into a
 * BaseResultInfo with Gson. onSuccess then toasts the server message, and for code 408 it first
 * opens the phone-binding screen from the fragment's activity. A parse failure yields null after
 * its own toast, and onFailure does nothing, so network errors show nothing.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class BaseResultHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    /**
     * The fragment may be detached when the reply arrives, so its activity is checked before use.
     */
    final ChatSettingsFragment chat;

    BaseResultHandler(ChatSettingsFragment chat) {
        this.chat = chat;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // A null response, for example after malformed JSON, adds no toast here because
        // parseResponse already showed one.
        if (response != null) {
            if (response.getCode() == 200) {
                ToastUtil2.show(AppGlobals.appContext, response.getMessage());
            } else if (response.getCode() == 408) {
                // If the fragment is no longer attached, only the toast is shown and the
                // bind-phone screen is skipped.
                if (this.chat.getActivity() != null) {
                    AccountBindPhoneActivity.Companion.startActivity(this.chat.getActivity(), 0);
                }
                ToastUtil2.show(AppGlobals.appContext, response.getMessage());
            } else {
                ToastUtil2.show(AppGlobals.appContext, response.getMessage());
            }
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo resultInfo = null;
        Gson gson = new GsonBuilder().create();
        try {
            // Only JsonSyntaxException is caught and turned into null; other throwables go back to
            // the HTTP library.
            resultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            ToastUtil2.show(AppGlobals.appContext, "数据解析异常!");
            e.printStackTrace();
        }
        return resultInfo;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
    }
}

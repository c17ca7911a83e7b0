/*
 * Loads user info for the chat settings fragment. Gson parses the body into IMUserInfoBean, and
 * onSuccess passes it to applyUserInfo only when the code is 200 and data is present. Any other
 * outcome, including a null result after a parse failure, toasts an error and finishes the host
 * activity, which closes the screen. Network failures only toast.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.IMUserInfoBean;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class UserInfoHandler extends BaseJsonHttpResponseHandler<IMUserInfoBean> {
    final ChatSettingsFragment chat;

    UserInfoHandler(ChatSettingsFragment chat) {
        this.chat = chat;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, IMUserInfoBean response) {
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            ChatSettingsFragment.applyUserInfo(this.chat, response);
        } else {
            ToastUtil2.show(AppGlobals.appContext, "获取出错请重试!");
            // The activity may already be gone when the reply arrives; then only the toast is
            // shown.
            if (this.chat.getActivity() != null) this.chat.getActivity().finish();
        }
    }

    @Override
    protected IMUserInfoBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        IMUserInfoBean userInfoBean = null;
        Gson gson = new GsonBuilder().create();
        try {
            // On malformed JSON, null is returned after a toast; onSuccess then treats it as a
            // failure, so a bad body shows two toasts and closes the screen.
            userInfoBean = gson.fromJson(rawJsonData, IMUserInfoBean.class);
        } catch (JsonSyntaxException e) {
            ToastUtil2.show(AppGlobals.appContext, "解析数据出错!");
            e.printStackTrace();
        }
        return userInfoBean;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, IMUserInfoBean errorResponse) {
        ToastUtil2.show(AppGlobals.appContext, "网络连接出错!");
    }
}

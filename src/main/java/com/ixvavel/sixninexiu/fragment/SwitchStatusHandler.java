/*
 * Handles the reply to turning the accept switch on or off. The target state is fixed at
 * construction. Gson parses the reply, and malformed JSON becomes null. Only a non-null reply with
 * data and code 200 shows the matching success toast and moves the switch to that state. Every
 * other outcome shows a failure toast and leaves the switch as it was.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AcceptBean;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

/**
 * 获取或设置状态返回
 */
class SwitchStatusHandler extends BaseJsonHttpResponseHandler<AcceptBean> {

    final AcceptSwitchFragment fragment;
    /**
     * The state the request asked for. It picks the success toast and the value written to the
     * switch.
     */
    final boolean enable;

    SwitchStatusHandler(AcceptSwitchFragment fragment, boolean enable) {
        this.fragment = fragment;
        this.enable = enable;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AcceptBean response) {
        LogUtil.log("打印获取状态" + rawJsonResponse);
        // A null result from parseResponse also lands here, so a malformed reply reads as "操作失败".
        if (response == null || response.getData() == null || response.getCode() != 200) {
            ToastUtil2.showToast(fragment.getActivity(), "操作失败");
            return;
        }

        if (enable) {
            ToastUtil2.showToast(fragment.getActivity(), "开启成功");
        } else {
            ToastUtil2.showToast(fragment.getActivity(), "关闭成功");
        }
        // The switch changes only after the server confirms, so a failed request leaves its old
        // state.
        fragment.acceptSwitch.setChecked(enable);//设置开关
    }

    @Override
    protected AcceptBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        AcceptBean response = null;
        try {
            response = gson.fromJson(rawJsonData, AcceptBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AcceptBean errorResponse) {
        ToastUtil2.showToast(fragment.getActivity(), "操作失败，网络请求失败");
    }
}

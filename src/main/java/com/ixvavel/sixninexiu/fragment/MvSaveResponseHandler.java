/*
 * Handles the server reply to saving a recorded MV for a HeartbeatTask. parseResponse turns the
 * body into a BaseResultInfo with Gson, and onSuccess shows a toast in the owner's context based
 * on that result; onFailure does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class MvSaveResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final HeartbeatTask owner;

    MvSaveResponseHandler(HeartbeatTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, BaseResultInfo info) {
        if (info != null) {
            // A code of 200 with a context shows the fixed success text. Any other code, or a null
            // context, shows the server's own message instead.
            if (info.getCode() == 200 && this.owner.context != null) {
                ToastUtil2.show(this.owner.context, "保存成功 \r\n 您的录制MV作品已保存至待处理视频栏");
            } else {
                ToastUtil2.show(this.owner.context, info.getMessage());
            }
        } else {
            ToastUtil2.show(this.owner.context, "服务器获取数据失败");
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String response, BaseResultInfo info) {
    }

    @Override
    protected BaseResultInfo parseResponse(String response, boolean isFailure) throws Throwable {
        // A body that Gson cannot parse leaves this null, which onSuccess reports with its generic
        // failure toast.
        BaseResultInfo info = null;
        Gson gson = (new GsonBuilder()).create();

        try {
            info = (BaseResultInfo)gson.fromJson(response, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return info;
    }
}

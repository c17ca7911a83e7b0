package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

/** The more panel's confirmed "clear the room's heart values": asks the server and says how it went. */
public class ClickTypeHandler {
    /** (path not named in the code) */
    static final String CLEAR_HEART_URL = "https://api.liveapp.example/room/clearHeartValue";

    public static void handle(String roomId) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        HttpClient.getInstance().request(CLEAR_HEART_URL, params, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo bean) {
                ToastUtil2.show(bean != null && bean.getCode() == 200 ? "已清空全场心动值" : (message == null ? "清空失败" : message));
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil2.show("清空失败");
            }
        });
    }
}

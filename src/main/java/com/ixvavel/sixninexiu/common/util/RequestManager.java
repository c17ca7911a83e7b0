package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;
import android.content.Context;

import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests whose JSON answer is parsed into a bean class, with a loading dialog while they run,
 * and the reading of the answer's envelope: code 200 is success, any other code a failure with the
 * server's message, an unreadable body an error.
 */
public class RequestManager {
    private static Dialog loadingDialog;

    public interface RequestCallback2 {
        void onFailure(int code, String message);

        void error();

        <T> void onSuccess(T bean, String raw);
    }

    public static void request(Context context, String url, NSRequestParams params, Class cls, RequestCallback2 callback) {
        dismissLoading();
        loadingDialog = RoomNavigator.createLoadingDialog(context, "加载中...", true);
        loadingDialog.show();
        HttpClient2.getInstance().request(url, params, new GsonResponseHandler(callback, cls));
    }

    public static void handleResult(Object bean, String raw, RequestCallback2 callback) {
        if (raw == null) {
            callback.error();
            return;
        }
        try {
            JSONObject json = new JSONObject(raw);
            int code = json.optInt("code");
            if (code == 200) {
                callback.onSuccess(bean, raw);
            } else {
                callback.onFailure(code, json.optString("message"));
            }
        } catch (JSONException e) {
            callback.error();
        }
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}

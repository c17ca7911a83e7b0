/*
 * Handles the HTTP reply for the anchor PK level list. When the JSON body has code 200, the
 * contents of the BlackListCallback's pkLevelList are replaced with the Gson-parsed data array;
 * any other code, an empty body or a parse error ends in a toast instead. The library calls
 * parseResponse to build an AnchorPKlevel, while onSuccess works from the raw response string
 * itself.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import java.util.Collection;

import org.json.JSONObject;

class AnchorPKLevelCallback extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final BlackListCallback blackListCallback;

    AnchorPKLevelCallback(BlackListCallback blackListCallback) {

        this.blackListCallback = blackListCallback;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3, AnchorPKlevel arg4) {
        RoomNavigator.toast("连接超时！");
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, String jsonAnchor, AnchorPKlevel arg3) {
        if (!TextUtils.isEmpty(jsonAnchor)) {
            try {
                JSONObject jasonObj = new JSONObject(jsonAnchor);
                int code = jasonObj.optInt("code");
                String message = jasonObj.optString("message");
                if (code == 200) {
                    String jsonStr = jasonObj.optString("data");
                    // Clearing with removeAll and then calling addAll keeps the same list
                    // instance, so any holder of pkLevelList sees the new entries without needing
                    // a new reference.
                    this.blackListCallback.pkLevelList.removeAll(this.blackListCallback.pkLevelList);
                    // AnchorPKLevelListToken supplies the generic list type that Gson needs; by
                    // this point the list is already empty, so an exception here leaves it cleared
                    // before the toast below.
                    this.blackListCallback.pkLevelList.addAll((Collection) new Gson().fromJson(jsonStr, new AnchorPKLevelListToken(this).getType()));
                } else {
                    RoomNavigator.toast(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                RoomNavigator.toast("数据解析出错");
            }
        } else {
            RoomNavigator.toast("服务端异常！");
        }
    }

    @Override
    protected AnchorPKlevel parseResponse(String arg0, boolean arg1) throws Throwable {
        AnchorPKlevel anchorPKlevel;
        Gson gson = new GsonBuilder().create();
        try {
            anchorPKlevel = gson.fromJson(arg0, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            anchorPKlevel = null;
            ToastUtil2.showToast(this.blackListCallback.context, "数据解析异常，请重试");
        }
        return anchorPKlevel;
    }
}

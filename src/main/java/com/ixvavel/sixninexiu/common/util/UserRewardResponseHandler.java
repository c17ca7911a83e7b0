/*
 * Handles the reply to a user reward request and passes the result to the RewardDispatcher for
 * display. parseResponse first builds a UserRewardInfo with Gson. onSuccess then reads the raw
 * JSON again for its code and message. Code 200 with non-null data and reward list calls
 * showUserReward with the stored user number and orientation. Any other code shows the server
 * message. Empty bodies, exceptions and network failures each show their own toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.UserRewardInfo;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class UserRewardResponseHandler extends BaseJsonHttpResponseHandler<UserRewardInfo> {

    final RewardDispatcher owner;
    final PKEnumUtils.UserNumber userNumber;
    final PKEnumUtils.OrienTation orientation;

    UserRewardResponseHandler(RewardDispatcher owner, PKEnumUtils.UserNumber userNumber, PKEnumUtils.OrienTation orientation) {
        this.owner = owner;
        this.userNumber = userNumber;
        this.orientation = orientation;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserRewardInfo response) {
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(rawJsonResponse);
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    // A 200 reply with no data or no reward list is dropped and gives the user no
                    // feedback.
                    if (response.getData() != null && response.getData().getRewardList() != null) {
                        owner.showUserReward(userNumber, response.getData(),orientation);
                    }
                } else {
                    RoomNavigator.showToast("" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                RoomNavigator.showToast("数据解析出错");
            }
        } else {
            RoomNavigator.showToast("服务端异常！");
        }
    }

    @Override
    protected UserRewardInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        UserRewardInfo bean = null;
        Gson gson = new GsonBuilder().create();
        try {
            // If there is a syntax error, bean stays null, and null is passed to onSuccess or
            // onFailure as the parsed response.
            bean = gson.fromJson(rawJsonData, UserRewardInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToast(owner.context, "数据解析异常，请重试");
        }
        return bean;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserRewardInfo errorResponse) {
        RoomNavigator.showToast("连接超时！");
    }
}

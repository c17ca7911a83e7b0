/*
 * Handles the enter-room request for the live fragment. parseResponse turns the JSON into the
 * result object. Ban codes 5202 and 5201, or unparseable JSON, yield null. The library then hands
 * that result to onSuccess. There a non-null result updates the room view, asks for shuffle
 * recommendations and records an event. A null result passes the raw body to the login error
 * handler and leaves the room. A network failure shows a toast and, if the fragment has a handler,
 * posts a retry task one second later.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.LeaveRoomManager;
import com.ixvavel.sixninexiu.login.LoginResultHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 进入房间
 */
class EnterRoomHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {

    final MBLiveFragment fragment;

    EnterRoomHandler(MBLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo response) {
        ToastUtil2.showMessage(fragment.getActivity(), "房间数据获取失败");
        if (fragment.mHandler != null) {
            // The task gets this handler, so it can reach the same fragment when it runs 1000 ms
            // later. Without mHandler no retry is scheduled.
            fragment.mHandler.postDelayed(new EnterRoomFailureTask(this), 1000);
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo response) {
        LogUtil.log("打印进房" + rawJsonResponse);
        if (response != null) {
            // The source and channel come from the fragment's anchorInfo, so anchorInfo must be
            // set before the request is sent.
            fragment.updateView(response, true, fragment.anchorInfo.getFromSoucre(), fragment.anchorInfo.getFromChannle());
            LeaveRoomManager.INSTANCE.requestShuffleRecommend(response.getData().getRoomType(), fragment.roomId);
            EventTracker.onEvent("90901");
        } else {
            // An empty body skips the error handler, but the fragment still exits.
            if (!TextUtils.isEmpty(rawJsonResponse)) {
                new LoginResultHandler().handleErrorBody(fragment.getActivity(), rawJsonResponse);
            }
            fragment.exitOnError();
        }
    }

    @Override
    protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

        Gson gson = new GsonBuilder().create();

        EnterRoomResultInfo enterRoomResultInfo = null;

        try {
            JSONObject jsonObject = new JSONObject(rawJsonData);
            int errorCode = jsonObject.optInt("code");
            // Either ban code makes parseResponse return null, so onSuccess takes its null branch
            // and exits the room.
            if (errorCode == 5202 || errorCode == 5201) {
                BanUniversalBean exitRoomBean = new BanUniversalBean();
                if (errorCode == 5202) {
                    exitRoomBean.setType(2);
                } else {
                    // For 5201 the type follows is_register: 1 gives type 3 and 0 gives type 1.
                    // Any other value leaves the type unset.
                    if (jsonObject.optJSONObject("data").optInt("is_register") == 1) {
                        exitRoomBean.setType(3);
                    } else if (jsonObject.optJSONObject("data").optInt("is_register") == 0) {
                        exitRoomBean.setType(1);
                    }
                }
                // If data is absent, optJSONObject returns null and this call throws. The catch
                // below then shows the parse-error toast and null is returned.
                exitRoomBean.setBanReason(jsonObject.optJSONObject("data").optString("msg"));
                exitRoomBean.setBeatyNumber(jsonObject.optJSONObject("data").optString("accountid"));
                exitRoomBean.setNickName(jsonObject.optJSONObject("data").optString("nickname"));
                exitRoomBean.setUid(jsonObject.optJSONObject("data").optString("uid"));
                exitRoomBean.setUnBlockTime(jsonObject.optJSONObject("data").optString("removeTm"));
                return null;
            }
            // Every other code, success or not, is left to Gson.
            enterRoomResultInfo = gson.fromJson(rawJsonData, EnterRoomResultInfo.class);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showMessage(fragment.getActivity(), "数据解析异常，请重试");
        }

        return enterRoomResultInfo;
    }
}

package com.ixvavel.sixninexiu.fragment.api;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.AnchorInfoResult;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The live room's anchor requests: the room's anchor, following a PK anchor, share info, watch reports. */
public class AnchorInfoApi {
    public static final AnchorInfoApi instance = new AnchorInfoApi();

    private static final String URL_ROOM_INFO = "https://api.liveapp.example/v2/room_live/getRoomInfo";

    private static final String URL_ANCHOR_INFO = "https://api.liveapp.example/user/anchor/getAnchorInfo";

    /** The anchor of room rid; the callback gets the answer, or null when it failed. */
    public void requestAnchorInfo(String rid, final Function1<AnchorInfoResult, Unit> callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient.getInstance().get(URL_ANCHOR_INFO, params, new ResponseCallback<AnchorInfoResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, AnchorInfoResult bean) {
                callback.invoke(bean);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.invoke(null);
            }
        });
    }

    public void loadAnchorInfo(String rid, Function1<AnchorInfoResult, Unit> callback) {
        requestAnchorInfo(rid, callback);
    }

    /** Follows uid; the callback hears whether it worked. */
    public void follow(Activity activity, long uid, final Function1<Boolean, Unit> callback) {
        AnchorRequestManager.getInstance().changeFollow(String.valueOf(uid), 1, (code, msg) -> callback.invoke(code == 200));
    }

    /** The share info of room rid: the room info's share part; the callback gets null when it failed. */
    public void fetchShareInfo(Activity activity, int rid, final Function1<ShareInfo, Unit> callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", String.valueOf(rid));
        HttpClient.getInstance().get(URL_ROOM_INFO, params, new ResponseCallback<EnterRoomResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, EnterRoomResultInfo bean) {
                callback.invoke(bean == null || bean.getData() == null ? null : bean.getData().getShare());
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.invoke(null);
            }
        });
    }

    /** Reports that uid watches room rid (the room repeats it every 30 s); no endpoint is named for it, so it is logged. */
    public void reportWatch(Long uid, String rid) {
        LogUtil.d("AnchorInfoApi", "watch uid=" + uid + " rid=" + rid);
    }
}

/*
 * Hands the parsed MBLive3V3DataInfo to LiveInfoListener when its code is 200, and null for any
 * other code or a null result. On a request failure the listener also gets null, preceded by the
 * no-network toast only when the device is offline.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.NetworkUtil;

class LiveInfoRequestHandler extends JsonResponseHandler<MBLive3V3DataInfo> {
    final ApiCallbacks.LiveInfoListener callback;
    final AnchorRequestManager owner;


    LiveInfoRequestHandler(AnchorRequestManager owner, ApiCallbacks.LiveInfoListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, MBLive3V3DataInfo result) {
        if (result != null && result.getCode() == 200) {
            callback.onLiveInfoResult(result);
        } else {
            callback.onLiveInfoResult(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String throwable) {
        // A failure while the network is reported available stays silent and only delivers null.
        if(!NetworkUtil.isNetworkAvailable()){
            ToastUtil2.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
        }
        callback.onLiveInfoResult(null);
    }
}

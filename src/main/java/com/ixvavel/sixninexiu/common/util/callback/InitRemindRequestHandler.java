/*
 * Delivers the parsed init-remind result to InitRemindListener: the whole result when its code is
 * 200, and null otherwise. On a request failure it shows the no-network toast only when the device
 * reports no connection, and then passes null in every case.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.InitRemindInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.NetworkUtil;

class InitRemindRequestHandler extends JsonResponseHandler<InitRemindInfo> {
    final ApiCallbacks.InitRemindListener callback;
    final AnchorRequestManager owner;


    InitRemindRequestHandler(AnchorRequestManager owner, ApiCallbacks.InitRemindListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, InitRemindInfo result) {
        if (result != null && result.getCode() == 200) {
            callback.onInitRemindResult(result);
        } else {
            callback.onInitRemindResult(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String throwable) {
        // A failure while online, such as a server error, passes null with no toast at all.
        if(!NetworkUtil.isNetworkAvailable()){
            ToastUtil2.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
        }
        callback.onInitRemindResult(null);
    }
}

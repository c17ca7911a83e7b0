/*
 * Passes a SingleTypeResultInfo to SingleTypeCallback when its code is 200 and its data is
 * present, and null otherwise. The boolean reports whether the network counted as available.
 * Success responses always send true. A failure sends false only when the device is offline, after
 * the no-network toast.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.NetworkUtil;

class SingleTypeInfoHandler extends JsonResponseHandler<SingleTypeResultInfo> {
    final AnchorApi.SingleTypeCallback callback;
    final AnchorApi owner;


    SingleTypeInfoHandler(AnchorApi owner, AnchorApi.SingleTypeCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, SingleTypeResultInfo result) {
        if (result != null && result.getData() != null && result.getCode() == 200) {
            callback.getData(result, true);
        } else {
            callback.getData(null, true);
        }
    }

    @Override
    public void onFailure(int statusCode, String throwable) {
        // An online failure sends null with true, which lets the caller tell a server-side miss
        // apart from lost connectivity.
        if(NetworkUtil.isNetworkAvailable()){
            callback.getData(null, true);
        } else {
            ToastUtil2.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.getData(null, false);
        }
    }
}

/*
 * Receives the IM SDK's reply to an offline-push token upload: a failure logs the error code, and
 * a success logs the uploaded token and sets the owning PushTokenManager's tokenUploaded flag.
 */
package com.ixvavel.sixninexiu.push;

import android.util.Log;

import com.tencent.imsdk.TIMCallBack;

class TokenSetCallback implements TIMCallBack {
    final PushTokenManager owner;
    final String token;

    TokenSetCallback(PushTokenManager owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void onError(int code, String desc) {
        Log.e("ThirdPushTokenMgr", "setOfflinePushToken err code = " + code);
    }

    @Override
    public void onSuccess() {
        Log.e("ThirdPushTokenMgr", "setOfflinePushToken success  ;  token:=" + this.token);
        owner.tokenUploaded = true;
    }
}

/*
 * Holds the vendor push token and uploads it to the IM SDK for offline push. setToken must run
 * first. setPushTokenToTIM then reads the token from the singleton, pairs it with a numeric id
 * picked by device brand, and passes both to TIMManager. Its TokenSetCallback sets tokenUploaded
 * on success. An empty token or an unlisted brand ends the upload with no SDK call.
 */
package com.ixvavel.sixninexiu.push;

import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;

public class PushTokenManager {
    private static final String TAG = "ThirdPushTokenMgr";
    /**
     * Set to true by TokenSetCallback once the IM SDK accepts the token.
     */
    boolean tokenUploaded;

    private static class SingletonHolder {
        private static final PushTokenManager instance = new PushTokenManager();
    }

    public static PushTokenManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    private String getToken() {
        return token;
    }

    public void setPushTokenToTIM() {
        // Reads the singleton's token, not the token of the instance this is called on.
        String token = PushTokenManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            QLog.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }

        TIMOfflinePushToken param = null;
        if (IMFunc.isBrandXiaoMi()) {
            param = new TIMOfflinePushToken(10033, token);
        } else if (IMFunc.isBrandHuawei()) {
            param = new TIMOfflinePushToken(10034, token);
        } else if (IMFunc.isBrandMeizu()) {
            param = new TIMOfflinePushToken(10032, token);
        } else if (IMFunc.isBrandOppo()) {
            param = new TIMOfflinePushToken(10030, token);
        } else if (IMFunc.isBrandVivo()) {
            param = new TIMOfflinePushToken(10031, token);
        } else {
            return;
        }
        // The token is also handed to the callback so that a success can log it.
        TIMManager.getInstance().setOfflinePushToken(param, new TokenSetCallback(this, token));
    }
}

/*
 * Receives the SDK's auth result and routes it by code. Code 6000 carries the token in content and
 * starts the server login on the UI thread. Code 6002 hides loading, reports a cancel and records
 * 94207. Every other code hides loading, closes the auth page and records 94206.
 */
package com.ixvavel.sixninexiu.onekey.jverify;

import android.app.Activity;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.LogUtil;

class OneKeyVerifyListener implements VerifyListener {

    final OneKeyLoginManager manager;
    final Activity activity;

    OneKeyVerifyListener(OneKeyLoginManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String content, String operator) {
        LogUtil.log("dfdasfdsas", code + "===" + content);
        if (code == 6000) {
            // Here content is the login token and is handed to the runnable unchanged.
            activity.runOnUiThread(new OneKeyLoginRunnable(this, content));
        } else if (code == 6002) { //用户取消登录
            manager.view.dissLoading();
            manager.view.cancelLogin();
            EventTracker.onEvent("94207");
        } else {
            manager.view.dissLoading();
            JVerificationInterface.dismissLoginAuthActivity();
            LogUtil.log("cvsdcvdssdc", code + "===" + content);
            EventTracker.onEvent("94206");
            // For 6004, 2008 and 2009 the page is closed but gotoFailed is skipped; any other
            // code, for example 6001, also reaches gotoFailed.
            if (code == 6004 || code == 2008 || code == 2009) {
                return;
            }
            manager.view.gotoFailed();
        }
    }
}

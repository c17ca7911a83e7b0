/*
 * Runs a third-party sign-in with no layout of its own and closes in every outcome. initDatas
 * picks the platform helper from third_type. The helper reports back through one of the platform
 * callbacks, and each callback hands the platform's credentials to LoginRequest.login with this
 * activity as the result callback. In success, a user with an applytime gets NotLoginDialog. Any
 * other user has the login marked and broadcast, the auth page closed, and possibly the main tabs
 * opened. A cancel or an error shows a message and closes.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.login.BaiduLoginHelper;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.login.SocialLoginHelper;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party sign-in started from the icons of the one-key auth page (OneKeyLoginManager): extra
 * third_type 1 QQ, 2 WeChat, 3 Baidu, 5 Weibo; extra from as the one-key login's (12 = a live
 * room). The platform's sign-in is followed by the server sign-in; on success the auth page is
 * closed and, unless opened from a live room, the main tabs open. A cancel or failure says why and
 * returns to the auth page.
 */
public class ThirdLoginHandlerActivity extends BaseActivity implements SocialLoginHelper.SocialLoginCallback,
        BaiduLoginHelper.BaiduLoginCallback, LoginRequest.ResultCallback {

    private UMShareAPI umShareAPI;
    private int from;

    /**
     * Left empty, so nothing is drawn and the activity only relays between the sign-in SDKs and
     * the server.
     */
    @Override
    protected void setContentView() {
    }

    @Override
    protected void initDatas() {
        // Reads -1 when the extra is absent, which is not 12, so the main tabs open after a
        // successful sign-in.
        from = getIntent().getIntExtra("from", -1);
        umShareAPI = UMShareAPI.get(this);
        // Any other value, including a missing extra (0) or 4, closes the page at once with no
        // sign-in.
        int thirdType = getIntent().getIntExtra("third_type", 0);
        if (thirdType == 1) {
            SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.QQ, this);
        } else if (thirdType == 2) {
            SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.WEIXIN, this);
        } else if (thirdType == 3) {
            BaiduLoginHelper.getInstance(this).login(this);
        } else if (thirdType == 5) {
            SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.SINA, this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that UMShareAPI can deliver the platform's sign-in result, which ends in
        // one of the callbacks below.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void wxLoginCallBack(String openId, String accessToken, String nickname) {
        LoginRequest.login(this, openId, accessToken, "", nickname, "", this);
    }

    @Override
    public void qqCallBack(String openId, String accessToken, String unionId, String nickname) {
        // Only QQ supplies a unionId and the other platforms pass an empty one; only Baidu passes
        // an avatar.
        LoginRequest.login(this, openId, accessToken, unionId, nickname, "", this);
    }

    @Override
    public void sinaCallBack(String openId, String accessToken, String nickname) {
        LoginRequest.login(this, openId, accessToken, "", nickname, "", this);
    }

    @Override
    public void baiduLoginCallBack(String uid, String bduss, String userName, String userImg) {
        // Baidu's uid and bduss take the openId and access-token positions.
        LoginRequest.login(this, uid, bduss, "", userName, userImg, this);
    }

    @Override
    public void onCancel(String reason) {
        if (!TextUtils.isEmpty(reason)) {
            ToastUtil2.show(this, reason);
        }
        finish();
    }

    @Override
    public void dialogDismiss() {
        finish();
    }

    @Override
    public void error(int code) {
        LoginErrorHandler.showError(this, code);
        finish();
    }

    @Override
    public void neterror(int code, String message) {
        LoginErrorHandler.showError(this, code, message);
        finish();
    }

    @Override
    public void success(Object user) {
        // A non-empty applytime stops the sign-in here. NotLoginDialog is shown and this page
        // closes when it is dismissed, with no login flags set and no broadcast sent.
        String applytime = ((UserBase) user).getApplytime();
        if (!TextUtils.isEmpty(applytime)) {
            NotLoginDialog dialog = new NotLoginDialog(this, applytime);
            dialog.setOnDismissListener(d -> finish());
            dialog.show();
            return;
        }
        // Set before the broadcast, so a receiver that checks these flags already sees the login.
        AccountManager.loginChanged = true;
        NineShowApplication.setLoginStateChanged(true);
        ToastUtil2.show(this, "登录成功");
        BroadcastManager.getInstance().sendBroadcast("action_login_success", 1048581, null);
        // Closes the one-key auth page that this sign-in was started from.
        JVerificationInterface.dismissLoginAuthActivity();
        // When opened from a live room (12), the user stays where they were. Otherwise the main
        // tabs open, and each open activity whose class is RoomNavigator.LOGIN_ACTIVITY is
        // finished.
        if (from != 12) {
            startActivity(new Intent().setClassName(this, RoomNavigator.MAIN_ACTIVITY));
            for (Activity activity : NineShowApplication.getInstance().getActivities()) {
                if (activity.getClass().getName().equals(RoomNavigator.LOGIN_ACTIVITY)) {
                    activity.finish();
                }
            }
        }
        finish();
    }

    @Override
    protected String getActStatisticsTag() {
        return ThirdLoginHandlerActivity.class.getSimpleName();
    }
}

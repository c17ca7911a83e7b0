/*
 * Runs the login entry screen, which offers one-key login with the phone's own number, account
 * login through LoginActivity, QQ, WeChat, Weibo and Baidu login, and a visitor entry. Third-party
 * clicks pass a privacy checkbox check and, like one-key login, a teenager-mode gate; when that
 * gate is on, the flow goes to TeenagersVerActivity and resumes through the broadcast handled in
 * onReceive. Social SDK callbacks all funnel into LoginRequest.login, while one-key results arrive
 * through the LoginCallback methods. One progress dialog (mDialog) and the isThreeLoading flag are
 * shared by every flow, and results from LoginActivity come back through onActivityResult.
 */
package com.ixvavel.sixninexiu.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.TeenagersVerActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.onekey.jverify.LoginCallback;
import com.ixvavel.sixninexiu.onekey.jverify.OneKeyLoginManager;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.AppInitializer;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.view.CustomVideoView;
import com.ixvavel.sixninexiu.view.dialog.PrivacyProtocolDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import ui.statusbar.util.StatusBarHelper;

/**
 * Serves as its own click listener and as the callback for one-key login, UMShare social login and
 * Baidu login, so every login result lands in this activity.
 */
public class LoginEntryActivity extends BaseActivity implements LoginCallback,
        View.OnClickListener,
        SocialLoginHelper.SocialLoginCallback, BaiduLoginHelper.BaiduLoginCallback {

    public static final int LOGIN_DEFAULT = 0;
    /**
     * Compared with the launching intent's "from" extra; with this value a successful login
     * finishes this screen instead of opening the main activity.
     */
    public static final int FROM_LIVEROOM = 12;
    /**
     * Request code used for every LoginActivity launch; oneClickLogin passes the literal 1001,
     * which is the same value, so its result is handled in the same branch of onActivityResult.
     */
    public static final int LOGIN_REQUEST = 1001;

    /**
     * Created lazily by whichever show method runs first and set back to null when dismissed. If
     * showProgressDialog created it and it was never dismissed, showThirdProgressDialog shows that
     * same loading dialog rather than building a new one.
     */
    private Dialog mDialog;
    private Dialog mLogindialog;

    private final static String CM_SOURCE = "cmquick";

    private Button mOnekeyBtn;
    private TextView mTv_other;
    private TextView goMain;

    /**
     * Read once in findAllViews; it decides both button labels and which branch the one-key button
     * takes in onClick.
     */
    private boolean verifyEnable;

    private ImageView iv_wechat;
    private ImageView iv_qq;
    private ImageView iv_sina;
    private ImageView iv_visitor;
    private ImageView iv_baidu;//百度登录入口

    private CheckBox cb_proctocol;


    private UMShareAPI umShareAPI;

    /**
     * Taken from the launching intent's "from" extra, defaulting to -1, and also passed to
     * OneKeyLoginManager.startAuth.
     */
    int from = -1;

    private final static int tagLocal = 0;

    /**
     * Set true by threeLogin and reset on every click; while it is true, onActivityResult leaves
     * the progress dialog open so a social SDK returning through onActivityResult does not hide it
     * before LoginRequest finishes.
     */
    private boolean isThreeLoading = false;

    /**
     * Provider tags for ThirdLoginCallback and statisticsLoginAction. They differ from the click
     * tags used by threeLogin, where QQ is 1 and WeChat is 2.
     */
    private static final int tagWx = 1;
    private static final int tagQq = 2;
    private static final int tagWb = 3;
    private static final int tagBaidu = 4;


    private Bitmap centerResult;

    private String mOpenId;
    private String mAccessToken;


    private OneKeyLoginManager oneKeyLoginHelper;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new LoginEntryHandler(LoginEntryActivity.this);

    private static final int SCROLL_DELAY = 10;

    private int height;
    private boolean havePermission;
    private String[] phonePermission = {Manifest.permission.READ_PHONE_STATE};

    CustomVideoView videoBg;


    /**
     * Binds the views and picks the button labels. The labels matter beyond display, because
     * onClick compares the text of tv_other_login against these exact strings to choose its
     * branch.
     */
    private void findAllViews() {
        goMain = (TextView) findViewById(R.id.tv_go_main);

        mOnekeyBtn = (Button) findViewById(R.id.btn_onekey_login);
        mTv_other = (TextView) findViewById(R.id.tv_other_login);

        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        iv_sina = (ImageView) findViewById(R.id.iv_sina);
        iv_baidu = (ImageView) findViewById(R.id.iv_baidu);
        iv_visitor = (ImageView) findViewById(R.id.iv_visitor);

        cb_proctocol = (CheckBox) findViewById(R.id.cb_proctocol);
        // The checkbox starts out matching the stored privacy setting, so a user who agreed
        // earlier can log in through third parties without ticking it again.
        cb_proctocol.setChecked(AppConfig.getInstance().isPrivicyEnable());
        EventTracker.trackEvent("94204");

        TextView tv_protocol_1 = (TextView) findViewById(R.id.tv_login_protocol_1);
        TextView tv_protocol_2 = (TextView) findViewById(R.id.tv_login_protocol_2);
        tv_protocol_1.setOnClickListener(this);
        tv_protocol_2.setOnClickListener(this);

        // When the carrier verification environment is unavailable, the main button becomes plain
        // account login and the secondary link offers one-key login instead.
        verifyEnable = JVerificationInterface.checkVerifyEnable(this);

        if (verifyEnable) {
            mOnekeyBtn.setText("本机号码一键登录");
            mTv_other.setText("登录其它账号");
        } else {
            mOnekeyBtn.setText("账号登录");
            mTv_other.setText("本机号码一键登录");
        }
        videoBg = (CustomVideoView) findViewById(R.id.video_login);
        setupVideoPlay();


    }


    /**
     * Plays the looping background from a raw resource, addressed through an android.resource URI
     * built from the package name and the resource id. Each listener receives this activity.
     */
    private void setupVideoPlay() {

        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.bg_video;
        videoBg.setVideoPath(videoPath);
        videoBg.setOnPreparedListener(new VideoPreparedListener(this));
        videoBg.setOnCompletionListener(new VideoCompletionListener(this));
        videoBg.setOnErrorListener(new VideoErrorListener(this));
        videoBg.setOnInfoListener(new VideoInfoListener(this));

    }




    /**
     * Must run after findAllViews, because every field it touches is null until then.
     */
    private void setListener() {
        mOnekeyBtn.setOnClickListener(this);
        mTv_other.setOnClickListener(this);
        goMain.setOnClickListener(this);

        iv_wechat.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_sina.setOnClickListener(this);
        iv_baidu.setOnClickListener(this);
        iv_visitor.setOnClickListener(this);

        cb_proctocol.setOnCheckedChangeListener(new SwitchCheckedListener(this));

    }

    @Override
    public void wxLoginCallBack(String openId,
                                String accessToken,
                                String nickname) {
        EventTracker.trackEvent("999031");
        onThirdLoginCallBack(openId, accessToken, "", nickname, "", tagWx);
    }

    /**
     * 处理第三方登录回调
     */
    private void onThirdLoginCallBack(String oID, String accessToken, String unionID,
                                      String userName, String userIcon, int tag) {
        // The QQ, WeChat, Weibo and Baidu callbacks all end here. The tag travels in
        // ThirdLoginCallback so that the result handler knows which provider succeeded.
        LoginRequest.login(this, oID, accessToken, unionID, userName, userIcon, new ThirdLoginCallback(this, tag));
    }

    @Override
    public void qqCallBack(String openId,
                           String accessToken,
                           String unionId,
                           String nickname) {
        onThirdLoginCallBack(openId, accessToken, unionId, nickname, "", tagQq);
    }

    @Override
    public void sinaCallBack(String openId, String accessToken, String nickname) {
        onThirdLoginCallBack(openId, accessToken, "", nickname, "", tagWb);

    }

    @Override
    public void baiduLoginCallBack(String uid, String bduss, String userName, String userImg) {
        onThirdLoginCallBack(uid, bduss, "", userName, userImg, tagBaidu);
    }

    /**
     * Closes the progress dialog. The toast appears only when there is a message, since
     * TextUtils.isEmpty treats null and "" alike.
     */
    @Override
    public void onCancel(String error) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(error))
            ToastUtil2.showMessage(this, error);
    }

    /**
     * Creates the dialog on first use and reshows it if it is hidden. It does nothing while the
     * activity is finishing, so no window is attached to a dying activity.
     */
    public void showProgressDialog() {
        if (mDialog == null && !isFinishing()) {
            mDialog = RoomNavigator.createLoadingDialog(this, "登录中..", false);
            mDialog.show();
        } else if (mDialog != null && !mDialog.isShowing() && !isFinishing()) {
            mDialog.show();
        }
    }


    /**
     * Creates the third-party variant only when no dialog exists yet, then shows whichever dialog
     * is held.
     */
    public void showThirdProgressDialog() {
        if (mDialog == null && !isFinishing()) {
            mDialog = RoomNavigator.createThirdPartyDialog(this, getResources().getString(R.string.login_logining), true);
        }

        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Clears the field after dismissing, so the next show method builds a fresh dialog. A dialog
     * that exists but is not showing is kept. Dismissing can throw IllegalArgumentException when
     * the window has already been detached, so that case is caught.
     */
    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }



    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        // Adds the teenager-verification action so that its result reaches onReceive.
        filter.addAction("action_teenagers_is_login");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Resumes a login that the teenager gate deferred. showType 7 matches the value passed in
     * toLogin and restarts one-key login. showType 6 with fromType 4 matches threePartyLogin, and
     * loginType carries its click tag, for example 2 for WeChat.
     */
    @Override
    public void onReceive(String action, int tag, Bundle data) {
        super.onReceive(action, tag, data);
        if (TextUtils.equals(action, "action_teenagers_is_login")) {
            if (data.getInt("showType") == 7) {
                oneClickLogin();
            } else if (data.getInt("showType") == 6 && data.getInt("fromType") == 4) {
                // Third-party login started here (threePartyLogin, fromType 4) resumes here.
                threeLogin(data.getInt("loginType"));
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_new_entry_login);
        findAllViews();
        setListener();

        umShareAPI = UMShareAPI.get(getApplicationContext());
        int screenWidth = AppGlobals.getScreenWidth(AppGlobals.appContext);
        int w = ClickUtil.dp2px(AppGlobals.appContext, 300.0F);
        int margin = screenWidth - w;
        ClickUtil.setRootMargin(AppGlobals.appContext, margin / 2);
        oneKeyLoginHelper = new OneKeyLoginManager(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!isThreeLoading) {
            dismissProgressDialog();
        }
        if (requestCode == LOGIN_REQUEST) {// 登录页面销毁
            if (resultCode == 20) {
                if (from == FROM_LIVEROOM) {
                    BroadcastManager.getInstance().sendBroadcast("action_login_success", 1048581, null);
                    GameCenterHelper.loadVersionList(null);
                    BroadcastManager.getInstance().sendBroadcast("action_task_refresh_gamelist", 1048581, null);
                    dismissProgressDialog();
                    finish();
                } else {
                    startActivity(new Intent().setClassName(LoginEntryActivity.this, RoomNavigator.MAIN_ACTIVITY));
                    RoomNavigator.setLoginFinished(LoginEntryActivity.this, true);
                }
            }

        } else if (requestCode == PermissionHelper.REQUEST_CODE) {
            // Initialises the app only after the permission check passes on return from the
            // settings request, and records that permission was granted.
            if (PermissionHelper.getInstance().checkPermission(this)) {
                AppConfig.getInstance().setHaveGrantedPermission(true);
                AppInitializer.init();
            }
        }
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        isThreeLoading = false;
        switch (view.getId()) {
            case R.id.btn_onekey_login:
                if (!ClickUtil.isDoubleClick()) {
                    if (verifyEnable) {
                        //埋点：网络验证，一键登录
                        EventTracker.trackEvent("999025");
                        toLogin();
                    } else {
                        //埋点：点击账号登录
                        EventTracker.trackEvent("999026");
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("from", 1);
                        startActivityForResult(intent, LOGIN_REQUEST);
                    }
                }
                break;
            case R.id.tv_other_login:
                if (!ClickUtil.isFastClick()) {
                    // The branch follows the label text, which findAllViews set from verifyEnable.
                    // This link therefore mirrors whatever the main button does not offer.
                    String otherLoginType = mTv_other.getText().toString();
                    if (TextUtils.equals(otherLoginType, "登录其它账号")) {

                        //埋点：点击登录其它账号
                        EventTracker.trackEvent("999027");

                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("from", 1);
                        startActivityForResult(intent, LOGIN_REQUEST);
                        //埋点：进入登录页面
                        EventTracker.trackEvent("94202");
                    } else if (TextUtils.equals(otherLoginType, "本机号码一键登录")) {

                        //埋点：点击本机号码一键登录
                        EventTracker.trackEvent("999025");

                        toLogin();

                    }
                }
                break;
            // Opens the main activity directly, without checking the privacy box and without
            // setting NineShowApplication.isYoukeLogin, unlike the visitor icon, which goes
            // through threePartyLogin with tag 6.
            case R.id.tv_go_main://游客登录
                //埋点：游客登录
                EventTracker.trackEvent(getApplicationContext(), "94200");
                startActivity(new Intent().setClassName(this, RoomNavigator.MAIN_ACTIVITY));
                RoomNavigator.setLoginFinished(this, true);
                break;
            case R.id.iv_qq:
                //埋点：点击QQ登录
                EventTracker.trackEvent("999030");
                threePartyLogin(1);
                break;
            case R.id.iv_wechat:
                //埋点：点击微信登录
                EventTracker.trackEvent("999029");
                threePartyLogin(2);
                break;
            case R.id.iv_sina:
                //埋点：点击微博登录
                EventTracker.trackEvent("999031");
                threePartyLogin(5);
                break;

            case R.id.iv_baidu:
                //埋点：百度登录
                EventTracker.trackEvent("94002");
                threePartyLogin(3);
                break;

            case R.id.iv_visitor:
                //埋点：游客登录
                EventTracker.trackEvent("94200");
                threePartyLogin(6);
                break;

            // Returns early on a fast click. isThreeLoading has already been reset by then.
            case R.id.tv_login_protocol_1:
                if (ClickUtil.isFastClick()) return;
                //埋点：点击用户注册协议
                EventTracker.trackEvent("999028");
                AdvertiseActivity.start(this, false, true, getString(R.string.app_user_agreement_url), "用户注册协议");
                break;
            case R.id.tv_login_protocol_2:
                if (ClickUtil.isFastClick()) return;
                //埋点：点击隐私政策
                EventTracker.trackEvent("999028");
                AdvertiseActivity.start(this, false, true, getString(R.string.app_privacy_policy_url), getString(R.string.app_privacy_policy));
                break;
        }
    }

    /**
     * Stops on a fast click and shows a toast if the privacy box is unticked. When teenager mode
     * is on, it hands the tag to TeenagersVerActivity with fromType 4, and onReceive later calls
     * threeLogin with it. For example, a WeChat tap gives tag 2 and, with teenager mode off, calls
     * threeLogin(2) directly.
     */
    private void threePartyLogin(int tag) {
        if (ClickUtil.isFastClick()) return;
        if (!cb_proctocol.isChecked()) {
            ToastUtil2.showToast(getString(R.string.app_privacy_policy_toast));
            return;
        }
        if (LoginChecker.TeenagersModeConfig.isEnabled()) {
            TeenagersVerActivity.start(this, false, 6, tag, 4);
        } else {
            threeLogin(tag);
        }
    }

    // 1: QQ, 2: 微信, 5: 微博, 3: 百度, 6: 游客
    private void threeLogin(int tag) {

        // Shows the dialog and sets the flag before the SDK starts, so an SDK activity returning
        // through onActivityResult does not close it. A tag outside the five listed still shows
        // the dialog and sets the flag, but starts nothing.
        showThirdProgressDialog();
        isThreeLoading = true;

        if (tag == 1) {
            SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.QQ, this);
        } else if (tag == 2) {
            SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.WEIXIN, this);
        } else if (tag == 5) {
            SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.SINA, this);
        } else if (tag == 3) {
            BaiduLoginHelper.getInstance(this).login(this);
        } else if (tag == 6) {
            startActivity(new Intent().setClassName(LoginEntryActivity.this, RoomNavigator.MAIN_ACTIVITY));
            NineShowApplication.isYoukeLogin = true;
            NineShowApplication.getInstance().finishActivity(LoginEntryActivity.class);
            RoomNavigator.setLoginFinished(this, true);
        }
    }

    /**
     * 第三方登录埋点逻辑
     */
    final void statisticsLoginAction(int tag) {
        // Reports only while no login is pending. Only WeChat, QQ and Weibo have event ids, so for
        // tagBaidu the id stays empty and nothing is tracked. For example, tagQq sends "999033".
        String id = "";
        if (!RoomNavigator.isLoginPending()) {
            switch (tag) {
                case tagWx:
                    id = "999032";
                    break;
                case tagQq:
                    id = "999033";
                    break;
                case tagWb:
                    id = "999034";
                    break;
            }
            if (!TextUtils.isEmpty(id)) {
                LogUtil.debug("statis  id  = " + id);
                EventTracker.trackEvent(getApplicationContext(), id);
            }
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    /**
     * Called on one-key success with the logged-in user. The cast expects a UserBase. In the
     * live-room case it also closes the JVerification authorisation page before finishing, so that
     * page does not stay on top.
     */
    @Override
    public void gotoSuccess(Object object) {

        if (mLogindialog != null) {
            mLogindialog.cancel();
        }
        UserBase userBase = (UserBase) object;
        userBase.isFirstLogin();
        if (from == FROM_LIVEROOM) {
            JVerificationInterface.dismissLoginAuthActivity();
            finish();
        } else {
            startActivity(new Intent().setClassName(LoginEntryActivity.this, RoomNavigator.MAIN_ACTIVITY));
            RoomNavigator.setLoginFinished(this, true);
        }
    }

    @Override
    public void gotoFailed() {
        LogUtil.debug("gotoFailed", "gotoFailed-----");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", 1);
        startActivityForResult(intent, LOGIN_REQUEST);
        RoomNavigator.setLoginFinished(this, false);

    }

    @Override
    public void gotoOther() {
        LogUtil.debug("gotoFailed", "gotoFailed-----");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", 1);
        startActivityForResult(intent, LOGIN_REQUEST);
        RoomNavigator.setLoginFinished(this, false);

    }

    @Override
    public void showErrorToast(int errorCode) {
        LoginErrorHandler.showError(this, errorCode);
    }

    @Override
    public void showErrorToast(int errorCode, String errorMessage) {
        LoginErrorHandler.showError(this, errorCode, errorMessage);
    }

    @Override
    public void dissLoading() {
        dismissProgressDialog();
    }

    @Override
    public void dialogDismiss() {
        dismissProgressDialog();
    }

    @Override
    public void cancelLogin() {
    }

    /**
     * Restores clickability of the WeChat, QQ and Weibo icons only; the Baidu and visitor icons
     * are left as they are.
     */
    public void setThridBtnClickable() {
        iv_wechat.setClickable(true);
        iv_qq.setClickable(true);
        iv_sina.setClickable(true);
    }

    /**
     * Shows the loading dialog, then starts carrier authorisation, whose outcome returns through
     * gotoSuccess, gotoFailed, gotoOther and the loading callbacks. If the SDK did not initialise,
     * it closes the dialog and falls back to account login with an explanatory toast.
     */
    private void oneClickLogin() {
        EventTracker.trackEvent("94201");
        showLoading();
        if (JVerificationInterface.isInitSuccess()) {
            oneKeyLoginHelper.startAuth(this, from);
        } else {
            dissLoading();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", 1);
            startActivityForResult(intent, 1001);
            EventTracker.trackEvent("94213");
            ToastUtil2.showToast(this, "初始化失败,请尝试其他方式登录");
        }
    }

    /**
     * When teenager mode is on, it defers to TeenagersVerActivity with showType 7, and onReceive
     * calls oneClickLogin once verification reports back.
     */
    private void toLogin() {
        if (LoginChecker.TeenagersModeConfig.isEnabled()) {
            TeenagersVerActivity.start(this, false, 7);
        } else {
            oneClickLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The privacy agreement dialog is shown on every creation until agreement has been stored,
        // independent of the checkbox on this screen.
        super.onCreate(savedInstanceState);
        havePermission = PermissionHelper.getInstance().checkPermission(this);
        from = getIntent().getIntExtra("from", -1);
        if (!AppConfig.getInstance().getPrivacyProtoclAgree()) {
            PrivacyProtocolDialog privacyProtocolDialog = new PrivacyProtocolDialog(this);
            privacyProtocolDialog.show();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.apply(this, 0, goMain);
    }


    /**
     * Closes mLogindialog if it is still visible when the screen returns, unless the activity is
     * finishing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mLogindialog != null && mLogindialog.isShowing() && !this.isFinishing()) {
            mLogindialog.dismiss();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Removes every pending message and callback, so none run against this activity after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Statistics tag is the class's simple name, "LoginEntryActivity".
     */
    @Override
    protected String getActStatisticsTag() {
        return LoginEntryActivity.class.getSimpleName();
    }

}

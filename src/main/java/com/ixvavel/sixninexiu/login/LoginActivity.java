/*
 * Drives the login screen. It reads the launch extras, wires up the views, and starts either a
 * password login or a social login. Either login can first pass through a teenagers-mode
 * verification screen, which answers with a broadcast. Password login checks its input with
 * LoginChecker, shows the progress dialog and calls LoginRequest with a VerifyLoginCallback.
 * Social login opens a UMShareAPI or Baidu helper flow, whose success callbacks all go into
 * LoginRequest.thirdLogin with a ThirdLoginCallback. Both flows and the verification step share
 * one mDialog, and activity results must be passed on to UMShareAPI for social logins to finish.
 */
package com.ixvavel.sixninexiu.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.activity.TeenagersVerActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ShuMeiHelper;
import com.ixvavel.sixninexiu.common.AppInitializer;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.callback.BranchRunner;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.LoginChecker.TeenagersModeConfig;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import lib.statusbar.util.StatusBarHelper;

public class LoginActivity extends BaseActivity implements BaiduLoginHelper.BaiduLoginCallback, View.OnClickListener, SocialLoginHelper.SocialLoginCallback {

    private final static String TAG = "LoginActivity";
    private View left_backBtn;
    private TextView title;
    private TextView mLogin_btn;
    /**
     * Has package access, so helpers in this package such as PasswordTextWatcher can reach the
     * password field.
     */
    EditText mPassword_et;
    private EditText mAccount_et;
    private ImageView mLoginWX_btn;
    private ImageView mLoginSina_btn;
    private ImageView mLoginTencent_btn;
    private TextView mRegister_btn;
    private TextView mFindPassword;
    private Dialog mDialog;
    //是否是从直播间登录注册界面跳转
    boolean isFromLiveRoom = false;
    //从哪个登录注册界面跳转
    private int fromWhere = 0;
    /**
     * Read from the "login" extra. When true, findViewById hides the back button and the register
     * flow passes "isfromLogin" to RegisterActivity.
     */
    boolean isFromLogin = false;
    //登录回来是否直接跳转到主界面
    boolean justGoMain = false;
    private ImageView mLogonBaidu_btn;
    private ImageView back;
    private LinearLayout ll_youke;
    private ImageView login_yk_btn;
    private CheckBox cb_proctocol;
    /**
     * Read from the "have_verify" extra. When true, password login skips the teenagers-mode
     * verification even if that mode is enabled.
     */
    private boolean have_verify;
    private boolean havePermission;
    ImageView account_reset;
    ImageView psw_reset;
    ImageView psw_see;
    private boolean showText = false;
    private LinearLayout login_layout;
    private Bundle bundle;
    private String[] phonePermission = {"android.permission.READ_PHONE_STATE"};

    private UMShareAPI umShareAPI;
    /**
     * Type tags passed to statisticsLoginAction. They pick which event-id getter runs. They are
     * not the loginType codes used by threeLogin.
     */
    private final static int tagLocal = 0;
    private final static int tagWx = 1;
    private final static int tagQq = 2;
    private final static int tagWb = 3;
    private final static int tagBaidu = 4;

    /**
     * Filled in onStart from AppGlobals.currentUser. mobileLogin compares it with the typed
     * account to decide whether cached user data needs an update.
     */
    private UserBase mUserBase;

    ShuMeiHelper mShuMeiHelperUtil;

    /**
     * Maps fromWhere to a tracking event id. Values 1, 2 and 3 give an id, and anything else,
     * including the default 0, gives an empty string, so statisticsLoginAction then tracks
     * nothing. The other four getters below follow the same pattern.
     */
    private String getWxLoginEnventId() {
        String eventId = "";
        switch (fromWhere) {

            case 1:

                eventId = "94003";
                break;
            case 2:

                eventId = "94013";
                break;

            case 3:

                eventId = "94008";
                break;
        }

        return eventId;
    }

    private String getQqLoginEnventId() {

        String eventId = "";

        switch (fromWhere) {
            case 1:

                eventId = "94003";
                break;

            case 2:
                eventId = "94013";

                break;

            case 3:

                eventId = "94008";


                break;

        }

        return eventId;
    }

    private String getBdLoginEnventId() {

        String eventId = "";

        switch (fromWhere) {
            case 1:

                eventId = "94003";
                break;

            case 2:
                eventId = "94013";

                break;

            case 3:

                eventId = "94008";

                break;

        }

        return eventId;
    }

    private String getWbLoginEnventId() {
        String eventId = "";

        switch (fromWhere) {
            case 1:
                eventId = "94003";
                break;

            case 2:
                eventId = "94013";


                break;

            case 3:
                eventId = "94008";


                break;

        }

        return eventId;
    }

    private String getOfficialLoginEnventId() {
        String eventId = "";

        switch (fromWhere) {
            case 1:

                eventId = "94003";


                break;

            case 2:

                eventId = "94013";


                break;

            case 3:

                eventId = "94008";

                break;

        }

        return eventId;

    }

    Boolean isShowYiDun = false;

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // Subscribes to the result broadcast of the teenagers verification screen, which onReceive
        // handles.
        intentFilter.addAction("action_teenagers_is_login");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * 广播接收器
     */
    @Override
    public void onReceive(String action, int what, Bundle bundle) {
        super.onReceive(action, what, bundle);
        if (TextUtils.equals(action, "action_teenagers_is_login")) {
            // showType and fromType echo the arguments given to TeenagersVerActivity.start: 5 from
            // mobileNumberLogin, and 6 with fromType 1 from threePartyLogin. For example, a QQ tap
            // sends showType 6, loginType 1 and fromType 1, which resumes threeLogin(1).
            int showType = bundle.getInt("showType");
            int loginType = bundle.getInt("loginType");
            int fromType = bundle.getInt("fromType");

            if (showType == 5) {
                mobileLogin();
            } else if (fromType == 1 && showType == 6) {
                threeLogin(loginType);
            }
        }

    }

    /**
     * Reads the current field values and does not repeat the protocol or empty-field checks;
     * mobileNumberLogin makes those before this is reached.
     */
    private void mobileLogin() {
        String mobile = mAccount_et.getText().toString().trim();
        String password = mPassword_et.getText().toString().trim();

        // If the application reports a changed user and the typed account differs from the stored
        // username, the cache is flagged for an update instead of being cleared. This is skipped
        // when no stored user exists.
        if (mUserBase != null) {
            if (NineShowApplication.isUserChanged()) {
                if (!mobile.equals(mUserBase.getUsername())) {
                    NineShowApplication.setClearCache(false);
                    NineShowApplication.setNeedUpdate(true);
                }
            }
        }
        // Passes a null verification token. A token is only supplied when login is called again
        // after the verification step.
        login(mobile, password, null);
    }

    /**
     * 登录功能
     *
     * @param mobile
     * @param password
     * @param shuMeiToken, 数美token
     */
    final void login(final String mobile, final String password, String shuMeiToken) {
        // 200 means the input passed. Any other code is handed to LoginErrorHandler to show a
        // message, and no request is sent.
        int check = LoginChecker.check(mobile, password);
        if (check != 200) {
            LoginErrorHandler.show(this, LoginChecker.check(mobile, password));
            return;
        }

        // Opens the shared dialog before the request. VerifyLoginCallback receives the mobile and
        // password so the request can be repeated or finished with them.
        showProgressDialog();
        LoginRequest.login(this, mobile, password, new VerifyLoginCallback(this, mobile, password), shuMeiToken);
    }


    private void mobileNumberLogin() {
        // Marks the click through ClickUtil before any checks, so even rejected taps count.
        ClickUtil.markClick(this);
        // The privacy-protocol checkbox must be ticked. Otherwise only a toast is shown.
        if (!cb_proctocol.isChecked()) {
            ToastUtil2.show(getString(R.string.app_privacy_policy_toast));
            return;
        }

        // In teenagers mode, without prior verification, empty fields are rejected here. Then the
        // verification screen opens with showType 5, and the actual login happens later in
        // onReceive through mobileLogin.
        if (!have_verify && TeenagersModeConfig.isEnabled()) {
            String mobile = mAccount_et.getText().toString().trim();
            String password = mPassword_et.getText().toString().trim();

            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
                ToastUtil2.showMessage(this,"用户名或者密码不能为空");
                return;
            }
            TeenagersVerActivity.start(this, false, 5);
        }else {
            mobileLogin();
        }

    }

    /**
     * 第三方登陆
     *
     * @param uid    第三方id
     * @param token  第三方token
     * @param name   昵称
     * @param header 头像
     * @param device 设备（微信openid）
     * @param type   type 1=微信， 2=qq， 3=新浪 4=百度
     */
    private void onThirdLoginCallBack(final String uid, final String token, final String name, final String header, final String device, final int type) {

        // The type codes here are 1 WeChat, 2 QQ, 3 Sina and 4 Baidu, matching the callbacks
        // below. They differ from the loginType codes that threeLogin uses.
        LoginRequest.thirdLogin(LoginActivity.this, uid, token, name, header, device, new ThirdLoginCallback(LoginActivity.this, type));

    }


    /**
     * 判断是否走滑块
     *
     * @param uid
     * @param token
     * @param callback
     */
    final void staratVerfication(String uid, String token, final LoginRequest.ResultCallback callback) {
        // Closes the login dialog first so the verification UI is not covered. The helper is
        // created lazily and reused on later attempts.
        dismissProgressDialog();
        if (mShuMeiHelperUtil == null) {
            mShuMeiHelperUtil = new ShuMeiHelper();
        }
        // The callback keeps uid and token so the login can continue once validation answers.
        mShuMeiHelperUtil.validate(this, new ShuMeiValidateCallback(this, uid, token));

    }


    /**
     * 统计打点
     *
     * @param type, 0 = 官方 1 = 微信 2 = qq 3 = 微博 4 = 百度
     */
    final void statisticsLoginAction(int type) {
        // Nothing is tracked while the user is in a live room. Outside one, the id depends on both
        // type and fromWhere. For example, tagWx with fromWhere 2 gives "94013", and fromWhere 0
        // gives an empty id, which is skipped.
        if (!RoomNavigator.isInLiveRoom()) {
            String eventId = "";
            switch (type) {
                case tagLocal:
                    eventId = getOfficialLoginEnventId();
                    break;
                case tagWx:
                    eventId = getWxLoginEnventId();
                    break;
                case tagQq:
                    eventId = getQqLoginEnventId();
                    break;
                case tagWb:
                    eventId = getWbLoginEnventId();
                    break;
                case tagBaidu:
                    eventId = getBdLoginEnventId();
                    break;
            }

            if (!TextUtils.isEmpty(eventId)) {
                LogUtil.i("statis  id  = " + eventId);
                EventTracker.track(getApplicationContext(), eventId);
            }
        }

    }

    @SuppressLint("WrongViewCast")
    protected void findViewById() {

        TextView tv_login_protocol1 = (TextView) findViewById(R.id.tv_login_protocol_1);
        TextView tv_login_protocol2 = (TextView) findViewById(R.id.tv_login_protocol_2);
        tv_login_protocol1.setOnClickListener(this);
        tv_login_protocol2.setOnClickListener(this);

        // The back button's id comes from a different R class than the other views.
        left_backBtn = findViewById(com.ixvavel.miyu.R.id.left_btn);
        left_backBtn.setVisibility(View.VISIBLE);
        left_backBtn.setOnClickListener(this);
        // isFromLogin must already be set, which is why setContentView reads the intent extras
        // before calling this method.
        if (isFromLogin) {
            left_backBtn.setVisibility(View.INVISIBLE);
        }

        mAccount_et = (EditText) findViewById(R.id.login_account);
        mPassword_et = (EditText) findViewById(R.id.login_password);
        mRegister_btn = (TextView) findViewById(R.id.quick_regist);

        mLogin_btn = (TextView) findViewById(R.id.login_login_btn);
        mLogin_btn.setClickable(true);
        mLoginSina_btn = (ImageView) findViewById(R.id.login_sina_btn);
        mLoginSina_btn.setVisibility(View.VISIBLE);
        mLoginTencent_btn = (ImageView) findViewById(R.id.login_tencent_btn);
        mFindPassword = (TextView) findViewById(R.id.find_password);
        mLogonBaidu_btn = (ImageView) findViewById(R.id.login_baidu_btn);
        mLoginWX_btn = (ImageView) findViewById(R.id.login_wx_btn);
        login_layout = (LinearLayout) findViewById(R.id.login_layout);
        ll_youke = (LinearLayout) findViewById(R.id.ll_youke);
        login_yk_btn = (ImageView) findViewById(R.id.login_yk_btn);

        // The tourist entry shows only when confirmQuiet is false and the tourist mode status is
        // exactly 1.
        if (BranchRunner.instance.confirmQuiet() || AppConfig.getInstance().getTouristModeStatus() != 1) {
            ll_youke.setVisibility(View.GONE);
        } else {
            ll_youke.setVisibility(View.VISIBLE);
        }

        cb_proctocol = (CheckBox) findViewById(R.id.cb_proctocol);
        // The protocol checkbox starts from the stored privacy setting, so a user who accepted
        // before does not have to tick it again.
        cb_proctocol.setChecked(AppConfig.getInstance().isPrivicyEnable());


        account_reset = (ImageView) findViewById(R.id.account_reset);
        // The clear and show-password icons all start hidden.
        account_reset.setVisibility(View.GONE);
        psw_reset = (ImageView) findViewById(R.id.psw_reset);
        psw_reset.setImageResource(R.drawable.login_input_del);
        psw_reset.setVisibility(View.GONE);
        psw_see = (ImageView) findViewById(R.id.psw_see);
        psw_see.setImageResource(R.drawable.login_psw_hide);
        psw_see.setVisibility(View.GONE);

    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void initData() {
        setTitle(getString(R.string.login_welcome));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_login_register);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first.
        // Without them the arrow would have zero size.
        drawable.setBounds(0, 0, 15, 30);
        mRegister_btn.setCompoundDrawables(null, null, drawable, null);
        mRegister_btn.setCompoundDrawablePadding(8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 20 comes back from the RegisterActivity started with request code 20. It is
        // passed on to this screen's caller, and this screen closes.
        if (resultCode == 20) {
            setResult(20, new Intent());
            finish();
        } else if (requestCode == PermissionHelper.REQUEST_CODE && PermissionHelper.getInstance().checkPermission(this)) {
            AppConfig.getInstance().setHaveGrantedPermission(true);
            AppInitializer.init();
        }
        // Runs for every result, including code 20. UMShareAPI needs this call to deliver the
        // social login result to its listener.
        umShareAPI.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onCancel(String msg) {
        // Any cancelled or failed login closes the dialog. A toast appears only when a message was
        // supplied.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(this, msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixvavel.miyu.R.id.left_btn:
                RoomNavigator.goBack(this);
                break;
            case R.id.login_login_btn:
                EventTracker.track("999037");
                mobileNumberLogin();
                break;
            case R.id.find_password:
                EventTracker.track("999035");
                AccountBindPhoneActivity.Companion.startActivity(this, 4);
                break;
            case R.id.quick_regist:
                EventTracker.track("999036");
                // All three branches open registration with type 1 and request code 20. The last
                // branch also goes to the main screen straight away.
                if (isFromLiveRoom) {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("isfromliveroom", true);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 20);
                } else if (isFromLogin) {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("isfromLogin", true);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 20);
                } else {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 20);
                    RoomNavigator.navigateToMain(this, false);
                }
                break;
            case R.id.tv_login_protocol_1:
                // Throttles repeated taps so the protocol page is not opened twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                EventTracker.track("999028");
                AdvertiseActivity.start(this, false, true, getString(R.string.app_user_agreement_url), "用户注册协议");
                break;
            case R.id.tv_login_protocol_2:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                EventTracker.track("999028");
                AdvertiseActivity.start(this, false, true, getString(R.string.app_privacy_policy_url), getString(R.string.app_privacy_policy2));
                break;
            case R.id.login_sina_btn:
                // Button-to-loginType codes: Sina 5, QQ 1, Baidu 3, WeChat 2. threeLogin switches
                // on these values.
                threePartyLogin(5);
                break;
            case R.id.login_tencent_btn:
                threePartyLogin(1);
                break;

            case R.id.login_baidu_btn:
                threePartyLogin(3);
                break;

            case R.id.login_wx_btn:
                threePartyLogin(2);
                break;
            case R.id.account_reset://用户名叉叉
                mAccount_et.setText("");
                break;
            case R.id.psw_reset://密码叉叉
                mPassword_et.setText("");
                break;
            case R.id.psw_see://密码可见
                if (!showText) {
                    mPassword_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    mPassword_et.setSelection(mPassword_et.length());
                    psw_see.setImageResource(R.drawable.login_psw_show);
                    showText = true;
                } else {
                    showText = false;
                    mPassword_et.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mPassword_et.setSelection(mPassword_et.length());
                    psw_see.setImageResource(R.drawable.login_psw_hide);
                }
                break;

            case R.id.login_yk_btn://游客登录
                // Tourist entry also needs the protocol ticked. When it is, the global tourist
                // flag is set, the login entry screen is closed and the main screen opens.
                if (!cb_proctocol.isChecked()) {
                    ToastUtil2.show(getString(R.string.app_privacy_policy_toast));
                    return;
                } else {
                    EventTracker.track(getApplicationContext(), "94200");
                    startActivity(new Intent().setClassName(this, RoomNavigator.MAIN_ACTIVITY));
                    NineShowApplication.isYoukeLogin = true;
                    NineShowApplication.getInstance().finishActivity(LoginEntryActivity.class);
                    RoomNavigator.navigateToMain(this, true);

                }
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pre-fills both fields from the current user each time the screen starts. It also
        // refreshes mUserBase for the comparison in mobileLogin.
        mUserBase = AppGlobals.currentUser;
        if (mUserBase != null) {
            mAccount_et.setText(mUserBase.getUsername());
            mPassword_et.setText(mUserBase.getPassword());
        }
        SystemClock.sleep(500L);
    }

    /**
     * Makes the four social login buttons clickable again. setThridBtnEnabled below does the
     * opposite, despite its name.
     */
    public void setThridBtnClickable() {
        mLoginSina_btn.setClickable(true);
        mLoginWX_btn.setClickable(true);
        mLoginTencent_btn.setClickable(true);
        mLogonBaidu_btn.setClickable(true);

    }

    public void setThridBtnEnabled() {
        mLoginSina_btn.setClickable(false);
        mLoginWX_btn.setClickable(false);
        mLoginTencent_btn.setClickable(false);
        mLogonBaidu_btn.setClickable(false);

    }

    protected void setListener() {
        mRegister_btn.setOnClickListener(this);
        mLoginSina_btn.setOnClickListener(this);
        mLoginTencent_btn.setOnClickListener(this);
        mFindPassword.setOnClickListener(this);
        mLogonBaidu_btn.setOnClickListener(this);
        mLoginWX_btn.setOnClickListener(this);
        account_reset.setOnClickListener(this);
        psw_reset.setOnClickListener(this);
        psw_see.setOnClickListener(this);
        login_yk_btn.setOnClickListener(this);
        mLogin_btn.setOnClickListener(this);
        mAccount_et.addTextChangedListener(new AccountTextWatcher(this));
        mPassword_et.addTextChangedListener(new PasswordTextWatcher(this));
        // The protocol checkbox listener is RememberCheckedListener. The back button and protocol
        // links get their listeners in findViewById.
        cb_proctocol.setOnCheckedChangeListener(new RememberCheckedListener(this));
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login_new_x);
        // The extras are read before findViewById and setListener run, because those methods use
        // isFromLogin.
        isFromLiveRoom = getIntent().getBooleanExtra("isfromliveroom", false);
        fromWhere = getIntent().getIntExtra("from", 0);
        isFromLogin = getIntent().getBooleanExtra("login", false);
        justGoMain = getIntent().getBooleanExtra("just_go_main", false);
        have_verify = getIntent().getBooleanExtra("have_verify", false);
        havePermission = PermissionHelper.getInstance().checkPermission(this);
        findViewById();
        setListener();
        initData();
        // Obtained last. threeLogin and onActivityResult use it, and neither can run before the
        // content view is built.
        umShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void setStatusBar() {
        // Pads the back button below the status bar before the base class applies its own
        // status-bar setup.
        StatusBarHelper.setStatusBarPadding(this, 0, left_backBtn);
        super.setStatusBar();

    }

    @Override
    protected String getActStatisticsTag() {
        return LoginActivity.class.getSimpleName();
    }

    /**
     * 百度登录成功回调
     */
    @Override
    public void baiduLoginCallBack(String uid, String token, String userName, String userImg) {
        onThirdLoginCallBack(uid, token, userName, userImg, "", 4);
    }

    /**
     * qq登录成功回调
     */
    @Override
    public void qqCallBack(String openId, String accessToken, String unionId, String nickName) {
        // QQ supplies openId as the uid and accessToken as the token. unionId is not passed on.
        onThirdLoginCallBack(openId, accessToken, nickName, "", "", 2);

    }

    /**
     * 微信登录成功回调
     */
    @Override
    public void wxLoginCallBack(String uid, String refresh, String nickName) {
        // WeChat passes its refresh value in the token slot.
        onThirdLoginCallBack(uid, refresh, nickName, "", "", 1);
    }

    /**
     * 微博登陆成功回调
     */
    @Override
    public void sinaCallBack(String accessToken, String refresh, String nickName) {
        // Sina passes its accessToken in the uid slot and its refresh value in the token slot.
        onThirdLoginCallBack(accessToken, refresh, nickName, "", "", 3);
    }

    private void threePartyLogin(final int loginType) {
        // Fast repeat taps are ignored. After that the protocol must be ticked, the same as for
        // password login.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (!cb_proctocol.isChecked()) {
            ToastUtil2.show(getString(R.string.app_privacy_policy_toast));
            return;
        }

        if (TeenagersModeConfig.isEnabled()) {
            // In teenagers mode the login waits for the verification screen. That screen sends
            // back showType 6, this loginType and fromType 1, and onReceive uses them to call
            // threeLogin.
            TeenagersVerActivity.start(this, false, 6, loginType, 1);
        } else {
            threeLogin(loginType);
        }
    }

    private void threeLogin(int loginType) {
        // The dialog opens before the external flow starts. If mDialog already exists, it is
        // reused with whatever flag it was created with.
        showThirdProgressDialog();
        if (loginType == 1) {
            SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.QQ, this);
        } else if (loginType == 2) {
            SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.WEIXIN, this);
        } else if (loginType == 3) {
            BaiduLoginHelper.getInstance(this).login(this);
        } else if (loginType == 5){
            SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.SINA, this);
        }
    }


    public void showProgressDialog() {
        // mDialog is shared with showThirdProgressDialog. The flag passed to createLoadingDialog
        // takes effect only when the dialog is created, here false and there true.
        if (mDialog == null) {
            mDialog = RoomNavigator.createLoadingDialog(this, getResources().getString(R.string.login_logining), false);
        }
        mDialog.show();
    }

    public void showThirdProgressDialog() {
        if (mDialog == null) {
            mDialog = RoomNavigator.createLoadingDialog(this, getResources().getString(R.string.login_logining), true);
        }
        mDialog.show();
    }

    public void dismissProgressDialog() {
        // Skips the call when no dialog is showing or the activity is finishing. The reference is
        // cleared only after a successful dismiss, so the next show creates a new dialog.
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (IllegalArgumentException localIllegalArgumentException) {
            }
        }
    }

    @Override
    public void dialogDismiss() {
        // The base dialog-dismiss hook is routed to the same shared-dialog cleanup.
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

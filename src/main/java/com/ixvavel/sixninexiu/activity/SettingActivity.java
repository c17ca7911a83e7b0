/*
 * Builds the settings screen: rows open sub-screens, confirm dialogs or the store page, and a
 * hidden tap/long-press area on the title bar's right slot switches on debug output. Each row's
 * click goes through one shared listener that picks the action by view id. Visibility and labels
 * that depend on login state, password status and phone binding are recomputed by initview on
 * every onResume. initview also refreshes the isUseOnekeyRegister/isChangePwd flags, which the
 * password row and both logout paths read later. Logging out is a confirm dialog, then a network
 * call, then clearing login info. Teenager-mode logout re-enters the same network step through a
 * broadcast.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.SslHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DeviceInfoHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.DialogHolder;
import com.ixvavel.sixninexiu.common.util.CacheUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.UpdateChecker;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.config.PayConfig;
import com.ixvavel.sixninexiu.fragment.ParentSafeFragment;
import com.ixvavel.sixninexiu.fragment.EffectSettingFragment;
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment;
import com.ixvavel.sixninexiu.fragment.VideoSettingFragment;
import com.ixvavel.sixninexiu.fragment.NotifySettingFragment;
import com.ixvavel.sixninexiu.fragment.RelatedLicenseFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.TencentImSetting;
import com.ixvavel.sixninexiu.im.IMManager;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.umeng.socialize.UMShareAPI;

import cz.msebera.android.httpclient.Header;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen. Row visibility and labels depend on the login state in AppGlobals.currentUser and are
 * refreshed on every resume and on the login and teenager broadcasts.
 */
public class SettingActivity extends BaseActivity {

    private TextView title;

    private UMShareAPI umShareAPI;
    View modify_linear, ll_live, loginOutView, channel;
    TextView tv_modify_pwd;
    ImageView modify_pwd_tag;
    private ImageView ivBindTag;
    /**
     * Cached copies of the application's one-key-register and password-changed flags, refreshed in
     * initview; until the first onResume both are false.
     */
    boolean isUseOnekeyRegister, isChangePwd;
    private TextView mMobileOption, tv_childrenmodle_stautes, tv_parentsmodle_stautes1;
    /**
     * Whether the account has a bound phone, set in initview and read by refershBindMobileView, so
     * it must be set before that refresh runs.
     */
    private boolean isBinding;
    /**
     * Created lazily the first time a one-key-registered user without a changed password tries to
     * log out, then reused.
     */
    private DialogHolder boundDialogUtils;
    private Dialog mProgressDialog;
    private TextView updateAppHint;
    private View dotAccountSecurity;

    private Button btVersion;
    /**
     * Counts consecutive fast taps on the channel area; reset to 0 by a slow tap or after the
     * third fast one.
     */
    private int CONST_CLICK_TIME = 0;//打开调试模式的点击次数

    @Override
    protected String getActStatisticsTag() {
        return SettingActivity.class.getSimpleName();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.setting_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btVersion = findViewById(R.id.bt_version);
        updateAppHint = findViewById(R.id.tv_app_update_hint);
        umShareAPI = UMShareAPI.get(this);
        btVersion.setText("5.0.4");
        title = findViewById(R.id.title);
        title.setText("设置");
        channel = findViewById(R.id.right_tv);
        // The title bar's right view is turned into an invisible, clickable trigger: it has no
        // label, only a transparent background and an enlarged hit area set below.
        channel.setVisibility(View.VISIBLE);
        channel.setClickable(true);
        channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap that ClickUtil.isFastClick reports as fast raises the counter, and any
                // other tap resets it. For example, three fast taps in a row count 1, 2, 3. The
                // third shows the channel toast, resets to 0 and sets the log level to 0.
                if (ClickUtil.isFastClick()) {
                    CONST_CLICK_TIME += 1;
                    if (CONST_CLICK_TIME >= 3) {
                        Toast.makeText(SettingActivity.this, "umeng_channel: " + AppGlobals.channel + "Env isDebug:false", Toast.LENGTH_SHORT).show();
                        CONST_CLICK_TIME = 0;
                        LogUtil.setLevel(0);
                    }
                } else
                    CONST_CLICK_TIME = 0;
            }
        });

        channel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press sets the application-wide debugMode flag. Returning false lets the
                // normal click handling still run after the long press.
                NineShowApplication.debugMode = true;
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                HttpClient.getClient().newBuilder().addInterceptor(loggingInterceptor).hostnameVerifier(SslHelper.getHostnameVerifier())
                        .sslSocketFactory(SslHelper.getSslSocketFactory()).build();
                ToastUtil2.show(AppGlobals.appContext, "调试模式打开!");
                return false;
            }
        });
        // Sets the trigger's size to 100×48 dp, converted to pixels for the current screen
        // density, so it is easy to hit even though nothing is drawn.
        ViewGroup.LayoutParams params = channel.getLayoutParams();
        params.width = ClickUtil.dip2px(this, 100.0F);
        params.height = ClickUtil.dip2px(this, 48.0F);
        channel.setLayoutParams(params);
        channel.setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        tv_modify_pwd = findViewById(R.id.tv_modify_pwd);
        modify_pwd_tag = findViewById(R.id.modify_pwd_tag);
        View pwd = findViewById(R.id.layout_modify_pwd);
        RoomNavigator.setPressEffect(pwd);
        pwd.setOnClickListener(mOnClickListener);
        // The account-security and hide rows share the same listener but get no press effect,
        // unlike the other rows.
        findViewById(R.id.layoutAccountSecurity).setOnClickListener(mOnClickListener);
        dotAccountSecurity = findViewById(R.id.viewAccountSecDot);
        findViewById(R.id.layout_hide).setOnClickListener(mOnClickListener);
        View feedback = findViewById(R.id.layout_feedback);
        RoomNavigator.setPressEffect(feedback);
        feedback.setOnClickListener(mOnClickListener);
        View feedback_problem = findViewById(R.id.layout_feedback_problem);
        RoomNavigator.setPressEffect(feedback_problem);
        feedback_problem.setOnClickListener(mOnClickListener);
        View check_update = findViewById(R.id.layout_check_update);
        RoomNavigator.setPressEffect(check_update);
        check_update.setOnClickListener(mOnClickListener);
        View logout = findViewById(R.id.rl_logout);
        RoomNavigator.setPressEffect(logout);
        logout.setOnClickListener(mOnClickListener);

        View clean_video = findViewById(R.id.layout_clean_video);
        RoomNavigator.setPressEffect(clean_video);
        clean_video.setOnClickListener(mOnClickListener);

        View about = findViewById(R.id.layout_about);
        RoomNavigator.setPressEffect(about);
        about.setOnClickListener(mOnClickListener);

        loginOutView = findViewById(R.id.bt_login_out);
        RoomNavigator.setPressEffect(loginOutView);
        loginOutView.setOnClickListener(mOnClickListener);

        View notify = findViewById(R.id.layout_notify);
        RoomNavigator.setPressEffect(notify);
        notify.setOnClickListener(mOnClickListener);
        View effect = findViewById(R.id.layout_effect);
        RoomNavigator.setPressEffect(effect);
        effect.setOnClickListener(mOnClickListener);
        View video = findViewById(R.id.layout_video);
        RoomNavigator.setPressEffect(video);
        video.setOnClickListener(mOnClickListener);
        View rating = findViewById(R.id.layout_rating);
        RoomNavigator.setPressEffect(rating);
        rating.setOnClickListener(mOnClickListener);
        //绑定手机
        View layout_mobile_register = findViewById(R.id.layout_mobile_register);
        RoomNavigator.setPressEffect(layout_mobile_register);
        layout_mobile_register.setOnClickListener(mOnClickListener);
        //黑名单
        View layout_blacklist = findViewById(R.id.layout_blacklist);
        RoomNavigator.setPressEffect(layout_blacklist);
        layout_blacklist.setOnClickListener(mOnClickListener);
        //腾讯云IM设置
        View layout_im_setting = findViewById(R.id.layout_im_setting);
        RoomNavigator.setPressEffect(layout_im_setting);
        layout_im_setting.setOnClickListener(mOnClickListener);

        //发送直播错误报告
        View layout_upload_log = findViewById(R.id.layout_upload_log);
        RoomNavigator.setPressEffect(layout_upload_log);
        layout_upload_log.setOnClickListener(mOnClickListener);

        //用户协议
        View layout_userpolicy = findViewById(R.id.layout_userpolicy);
        RoomNavigator.setPressEffect(layout_userpolicy);
        layout_userpolicy.setOnClickListener(mOnClickListener);

        //隐私政策
        View layout_privacypolicy = findViewById(R.id.layout_privacypolicy);
        RoomNavigator.setPressEffect(layout_privacypolicy);
        layout_privacypolicy.setOnClickListener(mOnClickListener);

        //相关证照
        findViewById(R.id.layout_related_license).setOnClickListener(mOnClickListener);

        //主播发送日志功能
        if (AppGlobals.currentUser == null || AppGlobals.currentUser.getIs_anchor() != 1)
            layout_upload_log.setVisibility(View.GONE);

        ivBindTag = findViewById(R.id.iv_bing_tag);
        mMobileOption = findViewById(R.id.tv_mobile_option);

        modify_linear = findViewById(R.id.modify_linear);
        ll_live = findViewById(R.id.ll_live);

        RelativeLayout chlidren = (RelativeLayout) findViewById(R.id.rl_childrenmodle_out);//青少年模式设置
        RoomNavigator.setPressEffect(chlidren);
        chlidren.setOnClickListener(mOnClickListener);
        tv_childrenmodle_stautes = (TextView) findViewById(R.id.tv_childrenmodle_stautes);
        // Initial teenager-mode label; it is updated again when the action_teenagers_state
        // broadcast arrives.
        if (LoginChecker.TeenagersModeConfig.isTeenagerMode()) {
            tv_childrenmodle_stautes.setText("已开启");
        } else {
            tv_childrenmodle_stautes.setText("未开启");
        }

        RelativeLayout parents = (RelativeLayout) findViewById(R.id.rl_parentsmodle_out);//家长模式设置
        RoomNavigator.setPressEffect(parents);
        parents.setOnClickListener(mOnClickListener);
        tv_parentsmodle_stautes1 = (TextView) findViewById(R.id.tv_parentsmodle_stautes);
        // The parent-mode label reads "on" only when family_module is exactly 1; any other value,
        // or no user, shows "off".
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1) {
            tv_parentsmodle_stautes1.setText("已开启");
        } else {
            tv_parentsmodle_stautes1.setText("未开启");
        }

        // The parent-mode row's visibility is set only in onCreate; initview does not touch it on
        // resume.
        if (AppGlobals.currentUser != null)//根据用户登录状态显示
            parents.setVisibility(View.VISIBLE);
        else
            parents.setVisibility(View.GONE);
        // Non-cancelable loading dialog created once and reused for every update check.
        mProgressDialog = RoomNavigator.createLoadingDialog(this, "正在获取版本信息…", false);
    }

    /**
     * Single dispatcher for every settings row, keyed by view id. A tap that ClickUtil.isFastClick
     * flags is dropped before the switch, which stops double-tapping from opening a screen twice.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastClick()) return;
            switch (v.getId()) {
                case R.id.layout_modify_pwd://修改密码
                    // The branches mirror the labels chosen in initview. A guest goes to login. A
                    // user who never set a password goes to phone binding with mode 3. A
                    // one-key-registered user who has not changed the password goes to
                    // ChangeAccountActivity. Everyone else goes to the password-change screen.
                    if (AppGlobals.currentUser == null) {//未登录状态
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        return;
                    }
                    //没有设置过密码
                    if (!AppGlobals.currentUser.isEditedPwd()) {
                        AccountBindPhoneActivity.Companion.startActivity(SettingActivity.this, 3);
                    } else {
                        if (isUseOnekeyRegister && !isChangePwd) {//一键注册且未改过密码
                            Intent intent = new Intent(SettingActivity.this, ChangeAccountActivity.class);
                            startActivity(intent);
                        } else
                            AccountModifyPwdActivity.Companion.startActivity(SettingActivity.this);
                    }
                    break;

                case R.id.layout_feedback:
                    EventTracker.onEvent("999017");
                    startActivity(new Intent(SettingActivity.this, SubPageActivity.class).putExtra("CLASSFRAMENT", ServiceHelperFragment.class));
                    break;
                case R.id.layout_feedback_problem:
                    startActivity(new Intent(SettingActivity.this, FeedbackActivity.class).putExtra("intoType", 0));
                    break;
                case R.id.layout_check_update:
                    // The dialog is shown only while the activity is not finishing, since showing
                    // a dialog on a finishing activity's window can fail.
                    if (mProgressDialog != null && !isFinishing()) {
                        mProgressDialog.show();
                    }
                    // The update status is written before refershBindMobileView runs, so the
                    // update hint is recomputed against the new stored value. The loading dialog
                    // is cancelled in the checker's finish callback.
                    AppConfig.getInstance().setMineUpdateStatus(2);
                    refershBindMobileView();
                    UpdateChecker.getInstance().check(SettingActivity.this, true, new UpdateChecker.OnReqFinishListener() {
                        @Override
                        public void onReqFinish() {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.cancel();
                            }
                        }
                    });
                    break;
                case R.id.rl_logout: //注销账户
                    startActivity(new Intent(SettingActivity.this, LogoutRuleActivity.class));
                    break;
                case R.id.layout_clean_video:
                    RoomNavigator.showConfirmDialog(SettingActivity.this, "是否清除视频缓存?", PayConfig.CONFIRM_TYPE, new RoomNavigator.DialogCallback() {
                        @Override
                        public void confirm(String msg) {
                            // Success is judged by CacheUtil.isCleared after the clear call, not
                            // by any return value from clearVideoCache.
                            ImageLoader.getInstance().clearVideoCache(SettingActivity.this);
                            if (CacheUtil.isCleared()) {
                                ToastUtil2.show(AppGlobals.appContext, "清除成功!");
                            } else {
                                ToastUtil2.show(AppGlobals.appContext, "清除失败!");
                            }
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    break;
                case R.id.layout_about:
                    startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                    break;
                case R.id.bt_login_out:
                    // In teenager mode the logout goes through TeenagersVerActivity with type 4.
                    // That flow's action_teenagers_is_login broadcast with showType 4 is what
                    // triggers isLoginOut in onReceive.
                    if (!LoginChecker.TeenagersModeConfig.isTeenagerMode()) {
                        loginOut();
                    } else {
                        TeenagersVerActivity.start(SettingActivity.this, false, 4);
                    }
                    break;
                case R.id.layout_notify:
                    startActivity(new Intent(SettingActivity.this, SubPageActivity.class).putExtra("CLASSFRAMENT", NotifySettingFragment.class));
                    break;
                case R.id.layout_effect:
                    startActivity(new Intent(SettingActivity.this, SubPageActivity.class).putExtra("CLASSFRAMENT", EffectSettingFragment.class));
                    break;
                case R.id.layout_video:
                    startActivity(new Intent(SettingActivity.this, SubPageActivity.class).putExtra("CLASSFRAMENT", VideoSettingFragment.class));
                    break;
                case R.id.layout_rating:
                    openMarket();
                    break;
                case R.id.layout_mobile_register://手机注册，手机绑定
                    // The bind-tip flag is cleared before leaving, so the red tag next to the
                    // phone row is hidden on the next refershBindMobileView call.
                    IMManager.getInstance().setShowBindTip(false);
                    AccountBindPhoneActivity.Companion.startActivity(SettingActivity.this, 0);
                    break;

                case R.id.layout_blacklist: //黑名单
                    startActivity(new Intent(SettingActivity.this, BlackListActivity.class));
                    // Opening the blacklist also clears its tip marker.
                    RoomNavigator.setBlacklistTip(SettingActivity.this, false);
                    break;

                case R.id.layout_im_setting: //Im设置
                    startActivity(new Intent(SettingActivity.this, SubPageActivity.class).putExtra("CLASSFRAMENT", TencentImSetting.SettingFragment.class));
                    break;
                case R.id.layout_upload_log: //发送日志
                    RoomNavigator.showConfirmDialog(SettingActivity.this, "是否上传开播错误日志??", PayConfig.CONFIRM_TYPE, new RoomNavigator.DialogCallback() {
                        @Override
                        public void confirm(String msg) {
                            startActivity(new Intent(SettingActivity.this, SendLogActivity.class));
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    break;
                case R.id.layout_userpolicy:// 用户协议
                    Intent intent = new Intent(SettingActivity.this, AdvertiseActivity.class);
                    intent.putExtra("url", getString(R.string.app_user_agreement_url));
                    intent.putExtra("title", "用户注册协议");
                    intent.putExtra("advertiseMentTitle", "用户注册协议");
                    startActivity(intent);
                    break;
                case R.id.layout_privacypolicy://隐私政策
                    Intent intent1 = new Intent(SettingActivity.this, AdvertiseActivity.class);
                    intent1.putExtra("url", getString(R.string.app_privacy_policy_url));
                    intent1.putExtra("title", getString(R.string.app_privacy_policy2));
                    intent1.putExtra("advertiseMentTitle", getString(R.string.app_privacy_policy2));
                    startActivity(intent1);
                    break;
                case R.id.rl_childrenmodle_out://青少年模式出口
                    TeenagersAcitvity.start(SettingActivity.this, false);
                    break;
                case R.id.rl_parentsmodle_out://家长模置界面
                    Intent intent2 = new Intent(SettingActivity.this, AnchorVideoInfoActivity.class);
                    intent2.putExtra("CLASSFRAMENT", ParentSafeFragment.class);
                    startActivity(intent2);
                    break;
                case R.id.layout_related_license:    //相关证照
                    startActivity(new Intent(SettingActivity.this, SubPageActivity.class).putExtra("CLASSFRAMENT", RelatedLicenseFragment.class));
                    break;
                case R.id.layoutAccountSecurity:
                    EventTracker.onEvent("999093");
                    AccountSecurityActivity.Companion.startActivity(SettingActivity.this);
                    break;
                case R.id.layout_hide:
                    AccountHideActivity.Companion.startActivity(SettingActivity.this);
                    break;
            }
        }
    };

    /**
     * Called from onResume, so every return from login, password or binding screens re-reads the
     * flags and user state. When logged out, the password, live and logout sections are hidden and
     * the labels are left as they were.
     */
    private void initview() {
        isUseOnekeyRegister = NineShowApplication.isUseOnekeyRegister();
        isChangePwd = NineShowApplication.isChangePwd();
        if (AppGlobals.currentUser != null) {
            modify_linear.setVisibility(View.VISIBLE);
            ll_live.setVisibility(View.VISIBLE);
            loginOutView.setVisibility(View.VISIBLE);
            // Label choice matches the branch order in the click handler for the password row, so
            // label and destination stay in step.
            if (!AppGlobals.currentUser.isEditedPwd()) {
                tv_modify_pwd.setText("设置密码");
                modify_pwd_tag.setVisibility(View.GONE);
            } else {
                if (isUseOnekeyRegister && !isChangePwd) {
                    tv_modify_pwd.setText("设置帐号");
                    modify_pwd_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_modify_pwd.setText("修改密码");
                    modify_pwd_tag.setVisibility(View.GONE);
                }
            }
            isBinding = NineShowApplication.accountManager.isPhoneBound();
            if (isBinding) {
                mMobileOption.setText(R.string.cancle_binding_mobile);
            } else {
                mMobileOption.setText(R.string.binding_mobile);
            }
        } else {
            modify_linear.setVisibility(View.GONE);
            ll_live.setVisibility(View.GONE);
            loginOutView.setVisibility(View.GONE);
        }

        // The security dot shows for a logged-in user whose certify_status is 3 or who has no
        // bound phone. Otherwise it becomes INVISIBLE, which keeps its layout space, rather than
        // GONE.
        if (AppGlobals.currentUser != null && (AppGlobals.currentUser.certify_status == 3 || !NineShowApplication.accountManager.isPhoneBound())) {
            if (dotAccountSecurity != null) {
                dotAccountSecurity.setVisibility(View.VISIBLE);
            }
        } else {
            if (dotAccountSecurity != null) {
                dotAccountSecurity.setVisibility(View.INVISIBLE);
            }
        }

        // Runs last because it depends on isBinding, which is set above.
        refershBindMobileView();
    }

    /**
     * Performs the server logout. It is reached from the confirm dialog in loginOut and from the
     * teenager broadcast. The same one-key guard as loginOut is repeated here because the
     * broadcast path skips loginOut. With no current user nothing is sent.
     */
    private void isLoginOut() {
        if (isUseOnekeyRegister && !isChangePwd) {
            if (boundDialogUtils == null)
                boundDialogUtils = new DialogHolder();
            boundDialogUtils.show(this);
            return;
        }
        if (AppGlobals.currentUser == null) {
            return;
        }
        HttpClient2 httpClient2 = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        // The request carries an empty parameter set. onStart shows the "exiting" dialog, and both
        // onFailure and onSuccess dismiss it first.
        httpClient2.request("https://api.liveapp.example/auth/loginout", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int paramInt, Header[] paramArrayOfHeader,
                                  String paramString, Throwable paramThrowable) {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(int paramInt, Header[] paramArrayOfHeader,
                                  String res) {
                dismissProgressDialog();
                if (res != null) {
                    try {
                        JSONObject json = new JSONObject(res);
                        String code = json.optString("code");
                        // Both "200" and "5201" clear the stored login info and close this screen.
                        // Any other code shows the server's message. A body that is not valid JSON
                        // shows a generic failure toast, and a null body only dismisses the
                        // dialog.
                        if (code.equals("200")) {
                            RoomNavigator.clearLoginInfo();
                            finish();
                        } else if (code.equals("5201")) {
                            RoomNavigator.clearLoginInfo();
                            finish();
                        } else {
                            RoomNavigator.showToast(json.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        RoomNavigator.showToast("退出失败");
                    }
                }
            }

        });

    }

    /**
     * Updates two indicators. The phone-bind tag is visible only when IMManager still asks for the
     * tip and the phone is not bound. The update hint is visible only when the stored update
     * status equals the current version name followed by "1". For a version name V, a stored value
     * of V plus "1" shows the hint and anything else hides it.
     */
    private void refershBindMobileView() {
        if (ivBindTag != null) {
            if (IMManager.getInstance().isShowBindTip()) {
                if (!isBinding) {
                    ivBindTag.setVisibility(View.VISIBLE);
                } else {
                    ivBindTag.setVisibility(View.GONE);
                }
            } else {
                ivBindTag.setVisibility(View.GONE);
            }
        }

        if (updateAppHint != null) {
            if (TextUtils.equals(AppConfig.getInstance().getMineUpdateStatus(), DeviceInfoHelper.getInstance().info.getVersionName() + "1")) {
                updateAppHint.setVisibility(View.VISIBLE);
            } else {
                updateAppHint.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Logout progress dialog, created on first use by showProgressDialog and reused afterwards.
     */
    private Dialog outDialog;


    /**
     * Entry point for the logout button when not in teenager mode. A one-key-registered user who
     * never changed the password gets the DialogHolder prompt instead of a logout. Otherwise the
     * select dialog continues to isLoginOut only when its callback value is 2.
     */
    private void loginOut() {
        if (isUseOnekeyRegister && !isChangePwd) {
            if (boundDialogUtils == null)
                boundDialogUtils = new DialogHolder();
            boundDialogUtils.show(this);
            return;
        }
        RoomNavigator.showSelectDialog(this, getString(R.string.Exit), getString(R.string.ensure), getString(R.string.hall_cacle), R.color.color_333333, R.color.color_ff3030, isConfirm -> {
            if (2 == isConfirm) {
                isLoginOut();
            }
        });

    }

    public void showProgressDialog() {
        if (outDialog == null) {
            outDialog = RoomNavigator.createProgressDialog(this, "正在退出中...请稍候", false);
        }
        outDialog.show();
    }

    public void dismissProgressDialog() {
        // Once the activity is finishing nothing is dismissed, so a response arriving after
        // finish() leaves the dialog alone.
        if (isFinishing()) {
            return;
        }
        if (outDialog != null && outDialog.isShowing()) {
            outDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the UMeng share API before the base class, so share or login flows
        // started through it receive their callbacks.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FeedbackAPI.cleanActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates all login-dependent rows each time the screen becomes visible again.
        initview();
    }

    @Override
    public boolean registerReceiver() {
        // Returning true opts this activity into the base class's broadcast handling, which uses
        // the actions added in setBroadcastFilter and delivers them to onReceive.
        return true;
    }

    @Override
    public void onReceive(String action, int code, Bundle bundle) {
        super.onReceive(action, code, bundle);

        if (TextUtils.equals("com.nineshow.logout", action)) {
            this.finish();
        } else if (TextUtils.equals(action, "action_teenagers_is_login")) {//青少年退出登录
            // Only showType 4, the value sent when the logout button starts teenager verification,
            // leads to a server logout.
            if (bundle.getInt("showType") == 4)
                isLoginOut();
        } else if (TextUtils.equals(action, "action_teenagers_state")) {
            if (LoginChecker.TeenagersModeConfig.isTeenagerMode()) {
                tv_childrenmodle_stautes.setText("已开启");
            } else {
                tv_childrenmodle_stautes.setText("未开启");
            }

        } else if (TextUtils.equals(action, "action_teens_parentsmodel_refresh")) {//刷新家长模式

            // Besides updating the label, this normalizes the user's family_module: 1 stays 1, and
            // any other value is rewritten to 2.
            if ((AppGlobals.currentUser != null) && (AppGlobals.currentUser.getFamily_module() == 1)) {
                tv_parentsmodle_stautes1.setText("已开启"); //已开启
                AppGlobals.currentUser.setFamily_module(1);
            } else {
                tv_parentsmodle_stautes1.setText("未开启"); //未开启
                if (AppGlobals.currentUser != null) {
                    AppGlobals.currentUser.setFamily_module(2);
                }
            }

        }
    }

    public void openMarket() {
        // Opens the app's own store page through the market scheme. Devices without an app that
        // handles it throw ActivityNotFoundException, which is turned into a toast instead of a
        // crash.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // The base filter is kept and these four actions are added; each one is handled by a
        // branch in onReceive.
        super.setBroadcastFilter(filter);
        filter.addAction("com.nineshow.logout");
        filter.addAction("action_teenagers_state");
        filter.addAction("action_teenagers_is_login");
        filter.addAction("action_teens_parentsmodel_refresh");
    }


}

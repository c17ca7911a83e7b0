/*
 * Drives the carrier one-key login page from the verification SDK. startAuth builds the page
 * style, attaches custom views for the other-number link and the third-party icons, and opens the
 * page with listeners. AuthPageListener keeps privacyChecked in step with the checkbox.
 * OneKeyVerifyListener turns a success code into a server login whose result is reported to the
 * LoginCallback view. Third-party icon clicks all go through onThirdLogin, which is gated on
 * privacyChecked.
 */
package com.ixvavel.sixninexiu.onekey.jverify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ThirdLoginHandlerActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

public class OneKeyLoginManager {

    private static final String loginType = "cmquick";
    /**
     * Receives loading, success, failure, cancel and other-login calls from the listeners in this
     * package.
     */
    LoginCallback view;
    /**
     * Mirrors the auth page's privacy checkbox. startAuth seeds it from AppConfig,
     * AuthPageListener updates it, and onThirdLogin checks it.
     */
    boolean privacyChecked;
    public static boolean privacyAgreed;
    /**
     * Origin code stored by startAuth and sent as the from extra to ThirdLoginHandlerActivity.
     */
    private int loginFrom;
    private String pendingToken;
    private String pendingPhone;


    public OneKeyLoginManager(LoginCallback view) {
        this.view = view;
    }

    /**
     * Inflates the top button layout and returns it wrap-sized, centred horizontally, with its top
     * 360 dp below the parent's top.
     */
    public View createTopButton(Activity activity) {
        RelativeLayout.LayoutParams layoutEnd = new RelativeLayout.LayoutParams(-2, -2);
        RelativeLayout topButtonView = (RelativeLayout) ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.user_onekey_one_key_customview_login_button_top, null, false);
        // Rule 10 is RelativeLayout.ALIGN_PARENT_TOP and -1 is RelativeLayout.TRUE; the -2 sizes
        // above are WRAP_CONTENT.
        layoutEnd.addRule(10, -1);
        layoutEnd.addRule(14, -1);
        layoutEnd.topMargin = SizeUtils.dp2px(360.0f);
        topButtonView.setLayoutParams(layoutEnd);
        return topButtonView;
    }

    /**
     * Inflates the row of third-party icons and gives each icon its own listener, all sharing this
     * manager and activity. The row is pinned bottom-centred, 90 dp above the parent's bottom
     * edge.
     */
    public View createThirdPartyView(Activity activity) {
        RelativeLayout.LayoutParams layoutEnd = new RelativeLayout.LayoutParams(-2, -2);
        View thirdPartyView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.user_onekey_one_key_customview_third_login, null, false);
        ((ImageView) thirdPartyView.findViewById(R.id.iv_qq)).setOnClickListener(new QqLoginClickListener(this, activity));
        ((ImageView) thirdPartyView.findViewById(R.id.iv_wechat)).setOnClickListener(new WechatLoginClickListener(this, activity));
        ((ImageView) thirdPartyView.findViewById(R.id.iv_baidu)).setOnClickListener(new BaiduLoginClickListener(this, activity));
        ((ImageView) thirdPartyView.findViewById(R.id.iv_sina)).setOnClickListener(new SinaLoginClickListener(this, activity));
        // Rule 12 is ALIGN_PARENT_BOTTOM and 14 is CENTER_HORIZONTAL, so bottomMargin sets the gap
        // from the bottom.
        layoutEnd.addRule(12, -1);
        layoutEnd.addRule(14, -1);
        layoutEnd.bottomMargin = SizeUtils.dp2px(90.0f);
        thirdPartyView.setLayoutParams(layoutEnd);
        return thirdPartyView;
    }

    /**
     * Default entry point; passes -1 as loginFrom, which becomes the from extra for any
     * third-party login started from the page.
     */
    public void login(Activity activity) {
        startAuth(activity, -1);
    }

    /**
     * Sets up and opens the one-key auth page. The cached pre-login result is cleared and the
     * state is reset first. The UI config is then applied before loginAuth opens the page, so the
     * page uses the styling built here.
     */
    public void startAuth(Activity activity, int loginFrom) {
        JVerificationInterface.clearPreLoginCache();
        this.loginFrom = loginFrom;
        // Seeded from the same saved value as setPrivacyState below, so the flag and the checkbox
        // start out equal.
        this.privacyChecked = AppConfig.getInstance().isPrivicyEnable();
        // android.resource URI pointing at the bundled bg_video raw resource, used as the page's
        // background video.
        String bgVideoPath = "android.resource://" + activity.getPackageName() + "/" + R.raw.bg_video;
        // The checkbox starts from the saved AppConfig value. Tapping the login button while it is
        // unchecked shows the app_privacy_policy_toast message through enableHintToast. The
        // other-number view and the icon row are built fresh on each call and added as custom
        // views; -1 in the color setters is opaque white.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder().setAuthBGVideoPath(bgVideoPath, "bg_login").setNavHidden(true).setStatusBarColorWithNav(false).setStatusBarHidden(false).setStatusBarDarkMode(false).setStatusBarTransparent(false).setNavColor(Color.parseColor("#00000000")).setNavText("").setNavTextColor(Color.parseColor("#000000")).setNavReturnImgPath("").setLogoWidth(180).setLogoHeight(180).setLogoHidden(false).setLogoImgPath("jiguang_onkeylogin_logo").setLogoOffsetY(60).setNumberColor(Color.parseColor("#FFFFFF")).setNumberSize(Integer.valueOf(22)).setNumFieldOffsetY(306).setLogBtnText("本机号码一键登录").setLogBtnTextColor(-1).setLogBtnImgPath("jiguang_onekeylogin_btn").setLogBtnOffsetY(360).setLogBtnWidth(300).setLogBtnHeight(45).setSloganTextColor(Color.parseColor("#666666")).setSloganHidden(false).setSloganBottomOffsetY(10).setAppPrivacyOne("《用户协议》", activity.getString(R.string.app_user_agreement_url)).setAppPrivacyTwo("《隐私政策》", activity.getString(R.string.app_privacy_policy_url)).setPrivacyCheckboxHidden(false).enableHintToast(true, Toast.makeText(activity, activity.getString(R.string.app_privacy_policy_toast), 0)).setCheckedImgPath("icon_onekey_login_privacy_checked").setUncheckedImgPath("icon_onekey_login_privacy_normal").setPrivacyOffsetX(45).setPrivacyOffsetY(40).setPrivacyCheckboxSize(12).setPrivacyState(AppConfig.getInstance().isPrivicyEnable()).setPrivacyNavColor(-1).setPrivacyNavTitleTextColor(-13421773).addCustomView(createOtherPhoneView(activity), false, null).addCustomView(createThirdPartyView(activity), false, null).setAppPrivacyColor(-1, -43397).build();
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        LoginSettings loginSettings = new LoginSettings();
        // The page stays open after a result; the code in this package closes it with
        // dismissLoginAuthActivity on success or on most failures.
        loginSettings.setAutoFinish(false);
        // Timeout of 5000 ms, that is 5 seconds.
        loginSettings.setTimeout(5000);
        loginSettings.setAuthPageEventListener(new AuthPageListener(this));
        // Results arrive in OneKeyVerifyListener, which starts the server login when the code is
        // 6000.
        JVerificationInterface.loginAuth(activity, loginSettings, new OneKeyVerifyListener(this, activity));

    }

    /**
     * Inflates the other-number link and places it centred horizontally, 426 dp from the top. Its
     * clicks go through OtherLoginClickListener, which ignores rapid repeats.
     */
    public View createOtherPhoneView(Activity activity) {
        RelativeLayout.LayoutParams layoutEnd = new RelativeLayout.LayoutParams(-2, -2);
        View view1 = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.user_onekey_one_key_customview_another_phone, null, false);
        ((TextView) view1.findViewById(R.id.tv_login_other)).setOnClickListener(new OtherLoginClickListener(this));
        layoutEnd.addRule(10, -1);
        layoutEnd.addRule(14, -1);
        layoutEnd.topMargin = SizeUtils.dp2px(426.0f);
        view1.setLayoutParams(layoutEnd);
        return view1;
    }

    /**
     * Shared by the four icon listeners. Only when privacyChecked is true does it record eventId
     * and start ThirdLoginHandlerActivity with the third type and loginFrom; otherwise it just
     * shows a toast. For example, after login(), the listener passing 999030 and 1 opens the
     * activity with third_type 1 and from -1.
     */
    final void onThirdLogin(Activity activity, String eventId, int thirdType) {
        if (privacyChecked) {
            EventTracker.onEvent(eventId);
            Intent intent = new Intent(activity, ThirdLoginHandlerActivity.class);
            intent.putExtra("third_type", thirdType);
            intent.putExtra("from", loginFrom);
            activity.startActivity(intent);
        } else {
            ToastUtil2.show("请先勾选同意《用户注册协议》和《示例隐私保护政策》");
        }
    }

}

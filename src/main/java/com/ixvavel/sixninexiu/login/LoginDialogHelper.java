/*
 * Builds and immediately shows a bottom-anchored login dialog with four login buttons, and sends
 * the chosen login type either to a teenager-mode check or to one of four login paths. Types 1 and
 * 2 go through SocialLoginHelper with the UMShareAPI instance, type 3 goes through
 * BaiduLoginHelper, and type 4 goes through OneKeyLoginManager. Results come back through the
 * SocialLoginCallback and LoginCallback methods, which skip all work once the activity is null or
 * finishing. Success broadcasts the login, and failure or redirect opens LoginActivity. The
 * loading dialog and the bottom dialog are shared state, and dismissDialogs closes both together.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TeenagersVerActivity;
import com.ixvavel.sixninexiu.onekey.jverify.LoginCallback;
import com.ixvavel.sixninexiu.onekey.jverify.OneKeyLoginManager;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ScreenUtils;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.UiHelper;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

public class LoginDialogHelper implements SocialLoginHelper.SocialLoginCallback, LoginCallback {

    // 关联的视图
    Activity activity;

    // loading
    private Dialog loadingDialog;

    // 进入该页面的类型
    private int fromType = -1;

    /**
     * Set only in bindLoginButtons when an activity exists; login types 1 and 2 pass it to
     * SocialLoginHelper, so it stays null for them if the activity was null at construction.
     */
    private UMShareAPI shareApi;

    /**
     * Created and shown in the constructor, then closed by dismissDialogs or gotoFailed.
     */
    private ShareAlerDialog loginDialog;

    /**
     * Created lazily on the first type-4 login after JVerificationInterface reports a successful
     * init, then reused for later attempts.
     */
    private OneKeyLoginManager oneKeyLogin;

    /**
     * Uses -1 as fromType, so LoginActivity is later opened with isfromliveroom set to false.
     */
    public LoginDialogHelper(Activity activity) {
        this(activity, -1);
    }

    /**
     * Constructing the helper shows the dialog at once. The dialog fills the screen width, is
     * 160.5dp tall converted to pixels, sits at the bottom with bottomAnimation and closes on an
     * outside touch.
     */
    public LoginDialogHelper(Activity activity, int fromType) {
        this.activity = new WeakReference<Activity>(activity).get();
        this.fromType = fromType;
        //初始化自定义对话框
        loginDialog = new ShareAlerDialog(activity, R.style.share_dialog_new);
        //让对话框从底部弹出
        loginDialog.show();
        loginDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(activity), CommonUtils.dip2px(activity, 160.5f));
        loginDialog.setCanceledOnTouchOutside(true);
        Window window = loginDialog.getWindow();
        View layout = LayoutInflater.from(activity).inflate(R.layout.activity_login_dialog, null);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(layout);//设置弹出框加载的布局
        window.setWindowAnimations(R.style.bottomAnimation);

        bindLoginButtons(layout);
    }

    /**
     * 开始登录
     *
     * @param activity  上下文
     * @param loginType 登录类型
     */
    final void startLogin(final Activity activity, final int loginType) {
        // A fast repeat click is dropped first. With teenager mode on, the login type is handed to
        // TeenagersVerActivity instead of logging in; otherwise login runs directly.
        if (CommonUtils.isFastClick()) return;
        if (LoginChecker.TeenagersModeConfig.isTeenagerModeOn()) {
            TeenagersVerActivity.start(activity, false, 6, loginType, 3);
        } else {
            login(activity, loginType);
        }
    }

    /**
     * 绑定各种按钮的监听
     *
     * @param parent 父容器
     */
    private void bindLoginButtons(View parent) {

        // Both the avatar image and the share API need the activity, so both are skipped when it
        // is null.
        ImageView livingAvatar = (ImageView) parent.findViewById(R.id.iv_bg_dim);
        if (activity != null) {
            ImageLoader.displayImage(activity, "", livingAvatar);
            shareApi = UMShareAPI.get(activity);
        }

        // Each button gets its own listener class holding this helper: tencent, wx, baidu and
        // nineshow map to the One to Four listeners.
        parent.findViewById(R.id.login_tencent_btn).setOnClickListener(new LoginTypeOneClickListener(this));
        parent.findViewById(R.id.login_wx_btn).setOnClickListener(new LoginTypeTwoClickListener(this));
        parent.findViewById(R.id.login_baidu_btn).setOnClickListener(new LoginTypeThreeClickListener(this));
        parent.findViewById(R.id.login_nineshow_btn).setOnClickListener(new LoginTypeFourClickListener(this));
    }

    @Override
    public void sinaCallBack(String openId, String accessToken, String nickname) {
        // Like every callback here, it returns early when the activity is gone or finishing.
        // Unlike qqCallBack and wxLoginCallBack, it posts DelayedThirdLoginRunnable with all three
        // values to the UI thread instead of calling requestThirdPartyLogin on the calling thread.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new DelayedThirdLoginRunnable(this, openId, accessToken, nickname));
    }

    @Override
    public void qqCallBack(String openId, String accessToken, String unionId, String nickname) {
        if (activity == null || activity.isFinishing()) return;
        // Only openId reaches the login request; accessToken, unionId and nickname are not passed
        // on.
        requestThirdPartyLogin(activity, "", "", "", openId, "");
    }

    @Override
    public void wxLoginCallBack(String openId, String accessToken, String nickname) {
        if (activity == null || activity.isFinishing()) return;
        requestThirdPartyLogin(activity, "", "", "", openId, "");
    }


    @Override
    public void showErrorToast(int i) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoginErrorHandler.showStatusError(activity, i);
    }

    @Override
    public void showErrorToast(int status, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoginErrorHandler.showError(activity, status, msg);
    }

    @Override
    public void gotoSuccess(Object o) {
        if (activity == null || activity.isFinishing()) return;
        ((UserBase) o).isFirstLogin();
        onLoginSuccess();
    }

    @Override
    public void gotoOther() {
        if (activity == null || activity.isFinishing()) return;
        // Opens LoginActivity with from=1 and just_go_main, and both dialogs stay showing.
        // isfromliveroom is true only when fromType is 12; for example, -1 from the one-argument
        // constructor gives false.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("just_go_main", true);//直接to主页
        intent.putExtra("isfromliveroom", fromType == 12 ? true : false);
        activity.startActivity(intent);
    }

    @Override
    public void gotoFailed() {
        // Unlike gotoOther, this starts LoginActivity for a result with request code 20 and
        // from=3, then closes the loading and bottom dialogs.
        if (activity == null || activity.isFinishing()) return;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("from", 3);
        intent.putExtra("isfromliveroom", fromType == 12);
        activity.startActivityForResult(intent, 20);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    /**
     * 登录成功
     */
    final void onLoginSuccess() {
        // Sends the login-success broadcast, reloads the game version list and requests a game
        // list refresh, and only after all three does it close the dialogs.
        BroadcastManager.getInstance().sendBroadcast("action_login_success", 1048581, null);
        GameCenterHelper.loadVersionList(null);
        BroadcastManager.getInstance().sendBroadcast("action_task_refresh_gamelist", 1048581, null);
        dismissDialogs();
    }

    @Override
    public void showLoading() {
        if (activity == null || activity.isFinishing()) return;
        showLoadingDialog(activity);
    }

    @Override
    public void dissLoading() {
        // Closes the bottom login dialog as well as the loading dialog, because dismissDialogs
        // handles both.
        dismissDialogs();
    }

    /**
     * Does nothing, so a cancelled login leaves both dialogs as they are, unlike onCancel.
     */
    @Override
    public void cancelLogin() {
    }

    @Override
    public void onCancel(String msg) {
        // The dialogs close first, and the toast appears only for a non-null, non-empty message.
        dismissDialogs();
        if (!TextUtils.isEmpty(msg)) ToastUtil2.showMessage(activity, msg);
    }

    /**
     * 开始登录
     *
     * @param context   上下文
     * @param loginType 登录类型
     */
    public void login(Activity context, int loginType) {
        // A null context ends the call here; otherwise the activity field is replaced with it, so
        // later callbacks check and use this activity. The isFastClick check here also covers
        // callers that skip startLogin. A loginType outside 1 to 4 does nothing and shows no
        // loading dialog.
        if (context == null) return;
        this.activity = new WeakReference<Activity>(context).get();
        if (CommonUtils.isFastClick()) return;
        if (loginType == 1) {
            if (activity != null) {
                showLoadingDialog(activity);
                //QQ登录
                SocialLoginHelper.getInstance().login(shareApi, activity, SHARE_MEDIA.QQ, this);
            }
        } else if (loginType == 2) {
            if (activity != null) {
                showLoadingDialog(activity);
                //微信登录
                SocialLoginHelper.getInstance().login(shareApi, activity, SHARE_MEDIA.WEIXIN, this);
            }
        } else if (loginType == 3) {
            if (activity != null) {
                showLoadingDialog(activity);
                BaiduLoginHelper.getInstance(activity).login(new BaiduLoginCallbackAdapter(this));
            }
        } else if (loginType == 4) {
            // Type 4 uses showLoading, which also skips a finishing activity. It sets the static
            // privacyAgreed flag before checking SDK init.
            showLoading();
            OneKeyLoginManager.privacyAgreed = true;
            if (JVerificationInterface.isInitSuccess()) {
                if (oneKeyLogin == null) oneKeyLogin = new OneKeyLoginManager(this);
                //一键登录
                if (activity != null) oneKeyLogin.startAuth(activity, 12);
            } else {
                // When the verification SDK has not initialised, the event is logged, the loading
                // dialog is closed and a tip is shown, while the bottom dialog stays open.
                EventTracker.onEvent("94213");
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                ToastUtil2.showTip(activity, "初始化失败,请尝试其他方式登录");
            }
        }
    }

    /**
     * 请求第三方登录
     *
     * @param context  上下文
     */
    public void requestThirdPartyLogin(Context context, String avatar, String city,
                                       String province, String openUid, String gender) {
        // The result is handled by ThirdLoginRequestCallback, which holds this helper, the openUid
        // and the context.
        LoginRequest.requestThirdLogin(context, avatar, city, province, openUid, gender, new ThirdLoginRequestCallback(this, openUid, context));
    }

    /**
     * 显示登录中对话框
     *
     * @param context 上下文
     */
    public void showLoadingDialog(Activity context) {
        // The dialog is created once with the first context passed and reused afterwards, even if
        // a later call passes another activity.
        if (loadingDialog == null) {
            loadingDialog = UiHelper.createLoadingDialog(context, context.getResources().getString(R.string.login_logining), true);
        }
        loadingDialog.show();
    }

    /**
     * 取消显示中的对话框
     */
    public void dismissDialogs() {
        // Each dialog is dismissed only if it exists and is showing, so repeated calls, or calls
        // before the loading dialog is created, do nothing for that dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    /**
     * Read only when LoginActivity is opened, so a change applies from the next gotoOther or
     * gotoFailed.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}

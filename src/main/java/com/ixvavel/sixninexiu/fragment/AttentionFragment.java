/*
 * Shows the followed anchors in a two-column RecyclerView with pull-to-refresh, a StateView for
 * loading and retry, and a header view holding login, empty-data and title areas. onCreateView
 * inflates the layout once and caches rootView, and initViews wires the views and starts the first
 * follow-list request. Later loads come from pull-to-refresh, StateView retry, or onResume when
 * the static needsRefresh flag is set. Responses go to separate handler classes that receive this
 * fragment, which is why many fields are package-visible. A bottom popup offers account login and
 * social logins, all ending in LoginRequest.login with a callback object, and a banner prompts the
 * user to enable notifications.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.ScreenAutoTracker;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.adapter.MoreAttentionAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.RedPointManager;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.login.BaiduLoginHelper;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.login.SocialLoginHelper;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AttentionFragment extends BaseFragment2 implements View.OnClickListener, SocialLoginHelper.SocialLoginCallback, StateView.OnRefreshListener , ScreenAutoTracker {

    /**
     * Banner asking the user to turn on notifications; updatePushTipVisibility shows or hides it,
     * and its close button hides it for good.
     */
    private RelativeLayout pushTipLayout;

    /**
     * Created lazily on the first updatePushTipVisibility call that has an activity, then reused.
     */
    private NotificationManagerCompat notificationManager;

    private int itemCount;

    @Override
    public JSONObject getTrackProperties() {
        // Analytics properties for this screen; null is returned only if building the JSON object
        // throws.
        JSONObject properties = new JSONObject();
        try {
            properties.put("entrance_page_id", "Concern-01");
            properties.put("entrance_page_name", "关注_关注");
            return properties;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Called from both initViews and onResume, so it returns early until the activity and banner
     * view exist.
     */
    private void updatePushTipVisibility() {
        if (getActivity() == null || pushTipLayout == null) {
            return;
        }
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(getActivity());
        }
        // Shows the banner only when system notifications are off for the app and the user has not
        // dismissed it; dismissing stores state 1 in the close-button branch of onClick.
        if (!notificationManager.areNotificationsEnabled()
                && RedPointManager.PushSettings.getInstance().getState() != 1) {
            pushTipLayout.setVisibility(View.VISIBLE);
        } else {
            pushTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by showLoading and showCancelableLoading and built only once, so whichever of them
     * runs first fixes the cancelable flag for every later show.
     */
    private Dialog loadingDialog;

    public void hideLoading() {
        // Does nothing when no dialog exists or it is not showing, so onCancel can call it whether
        // or not loading was started.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // The last argument is false here and true in showCancelableLoading; once the dialog
            // exists, that argument is no longer consulted.
            loadingDialog = RoomNavigator.createProgressDialog(getActivity(),
                    AppGlobals.appContext.getResources().getString(R.string.login_logining), false);
        }
        loadingDialog.show();
    }

    public void showCancelableLoading() {
        if (loadingDialog == null) {
            loadingDialog = RoomNavigator.createProgressDialog(getActivity(),
                    AppGlobals.appContext.getResources().getString(R.string.login_logining), true);
        }
        loadingDialog.show();
    }

    PtrClassicFrameLayout refreshLayout;
    StateView stateView;
    /**
     * While false, loadFollowList puts the StateView into its loading state before the request.
     */
    boolean hasLoaded;
    private View rootView;

    /**
     * Static, so it can be set without a fragment reference; onResume consumes it and reloads
     * once.
     */
    public static boolean needsRefresh;

    /**
     * 开通关注
     */
    final void requestOpenFollow(final boolean menualRefresh) {
        // Sends the token only when a user is logged in; OpenFollowHandler receives the
        // manual-refresh flag to handle the reply.
        if (getActivity() == null) {
            return;
        }
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        client.request("https://api.stream.example/channel/main/openFollow", params, new OpenFollowHandler(this, menualRefresh));
    }

    /**
     * 关注主播
     */
    public void toggleFollow(final int index) {
        // 判断是否登录
        if (AppGlobals.currentUser == null) {
            // With no logged-in user, nothing is sent; a broadcast asks the tab activity to start
            // login instead.
            BroadcastManager.getInstance().sendBroadcast("action_tabactivity_login");
            return;
        }
        // 取消或关注
        if (followList != null && index < followList.size()) {
            final AnchorInfo anchorInfo = followList.get(index);
            HttpClient2 client = HttpClient2.getInstance();
            client.setURLEncodingEnabled(false);
            NSRequestParams params = new NSRequestParams();
            params.put("followuid", anchorInfo.getUid());
            // The server action is the opposite of the current state: isfollow 1 sends identify 2,
            // any other value sends 1. FollowToggleHandler receives the anchor and index so it can
            // update that row.
            params.put("identify", anchorInfo.getIsfollow() == 1 ? 2 : 1);
            params.put("token", AppGlobals.currentUser.getToken());
            client.request("https://api.stream.example/user/subscribeFollow", params, new FollowToggleHandler(this, anchorInfo, index));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Two columns; AttentionSpanSizeLookup, installed in initViews, decides how many columns each
     * position spans.
     */
    private GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
    private ExpandableListAdapter expandAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view outlives view destruction, so initViews, including listener wiring and the
        // first load, runs only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_livehall_mainpage_list, container, false);
            initViews(inflater);
        }

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root still has the old container as parent; removing it lets the next
        // onCreateView return the same view, since a view that already has a parent cannot be
        // added to another.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefreshView() {
        loadFollowList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Cleared before loading so one flag set causes exactly one reload.
            needsRefresh = false;
            loadFollowList(false);
        }

        updatePushTipVisibility();

    }

    View headView;

    @Override
    public void qqCallBack(String openId, String time, String token, String userinfo) {
        if (getActivity() != null) {
            // The social callbacks all route into loginWithUserInfo with an empty unionid; only
            // this one supplies a token, and the WeChat callback passes its expiry value as the
            // time argument.
            loginWithUserInfo(getActivity(), openId, time, token, userinfo, "");
        }
    }

    public void refreshData() {
        // Does nothing until the views and layout manager exist; otherwise it scrolls to the top
        // and lets the pull-to-refresh handler perform the load.
        if (refreshLayout == null || recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    RelativeLayout loginLayout;
    private TextView headLoginButton;
    RelativeLayout noDataLayout;
    private RelativeLayout titleLayout;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void sinaCallBack(String openId, String time, String userinfo) {
        if (getActivity() != null) {
            loginWithUserInfo(getActivity(), openId, time, "", userinfo, "");
        }
    }

    @Override
    public void wxLoginCallBack(String openId, String expiresIn, String userInfo) {
        if (getActivity() != null) {
            loginWithUserInfo(getActivity(), openId, expiresIn, "", userInfo, "");
        }
    }

    int pageIndex = 0;

    int pageSize = 0;

    /**
     * followList is what toggleFollow indexes into, while anchorList backs the adapter; they are
     * separate lists.
     */
    List<AnchorInfo> followList = new ArrayList<AnchorInfo>();
    AnchorInfo currentAnchor;

    List<AnchorInfo> anchorList = new ArrayList<AnchorInfo>();

    MoreAttentionAdapter adapter;
    private RecyclerView recyclerView;

    final void loadFollowList(final boolean manualRefresh) {
        // Always requests the first page with ten items and type 2, whatever pageIndex and
        // pageSize hold. Logged-out users send the token of a fresh UserBase, and manualRefresh is
        // passed on to FollowListHandler.
        if (!hasLoaded) {
            stateView.showLoading();
        }
        HttpClient2 client = HttpClient2.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("token", AppGlobals.currentUser != null ? AppGlobals.currentUser.getToken() : new UserBase().getToken());
        params.put("page", 0);
        params.put("type", 2);
        params.put("pagesize", 10);
        client.request("https://api.stream.example/index.php/user/getUserFollowList", params, new FollowListHandler(this, manualRefresh));
    }

    PopupWindow loginPopup;
    private View popupView;
    private TextView registerText;// 注册按钮
    private TextView loginButton;// 登陆入口
    private LinearLayout weixinLayout;// 微信登陆
    private LinearLayout qqLayout;// qq登陆
    private LinearLayout sinaLayout;// 新浪登陆
    private LinearLayout baiduLayout;// 百度登陆
    private LinearLayout closePopLayout;// 关闭按钮
    private EditText accountEdit;
    private EditText passwordEdit;

    private UMShareAPI shareApi;

    /**
     * 显示登录弹框.
     */
    void showLoginPopup(View view) {
        // The popup view and window are built once and then reused, so listeners are bound only on
        // the first call and typed account text stays between shows.
        if (popupView == null) {
            popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_attention_login, null);
        }
        if (loginPopup == null) {
            // Full-screen and focusable so the EditTexts can receive the keyboard; ADJUST_RESIZE
            // makes the layout shrink instead of being covered.
            loginPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            loginPopup.setFocusable(true);
            loginPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // PopupWindow needs a background drawable on older platform versions for outside
            // touches to dismiss it.
            loginPopup.setBackgroundDrawable(new BitmapDrawable());
            loginPopup.setOutsideTouchable(true);

            closePopLayout = (LinearLayout) popupView.findViewById(R.id.ll_pop);
            accountEdit = (EditText) popupView.findViewById(R.id.et_account);
            passwordEdit = (EditText) popupView.findViewById(R.id.et_pwd);
            registerText = (TextView) popupView.findViewById(R.id.tv_regist);
            loginButton = (TextView) popupView.findViewById(R.id.tv_login_bt);
            weixinLayout = (LinearLayout) popupView.findViewById(R.id.login_weixin);
            qqLayout = (LinearLayout) popupView.findViewById(R.id.login_qq);
            sinaLayout = (LinearLayout) popupView.findViewById(R.id.login_sina);
            baiduLayout = (LinearLayout) popupView.findViewById(R.id.login_baidu);
            closePopLayout.setOnClickListener(this);
            registerText.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            weixinLayout.setOnClickListener(this);
            qqLayout.setOnClickListener(this);
            sinaLayout.setOnClickListener(this);
            baiduLayout.setOnClickListener(this);
        }
        loginPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /* 初始化相关视图 */
    private void initViews(LayoutInflater inflater) {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(com.ixvavel.miyu.R.id.ptrpFrameLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_expand_view);
        // The adapter reads anchorList directly, so changes to that list appear after the adapter
        // is notified.
        adapter = new MoreAttentionAdapter(anchorList);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new AttentionSpanSizeLookup(this));
        adapter.setOnItemChildClickListener(new AttentionItemChildClickListener(this));
        stateView = (StateView) rootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        stateView.setOnRefreshListener(this);
        // Inflated without a parent; only its child layouts are looked up here.
        headView = inflater.inflate(R.layout.ns_livehall_attention_list_head, null);
        noDataLayout = (RelativeLayout) headView.findViewById(R.id.rl_nodata_attention);
        loginLayout = (RelativeLayout) headView.findViewById(R.id.rl_login);
        titleLayout = (RelativeLayout) headView.findViewById(R.id.rl_title);
        headLoginButton = (TextView) headView.findViewById(R.id.tv_login_bt);
        // Needed by the social login calls and by onActivityResult, which forwards results to it.
        shareApi = UMShareAPI.get(getActivity());

        titleLayout.setOnClickListener(new JumpToDiscoveryListener(this));
        loginLayout.setOnClickListener(new LoginLayoutClickListener(this));
        refreshLayout.setPtrHandler(new AttentionPtrHandler(this));
        // The first load starts before the banner views are found; the banner state is set at the
        // end of this method and again on every resume.
        loadFollowList(false);
        pushTipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_push_features);
        RoundTextView openpush = (RoundTextView) rootView.findViewById(com.ixvavel.miyu.R.id.messagecenter_tv_openpush);
        ImageView closeTitleTip = (ImageView) rootView.findViewById(com.ixvavel.miyu.R.id.messagecenter_tv_close_push);
        openpush.setOnClickListener(this);
        closeTitleTip.setOnClickListener(this);
        updatePushTipVisibility();
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public String getFragmentTag() {
        return "首页关注";
    }

    @Override
    public void onClick(View v) {
        // Most login branches return early on a fast repeated click, as reported by ClickUtil, to
        // avoid starting duplicate logins.
        switch (v.getId()) {
            case R.id.ll_pop:
                if (loginPopup != null && loginPopup.isShowing()) {
                    loginPopup.dismiss();
                }
                break;
            case R.id.login_baidu:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                BaiduLoginHelper.getInstance(getActivity()).login(new BaiduLoginCallback(this));
                break;
            case R.id.login_qq:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                SocialLoginHelper.getInstance().login(shareApi, getActivity(), SHARE_MEDIA.QQ, this);
                break;
            case R.id.login_sina:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                SocialLoginHelper.getInstance().login(shareApi, getActivity(), SHARE_MEDIA.SINA, this);
                break;
            case R.id.login_weixin:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                SocialLoginHelper.getInstance().login(shareApi, getActivity(), SHARE_MEDIA.WEIXIN, this);
                break;
            case com.ixvavel.miyu.R.id.messagecenter_tv_close_push:
                // Storing state 1 keeps updatePushTipVisibility from showing the banner again.
                RedPointManager.PushSettings.getInstance().setState(1);
                ViewVisibilityUtil.hide(pushTipLayout);
                break;
            case com.ixvavel.miyu.R.id.messagecenter_tv_openpush: {
                Intent intent = new Intent();
                // On API 26+ the documented package extra is used. On 21–25 the same action gets
                // "app_package" and "app_uid" extras. API 19 opens the app details screen. API 20
                // and 15–18 reach the last branch, which opens app details as a new task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                } else if (Build.VERSION.SDK_INT >= 21) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getActivity().getPackageName());
                    intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT == 19) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                } else if (Build.VERSION.SDK_INT >= 15) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                }
                startActivity(intent);
                break;
            }
            case R.id.tv_login_bt:// 点击登陆，检测账号密码，调取登陆接口
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Both fields are trimmed before validation, so surrounding spaces never reach the
                // server.
                loginWithAccount(accountEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
                break;
            case R.id.tv_regist:
                // The popup is dismissed before the fast-click check, so even a throttled tap
                // closes it.
                if (loginPopup != null && loginPopup.isShowing()) {
                    loginPopup.dismiss();
                }
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Started from the activity, so the result for request code 20 is delivered to the
                // activity's onActivityResult.
                getActivity().startActivityForResult(new Intent(getActivity(), RegisterActivity.class), 20);
                break;
            default:
                break;
        }
    }

    public void loginWithThirdParty(final Context context, String openId, String time, String token, String userinfo,
            String unionid) {

        // Same flow as loginWithUserInfo but with ThirdPartyRequestCallback; the given context
        // goes to the callback, while the request itself uses getActivity().
        if (loginPopup != null && loginPopup.isShowing()) {
            loginPopup.dismiss();
        }

        LoginRequest.login(getActivity(), openId, time, token, userinfo, unionid, new ThirdPartyRequestCallback(this, context));
    }

    private void loginWithAccount(String account, String pwd) {
        // checkInput returns 200 for valid input; any other code is passed to LoginErrorHandler
        // for the message, so checkInput runs a second time with the same inputs.
        if (LoginChecker.checkInput(account, pwd) != 200) {
            LoginErrorHandler.showError(getActivity(), LoginChecker.checkInput(account, pwd));
            return;
        }
        // Shows the non-cancelable dialog before the request.
        showLoading();
        LoginRequest.login(getActivity(), account, pwd, new LoginRequestCallback(this));
    }

    public void loginWithUserInfo(Context context, String openId, String time, String token, String userinfo,
            String unionid) {

        if (loginPopup != null && loginPopup.isShowing()) {
            loginPopup.dismiss();
        }

        LoginRequest.login(getActivity(), openId, time, token, userinfo, unionid, new UserInfoRequestCallback(this, context));
    }

    @Override
    public void onCancel(String platform) {

        hideLoading();
        // A non-empty platform string is shown to the user as a toast.
        if (!TextUtils.isEmpty(platform)) {
            ToastUtil2.showToast(getActivity(), platform);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it can finish a social login that returns
        // through an activity result.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

}

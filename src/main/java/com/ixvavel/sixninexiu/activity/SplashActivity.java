package com.ixvavel.sixninexiu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.app.channel.util.check.ChannelChecker;
import com.ixvavel.sixninexiu.app.statusbar.util.StatusBarHelper;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.onekey.jverify.LoginCallback;
import com.ixvavel.sixninexiu.onekey.jverify.OneKeyLoginManager;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.AppInitializer;
import com.ixvavel.sixninexiu.common.event.LoadCallback;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.AdManager;
import com.ixvavel.sixninexiu.common.util.RatingPrefs;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.HomeHotHelper;
import com.ixvavel.sixninexiu.common.util.AdDataRepository;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.anchor.AnchorRandomHelper;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.callback.BranchRunner;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.JsonUtil;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.login.LoginResultHandler;
import com.ixvavel.sixninexiu.push.PushTokenManager;
import com.ixvavel.sixninexiu.push.VivoPushManager;
import com.ixvavel.sixninexiu.thirdfunc.navigation.Navigator;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.utils.BrandUtil;

import java.io.File;

@SuppressLint("NewApi")
public class SplashActivity extends BaseActivity implements View.OnClickListener, LoginCallback {
    private static String TAG = "SplashActivity";
    /**
     * Ad chosen by initAdInfo; null when none is cached, and then taps on the splash image do
     * nothing.
     */
    private AdvertiseMent advertiseMent;
    private final long DEFUALT_SPLASH_DISPLAY_TIME = 3000;
    /**
     * Delay in milliseconds before the timed jump; handleAd replaces it with the ad's down_time
     * and quickGo drops it to 300.
     */
    private long countdown = DEFUALT_SPLASH_DISPLAY_TIME;
    private ImageView img;
    /**
     * Set when the user taps the ad or skip text, so uiHandler does not also navigate on its own.
     */
    private boolean isClicked = false;
    private ImageView icon;
    /**
     * Filled asynchronously by handleAd's room fetch; it stays null until that answers, or for
     * good when the ad has no room id.
     */
    private RoomInfo roomInfo;
    /**
     * What values uiHandler receives: handlerGo picks one of these by login state, and each leads
     * to a different route.
     */
    private final int MSG_LOGIN_FILED = 301;
    private final int MSG_LOGIN_SUCCESS = 201;
    private final int FIRSTPUBLIC_TYPE_NINESHOW = 0;
    private final int FIRSTPUBLIC_TYPE_360 = 1;//360版本
    private final int FIRSTPUBLIC_TYPE_SOUGOU = 2;//搜狗版本
    private final int FIRSTPUBLIC_TYPE_SHANPING = 3;//闪屏版本
    private AdManager mAdvertiseMentManager;
    private TextView tv_adver_into;
    private RelativeLayout rela;
    private ImageView iv_firstPublish;

    /**
     * Offline push payload read from the launch intent or built from a parsed notification,
     * forwarded to MainTabActivity by goMain.
     */
    private String umOfflineMessage;
    private int offlineMessageType;

    /**
     * Permission list passed to applyPermission's request.
     */
    private static final String[] PER_LIST = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Starts the random-anchor preload except when AppConfig reports isVf.
     */
    private void getRandomBestAnchor() {
        if (!AppConfig.getInstance().isVf()) {
            AnchorRandomHelper helper = new AnchorRandomHelper();
            helper.load();
        }
    }

    /**
     * Logged-in route: marks the session as non-tourist and logged in, then opens the teenager
     * list or the main tabs and closes the splash. The push extras are attached only when
     * offlineMessageType equals PushContants.UmOffMessage, so a normal launch carries none.
     */
    private void goMain() {
        AppConfig.getInstance().setTouristModeStatus(0);
        NineShowApplication.accountManager.setLoggedIn(true);

        if (LoginChecker.TeenagersModeConfig.isTeenagersMode()) {
            TeenagersListActivity.start(this, false);
        } else {
            Intent intent = new Intent(this, MainTabActivity.class);
            if (offlineMessageType == PushContants.UmOffMessage) {
                intent.putExtra("umOfflineMessage", umOfflineMessage);
                intent.putExtra("offlineMessageType", PushContants.UmOffMessage);
            }
            startActivity(intent);
        }
        finish();
    }

    private void goMainUsedLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("login", true);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
        finish();
    }

    /**
     * Logged-out route, by cached user: a user whose third value is "nineshow" goes to
     * LoginActivity, any other user is cleared and sent to LoginEntryActivity, and with no user
     * the one-key login starts with this activity as its LoginCallback.
     */
    private void goMainWithoutLogin() {
        AppConfig.getInstance().setTouristModeStatus(1);
        if (AppGlobals.currentUser != null) {
            if (TextUtils.equals("nineshow", AppGlobals.currentUser.getThird())) {
                goMainUsedLogin();
            } else {
                AppGlobals.currentUser = null;
                startActivity(new Intent(this, com.ixvavel.sixninexiu.login.LoginEntryActivity.class));
                overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
                finish();
            }
        } else {
            AppGlobals.currentUser = null;
            new OneKeyLoginManager(this).login(this);
        }
    }

    /**
     * Shows an ad only inside its validity window, compared in seconds. Example: stime "100",
     * etime "200", now 150 gives 100 <= 150 < 200, so the ad is used. If either time fails to
     * parse, the default -1 makes the test false and the ad is skipped. This runs synchronously
     * from initData before handlerGo, so the countdown set here is the one handlerGo schedules
     * with.
     */
    private void handleAd(AdvertiseMent advertiseMentInfo) {
        if ((advertiseMentInfo == null) || isFinishing()) {
            return;
        }
        long startTime = -1;
        long endTime = -1;

        try {
            startTime = Long.parseLong(advertiseMentInfo.getStime());
            endTime = Long.parseLong(advertiseMentInfo.getEtime());
        } catch (Exception e) {
            LogUtil.error("ns exc");
        }
        final long currentTime = System.currentTimeMillis() / 1000;

        if ((startTime <= currentTime) && (currentTime < endTime)) {
            if (!TextUtils.isEmpty(advertiseMentInfo.getDown_time())) {
                try {
                    // down_time is in seconds; "5" gives a 5000 ms countdown. A bad value keeps
                    // the earlier countdown.
                    countdown = (Long.parseLong(advertiseMentInfo.getDown_time())) * 1000;
                } catch (NumberFormatException e) {
                    LogUtil.error("ns exc");
                }
            }

            String rid = advertiseMentInfo.getRid();
            // An empty rid or "0" means there is no room to fetch, and roomInfo stays null. The ad
            // click handlers then fall back to a link or to goMain (goMainWithoutLogin when logged
            // out).
            if (!TextUtils.isEmpty(rid) && !"0".equals(rid)) {
                AdDataRepository.Companion.getInstance().fetchRoomInfo(
                        rid,
                        room -> {
                            roomInfo = room;
                            return null;
                        }
                );
            }

            // The image is shown only after download. A failed download calls quickGo, so the
            // splash leaves 300 ms later instead of waiting the full countdown.
            mAdvertiseMentManager.downloadAdImage(advertiseMentInfo, new LoadCallback<File>() {

                @Override
                public void onSuccess(final File file) {
                    if (isFinishing()) {
                        return;
                    }
                    // Read again here because the download finishes later than the check in
                    // handleAd.
                    if (advertiseMent == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LogUtil.debug("AdvertiseMentManager", "show-----");
                            if (!TextUtils.isEmpty(advertiseMent.getId())) {
                                // Counts an impression, with third argument 0; onClick sends the
                                // same event with 1 for a tap.
                                EventTracker.trackAdEvent(1, advertiseMent.getId(), 0);
                            }
                            ImageLoader.display(SplashActivity.this, file, img);
                            rela.setVisibility(View.VISIBLE);
                            tv_adver_into.setVisibility(View.VISIBLE);
                            iv_firstPublish.setVisibility(View.GONE);

                        }
                    });
                }

                @Override
                public void onFail() {
                    quickGo();
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (isJump) {
                return;
            }
            switch (msg.what) {
                case MSG_LOGIN_SUCCESS:
                    // While a tap is being handled the message is held back. With no ad, the tap
                    // came from the skip text, so the flag is cleared and the message is re-sent
                    // at once; with an ad, the tap's own navigation is left to finish.
                    if (isClicked) {
                        if (advertiseMent == null) {//广告部正常
                            isClicked = false;
                            uiHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                        }
                        return;
                    }
                    isJump = true;

                    goMain();
                    uiHandler.removeCallbacksAndMessages(null);
                    break;
                case MSG_LOGIN_FILED:
                    if (isClicked) {
                        if (advertiseMent == null) {//广告部正常
                            isClicked = false;
                            uiHandler.sendEmptyMessage(MSG_LOGIN_FILED);
                        }
                        return;
                    }
                    isJump = true;
                    goMainWithoutLogin();
                    uiHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    /**
     * Shortens the wait to 300 ms and reschedules, used when the ad image cannot be loaded.
     */
    private void quickGo() {
        countdown = 300;
        handlerGo();
    }

    /**
     * Schedules the jump after countdown ms, choosing the message by current login state.
     * removeMessages first means a second call, such as the one from requestAds, restarts the wait
     * instead of queuing two jumps. Nothing is scheduled while isClicked is set or after onDestroy
     * has cleared uiHandler.
     */
    private void handlerGo() {
        if (uiHandler == null) {
            return;
        }
        if (!isClicked) {
            if (!isFinishing() && NineShowApplication.accountManager != null && NineShowApplication.accountManager.isLoggedIn()) {//登录成功 跳主页

                uiHandler.removeMessages(MSG_LOGIN_SUCCESS);
                uiHandler.sendEmptyMessageDelayed(MSG_LOGIN_SUCCESS, countdown);

            } else {
                uiHandler.removeMessages(MSG_LOGIN_FILED);
                uiHandler.sendEmptyMessageDelayed(MSG_LOGIN_FILED, countdown);
            }
        }
    }

    /**
     * Hides the navigation bar: API 12 to 18 get only the hide flag, while 19 and up add
     * fullscreen and sticky immersive mode. setContentView calls this only on API 21 and below.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Teenager mode bypasses ads and opens the teenager list at once. Otherwise a cached random ad
     * is used, or ads are requested and handlerGo is called again on success, which reschedules
     * the jump with the current countdown.
     */
    private void initAdInfo() {
        mAdvertiseMentManager = new AdManager();
        //青少年模式 直接进入青少年页面
        if (LoginChecker.TeenagersModeConfig.isTeenagersMode()) {
            TeenagersListActivity.start(this, false);
        } else {
            advertiseMent = mAdvertiseMentManager.getRandomAd();

            if (advertiseMent != null) {
                handleAd(advertiseMent);
            } else {
                mAdvertiseMentManager.requestAds(new LoadCallback<Object>() {

                    @Override
                    public void onSuccess(Object model) {
                        handlerGo();
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
        }
    }

    private void initView() {
        icon = (ImageView) findViewById(androidx.media.R.id.icon);
        rela = (RelativeLayout) findViewById(R.id.linear_advertisement);
        iv_firstPublish = (ImageView) findViewById(R.id.iv_copyright_shoufa);
        tv_adver_into = (TextView) findViewById(R.id.tv_adver_into);
        setFirstPublish(FIRSTPUBLIC_TYPE_NINESHOW);
        img = (ImageView) findViewById(R.id.iv_splash);
        tv_adver_into.setOnClickListener(this);
        img.setOnClickListener(this);
    }

    /**
     * Must run before handlerGo so that goMain sees the push extras. Intent extras are read first;
     * on Vivo devices push is only switched on, while on offline-push channels a parsed
     * notification overrides the extras with its JSON and is also stored in
     * PushContants.VIVOMESSAGE. Any exception is logged and startup continues.
     */
    private void prepareThirdPushToken() {
        Intent intent = getIntent();
        umOfflineMessage = intent.getStringExtra("umOfflineMessage");
        offlineMessageType = intent.getIntExtra("offlineMessageType", 0);

        // 同步腾讯IM Token
        PushTokenManager.getInstance().setPushTokenToTIM();

        try {
            if (BrandUtil.isBrandVivo()) {
                VivoPushManager.getInstance().turnOnPush(this);
            } else if (ChannelChecker.isOfflinePushChannel()) {
                NotificeDetailsEntiry notificationEntiry = VivoPushManager.getInstance().parseNotificationIntent(this, getIntent());
                if (notificationEntiry != null) {
                    String jons = JsonUtil.toJson(notificationEntiry);
                    umOfflineMessage = jons;
                    offlineMessageType = PushContants.UmOffMessage;
                    PushContants.VIVOMESSAGE = jons;
                }
            }
        } catch (Exception e) {
            LogUtil.debug(e.toString());
        }
    }

    @Override
    protected void setContentView() {
        if (Build.VERSION.SDK_INT <= 21) {
            hideBottomUIMenu();
        }
        setContentView(R.layout.ns_splash);
        initView();
        toDoAccessibility();
        RoomNavigator.navigateTo(AppGlobals.pageStatus);
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setColor(this, Color.TRANSPARENT, null);
    }

    /**
     * With BranchRunner available, permission is checked first and only a grant continues startup;
     * without it AppInitializer runs directly and startup continues with no check.
     */
    public void toDoAccessibility() {
        if (BranchRunner.instance.isAvailable()) {
            if (PermissionHelper.getInstance().hasPermissions(this)) {
                AppConfig.getInstance().setHaveGrantedPermission(true);
                sendPassCheckPer();
            } else {
                applyPermission();
            }
        } else {
            AppInitializer.init();
            sendPassCheckPer();
        }
    }

    public void applyPermission() {
        PermissionHelper.getInstance()
                .requestPermissions(this, PER_LIST, (isAgreed, requestCode, permissions) -> {
                    if (isAgreed) {
                        AppConfig.getInstance().setHaveGrantedPermission(true);
                        AppInitializer.init();
                        sendPassCheckPer();
                    } else {
                        showForcePermissionDialog();
                    }
                });
    }

    /**
     * Posts initData to uiHandler so that it runs on the main thread after the current callback
     * returns.
     */
    private void sendPassCheckPer() {
        uiHandler.post(() -> {
            initData();
        });
    }

    private void showForcePermissionDialog() {
        CurrencyDialog.create(this)
                .setTitleText(getResources().getString(R.string.dialog_splpermiss_hint))
                .setText("取消", "确定")
                .setOnBgDismiss()
                .setOnKeyDownDismiss()
                .setOnClickCallback(index -> {
                    // Index 2 retries the request; any other index closes the app's splash.
                    if (index == 2) {
                        applyPermission();
                    } else {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return for the permission request code, the permission is checked again: a grant
        // continues startup, otherwise the splash closes with a toast.
        if (requestCode == PermissionHelper.REQUEST_CODE) {
            if (PermissionHelper.getInstance().hasPermissions(this)) {
                AppConfig.getInstance().setHaveGrantedPermission(true);
                sendPassCheckPer();
            } else {
                finish();
                ToastUtil2.showToast("由于您有使用APP必须的权限未打开，APP暂时不能使用。");
            }
        } else if (requestCode == 1001) {
            // Only result code 20 for request 1001 opens the main tabs and then enters a room.
            if (resultCode == 20) {
                startActivity(new Intent(SplashActivity.this, MainTabActivity.class));
                RoomNavigator.enterRoom(this, true);
            }
        }
    }

    @Override
    public void gotoSuccess(Object user) {
        startActivity(new Intent(this, MainTabActivity.class));
    }

    @Override
    public void gotoFailed() {
        startActivity(new Intent(this, com.ixvavel.sixninexiu.login.LoginEntryActivity.class));
        finish();
    }

    @Override
    public void gotoOther() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("just_go_main", true);
        startActivity(intent);
    }

    @Override
    public void cancelLogin() {
        finish();
    }

    /**
     * Startup sequence after permission is settled. The ad-ratio callback checks
     * mAdvertiseMentManager for null because that manager is only created later by initAdInfo, and
     * initAdInfo must run before handlerGo so the ad's countdown is used.
     */
    protected void initData() {

        HomeHotHelper.INSTANCE.fetchHomeTags(null,null);


        /**获取umeng第三方推送 或 vivo 离线消息*/
        prepareThirdPushToken();

        /**获取随机推荐的最优主播*/
        getRandomBestAnchor();

        NineShowApplication.startupFlag = false;
        NineShowApplication.getInstance().setAppTag(AppGlobals.appTag);
        Navigator.init();
        /**获取广告比例*/
        AdDataRepository.Companion.getInstance().loadAdRatio(
                result -> {
                    if (mAdvertiseMentManager != null) {
                        mAdvertiseMentManager.setDisplayInterval(result.getGdt_ad_ratio());
                    }
                    return null;
                }
        );
        /**检验token*/
        new LoginResultHandler().checkToken();
        /**请求广告*/
        initAdInfo();
        /**游戏中心初始化*/
        GameCenterHelper.loadVersionList(null);
        /**在线推荐：获取在线推荐数据*/
        AdDataRepository.Companion.getInstance().requestRecommendList();

        NineShowApplication.appReady = true;
        RatingPrefs.clearRating();

        EventTracker.trackPage("90902");
        EventTracker.trackPage("601");

        // A nickname saved locally in "user_edit" overrides the cached user's nickname; an empty
        // value leaves it unchanged.
        SharedPreferences sharedPreferences = getSharedPreferences("user_edit", Context.MODE_PRIVATE);
        String nickname = "";
        if (sharedPreferences != null) {
            nickname = sharedPreferences.getString("nickname", "");
        }
        if (!"".equals(nickname)) {
            // 把本地保存的昵称设置给当前用户
            if (AppGlobals.currentUser != null) {
                AppGlobals.currentUser.setNickname(nickname);
            }
        }

        AppConfig.getInstance().setInappFlag(true);
        // Schedules the timed jump; with no ad, the default 3000 ms applies.
        handlerGo();
        // Without a cached user, the uid and launch flags are left unchanged.
        if (AppGlobals.currentUser != null) {
            AccountManager.setUid(String.valueOf(AppGlobals.currentUser.getUid()));
            NineShowApplication.setFirstLaunch(false);
            NineShowApplication.setRefreshing(false);
        }
        AdDataRepository.Companion.getInstance().clear();
        SvgaResourceManager.Companion.getInstance().checkBigResources();
        AnchorRequestManager.getInstance().refresh();
    }

    /**
     * Unknown types leave the badge as it is.
     */
    private void setFirstPublish(int firstPublishType) {
        switch (firstPublishType) {
            case FIRSTPUBLIC_TYPE_NINESHOW:
                iv_firstPublish.setVisibility(View.GONE);
                break;
            case FIRSTPUBLIC_TYPE_360:
                iv_firstPublish.setVisibility(View.VISIBLE);
                iv_firstPublish.setImageResource(R.drawable.icon_copyright_360info);
                break;
            case FIRSTPUBLIC_TYPE_SOUGOU:
                iv_firstPublish.setVisibility(View.VISIBLE);
                iv_firstPublish.setImageResource(R.drawable.icon_copyright_sougouinfo);
                break;
            case FIRSTPUBLIC_TYPE_SHANPING:
                iv_firstPublish.setVisibility(View.VISIBLE);
                iv_firstPublish.setImageResource(R.drawable.icon_copyright_shanpininfo);
                break;
        }
    }

    /**
     * Set by uiHandler on its one jump; later messages are ignored.
     */
    private boolean isJump = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_adver_into: {
                isClicked = true;
                if (NineShowApplication.accountManager.isLoggedIn()) {
                    goMain();
                } else {
                    goMainWithoutLogin();
                }
            }
            break;
            case R.id.iv_splash:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (advertiseMent == null) {//没有可用广告
                    return;
                }
                isClicked = true;
                EventTracker.trackAdEvent(1, advertiseMent.getId(), 1);
                if (TextUtils.equals(advertiseMent.getAd_type(), "1")) {
                    Intent intent = new Intent(this, MainTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("className", advertiseMent.getAction_class_and());
                    if (roomInfo != null) {
                        bundle.putString("roomId", "" + roomInfo.getRid());
                        bundle.putInt("roomType", roomInfo.getRoomType());
                        bundle.putInt("isPlay", roomInfo.getStatus());
                        bundle.putString("anchorId", "" + roomInfo.getUid());
                    } else {
                        bundle.putString("url", advertiseMent.getLink_url());
                        bundle.putString("title", advertiseMent.getTitle());
                        bundle.putBoolean("pushOutActivity", true);
                        bundle.putString("advertiseMentTitle", advertiseMent.getTitle());
                        bundle.putInt("notificationtype", 99);
                        bundle.putBoolean("isLoginIn", true);
                    }
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(advertiseMent.getAd_type(), "2")) {//房间
                    if (roomInfo != null) {
                        Intent intent = new Intent(this, MainTabActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", advertiseMent.getRid());
                        bundle.putInt("roomType", roomInfo.getRoomType());
                        bundle.putInt("isPlay", roomInfo.getStatus());
                        bundle.putString("anchorId", "" + roomInfo.getUid());
                        bundle.putString("className", advertiseMent.getAction_class_and());
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        finish();
                    } else if (NineShowApplication.accountManager.isLoggedIn()) {
                        goMain();
                    } else {
                        goMainWithoutLogin();
                    }
                } else if (TextUtils.equals(advertiseMent.getAd_type(), "3")) {
                    isClicked = false;
                } else if (TextUtils.equals(advertiseMent.getAd_type(), "4") || TextUtils.equals(advertiseMent.getAd_type(), "5")) {
                    Intent intent = new Intent(this, MainTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("adObj", advertiseMent);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    finish();
                } else {
                    isClicked = false;
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }

    @Override
    public void showErrorToast(int tag) {

    }

    @Override
    public void showErrorToast(int tag, String msg) {

    }

    private void getHomeTagList() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    @Override
    protected boolean isStatActivity() {
        return false;
    }

    @Override
    protected String getActStatisticsTag() {
        return "splash";
    }
}

package com.ixvavel.sixninexiu.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.RoomSystemMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.AppInitializer;
import com.ixvavel.sixninexiu.common.util.analytics.AnalyticsTracker;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.login.UserChangeListener;
import com.ixvavel.sixninexiu.push.PushSdkInitializer;
import com.ixvavel.sixninexiu.push.StatisticActivityLifecycleCallback;
import com.ixvavel.sixninexiu.tencentim.ImManager;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * The Application. onCreate sets AppGlobals.appContext first (the settings stores read it when
 * first touched), restores the signed-in account, starts the IM kit (signing the saved user in) and
 * keeps the live activities for finishActivity. App-wide flags and lists live here as statics.
 */
public class NineShowApplication extends Application {
    private static final String TAG = "NineShowApplication";
    private static final String PREFS = "application";
    private static final String URL_USER_INFO = "https://api.liveapp.example/user/getuserinfo";

    private static NineShowApplication instance;

    public static AccountManager accountManager;

    public enum NetType {
        NONE, WIFI, MOBILE
    }

    public static NetType netType = NetType.WIFI;

    // Start flow
    /** True until the splash has run its start work. */
    public static boolean startupFlag = true;
    /** Set once the splash has run its start work. */
    public static boolean appReady;
    public static boolean isMainTabCreated;
    /** The SDKs still have to be started (the permission was not granted at start). */
    public static boolean needInitSdk;
    public static boolean debugMode;
    public static String pushClientId = "";
    public static String shuMeiDeviceId = "";
    /** 1 once the permissions a page asked for were all granted. */
    public static int permissionGranted;

    // Account
    /** Signed in as a visitor. */
    public static boolean isYoukeLogin;
    /** Cleared when a deleted account goes back to the sign-in screen (name as the code has it). */
    public static boolean la = true;
    public static int showGiftIdent;
    public static boolean signDirty;
    private static boolean userChanged;
    private static boolean clearCache = true;
    private static boolean needUpdate;
    private static boolean needRefresh;
    private static boolean firstLaunch = true;
    private static boolean refreshing;
    private static boolean loggedOut;
    private static boolean oneKeyRegistered;
    private static boolean loginInProgress;
    private static boolean changePwd;
    private static boolean bindDialogShown;

    // Pay
    private static boolean paid;
    private static boolean pendingRecharge;

    // Live room and settings sent by the server
    public static boolean isRunway;
    public static boolean chargeGuideDismissed;
    public static boolean liveRoomDestroyed;
    public static boolean isShowWwj;
    public static int isDoupic;
    /** Download URL of the alpha video resource (name as the code has it). */
    public static String W;
    /** Hint text of the public chat input (name as the code has it). */
    public static String X;
    private static List<?> privList = new ArrayList<>();
    private static List<?> chatWordList = new ArrayList<>();
    private static List<UserCustomLevel> customLevels = new ArrayList<>();
    private static final List<RoomSystemMessage> systemMessages = new ArrayList<>();

    // Places
    public static String currentCity = "";
    public static String locationName = "";
    public static boolean cityChanged;

    // Notices
    public static String newRemindText = "";
    public static List<ActivityNotification> activityNotifications = new ArrayList<>();
    public static int unreadActivityCount;
    public static final GuideState guideState = new GuideState();

    /** Live activities, oldest first. */
    private final List<Activity> activityStack = new CopyOnWriteArrayList<>();
    private final List<UserChangeListener> userChangeListeners = new CopyOnWriteArrayList<>();
    private int startedActivities;
    private HttpProxyCacheServer proxy;
    private UploadManager uploadManager;
    public final PlayTimeTracker playTimeTracker = new PlayTimeTracker();

    public static NineShowApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.appContext = getApplicationContext();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
        accountManager = AccountManager.getInstance();
        UserBase user = accountManager.restore();
        ImManager.getInstance().init(this);
        // The analytics SDK and its page / tab counters (MainTabActivity counts tab taps in them).
        AnalyticsTracker.INSTANCE.init(this);
        if (user != null) {
            AccountManager.init(String.valueOf(user.getUid()));
        }
        // Without the permission the SDKs are started by the splash once it is granted.
        if (AppConfig.getInstance().isHaveGrantedPermission()) {
            AppInitializer.init();
        } else {
            needInitSdk = true;
        }
    }

    /** Starts the push SDKs (the IM kit is started in onCreate). */
    public void initSdk(Application application) {
        needInitSdk = false;
        PushSdkInitializer.getInstance().initPushSdk(application);
    }

    public void setAppTag(String appTag) {
        AppGlobals.appTag = appTag == null ? "" : appTag;
    }

    // Activities

    /** Finishes every live activity of the class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public List<Activity> getActivities() {
        return new ArrayList<>(activityStack);
    }

    public static boolean isAppForeground() {
        return instance != null && instance.startedActivities > 0;
    }

    /** Whether a live room screen is open. */
    public static boolean isLiveRoomOpen() {
        if (instance == null) {
            return false;
        }
        for (Activity activity : instance.activityStack) {
            if (isLiveRoom(activity)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLiveRoom(Activity activity) {
        String name = activity.getClass().getSimpleName();
        return name.equals("MBLiveRoomActivity") || name.equals("MBPlayLiveRoomActivity");
    }

    /** Clears the flags a live room visit sets. */
    public void resetState() {
        isRunway = false;
        chargeGuideDismissed = false;
        liveRoomDestroyed = false;
    }

    // User

    public void addUserChangeListener(UserChangeListener listener) {
        if (listener != null && !userChangeListeners.contains(listener)) {
            userChangeListeners.add(listener);
        }
    }

    public void removeUserChangeListener(UserChangeListener listener) {
        userChangeListeners.remove(listener);
    }

    /** Tells the listeners the signed-in user's data was saved anew (AccountManager.saveUser). */
    public void notifyUserChanged(UserBase user) {
        for (UserChangeListener listener : userChangeListeners) {
            listener.onUserChanged(user);
        }
    }

    /** Fetches the signed-in user's data and saves it (the listeners are told). */
    public void refreshUserInfo() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        HttpClient2.getInstance().get(URL_USER_INFO, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    UserBase fresh = json.optInt("code") == 200 ? LoginRequest.parseUserBase(json.optJSONObject("data")) : null;
                    UserBase user = AppGlobals.currentUser;
                    if (fresh != null && user != null && fresh.getUid() == user.getUid()) {
                        // The answer carries no token or password: keep the signed-in ones.
                        fresh.setToken(TextUtils.isEmpty(fresh.getToken()) ? user.getToken() : fresh.getToken());
                        fresh.setPassword(user.getPassword());
                        fresh.setThird(user.getThird());
                        accountManager.saveUser(fresh);
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, "user info: " + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("user info failed: " + statusCode);
            }
        });
    }

    /** Forgets the app's per-account data (signing out itself is AccountManager.clearLogin). */
    public static void clearAppData() {
        activityNotifications.clear();
        unreadActivityCount = 0;
        newRemindText = "";
        showGiftIdent = 0;
        isYoukeLogin = false;
        signDirty = false;
        bindDialogShown = false;
    }

    public static boolean isUserChanged() {
        return userChanged;
    }

    public static void setUserChanged(boolean changed) {
        userChanged = changed;
    }

    public static void setLoginStateChanged(boolean changed) {
        AccountManager.loginChanged = changed;
    }

    public static void setClearCache(boolean clear) {
        clearCache = clear;
    }

    public static void setNeedUpdate(boolean update) {
        needUpdate = update;
    }

    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    public static void setNeedReload(boolean reload) {
        setNeedRefresh(reload);
    }

    public static void setFirstLaunch(boolean first) {
        firstLaunch = first;
    }

    public static void setRefreshing(boolean value) {
        refreshing = value;
    }

    public static void setLoggedOut(boolean value) {
        loggedOut = value;
    }

    public static void setOneKeyRegistered(boolean value) {
        oneKeyRegistered = value;
    }

    /** Whether this account was made by one-key registration (it has no password yet). */
    public static boolean isUseOnekeyRegister() {
        return oneKeyRegistered;
    }

    public static void setLoginInProgress(boolean value) {
        loginInProgress = value;
    }

    public static boolean isChangePwd() {
        return changePwd;
    }

    public static void setChangePwd(boolean value) {
        changePwd = value;
    }

    /** The signed-in user has no phone number bound and the server asks for one. */
    public static boolean needBindPhone() {
        UserBase user = AppGlobals.currentUser;
        return user != null && accountManager != null && !accountManager.isPhoneBound() && user.getRequest_bind() == 1;
    }

    public static boolean isBindDialogShown() {
        return bindDialogShown;
    }

    public static void setBindDialogShown(boolean shown) {
        bindDialogShown = shown;
    }

    /** The bind-phone dialog may be shown over the main tab only, not over a live room. */
    public static boolean canShowBindDialog() {
        return isMainTabCreated && !isLiveRoomOpen();
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void setPaySuccess(boolean value) {
        setPaid(value);
    }

    public static boolean isPaid() {
        return paid;
    }

    public static void setPendingRecharge(boolean value) {
        pendingRecharge = value;
    }

    // Server settings

    public static void setPrivList(List<?> list) {
        privList = list;
    }

    public static void setChatWordList(List<?> list) {
        chatWordList = list;
    }

    public static void setTopUserLevelList(List<UserCustomLevel> list) {
        customLevels = list;
    }

    public static List<UserCustomLevel> getCustomLevels() {
        return customLevels;
    }

    public static List<RoomSystemMessage> getSystemMessages() {
        return systemMessages;
    }

    /** Whether the user chose to skip this version's update. */
    public static boolean isIgnoredVersion(String version) {
        return !TextUtils.isEmpty(version) && TextUtils.equals(version, prefs().getString("ignored_version", ""));
    }

    public static void setIgnoredVersion(String version) {
        prefs().edit().putString("ignored_version", version).apply();
    }

    private static SharedPreferences prefs() {
        return AppGlobals.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // Media

    /** The local caching proxy for videos. */
    public static synchronized HttpProxyCacheServer getProxy() {
        if (instance.proxy == null) {
            instance.proxy = new HttpProxyCacheServer.Builder(instance).build();
        }
        return instance.proxy;
    }

    public static HttpProxyCacheServer getVideoCacheProxy() {
        return getProxy();
    }

    public static HttpProxyCacheServer getProxyCacheServer() {
        return getProxy();
    }

    public static synchronized UploadManager getUploadManager() {
        if (instance.uploadManager == null) {
            instance.uploadManager = new UploadManager();
        }
        return instance.uploadManager;
    }

    /** The level icon at url (loaded now), or fallback when it cannot be had. */
    public static Bitmap loadLevelBitmap(Context context, String url, Bitmap fallback) {
        Bitmap bitmap = ImageLoader.loadBitmap(context, url);
        return bitmap != null ? bitmap : fallback;
    }

    /** A level icon scaled to the chat line's icon height (16dp), keeping its proportions. */
    public static Bitmap scaleLevelBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null || bitmap.getHeight() == 0) {
            return bitmap;
        }
        int height = Math.round(16 * context.getResources().getDisplayMetrics().density);
        int width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Whether the first-use guide was shown (kept for this run). */
    public static class GuideState {
        private boolean shown;

        public boolean isGuideShown() {
            return shown;
        }

        public void setGuideShown(boolean shown) {
            this.shown = shown;
        }
    }

    /** Time spent in live rooms today, kept per day in the app's preferences. */
    public static class PlayTimeTracker {
        private long resumedAt;
        private long unsaved;

        void onRoomResumed() {
            resumedAt = System.currentTimeMillis();
        }

        void onRoomPaused() {
            if (resumedAt > 0) {
                unsaved += System.currentTimeMillis() - resumedAt;
                resumedAt = 0;
            }
        }

        /** Adds the time since the last save to today's total. */
        public void saveTodayPlayTime(Context context) {
            if (resumedAt > 0) {
                onRoomPaused();
                onRoomResumed();
            }
            String key = "play_time_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putLong(key, prefs.getLong(key, 0) + unsaved).apply();
            unsaved = 0;
        }

        public long getTodayPlayTime(Context context) {
            String key = "play_time_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0) + unsaved;
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityStack.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (isLiveRoom(activity)) {
                playTimeTracker.onRoomResumed();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (isLiveRoom(activity)) {
                playTimeTracker.onRoomPaused();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
        }
    }
}

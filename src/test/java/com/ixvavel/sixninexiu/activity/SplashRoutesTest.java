package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ApiConstants;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.push.PushJsonParser;
import com.ixvavel.sixninexiu.push.receiver.OfflinePushReceiver;
import com.tencent.qcloud.tim.uikit.PushContants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/** Where the splash goes: by saved user, one-key sign-in, teen mode, after its countdown. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutesTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        // No answers by default: a served ad list would restart the countdown at a moment set by the real network.
        System.setProperty(Backend.PROPERTY, server.url() + "/none");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Answers to earlier tests' requests may still come in and cache a splash ad: let them land before the reset.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        NineShowApplication.accountManager.clearLogin();
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setSplashAdJson("");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    private static void saveSignedInUser() {
        StartApp.signIn(1001, "tester", "token");
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String nextStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void noSavedUserAndNoOneKeySignInOpensTheLoginEntry() {
        assertNull(AppGlobals.currentUser);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2900);
        assertNull(nextStarted(splash));
        idle(300);
        assertEquals(LoginEntryActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSavedSignedInUserOpensTheMainTabs() {
        saveSignedInUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2900);
        assertNull(nextStarted(splash));
        idle(300);
        assertEquals(MainTabActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void teenModeOpensTheTeenagersList() throws Exception {
        saveSignedInUser();
        AppConfig.getInstance().setChildrenModle(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3200);
        assertEquals(TeenagersListActivity.class.getName(), nextStarted(splash));
        String next;
        while ((next = nextStarted(splash)) != null) {
            assertNotEquals(MainTabActivity.class.getName(), next);
        }
        // The splash starts the list page at once and again after its countdown (Robolectric records
        // both and keeps no task): the page's launch mode makes the second start land on the first page.
        ActivityInfo list = app.getPackageManager().getActivityInfo(new ComponentName(app, TeenagersListActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, list.launchMode);
    }

    /** A cached splash ad (from a previous start), its picture already downloaded. */
    private static void cacheAd(String type, String downTime) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        AppConfig.getInstance().setSplashAdJson("{\"code\":200,\"data\":[{\"id\":\"21\",\"ad_type\":\"" + type + "\","
                + "\"title\":\"Ad\",\"pic_url\":\"https://img.cdn.example/splash/ad21.png\",\"rid\":\"0\","
                + "\"stime\":\"" + (now - 60) + "\",\"etime\":\"" + (now + 3600) + "\",\"down_time\":\"" + downTime + "\"}]}");
        File cover = new File(ApiConstants.SPLASH_COVER, "ad21");
        cover.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aCachedAdsDownTimeSetsTheCountdown() throws Exception {
        saveSignedInUser();
        // Shown (no short cut for a failed download), for its 6 seconds.
        cacheAd("3", "6");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(5800);
        assertNull(nextStarted(splash));
        idle(400);
        assertEquals(MainTabActivity.class.getName(), nextStarted(splash));
        // A down_time that is no number leaves the splash's own 3 s.
        cacheAd("3", "6s");
        SplashActivity unread = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3200);
        assertEquals(MainTabActivity.class.getName(), nextStarted(unread));
    }

    @Test
    public void theAdsPictureAndSkipButtonLeaveAtOnce() throws Exception {
        saveSignedInUser();
        cacheAd("1", "6");
        SplashActivity tapped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        // The double-tap guard's last tap is process-wide; this process's earlier tests tapped at this same app time.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        tapped.findViewById(R.id.iv_splash).performClick();
        Intent next = shadowOf(tapped).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // Type 1 with no room: the main tab opens the ad's page.
        assertEquals("Ad", next.getBundleExtra("bundle").getString("title"));
        assertEquals(99, next.getBundleExtra("bundle").getInt("notificationtype"));

        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        // The ad and 跳过 show on screen, and a finger's tap on 跳过 reaches it.
        assertTrue(StartApp.onScreen(skipped, skipped.findViewById(R.id.iv_splash)));
        assertTrue(StartApp.onScreen(skipped, skipped.findViewById(R.id.tv_adver_into)));
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        StartApp.tap(skipped, skipped.findViewById(R.id.tv_adver_into));
        assertEquals(MainTabActivity.class.getName(), nextStarted(skipped));
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void skippingTheAdSignedOutOpensTheLoginEntry() throws Exception {
        cacheAd("3", "6");
        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        StartApp.tap(skipped, skipped.findViewById(R.id.tv_adver_into));
        idle(300);
        assertEquals(LoginEntryActivity.class.getName(), nextStarted(skipped));
        assertEquals(1, AppConfig.getInstance().getTouristModeStatus());
    }

    @Test
    public void aVendorPushForTheRecommendedAnchorKeepsItsLandingPage() {
        saveSignedInUser();
        String channel = AppGlobals.channel;
        AppGlobals.channel = "oppo";
        try {
            // The push's extra: the recommended-anchor page, no room.
            Intent launch = new Intent(app, SplashActivity.class).putExtra("extra", "{\"landingPage\":4}");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            idle(3200);
            Intent main = shadowOf(splash).getNextStartedActivity();
            assertEquals(4, PushJsonParser.parse(main.getStringExtra("umOfflineMessage"), NotificeDetailsEntiry.class).getLandingPage());
            // The same push as an offline message from the vendor's service.
            new OfflinePushReceiver().onReceive(app, new Intent(OfflinePushReceiver.ACTION)
                    .putExtra(OfflinePushReceiver.EXTRA_MESSAGE, "{\"msgType\":\"x\",\"extra\":{\"landingPage\":4}}"));
            Intent offline = shadowOf(app).getNextStartedActivity();
            assertEquals(4, PushJsonParser.parse(offline.getStringExtra("umOfflineMessage"), NotificeDetailsEntiry.class).getLandingPage());
        } finally {
            AppGlobals.channel = channel;
            PushContants.VIVOMESSAGE = null;
        }
    }
}

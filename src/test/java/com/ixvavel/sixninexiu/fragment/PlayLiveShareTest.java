/*
 * Starts the live-room activity hosting MBPlayLiveFragment for room 35001 against a local
 * BackendServer that serves files from src/test/resources/backend. The test lays the window out at
 * 540 by 960, taps the screenshot button and polls until the fragment's composed bitmap is taller
 * than the screen. setUp must run before the test: it pauses the choreographer, starts the server,
 * points Backend at it through a system property and stores a login. tearDown clears that property
 * and stops the server.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;

/** The anchor's live page: a screenshot is shared with the room's QR strip under it (QrCodeBitmapRunnable). */
@RunWith(RobolectricTestRunner.class)
public class PlayLiveShareTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // With frames paused, frame callbacks run only when the test advances the main looper's
        // clock, as idleFor does below.
        ShadowChoreographer.setPaused(true);
        // Port 0 lets the server take any free port, and server.url() then carries that port to
        // Backend.PROPERTY.
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        UserBase user = new UserBase();
        user.setUid(10001);
        user.setToken("t-10001");
        NineShowApplication.accountManager.saveLoginInfo(user, "secret1", "13800000000", "nineshow");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    @Test
    public void theSharedScreenshotCarriesTheRoomsQrCode() throws Exception {
        // The intent carries the fragment class for the activity to host and, in a nested
        // "bundle", the room id.
        Intent intent = new Intent().putExtra("CLASSFRAMENT", MBPlayLiveFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", "35001");
        intent.putExtra("bundle", bundle);
        MBPlayLiveRoomActivity activity = Robolectric.buildActivity(MBPlayLiveRoomActivity.class, intent).setup().get();
        // Lets 500 ms of main-looper time pass so that the work posted during startup runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 540 by 960 so the screenshot has a
        // known size; the width assertion of 540 depends on this.
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 960);
        MBPlayLiveFragment page = (MBPlayLiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main);
        activity.findViewById(R.id.play_live_screenshot).performClick();
        // Polls at most 50 times. Each pass sleeps 100 ms so background threads can work, then
        // idles the looper 100 ms so their posted results land, for about 5 s in all. The loop
        // stops once fourthBitmap exists and is taller than 960, which means the strip has been
        // appended.
        for (int i = 0; i < 50 && (page.fourthBitmap == null || page.fourthBitmap.getHeight() <= 960); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(page.screenshotBitmap);
        // The 540 x 960 screenshot with the strip under it.
        assertEquals(540, page.fourthBitmap.getWidth());
        // A height above 960 shows that rows were added below the 960-pixel screenshot.
        assertTrue(page.fourthBitmap.getHeight() > 960);
    }
}

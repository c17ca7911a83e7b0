package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;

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

/** A room opened from the main tab, as the hall's anchor cards open it: the room's data asked for, its overlay shown. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        UserBase user = new UserBase();
        user.setUid(10001);
        user.setNickname("Tester");
        user.setToken("t-10001");
        NineShowApplication.accountManager.saveLoginInfo(user, "secret1", "13800000000", "nineshow");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void anAnchorsRoomOpensWithItsOverlay() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RoomNavigator.enterRoom(main, 1, "35001", 1, "糖糖1");
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        MBLiveRoomActivity activity = Robolectric.buildActivity(MBLiveRoomActivity.class, room).setup().get();
        settle(2000);
        assertFalse(activity.isFinishing());
        boolean asked = false;
        for (BackendServer.Request request : server.requests()) {
            asked |= "/v2/room_live/getRoomInfo".equals(request.path);
        }
        assertTrue(asked);
        boolean overlay = false;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                overlay |= child instanceof LiveRoomFragment && child.isAdded() && child.getView() != null;
            }
        }
        assertTrue(overlay);
    }
}

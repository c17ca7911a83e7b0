/*
 * Opens a live room the way the main tab does, then checks its audience panel and a room-state
 * message from the chat server. setUp signs in, builds MainTabActivity and lets
 * RoomNavigator.enterRoom record the room's start. It builds MBLiveRoomActivity from that intent
 * and searches the child fragments of each of its fragments for the LiveRoomFragment. Requests are
 * counted on a BackendServer over src/test/resources/backend, and chat lines arrive through a
 * second socket from StartApp.joinChat. tearDown destroys the room before the main tab and
 * disconnects the shared chat manager.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.fragment.AudienceFragment;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.PrintWriter;
import java.net.Socket;

import backend.BackendServer;

/** A room opened from the main tab: its audience panel (online users / admins) and the room-count message. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAudienceTest {
    private BackendServer server;
    private ActivityController<MainTabActivity> mainController;
    private ActivityController<MBLiveRoomActivity> roomController;
    /**
     * The last LiveRoomFragment found one level down in the room's fragments; it stays null if
     * none is found.
     */
    private LiveRoomFragment overlay;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        AppConfig.getInstance().setTeensModelDay("");
        StartApp.signIn(10001, "Tester", "t-10001");
        mainController = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = mainController.get();
        // Under Robolectric the start is only recorded; the next line takes its intent off the
        // main tab.
        RoomNavigator.enterRoom(main, 1, "35001", 1, "糖糖1");
        Intent intent = shadowOf(main).getNextStartedActivity();
        roomController = Robolectric.buildActivity(MBLiveRoomActivity.class, intent).setup();
        // Lets the room's requests answer before its fragments are searched.
        settle(2000);
        for (Fragment page : roomController.get().getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof LiveRoomFragment) {
                    overlay = (LiveRoomFragment) child;
                }
            }
        }
    }

    @After
    public void tearDown() {
        // The room goes first, as it was opened over the main tab.
        roomController.pause().stop().destroy();
        mainController.pause().stop().destroy();
        AppConfig.getInstance().setTeensModelDay("");
        // The chat manager is a single process-wide instance; disconnecting it keeps the next test
        // from inheriting this room's connection.
        ChatSocketManager.getInstance().disconnect();
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    private int userListRequests() {
        int count = 0;
        for (BackendServer.Request request : server.requests()) {
            // Counts exact path matches only; calling equals on the literal also copes with a null
            // path.
            count += "/v2/room_userlist/getUserList".equals(request.path) ? 1 : 0;
        }
        return count;
    }

    /** The room's own showAnchorPanel (nothing in the first commit calls it) opens the panel bar's audience page. */
    @Test
    public void theAudiencePanelListsOnlineUsersAndAdminsAndReloadsOnPull() throws Exception {
        ReflectionHelpers.callInstanceMethod(overlay, "showAnchorPanel");
        settle(1000);
        AudienceFragment audience = null;
        // Looks at top-level fragments only and keeps the last AudienceFragment among them.
        for (Fragment page : roomController.get().getSupportFragmentManager().getFragments()) {
            audience = page instanceof AudienceFragment ? (AudienceFragment) page : audience;
        }
        assertTrue(audience.getView().isShown());
        ViewPager pager = audience.getView().findViewById(R.id.mblive_audience_pager);
        // Two pages: online users first, admins second.
        assertEquals(2, pager.getAdapter().getCount());
        PtrClassicFrameLayout online = (PtrClassicFrameLayout) pager.getChildAt(0);
        // Three online users and one admin in the data the server serves.
        assertEquals(3, ((ListView) online.findViewById(R.id.audienceListView)).getAdapter().getCount());
        assertEquals(1, ((ListView) pager.getChildAt(1)).getAdapter().getCount());

        // Counted before the pull, so exactly one more request is expected after it.
        int asked = userListRequests();
        long t = SystemClock.uptimeMillis();
        // A drag down the online list from y 10 to y 400 over 150 ms, which is 390 px of pull,
        // then a release.
        online.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        online.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        online.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        online.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        settle(1000);
        assertEquals(asked + 1, userListRequests());
        // The reload replaces the list rather than adding to it, so it still holds 3.
        assertEquals(3, ((ListView) online.findViewById(R.id.audienceListView)).getAdapter().getCount());
    }

    /** The room-state message 2 from the chat stand-in: the room's count is updated, and the anchor's own tells he left. */
    @Test
    public void theRoomCountMessageUpdatesTheCountAndTellsTheAnchorLeft() throws Exception {
        // joinChat joins the second client to room 35001; the socket closes when the block ends,
        // after a second of settling.
        try (Socket other = StartApp.joinChat("35001")) {
            PrintWriter out = new PrintWriter(other.getOutputStream(), true);
            // Message 2 names uid 25001 and a room count of 88.
            out.println("{\"msgId\":2,\"uid\":25001,\"roomcount\":88}");
            settle(1000);
        }
        // The overlay's room info now holds the count from the message.
        assertEquals(88, overlay.getRoomInfo().getUsercount());
        assertEquals("主播下播了，去别的房间看看吧。", ShadowToast.getTextOfLatestToast());
    }
}

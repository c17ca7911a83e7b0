/*
 * Opens float-panel pages from a live room's "more" dialog and checks the fly-screen option of its
 * chat input. enterRoom starts a local BackendServer over the sample data, signs in, and builds
 * MainTabActivity and then MBLiveRoomActivity from the intent the main tab recorded. openMoreItem
 * then taps a labelled item of the more dialog, and page() finds the fragment that tap added.
 * Results are checked in the shown views and in the requests the server logged.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.fragment.RoomGuardFragment;
import com.ixvavel.sixninexiu.fragment.SongSearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** The room's float-panel pages opened from the "more" dialog (点歌, 守护), and its chat input's fly-screen line. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomMorePanelsTest {
    private BackendServer server;
    private ActivityController<MBLiveRoomActivity> roomController;

    @After
    public void tearDown() {
        roomController.pause().stop().destroy();
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /** Enters a room from the main tab. */
    private MBLiveRoomActivity enterRoom() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // ClickUtil keeps its last click time in a static field that outlives a test; zeroing it
        // keeps earlier taps from bearing on the ones below.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        StartApp.signIn(10001, "Tester", "t-10001");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RoomNavigator.enterRoom(main, 1, "35001", 1, "糖糖1");
        Intent intent = shadowOf(main).getNextStartedActivity();
        roomController = Robolectric.buildActivity(MBLiveRoomActivity.class, intent).setup();
        MBLiveRoomActivity room = roomController.get();
        settle(2000);
        return room;
    }

    /** Enters a room from the main tab and taps an item of its "more" dialog. */
    private MBLiveRoomActivity openMoreItem(String name) throws Exception {
        MBLiveRoomActivity room = enterRoom();
        room.findViewById(R.id.iv_liveroom_more).performClick();
        settle(300);
        // Zeroed again after the tap on the more button, so the item tap is not judged against
        // that tap made 300 ms earlier.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        Dialog more = ShadowDialog.getLatestDialog();
        ViewGroup items = more.findViewById(R.id.ll_more_items);
        // Clicks each child whose text equals name exactly; a label missing from the dialog clicks
        // nothing, and page() then finds no fragment.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (name.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
            }
        }
        settle(1500);
        return room;
    }

    /** The room's float-panel page of this class. */
    private static <T extends Fragment> T page(MBLiveRoomActivity room, Class<T> type) {
        // Keeps the last fragment of the given class among the activity's top-level fragments; it
        // is null when there is none, and callers then fail on getView().
        T found = null;
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            found = type.isInstance(page) ? type.cast(page) : found;
        }
        return found;
    }

    @Test
    public void songRequestListsTheRoomsSongsAndSendsATypedOne() throws Exception {
        MBLiveRoomActivity room = openMoreItem("点歌");
        SongSearchFragment songs = page(room, SongSearchFragment.class);
        assertTrue(songs.getView().isShown());
        // Two rows are expected in the song list before anything is typed.
        assertEquals(2, ((ListView) songs.getView().findViewById(R.id.lv_song)).getAdapter().getCount());
        ((EditText) songs.getView().findViewById(R.id.et_input_songName)).setText("后来");
        songs.getView().findViewById(R.id.btn_input_song_confirm).performClick();
        settle(1000);
        // The request must carry the typed song name, room id 35001 and the signed-in nickname
        // Tester.
        boolean asked = false;
        for (BackendServer.Request request : server.requests()) {
            asked |= "/song/requestSong".equals(request.path) && "后来".equals(request.params.get("songname"))
                    && "35001".equals(request.params.get("rid")) && "Tester".equals(request.params.get("nickname"));
        }
        assertTrue(asked);
    }

    @Test
    public void guardItemListsTheAnchorsGuards() throws Exception {
        RoomGuardFragment guards = page(openMoreItem("守护"), RoomGuardFragment.class);
        assertTrue(guards.getView().isShown());
        ListView list = guards.getView().findViewById(R.id.lv_room_guard);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView makes a fresh row for position 1, the second guard,
        // without relying on the list's own layout.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("守护阿凯", ((TextView) row.findViewById(R.id.tv_guard_name)).getText().toString());
        // With rows present, the empty notice stays GONE.
        assertEquals(View.GONE, guards.getView().findViewById(R.id.tv_room_guard_empty).getVisibility());
    }

    @Test
    public void aFlyScreenLineIsPaidForThenSentToTheRoomAsOne() throws Exception {
        MBLiveRoomActivity room = enterRoom();
        try (Socket other = StartApp.joinChat("35001")) {
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            room.findViewById(R.id.tv_liveroom_public_chat).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((CheckBox) input.findViewById(R.id.cb_fly_screen)).setChecked(true);
            ((EditText) input.findViewById(R.id.etInput)).setText("飞起来");
            // With the fly-screen box checked, the send first calls sendFlyScreen, then puts the
            // line on the room's chat.
            input.findViewById(R.id.btSendInput).performClick();
            settle(1000);
            boolean paid = false;
            for (BackendServer.Request request : server.requests()) {
                paid |= "/index.php/chat/sendFlyScreen".equals(request.path) && "飞起来".equals(request.params.get("content"))
                        && "35001".equals(request.params.get("rid"));
            }
            assertTrue(paid);
            String line = in.readLine();
            // The received line is the assertion message, so a failure shows what came through;
            // msgId 13 is the kind expected for a fly-screen line.
            assertTrue(line, line.contains("\"msgId\":13") && line.contains("飞起来"));
            // The input is emptied after a successful send.
            assertEquals("", ((EditText) input.findViewById(R.id.etInput)).getText().toString());
        }
    }
}

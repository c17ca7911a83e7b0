/*
 * Checks a voice room end to end against a local backend. enterVoiceRoom copies the sample backend
 * data into a temp folder, rewrites the room info answer so its roomType reads 19, starts a server
 * on that copy, signs in and enters the room from the main tab. overlay then finds the
 * LiveRoomFragment among the child fragments of the room's pages. One test taps the voice header
 * and looks for a shown RankListFragment. The other joins the room's chat as a second client, taps
 * the footer mic, and reads what that client receives.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.fragment.RankListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import backend.BackendServer;

/** A voice room entered from the hall: its own header shows and its tap opens the mic list and ranks; the footer's mic asks for a seat. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomVoiceHeaderTest {
    private BackendServer server;

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /** Serves the sample data with the room as a voice room (roomType 19) and enters it from the hall. */
    private MBLiveRoomActivity enterVoiceRoom() throws Exception {
        // The edit below goes to a copy in this temp folder, so the sample data under
        // src/test/resources stays as it was.
        Path data = Files.createTempDirectory("voiceroom");
        Path sample = new File("src/test/resources/backend").toPath();
        try (Stream<Path> files = Files.walk(sample)) {
            // A Stream has no for-each, so its iterator is cast to an Iterable; the
            // try-with-resources closes the walk when the loop is done.
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    Path copy = data.resolve(sample.relativize(file).toString());
                    Files.createDirectories(copy.getParent());
                    Files.copy(file, copy);
                }
            }
        }
        Path roomInfo = data.resolve("api.liveapp.example/v2/room_live/getRoomInfo.json");
        // A plain text replace that only matches the exact spacing in the sample JSON, one space
        // after the colon; any other spelling leaves the room at type 1.
        Files.writeString(roomInfo, Files.readString(roomInfo).replace("\"roomType\": 1", "\"roomType\": 19"));
        // Paused so that the app's endless animations cannot keep the looper from going idle
        // during settle.
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(data.toFile(), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // ClickUtil keeps its last tap time in a static field that outlives each test; zeroing it
        // stops the first tap here from being dropped as a repeat.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        StartApp.signIn(10001, "Tester", "t-10001");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The 19 matches the rewritten roomType; 35001 is also the chat room that joinChat
        // connects to later.
        RoomNavigator.enterRoom(main, 19, "35001", 1, "糖糖1");
        Intent room = shadowOf(main).getNextStartedActivity();
        // Robolectric does not launch a started activity by itself, so the intent the main tab
        // started is fed into a new room activity.
        MBLiveRoomActivity activity = Robolectric.buildActivity(MBLiveRoomActivity.class, room).setup().get();
        settle(2000);
        return activity;
    }

    /** The room's overlay (header, chat, footer) over the player. */
    private static LiveRoomFragment overlay(MBLiveRoomActivity activity) {
        // Stays null when no page holds an overlay; if more than one does, the last one found is
        // kept.
        LiveRoomFragment overlay = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof LiveRoomFragment) {
                    overlay = (LiveRoomFragment) child;
                }
            }
        }
        return overlay;
    }

    @Test
    public void theVoiceHeaderShowsAndItsTapOpensTheMicListAndRanks() throws Exception {
        LiveRoomFragment overlay = overlay(enterVoiceRoom());
        View header = overlay.getView().findViewById(R.id.fl_souds_anchor_info);
        assertTrue(header.isShown());
        header.performClick();
        settle(1000);
        boolean ranks = false;
        // The rank list is looked for among the activity's own fragments, not the overlay's
        // children, and it only counts if its view is shown.
        for (Fragment page : overlay.getActivity().getSupportFragmentManager().getFragments()) {
            ranks |= page instanceof RankListFragment && page.getView() != null && page.getView().isShown();
        }
        assertTrue(ranks);
    }

    @Test
    public void aMicRequestLeavesTheAppAndShowsItsLine() throws Exception {
        LiveRoomFragment overlay = overlay(enterVoiceRoom());
        // A second client in the same chat room, so the test sees what the app sends to the room;
        // try-with-resources closes it.
        try (Socket other = StartApp.joinChat("35001")) {
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            overlay.getView().findViewById(R.id.rl_voiceroom_mic).performClick();
            settle(1000);
            // readLine blocks until the other client gets a line, and that first line must carry
            // msgId 212 and srcMicNum 0.
            String line = in.readLine();
            assertTrue(line, line.contains("\"msgId\":212") && line.contains("\"srcMicNum\":0"));
            // The request must also show in the app's own chat list as a line naming the sender.
            assertTrue(LiveRoomJobsTest.shows(overlay.getView().findViewById(R.id.lv_chat_list), "Tester 申请上麦"));
        }
    }
}

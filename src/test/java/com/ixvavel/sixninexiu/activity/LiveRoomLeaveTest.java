/*
 * Checks that back in a room just entered finishes it without a prompt when the recommend list
 * request was refused. The test copies the sample backend tree into a temporary directory and
 * overwrites the answer for shuffleRecommendCloseRoom with a code 500 reply. Only then does it
 * start the server on that copy and enter room 35001 the way the other room tests do. tearDown
 * ends both activities, disconnects the chat socket and stops the server.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.ixvavel.sixninexiu.StartApp;
import android.content.Intent;
import android.view.KeyEvent;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import backend.BackendServer;

/** Back in a room just entered, when the recommend list for the leave prompt was refused. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomLeaveTest {
    private BackendServer server;
    private ActivityController<MainTabActivity> mainController;
    private ActivityController<MBLiveRoomActivity> roomController;

    @After
    public void tearDown() {
        roomController.pause().stop().destroy();
        mainController.pause().stop().destroy();
        AppConfig.getInstance().setTeensModelDay("");
        ChatSocketManager.getInstance().disconnect();
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    @Test
    public void backLeavesAtOnceWhenTheRecommendListWasRefused() throws Exception {
        Path data = Files.createTempDirectory("leaveroom");
        Path sample = new File("src/test/resources/backend").toPath();
        // The stream from Files.walk is closed by try-with-resources; the cast to Iterable lets it
        // drive a for loop.
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    // Resolving by the relative path keeps the tree's layout under the temporary
                    // directory; parents are created first because Files.copy does not create
                    // them.
                    Path copy = data.resolve(sample.relativize(file).toString());
                    Files.createDirectories(copy.getParent());
                    Files.copy(file, copy);
                }
            }
        }
        // Written before the server starts on this copy; code 500 with an empty data array is the
        // refused answer.
        Files.writeString(data.resolve("api.liveapp.example/v2/main/shuffleRecommendCloseRoom.json"),
                "{\"code\": 500, \"message\": \"busy\", \"data\": []}");
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(data.toFile(), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        AppConfig.getInstance().setTeensModelDay("");
        StartApp.signIn(10001, "Tester", "t-10001");
        mainController = Robolectric.buildActivity(MainTabActivity.class).setup();
        RoomNavigator.enterRoom(mainController.get(), 1, "35001", 1, "糖糖1");
        Intent intent = shadowOf(mainController.get()).getNextStartedActivity();
        roomController = Robolectric.buildActivity(MBLiveRoomActivity.class, intent).setup();
        settle(2000);
        MBLiveRoomActivity room = roomController.get();
        // Dialogs shown while the room started are cleared, so a null latest dialog below means
        // back opened none.
        ShadowDialog.reset();

        // Back is still consumed (true), but the room finishes at once.
        assertTrue(room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle(300);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(room.isFinishing());
    }
}

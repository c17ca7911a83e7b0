package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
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

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;

import backend.BackendServer;

/** A voice room's own header, entered from the hall: shown, and its tap opens the mic list and ranks. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomVoiceHeaderTest {
    private BackendServer server;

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

    /** Serves the sample data with the room as a voice room (roomType 19) and enters it from the hall. */
    private MBLiveRoomActivity enterVoiceRoom() throws Exception {
        Path data = Files.createTempDirectory("voiceroom");
        Path sample = new File("src/test/resources/backend").toPath();
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    Path copy = data.resolve(sample.relativize(file).toString());
                    Files.createDirectories(copy.getParent());
                    Files.copy(file, copy);
                }
            }
        }
        Path roomInfo = data.resolve("api.liveapp.example/v2/room_live/getRoomInfo.json");
        Files.writeString(roomInfo, Files.readString(roomInfo).replace("\"roomType\": 1", "\"roomType\": 19"));
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(data.toFile(), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        UserBase user = new UserBase();
        user.setUid(10001);
        user.setNickname("Tester");
        user.setToken("t-10001");
        NineShowApplication.accountManager.saveLoginInfo(user, "secret1", "13800000000", "nineshow");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RoomNavigator.enterRoom(main, 19, "35001", 1, "糖糖1");
        Intent room = shadowOf(main).getNextStartedActivity();
        MBLiveRoomActivity activity = Robolectric.buildActivity(MBLiveRoomActivity.class, room).setup().get();
        settle(2000);
        return activity;
    }

    @Test
    public void theVoiceHeaderShowsAndItsTapOpensTheMicListAndRanks() throws Exception {
        MBLiveRoomActivity activity = enterVoiceRoom();
        LiveRoomFragment overlay = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof LiveRoomFragment) {
                    overlay = (LiveRoomFragment) child;
                }
            }
        }
        View header = overlay.getView().findViewById(R.id.fl_souds_anchor_info);
        assertTrue(header.isShown());
        header.performClick();
        settle(1000);
        boolean ranks = false;
        for (Fragment page : overlay.getActivity().getSupportFragmentManager().getFragments()) {
            ranks |= page instanceof RankListFragment && page.getView() != null && page.getView().isShown();
        }
        assertTrue(ranks);
    }
}

package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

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
        StartApp.signIn(10001, "Tester", "t-10001");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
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

    /** A text as drawn: what the icon spans (level, badges) cover is left out. */
    private static String drawn(CharSequence text) {
        StringBuilder shown = new StringBuilder(text);
        if (text instanceof Spanned) {
            ReplacementSpan[] icons = ((Spanned) text).getSpans(0, text.length(), ReplacementSpan.class);
            for (ReplacementSpan icon : icons) {
                for (int i = ((Spanned) text).getSpanStart(icon); i < ((Spanned) text).getSpanEnd(icon); i++) {
                    shown.setCharAt(i, '\u0000');
                }
            }
        }
        return shown.toString().replace("\u0000", "").trim();
    }

    @Test
    public void aLineSentInTheRoomReadsAsWritten() throws Exception {
        // The day's teen-mode notice holds the main tab's start-up dialogs (as on a first start).
        AppConfig.getInstance().setTeensModelDay("");
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        RoomNavigator.enterRoom(main.get(), 1, "35001", 1, "糖糖1");
        ActivityController<MBLiveRoomActivity> room = Robolectric.buildActivity(MBLiveRoomActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        try {
            settle(2000);
            room.get().findViewById(R.id.tv_liveroom_public_chat).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.etInput)).setText("主播好");
            input.findViewById(R.id.btSendInput).performClick();
            settle(1000);

            // The line comes back from the room's chat: the sender's name over the line, nothing else.
            ViewGroup chat = room.get().findViewById(R.id.lv_chat_list);
            String sender = null;
            for (int i = 0; i < chat.getChildCount(); i++) {
                TextView line = chat.getChildAt(i).findViewById(R.id.tv_content);
                if (line.isShown() && "主播好".equals(drawn(line.getText()))) {
                    sender = drawn(((TextView) chat.getChildAt(i).findViewById(R.id.tv_span)).getText());
                }
            }
            assertEquals("Tester", sender);
        } finally {
            room.pause().stop().destroy();
            main.pause().stop().destroy();
            AppConfig.getInstance().setTeensModelDay("");
            ChatSocketManager.getInstance().disconnect();
        }
    }
}

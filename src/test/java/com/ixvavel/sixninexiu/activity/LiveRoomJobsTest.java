/*
 * Drives a viewer's live room end to end under Robolectric. Each test starts a local BackendServer
 * over the sample data in src/test/resources/backend, signs in and builds the main tab, then asks
 * RoomNavigator to enter room 35001 and builds MBLiveRoomActivity from the intent the main tab
 * started. Tests then act on the room's views, or write JSON lines through a second chat client
 * from StartApp.joinChat. They check the result in the view tree with shows(), or in the requests
 * the server logged with asked(). setUp and tearDown share the server and both activity
 * controllers through fields; tearDown ends the room, then the main tab, disconnects the chat
 * socket and only then stops the server.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.callback.LeaveRoomManager;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.dialog.LeaveRoomNormalDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;

/** The viewer's jobs in a room opened from the main tab: chat through the chat stand-in, gifts, header follow, leaving. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {
    private BackendServer server;
    private ActivityController<MainTabActivity> mainController;
    private ActivityController<MBLiveRoomActivity> roomController;
    private MBLiveRoomActivity room;

    @Before
    public void setUp() throws Exception {
        // With the choreographer paused, frame callbacks wait for the looper clock to move, so
        // layout and animations only progress as the test advances time rather than racing the
        // assertions.
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        // Points Backend.PROPERTY at the server just started; tearDown clears it again, so a later
        // test does not reach a server that has been stopped.
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // The day's teen-mode notice holds the main tab's start-up dialogs (as on a first start).
        AppConfig.getInstance().setTeensModelDay("");
        // Signs in as uid 10001 before any activity is built; the chat lines the tests send on
        // behalf of others use other uids (10002, 10003).
        StartApp.signIn(10001, "Tester", "t-10001");
        mainController = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = mainController.get();
        // Room type 1, room id 35001 and anchor name 糖糖1; every chat client the tests open joins
        // the same id 35001.
        RoomNavigator.enterRoom(main, 1, "35001", 1, "糖糖1");
        // enterRoom only asks the main tab to start the room; Robolectric records that intent
        // instead of launching it, so the room activity is built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        roomController = Robolectric.buildActivity(MBLiveRoomActivity.class, intent).setup();
        room = roomController.get();
        // settle(2000) gives the room time for its start-up requests and chat connection, which
        // the first test relies on through isConnected().
        settle(2000);
    }

    @After
    public void tearDown() {
        // Both screens end, so their receivers do not hear later tests.
        roomController.pause().stop().destroy();
        mainController.pause().stop().destroy();
        // The next test's main tab starts as on the day's first start (its teen-mode notice holds the start-up dialogs).
        AppConfig.getInstance().setTeensModelDay("");
        // Disconnected before the server stops, so the shared ChatSocketManager singleton carries
        // no open socket into the next test.
        ChatSocketManager.getInstance().disconnect();
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /** Whether a shown text under the view holds the text. */
    static boolean shows(View view, String text) {
        // isShown also requires every ancestor to be visible and attached, so text inside a GONE
        // or INVISIBLE parent does not count; contains matches a substring, so "1个鲜花" is found
        // inside a longer chat line.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first over the children, stopping at the first match; a view that neither matches
        // nor is a group gives false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aLineSentShowsInTheRoomsChatAndReachesTheOthersInTheRoom() throws Exception {
        // The room's own chat socket was opened during setUp; the line typed below goes out
        // through it.
        assertTrue(ChatSocketManager.getInstance().isConnected());
        // A second client in room 35001, closed by try-with-resources at the end of the block.
        try (Socket other = StartApp.joinChat("35001")) {
            // Autoflush is on, so each println reaches the server at once.
            PrintWriter out = new PrintWriter(other.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));

            // Tapping the public chat bar opens the input as a Dialog, taken as the latest one
            // ShadowDialog has seen.
            room.findViewById(R.id.tv_liveroom_public_chat).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            assertTrue(input.isShowing());
            ((EditText) input.findViewById(R.id.etInput)).setText("主播好");
            input.findViewById(R.id.btSendInput).performClick();
            settle(1000);

            // readLine blocks until the other client receives a line, so the typed text must have
            // reached the chat server first; a null return would fail with a NullPointerException
            // rather than an assertion.
            assertTrue(in.readLine().contains("主播好"));
            // The sender's own line must also appear in the room's chat list.
            assertTrue(shows(room.findViewById(R.id.lv_chat_list), "主播好"));

            // A msgId 3 line from uid 10002 is written to the server; the room has to render its
            // content in the chat list.
            out.println("{\"msgId\":3,\"uid\":10002,\"nickname\":\"Other\",\"content\":\"晚上好\"}");
            settle(1000);
            assertTrue(shows(room.findViewById(R.id.lv_chat_list), "晚上好"));
        }
    }

    @Test
    public void aGiftRelayedFromAnotherViewerShowsItsLineAndLeavesTheCount() throws Exception {
        // The anchor's coin count as the room shows it before any gift.
        TextView count = room.findViewById(R.id.tvAnchorCoinNew);
        assertEquals("52013", count.getText().toString());
        try (Socket other = StartApp.joinChat("35001")) {
            PrintWriter out = new PrintWriter(other.getOutputStream(), true);
            // msgId 1008 is a gift from uid 10002 to the anchor 25001; with giftName 鲜花 and
            // giftCount 1, the chat line expected is "1个鲜花".
            out.println("{\"msgId\":1008,\"uid\":10002,\"nickname\":\"Other\",\"dstuid\":25001,\"dstusername\":\"糖糖1\",\"gid\":3001,\"giftName\":\"鲜花\",\"giftCount\":1}");
            settle(1000);
        }
        assertTrue(shows(room.findViewById(R.id.lv_chat_list), "1个鲜花"));
        // The relayed gift adds a chat line but leaves the count at 52013.
        assertEquals("52013", count.getText().toString());
    }

    @Test
    public void anotherViewersEntryAtWealthLevelElevenPlaysTheEntryBanner() throws Exception {
        try (Socket other = StartApp.joinChat("35001")) {
            PrintWriter out = new PrintWriter(other.getOutputStream(), true);
            // msgId 1001 is an entry; at wealthlevel 11 the banner is expected to show the
            // nickname followed by 进入直播间.
            out.println("{\"msgId\":1001,\"uid\":10002,\"nickname\":\"Other\",\"wealthlevel\":11}");
            settle(1000);
        }
        assertTrue(shows(room.findViewById(R.id.ll_enter_anim_layout), "Other 进入直播间"));
        // Playing the banner does not end the room.
        assertFalse(room.isFinishing());
    }

    @Test
    public void anEntryWithACarPlaysItAndASecondCarPlaysAfterIt() throws Exception {
        // The gift resource list the main tab asked for at its start names both cars with their videos.
        assertTrue(asked("/index.php/common/getGiftResourceList"));
        try (Socket other = StartApp.joinChat("35001")) {
            PrintWriter out = new PrintWriter(other.getOutputStream(), true);
            // Two entries written back to back, each naming a car id; the video asked for is
            // /car/<carId>.mp4.
            out.println("{\"msgId\":1001,\"uid\":10002,\"nickname\":\"Other\",\"carId\":2000001,\"carName\":\"跑车\"}");
            out.println("{\"msgId\":1001,\"uid\":10003,\"nickname\":\"Third\",\"carId\":2000002,\"carName\":\"游艇\"}");
            // After 500 ms only the first car's video has been requested, and the video view is on
            // screen.
            settle(500);
            View car = room.findViewById(R.id.mblive_video_gift_anim);
            assertTrue(StartApp.onScreen(room, car));
            assertTrue(asked("/car/2000001.mp4"));
            // The second car waits for the first one's end.
            assertFalse(asked("/car/2000002.mp4"));
            // 1500 ms more lets the first car end, so the queued second car starts.
            settle(1500);
        }
        // Checked after the socket is closed; the server's request log still holds the second
        // video's fetch.
        assertTrue(asked("/car/2000002.mp4"));
        assertTrue(StartApp.onScreen(room, room.findViewById(R.id.mblive_video_gift_anim)));
    }

    /**
     * Scans every request the server has logged since it started; the path must match exactly, so
     * a different prefix or a longer path does not count.
     */
    private boolean asked(String path) {
        for (BackendServer.Request request : server.requests()) {
            if (path.equals(request.path)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theGiftButtonOpensTheGiftPanel() throws Exception {
        // The gift button is liveroom_svga_rl; its panel is a PopupWindow, so it is found through
        // the application's shadow rather than ShadowDialog.
        room.findViewById(R.id.liveroom_svga_rl).performClick();
        settle(500);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        // rl_gift_bt_bg identifies the popup's content as the gift panel.
        assertNotNull(panel.getContentView().findViewById(R.id.rl_gift_bt_bg));
        // While the panel is up the footer is hidden; dismissing the panel must bring back both
        // the footer and the chat list.
        assertFalse(room.findViewById(R.id.footer_view).isShown());
        panel.dismiss();
        settle(200);
        assertTrue(room.findViewById(R.id.footer_view).isShown());
        assertTrue(room.findViewById(R.id.lv_chat_list).isShown());
    }

    @Test
    public void theMoreDialogOffersTheRoomsItemsAndOpensThem() throws Exception {
        room.findViewById(R.id.iv_liveroom_more).performClick();
        settle(300);
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more.isShowing());
        for (String item : new String[]{"守护", "喇叭", "点歌", "客服", "流畅度检查", "商城", "充值", "设置"}) {
            // The label is the assertion message, so a failure names the item that is missing from
            // the dialog's decor view.
            assertTrue(item, shows(more.getWindow().getDecorView(), item));
        }
        tapItem(more, "设置");
        // The settings item starts SettingActivity, which Robolectric records as the room's next
        // started activity.
        assertEquals(SettingActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tapItem(Dialog more, String label) throws InterruptedException {
        // Assumes every child of ll_more_items is a TextView, or the cast throws; every child
        // whose text equals the label exactly is clicked, then 300 ms of settle follow.
        ViewGroup items = more.findViewById(R.id.ll_more_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (label.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
            }
        }
        settle(300);
    }

    @Test
    public void theSmoothnessCheckOpensTheFeedbackPageWithTheRoomsHosts() throws Exception {
        room.findViewById(R.id.iv_liveroom_more).performClick();
        settle(300);
        tapItem(ShadowDialog.getLatestDialog(), "流畅度检查");
        Intent check = shadowOf(room).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), check.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing intoType fails here just like a wrong one.
        assertEquals(1, check.getIntExtra("intoType", 0));
        assertEquals("35001", check.getStringExtra("roomId"));
        assertEquals("chat.live.example", check.getStringExtra("chatIp"));
        assertEquals("play.live.example.com", check.getStringExtra("videoIp"));
    }

    @Test
    public void theHeaderShowsTheAnchorAndFollows() throws Exception {
        assertTrue(shows(room.findViewById(R.id.ll_liveroom_liveinfo), "糖糖1"));
        View follow = room.findViewById(R.id.iv_add_attention);
        assertTrue(follow.isShown());
        follow.performClick();
        settle(1000);
        boolean asked = false;
        // ORs over all logged requests: true if any setAttention request names touid 25001, the
        // same uid the gift lines use as the anchor.
        for (BackendServer.Request request : server.requests()) {
            asked |= "/user/attention/setAttention".equals(request.path) && "25001".equals(request.params.get("touid"));
        }
        assertTrue(asked);
        // Once the follow has been sent, the follow button hides itself.
        assertFalse(follow.isShown());
    }

    @Test
    public void backAsksBeforeLeavingAndTheCloseLeaves() throws Exception {
        // A true return means the room consumed back; it keeps running until the prompt's close is
        // tapped.
        assertTrue(room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle(300);
        assertFalse(room.isFinishing());
        Dialog leave = ShadowDialog.getLatestDialog();
        // Just entered, back offers other rooms (the recommend list fetched on entering).
        assertTrue(leave instanceof LeaveRoomNormalDialog);
        assertTrue(leave.isShowing());
        // The close control in the prompt finishes the room.
        leave.findViewById(R.id.txt_leave_room_close).performClick();
        settle(300);
        assertTrue(room.isFinishing());
    }

    @Test
    public void anAnchorTappedInTheLeavePromptOpensInPlaceOfTheRoomWithItsChatAndGifts() throws Exception {
        // The leave prompt has not shown in the last 30 minutes (another test in this run may have shown it).
        LeaveRoomManager.INSTANCE.resetShownRecords();
        // The voice state listeners held app-wide, this room's among them.
        List<?> voiceListeners = ReflectionHelpers.getField(MoreVoiceManager.getInstance(), "listeners");
        // The size now, with the first room's listener registered, is the number expected again
        // after the old room is gone.
        int listening = voiceListeners.size();
        // Back opens the leave prompt; its first recommended anchor row is then tapped.
        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(300);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_anchor_info)).getChildAt(0).performClick();
        settle(300);
        // As the system does (StartApp): the singleTop room on top takes the start as a new intent; it ends
        // and starts the new room, and is destroyed once the new one is up.
        Intent start = shadowOf(room).getNextStartedActivity();
        // The start targets a singleTop activity, which is why it is handed to the running room
        // through newIntent instead of being built as a second room straight away.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, room.getPackageManager().getActivityInfo(start.getComponent(), 0).launchMode);
        roomController.newIntent(start);
        settle(300);
        assertTrue(room.isFinishing());
        // pause() returns the same controller; it is kept as earlier so the old room can be
        // stopped and destroyed after the new one is built, while roomController now points at the
        // new room for the rest of the test and for tearDown.
        ActivityController<MBLiveRoomActivity> earlier = roomController.pause();
        // The old room started the new one while handling the intent; that start is read from the
        // old room's shadow.
        roomController = Robolectric.buildActivity(MBLiveRoomActivity.class, shadowOf(room).getNextStartedActivity()).setup();
        room = roomController.get();
        settle(2000);
        earlier.stop().destroy();
        settle(300);
        // The room left holds none: the new room's listener stands in place of its.
        assertEquals(listening, voiceListeners.size());
        // The gift video view is looked up inside fl_gift_effect and has to be shown in the new
        // room before any gift arrives.
        View gift = room.findViewById(R.id.fl_gift_effect).findViewById(R.id.mblive_video_gift_anim);
        assertTrue(gift.isShown());
        try (Socket other = StartApp.joinChat("35001")) {
            PrintWriter out = new PrintWriter(other.getOutputStream(), true);
            out.println("{\"msgId\":3,\"uid\":10002,\"nickname\":\"Other\",\"content\":\"晚上好\"}");
            settle(1000);
            assertTrue(shows(room.findViewById(R.id.lv_chat_list), "晚上好"));
            // gid 1003 named 火箭 with count 1 is expected as "1个火箭"; a car entry follows on the
            // same socket.
            out.println("{\"msgId\":1008,\"uid\":10002,\"nickname\":\"Other\",\"dstuid\":25001,\"dstusername\":\"糖糖1\",\"gid\":1003,\"giftName\":\"火箭\",\"giftCount\":1}");
            out.println("{\"msgId\":1001,\"uid\":10003,\"nickname\":\"Third\",\"carId\":2000001,\"carName\":\"跑车\"}");
            settle(1000);
        }
        assertTrue(shows(room.findViewById(R.id.lv_chat_list), "1个火箭"));
        // The gift's video was played and ended (the view is hidden until the next gift); the car was fetched to play.
        assertEquals(View.INVISIBLE, gift.getVisibility());
        assertTrue(asked("/car/2000001.mp4"));
    }
}

/*
 * Opens a viewer's room the way the hall's anchor card does and checks its panels, footer layout
 * and private chat. It also covers a voice room's seats and rich rank, the end-of-stream dialog
 * and a blind-box gift. Each test calls start() with a data directory, either the sample tree or a
 * temporary copy with one answer rewritten by sampleWith(), then enter() with a room type, which
 * stores the room's controller in a static field. start() runs before enter() in every test, so
 * the server and sign-in are in place when the main tab and room are built. overlay() and rows()
 * read the room's fragments and the laid-out rows of a user list for the assertions.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.ChatDetailFragment;
import com.ixvavel.sixninexiu.view.dialog.BlindBoxGiftResultDialog;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import backend.BackendServer;

/** The viewer's room from the hall: its panels, a voice room's seats, the end of the stream. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPanelsTest {
    private BackendServer server;
    /**
     * Static so the static enter() can store the controller; each enter() replaces it.
     */
    private static ActivityController<MBLiveRoomActivity> room;

    private void start(File data) throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(data, 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // Zeroes ClickUtil's static last click time so taps left from an earlier test do not bear
        // on this one.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        StartApp.signIn(10001, "Tester", "t-10001");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /** Enters a room as the hall's anchor card does and returns its overlay. */
    private static MBLiveRoomActivity enter(int roomType) throws Exception {
        // The main tab is built but not kept; only the start intent it records is used.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RoomNavigator.enterRoom(main, roomType, "35001", 1, "糖糖1");
        Intent room = shadowOf(main).getNextStartedActivity();
        LiveRoomPanelsTest.room = Robolectric.buildActivity(MBLiveRoomActivity.class, room).setup();
        settle(2000);
        return LiveRoomPanelsTest.room.get();
    }

    private static LiveRoomFragment overlay(MBLiveRoomActivity activity) {
        // Searches one level of child fragments under each top-level fragment and returns the
        // first LiveRoomFragment, or null if there is none, in which case callers fail on first
        // use.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof LiveRoomFragment) {
                    return (LiveRoomFragment) child;
                }
            }
        }
        return null;
    }

    /** The rows the panel's list shows (laid out within its height), not only those bound. */
    private static int rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_liveroom_user);
        // A list not yet laid out (height 0) counts as 0 rows even if rows were bound; otherwise
        // it is the attached children, so rows scrolled out of view are not counted.
        return list.getHeight() > 0 ? list.getChildCount() : 0;
    }

    @Test
    public void theContributionStripOpensThePanelWithItsRanks() throws Exception {
        start(new File("src/test/resources/backend"));
        MBLiveRoomActivity activity = enter(1);
        overlay(activity).contributionUsersView.performClick();
        settle(1500);
        int shown = 0;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof LiveRoomUserFragment && child.getView() != null && child.getView().isShown()) {
                    // More than one LiveRoomUserFragment may exist; the largest row count among
                    // the shown ones is kept, and 2 is expected.
                    shown = Math.max(shown, rows(child));
                }
            }
        }
        assertEquals(2, shown);
        // The room's gift icon (drawn over the room's pages) steps aside while the panel is up.
        assertFalse(activity.findViewById(R.id.mb_live_gift).isShown());
    }

    @Test
    public void everyFooterControlShowsAndNoneCoversAnother() throws Exception {
        start(new File("src/test/resources/backend"));
        MBLiveRoomActivity activity = enter(1);
        ViewGroup footer = activity.findViewById(R.id.cl_footer_container);
        assertTrue(footer.findViewById(R.id.constraintFirstRecharge1).isShown());
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < footer.getChildCount(); i++) {
            View control = footer.getChildAt(i);
            // The two red badges sit on their buttons' corners.
            if (control.isShown() && control.getId() != R.id.tv_liveroom_more_red && control.getId() != R.id.tv_liveroom_private_chat_unread) {
                // Every other shown control must have a real size, and each ImageView a drawable,
                // so a control laid out empty or missing its icon fails.
                assertTrue(control.getWidth() > 0 && control.getHeight() > 0);
                if (control instanceof ImageView) {
                    assertNotNull(((ImageView) control).getDrawable());
                }
                shown.add(control);
            }
        }
        assertEquals(5, shown.size());
        for (View a : shown) {
            for (View b : shown) {
                // A fresh Rect for each pair, because intersect writes the overlap into ra; its
                // test is strict, so controls that only touch, for example one spanning 0 to 100
                // and the next 100 to 200, do not count as covering each other.
                Rect ra = new Rect(a.getLeft(), a.getTop(), a.getRight(), a.getBottom());
                assertTrue(a == b || !ra.intersect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom()));
            }
        }
    }

    @Test
    public void privateChatListsTheConversationsAndOpensOneInTheRoom() throws Exception {
        start(new File("src/test/resources/backend"));
        MBLiveRoomActivity activity = enter(1);
        TIMTextElem hello = new TIMTextElem();
        hello.setText("hello");
        // A text message from 20077 is delivered before the panel opens, so the conversation list
        // has a row at position 0.
        TIMManager.receiveMessage("20077", "Visitor", hello);
        overlay(activity).getView().findViewById(R.id.iv_liveroom_private_chat).performClick();
        settle(1000);
        ConversationListLayout list = ((ConversationLayout) activity.findViewById(R.id.conversation_layout)).getConversationList();
        assertTrue(list.isShown());
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would fail here with a NullPointerException.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(1000);
        boolean opened = false;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // True if any top-level fragment is a shown ChatDetailFragment.
            opened |= page instanceof ChatDetailFragment && page.getView() != null && page.getView().isShown();
        }
        assertTrue(opened);
        // This test ends the room itself through the static controller.
        room.pause().stop().destroy();
    }

    /** The sample data with the room as a voice room (roomType 19). */
    private static File voiceRoomData() throws Exception {
        // The replacement matches the exact text "roomType": 1 with one space after the colon; if
        // the sample were spaced differently, nothing would change and the room would stay type 1.
        return sampleWith("api.liveapp.example/v2/room_live/getRoomInfo.json", answer -> answer.replace("\"roomType\": 1", "\"roomType\": 19"));
    }

    /** The sample data with one answer changed. */
    private static File sampleWith(String answer, UnaryOperator<String> change) throws Exception {
        // Copies the whole sample tree into a new temporary directory and rewrites one file there,
        // so the sample under src/test/resources stays untouched for other tests.
        Path data = Files.createTempDirectory("sample");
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
        Path changed = data.resolve(answer);
        // The change gets the file's current text; it may ignore it and return a whole new answer,
        // as the blind-box test does.
        Files.writeString(changed, change.apply(Files.readString(changed)));
        return data.toFile();
    }

    @Test
    public void aVoiceRoomShowsWhoSitsOnTheMics() throws Exception {
        start(voiceRoomData());
        MBLiveRoomActivity activity = enter(19);
        ViewGroup seats = overlay(activity).getView().findViewById(R.id.rl_voice_root);
        assertTrue(seats.isShown());
        // The first child of rl_voice_root is a row of three seats, and its first seat shows the
        // name 麦上一号.
        ViewGroup row = (ViewGroup) seats.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals("麦上一号", ((TextView) row.getChildAt(0).findViewById(R.id.tv_seat_name)).getText().toString());
    }

    @Test
    public void theVoiceHeadersRichRankListsItsRows() throws Exception {
        start(voiceRoomData());
        MBLiveRoomActivity activity = enter(19);
        // Tapping the voice header's anchor info opens the fans pager.
        overlay(activity).getView().findViewById(R.id.fl_souds_anchor_info).performClick();
        settle(1000);
        ViewPager pages = activity.findViewById(R.id.mblive_fans_pager);
        // false jumps there without a smooth scroll, so the pager's scrollX equals the page's left
        // at once.
        pages.setCurrentItem(1, false);
        settle(500);
        int rows = -1;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // ViewPager children are not kept in page order, so the page on screen is the child
            // whose left equals scrollX; with page width W, item 1 gives scrollX W. rows stays -1
            // if none matches.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                rows = ((ViewGroup) pages.getChildAt(i)).getChildCount();
            }
        }
        assertEquals(3, rows);
        assertFalse(activity.findViewById(R.id.mb_live_gift).isShown());
    }

    @Test
    public void theEndOfTheStreamShowsThePlayEndDialogWithRecommendedRooms() throws Exception {
        start(new File("src/test/resources/backend"));
        MBLiveRoomActivity activity = enter(1);
        // Moves the main looper's clock 10 seconds ahead and runs the tasks that come due, which
        // brings up the play-end dialog checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertEquals("糖糖1", ((TextView) content.findViewById(R.id.anchor_name)).getText().toString());
        RecyclerView recommend = content.findViewById(R.id.rv_recommend_anchor);
        // Two recommended rooms are listed, and the room itself stays open behind the dialog.
        assertEquals(2, recommend.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aBlindBoxSentPlaysItsOpeningThenShowsWhatItHeld() throws Exception {
        // The rewritten sendGift answer ignores the sample text and returns gid 2000731 holding
        // one gift, 棒棒糖 with count "2".
        start(sampleWith("api.live.example/index.php/gift/sendGift.json", answer -> "{\"code\":200,\"data\":{\"gid\":2000731,\"is_show_vip\":0,"
                + "\"show_gift\":[{\"gid\":1002,\"name\":\"棒棒糖\",\"count\":\"2\"}]}}"));
        MBLiveRoomActivity activity = enter(1);
        activity.findViewById(R.id.liveroom_svga_rl).performClick();
        settle(1000);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView gifts = panel.findViewById(R.id.mblive_room_gift_gridview);
        // The fifth cell (index 4) is the blind box; performItemClick selects it with position and
        // id 4, as the grid's listener would receive them.
        View blindBox = gifts.getChildAt(4);
        assertEquals("盲盒", ((TextView) blindBox.findViewById(R.id.gift_name)).getText().toString());
        gifts.performItemClick(blindBox, 4, 4);
        // The send button's id comes from com.ixvavel.miyu.R, not from this app's R.
        panel.findViewById(com.ixvavel.miyu.R.id.tv_send_gift).performClick();
        settle(1000);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof BlindBoxGiftResultDialog && result.isShowing());
        // The held gift's name and count give "棒棒糖 x2".
        assertEquals("棒棒糖 x2", ((TextView) result.findViewById(R.id.tv_blind_box_gifts)).getText().toString());
        // Reads the overlay's private blindBoxView by reflection; once the result shows, it is no
        // longer attached to the window.
        assertFalse(((View) ReflectionHelpers.getField(overlay(activity), "blindBoxView")).isAttachedToWindow());
    }
}

/*
 * Drives the message tab of MainTabActivity end to end for user 10001, signed in against a local
 * BackendServer. Every test begins with openMessageTab, which sets main, tab and center; the
 * helpers and assertions read those fields, so it must run first. Incoming messages are injected
 * with TIMManager.receiveMessage, and settle lets the main looper run their effects. Navigation is
 * followed by taking the next started intent and building that SubPageActivity or
 * ConversationActivity by hand. Backend calls are checked against the server's recorded requests
 * through lastRequest. Views are found by walking the tree for TextView texts (texts) or for the
 * first RecyclerView (list).
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.callback.BranchRunner;
import com.ixvavel.sixninexiu.fragment.DynamicDetailFragment;
import com.ixvavel.sixninexiu.fragment.friend.FriendListFragment;
import com.ixvavel.sixninexiu.fragment.notice.NotificationFragment;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The 消息 tab of a signed-in user: the system card, the unread badge, interactive notices, friend requests, chat faces. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    private BackendServer server;
    /**
     * The MainTabActivity built by openMessageTab; the first sub-pages are started from it.
     */
    private MainTabActivity main;
    /**
     * The bottom-bar child that was tapped to open the tab; badgeCount reads its tv_msg_count
     * view.
     */
    private View tab;
    /**
     * Root view of the MessageCenterFragment found after the tap, holding the system, interactive
     * and friends cards and the conversation list.
     */
    private View center;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // Signs in uid 10001 with token t-10001; the add-friend test expects exactly these values
        // in the request parameters.
        StartApp.signIn(10001, "Tester", "t-10001");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    private static void tap(View view) throws InterruptedException {
        // Resetting ClickUtil's static lastClickTime to 0 before each click means a tap that
        // follows the previous one within milliseconds is not measured against it.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        view.performClick();
        // 500 ms of settling lets the work posted by the click, such as starts, dialogs and
        // requests, run before the caller checks it.
        settle(500);
    }

    /** Starts the app's main tab and taps the 消息 tab. */
    private void openMessageTab() throws Exception {
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // A longer settle of 1000 ms lets startup requests and posted layout finish before the tab
        // bar is read.
        settle(1000);
        ViewGroup tabs = main.findViewById(R.id.main_tab_bottom_layout);
        // The tab's index depends on BranchRunner.instance.cancelDefault(): child 2 when it
        // returns true, otherwise child 1.
        tab = tabs.getChildAt(BranchRunner.instance.cancelDefault() ? 2 : 1);
        tap(tab);
        // All attached fragments are scanned; if several are MessageCenterFragment, the last one's
        // view is kept, and the assertion fails when none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageCenterFragment) {
                center = fragment.getView();
            }
        }
        assertNotNull(center);
    }

    /** The page the last tap started (a SubPageActivity holding the given fragment). */
    private SubPageActivity opened(android.app.Activity from, Class<?> fragment) throws InterruptedException {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls
        // walk forward through starts. Robolectric records the start but does not launch the
        // activity, so the test builds it from the intent below.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(fragment, next.getSerializableExtra(SubPageActivity.CLASSFRAMENT));
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, next).setup().get();
        settle(500);
        return page;
    }

    /**
     * Depth-first over the tree, it adds the text of every TextView, including subclasses such as
     * Button, in child order. Any other non-group view adds nothing, so a lone ImageView gives an
     * empty list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Depth-first search that returns the view itself when it is a RecyclerView, else the first
     * one among its descendants in child order, or null. The loop condition rechecks instanceof,
     * so a non-group view ends the search at once.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The number the 消息 tab's badge shows (0 when hidden). */
    private int badgeCount() {
        TextView badge = tab.findViewById(R.id.tv_msg_count);
        // Only VISIBLE counts; both INVISIBLE and GONE give 0, otherwise the badge text is parsed
        // as an int.
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    @Test
    public void aNoticeFromTheSystemPeerFillsTheSystemCardAndItsPage() throws Exception {
        openMessageTab();
        TIMCustomElem notice = new TIMCustomElem();
        // The custom element's desc holds the notice as JSON: type ASM, a title, content and a
        // link to room 35001.
        notice.setDesc("{\"msgType\":\"ASM\",\"title\":\"活动上线\",\"content\":\"新活动今晚开始\",\"url\":\"https://www.live.example/room/35001\"}");
        // The sender 100000 is the peer that the system card stands for.
        TIMManager.receiveMessage("100000", "system", notice);
        settle(500);
        assertEquals("活动上线", ((TextView) center.findViewById(R.id.messagecenter_tv_systemnotification_content)).getText().toString());
        assertEquals(View.VISIBLE, center.findViewById(R.id.messagecenter_iv_unreadsystemnotification).getVisibility());
        // The card stands for the system peer: the conversation list has no row of its own for it.
        assertFalse(texts(list(center.findViewById(R.id.messagecenter_rv_container))).contains("system"));
        // Recorded before the page opens, so the drop after reading can be checked against it.
        int unread = badgeCount();
        assertTrue(unread > 0);

        tap(center.findViewById(R.id.messagecenter_clv_systemnotification));
        SubPageActivity page = opened(main, SystemMessageFragment.class);
        View root = page.findViewById(android.R.id.content);
        // The page shows the content followed by two spaces and "点击查看 >".
        assertTrue(texts(root).contains("新活动今晚开始  点击查看 >"));
        // Read on opening: the card drops its count, and so does the tab's badge.
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "100000").getUnreadMessageNum());
        assertEquals(View.GONE, center.findViewById(R.id.messagecenter_iv_unreadsystemnotification).getVisibility());
        assertTrue(badgeCount() < unread);

        // The notice links to room 35001: a tap on it enters the room.
        RecyclerView rows = list(root);
        // measure(0, 0) is an UNSPECIFIED spec; the layout at 1080 by 1920 makes the RecyclerView
        // bind and attach its rows, and without it getChildCount stays 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View linked = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("新活动今晚开始  点击查看 >")) {
                linked = rows.getChildAt(i).findViewById(R.id.cl_system_msg);
            }
        }
        // If no row carried the text, linked is still null and the tap ends the test with an
        // exception.
        tap(linked);
        settle(500);
        // The room is started from the system-message page, so the intent is read from page's
        // shadow and not from main's.
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("35001", room.getBundleExtra("bundle").getString("roomId"));
    }

    @Test
    public void aChatMessageRaisesTheBadgeAndIgnoringAllClearsIt() throws Exception {
        openMessageTab();
        TextView badge = tab.findViewById(R.id.tv_msg_count);
        TIMTextElem hello = new TIMTextElem();
        hello.setText("在吗");
        // A plain text from peer 30003 gives one unread message in a C2C conversation.
        TIMManager.receiveMessage("30003", "Friend", hello);
        settle(500);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertNotEquals("0", badge.getText().toString());

        // The ignore-all icon first asks for confirmation; getLatestDialog returns the most
        // recently shown dialog.
        tap(center.findViewById(R.id.messagecenter_iv_reportread));
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_currency_confirm);
        assertEquals("确认忽略", ((TextView) confirm).getText().toString());
        tap(confirm);
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "30003").getUnreadMessageNum());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void theInteractiveNoticesListShowsADeliveredNotice() throws Exception {
        openMessageTab();
        TIMCustomElem notice = new TIMCustomElem();
        // An IRM notice with acttype 5; its extra carries the sender's uid and name and the
        // dynamic's subid 91001, which the later tap opens.
        notice.setDesc("{\"msgType\":\"IRM\",\"acttype\":5,\"content\":\"评论了你的动态\",\"send_time\":1700000000,"
                + "\"extra\":{\"action_type\":1,\"type\":1,\"fromuid\":\"26003\",\"fromname\":\"小舟\",\"fromheadimage\":\"\",\"subid\":91001}}");
        TIMManager.receiveMessage("500000", "interactive", notice);
        settle(500);
        // The card counts the notice; the list has no row of its own for the interactive peer.
        TextView count = center.findViewById(R.id.messagecenter_iv_unreadinteractivenews);
        assertEquals(View.VISIBLE, count.getVisibility());
        // One delivered notice gives a count of exactly "1".
        assertEquals("1", count.getText().toString());
        assertFalse(texts(list(center.findViewById(R.id.messagecenter_rv_container))).contains("interactive"));

        tap(center.findViewById(R.id.messagecenter_clv_interactivenews));
        SubPageActivity page = opened(main, DynamicFragment.class);
        RecyclerView notices = page.findViewById(R.id.rv_dynamic_notice);
        assertTrue(notices.getAdapter().getItemCount() >= 1);
        // Opening the list clears the card's count while the card itself stays in center.
        assertEquals(View.GONE, count.getVisibility());

        // A tap on the notice opens the dynamic it tells of.
        notices.measure(0, 0);
        notices.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < notices.getChildCount(); i++) {
            // The row is picked out by the sender name taken from the notice's extra.
            if (texts(notices.getChildAt(i)).contains("小舟")) {
                row = notices.getChildAt(i);
            }
        }
        tap(row);
        settle(500);
        // The detail page is started from the dynamic page, so its intent is taken from page.
        SubPageActivity detail = opened(page, DynamicDetailFragment.class);
        settle(500);
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("关注的主播发了新动态"));
    }

    @Test
    public void aFriendRequestCanBeAcceptedFromTheFriendsPage() throws Exception {
        openMessageTab();
        // A request waits (sample data): the 好友 button carries the red point.
        assertEquals(View.VISIBLE, center.findViewById(R.id.messagecenter_iv_unreadfriends).getVisibility());

        tap(center.findViewById(R.id.messagecenter_fv_friends));
        SubPageActivity friends = opened(main, FriendListFragment.class);
        View requestsRow = null;
        // getTouchables gives every enabled clickable view on the page; the last one whose text
        // includes "好友请求" is kept.
        for (View v : friends.findViewById(android.R.id.content).getTouchables()) {
            if (texts(v).contains("好友请求")) {
                requestsRow = v;
            }
        }
        assertNotNull(requestsRow);
        tap(requestsRow);

        SubPageActivity requests = opened(friends, NotificationFragment.class);
        RecyclerView rows = list(requests.findViewById(android.R.id.content));
        // The request list served by the local backend holds two entries, and the first one is the
        // pending request that is accepted.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View pending = rows.getChildAt(0);
        assertTrue(texts(pending).contains("小鹿"));
        tap(pending.findViewById(R.id.ll_accept));
        settle(500);
        // srcuid names the user who sent the request, 26001 here.
        BackendServer.Request agreed = lastRequest("/tcmsg/tim/agreeFriendRequest");
        assertNotNull(agreed);
        assertEquals("26001", agreed.params.get("srcuid"));
    }

    /** The last request to a path ending so, or null. */
    private BackendServer.Request lastRequest(String pathEnd) {
        // All recorded requests are scanned in order and the last match is kept, so a repeated
        // call returns the newest; with no match the result is null.
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (request.path.endsWith(pathEnd)) {
                found = request;
            }
        }
        return found;
    }

    /** Opens the chat with a peer, as a conversation row does; it shows its messages once its setup, deferred 600 ms, has run. */
    private ActivityController<ConversationActivity> openChat(String peer, String name) throws InterruptedException {
        // The ChatInfo matches what a conversation row passes: a C2C chat with the peer's id and
        // display name.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(peer);
        chatInfo.setChatName(name);
        Intent open = new Intent(main, ConversationActivity.class)
                .putExtra(ChatConstants.chatInfoKey(), chatInfo)
                .putExtra(ChatConstants.chatTypeKey(), 0);
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, open).setup();
        // 1200 ms covers the 600 ms deferred setup with margin, so the message list is filled
        // before it is read.
        settle(1200);
        return controller;
    }

    /** The chat's messages laid out at a phone's size, so their rows can be read and tapped. */
    private static View laidOut(View messages) {
        // Unspecified measure followed by a fixed 1080 by 1500 layout attaches the message rows,
        // so their buttons get non-zero widths. The view is returned for chaining.
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1500);
        return messages;
    }

    private static ChatDetailFragment chatPage(ConversationActivity chat) {
        // Returns the first ChatDetailFragment among the activity's fragments, or null if none is
        // attached.
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatDetailFragment) {
                return (ChatDetailFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aFriendRequestInAChatIsAnsweredFromItsCard() throws Exception {
        openMessageTab();
        TIMCustomElem card = new TIMCustomElem();
        // A CardMsg whose user id, 26002, becomes srcuid when the card is answered.
        card.setDesc("{\"msgType\":\"CardMsg\",\"content\":\"小鹿 请求添加你为好友\",\"user\":{\"id\":\"26002\"}}");
        // The peer 200000 is named "好友请求", as friend-request cards arrive.
        TIMManager.receiveMessage("200000", "好友请求", card);
        settle(300);
        ActivityController<ConversationActivity> controller = openChat("200000", "好友请求");
        View messages = laidOut(chatPage(controller.get()).chatLayout.getMessageLayout());
        TextView agree = messages.findViewById(R.id.tv_chat_add_friend_agree);
        TextView ignore = messages.findViewById(R.id.tv_chat_add_friend_ignore);
        assertEquals("同意", agree.getText().toString());
        assertEquals("忽略", ignore.getText().toString());
        // Positive widths show that both buttons really took part in the layout and were not just
        // inflated.
        assertTrue(agree.getWidth() > 0 && ignore.getWidth() > 0);

        tap(ignore);
        BackendServer.Request refused = lastRequest("/tcmsg/tim/refuseFriendRequest");
        assertEquals("26002", refused.params.get("srcuid"));
        // Answered: neither button takes another tap.
        assertFalse(agree.isEnabled() || ignore.isEnabled());

        // A second request, accepted.
        card.setDesc("{\"msgType\":\"CardMsg\",\"content\":\"糖糖 请求添加你为好友\",\"user\":{\"id\":\"26003\"}}");
        TIMManager.receiveMessage("200000", "好友请求", card);
        settle(500);
        // Laying out again binds the row for the second card.
        laidOut(messages);
        TextView second = null;
        // getTouchables only yields enabled views, so the first card's disabled buttons drop out
        // and the second card's agree button is found.
        for (View v : messages.getTouchables()) {
            if (v.getId() == R.id.tv_chat_add_friend_agree) {
                second = (TextView) v;
            }
        }
        tap(second);
        BackendServer.Request agreed = lastRequest("/tcmsg/tim/agreeFriendRequest");
        assertEquals("26003", agreed.params.get("srcuid"));
        assertFalse(second.isEnabled());
        // Tearing the chat down through pause, stop and destroy runs its cleanup before the test
        // ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void aFriendAddedFromAChatsSettingsIsAskedForByTheUser() throws Exception {
        openMessageTab();
        ActivityController<ConversationActivity> controller = openChat("26002", "小鹿");
        // The friend icon in the chat page opens the chat's settings, which are started from the
        // ConversationActivity.
        tap(chatPage(controller.get()).getView().findViewById(R.id.friend_icon));
        SubPageActivity settings = opened(controller.get(), ChatSettingsFragment.class);
        tap(settings.findViewById(R.id.chat_setting_add_friend));
        BackendServer.Request asked = lastRequest("/tcmsg/tim/addFriendRequest");
        // dstuid is the peer asked, while uid and token come from the signed-in user set in setUp.
        assertEquals("26002", asked.params.get("dstuid"));
        assertEquals("10001", asked.params.get("uid"));
        assertEquals("t-10001", asked.params.get("token"));
        controller.pause().stop().destroy();
        // The add-friend link of a chat notice opens the verify page, which asks the same way.
        Bundle args = new Bundle();
        args.putString("targetUid", "26003");
        // The verify page is built directly with targetUid 26003 in its bundle, as the notice's
        // link would pass it.
        SubPageActivity verify = Robolectric.buildActivity(SubPageActivity.class, new Intent(main, SubPageActivity.class)
                .putExtra(SubPageActivity.CLASSFRAMENT, com.ixvavel.sixninexiu.fragment.friend.FriendVerifyFragment.class).putExtra("bundle", args)).setup().get();
        tap(verify.findViewById(R.id.tv_friend_verify_send));
        asked = lastRequest("/tcmsg/tim/addFriendRequest");
        assertEquals("26003", asked.params.get("dstuid"));
        assertEquals("10001", asked.params.get("uid"));
    }

    @Test
    public void aPictureInAChatIsCollectedAndSentBackAsAFace() throws Exception {
        openMessageTab();
        TIMImageElem picture = new TIMImageElem();
        picture.setPath("https://img.cdn.example/face/smile.png");
        TIMManager.receiveMessage("30004", "Painter", picture);
        TIMTextElem other = new TIMTextElem();
        other.setText("明天见");
        // A second unread message from another peer, so the list and badge can show a read
        // conversation next to an unread one.
        TIMManager.receiveMessage("30005", "Sculptor", other);
        settle(300);
        // Counts both new messages, since neither chat has been opened yet.
        int unread = badgeCount();
        ActivityController<ConversationActivity> controller = openChat("30004", "Painter");
        ChatDetailFragment detail = chatPage(controller.get());
        View messages = laidOut(detail.chatLayout.getMessageLayout());
        View pictureRow = null;
        // The last long-clickable touchable in the laid-out list is taken as the picture's row.
        for (View v : messages.getTouchables()) {
            if (v.isLongClickable()) {
                pictureRow = v;
            }
        }
        pictureRow.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem add = null;
        for (int i = 0; i < menu.getMenu().size(); i++) {
            // contentEquals compares against the title, which is a CharSequence.
            if ("添加表情".contentEquals(menu.getMenu().getItem(i).getTitle())) {
                add = menu.getMenu().getItem(i);
            }
        }
        // The shadow hands back the menu's listener, so the item is chosen without a real touch on
        // the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(add);
        settle(800);

        View input = detail.chatLayout.getInputLayout();
        View faceButton = null;
        for (View v : input.getTouchables()) {
            // The face panel's button is found by its "表情" label.
            if (texts(v).contains("表情")) {
                faceButton = v;
            }
        }
        tap(faceButton);
        View face = null;
        for (View v : input.getTouchables()) {
            // A collected face is matched by a content description equal to the picture's path.
            if ("https://img.cdn.example/face/smile.png".contentEquals(String.valueOf(v.getContentDescription()))) {
                face = v;
            }
        }
        tap(face);
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "30004").getLastMsg();
        assertTrue(last.isSelf());
        // The sent custom element's data carries the marker "jximCustomFace".
        assertTrue(new String(((TIMCustomElem) last.getElement(0)).getData()).contains("jximCustomFace"));
        controller.pause().stop().destroy();

        // Back in the list: the read conversation's row shows no unread count, the other keeps its own, the badge agrees.
        settle(300);
        RecyclerView rows = list(center.findViewById(R.id.messagecenter_rv_container));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        int checked = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> row = texts(rows.getChildAt(i));
            if (row.contains("Painter") || row.contains("Sculptor")) {
                // A row shows "1" exactly when it belongs to Sculptor; the row's texts serve as
                // the failure message.
                assertEquals(row.toString(), row.contains("Sculptor"), row.contains("1"));
                checked++;
            }
        }
        // Both conversations must be present in the list, so checked must reach 2.
        assertEquals(2, checked);
        // Opening Painter's chat read its one message, so the badge is one below the count of two
        // taken before.
        assertEquals(unread - 1, badgeCount());
    }
}

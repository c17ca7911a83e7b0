/*
 * Runs the app against the local backend and the IM SDK's TIMManager with the choreographer
 * paused, so frames and posted work advance only as settle passes app time. Each test starts
 * signed in as user 10001 with the privacy terms agreed. It then drives screens, or injects
 * incoming messages with TIMManager.receiveMessage, and checks the SDK's state: the logged-in
 * user, the offline push token, local history, unread counts and reminders. history reads a peer's
 * local messages through the SDK callback and settles so that the answer arrives.
 */
package com.ixvavel.sixninexiu.tencentim;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.DynamicDetailActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity;
import com.ixvavel.sixninexiu.bean.SelfExt;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.fragment.DynamicsFlowTest;
import com.ixvavel.sixninexiu.im.IMManager;
import com.ixvavel.sixninexiu.push.PushNotificationManager;
import com.ixvavel.sixninexiu.push.PushTokenManager;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The app on the local IM service: sign-in and push token from the start, a share sent to a friend, a dynamic shared to a friend as its card, messages received, the short-video page's hold. */
@RunWith(RobolectricTestRunner.class)
public class ImFlowTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // With frames paused, layout and drawing run only when settle advances the clock, not on
        // their own.
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // Signs in as user 10001; later tests expect the IM login user to be "10001".
        StartApp.signIn(10001, "Tester", "t-10001");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /**
     * Returns up to 1000 of the peer's local messages. On error the callback adds nothing, so the
     * list comes back empty and any count comparison on it fails.
     */
    private static List<TIMMessage> history(String peer) throws InterruptedException {
        List<TIMMessage> got = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getLocalMessage(1000, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                got.addAll(messages);
            }
        });
        // App time passes, not only idle(): a layout still pending (a screen's frame not drawn yet) holds the
        // main thread's posts, this answer too, until its next frame.
        settle(100);
        return got;
    }

    @Test
    public void theStartSignsIntoImAndHandsOnThePushToken() throws Exception {
        // Set before the splash screen is built, so the start reads this manufacturer.
        ShadowBuild.setManufacturer("Xiaomi");
        // As the phone's push service hands the app its token.
        PushTokenManager.getInstance().setToken("mi-token");
        // Granted up front, so the start has this permission without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(500);
        // The SDK now holds the offline push token the start registered, with its business id and
        // the token set above.
        assertEquals(10033, TIMManager.getInstance().getOfflinePushToken().getBusinessId());
        assertEquals("mi-token", TIMManager.getInstance().getOfflinePushToken().getToken());
        // IM sign-in is checked only after the main tab has been built and settled.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        settle(500);
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aShareSentToAFriendIsInThatConversationAndItsReplyIsUnread() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class).setup();
        settle(1000);
        SelfExt friend = new Gson().fromJson("{\"nickName\":\"Friend\"}", SelfExt.class);
        Bundle extras = new Bundle();
        extras.putString("data_video_live", "{\"title\":\"live\"}");
        extras.putSerializable("data", friend);
        extras.putString("user_id", "20002");
        // Counts the existing messages first, so the check below looks only at what the broadcast
        // adds.
        int before = history("20002").size();
        // The broadcast carries the live info as JSON, the friend's profile and peer id 20002; the
        // main tab built above listens for this action.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("receiver_custom_video_live_info").putExtras(extras));
        settle(500);
        // (Main tabs left open by earlier tests in this process send it too: count what is new.)
        List<TIMMessage> sent = history("20002");
        assertTrue(sent.size() > before);
        // Every message in the conversation is the user's own, so nothing has been received from
        // the peer yet.
        for (TIMMessage message : sent) {
            assertTrue(message.isSelf());
        }
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "20002");
        assertEquals(0, conversation.getUnreadMessageNum());

        TIMTextElem reply = new TIMTextElem();
        reply.setText("thanks");
        // Injects a reply as if peer 20002, named Friend, had sent it.
        TIMManager.receiveMessage("20002", "Friend", reply);
        settle(200);
        // Exactly one message more, and the conversation object fetched earlier now counts it as
        // unread.
        assertEquals(sent.size() + 1, history("20002").size());
        assertEquals(1, conversation.getUnreadMessageNum());
    }

    @Test
    public void aDynamicSharedToAFriendShowsInTheirChatAsItsCard() throws Exception {
        MainTabActivity main = DynamicsFlowTest.openFollowTab();
        TIMTextElem hello = new TIMTextElem();
        hello.setText("在吗");
        // Two incoming chats: a text from 20006 and a card message from 200000 named 好友请求. The
        // picker check below must list the first and leave out the second.
        TIMManager.receiveMessage("20006", "小满", hello);
        TIMCustomElem request = new TIMCustomElem();
        request.setDesc("{\"msgType\":\"CardMsg\",\"content\":\"小鹿 请求添加你为好友\",\"user\":{\"id\":\"26002\"}}");
        TIMManager.receiveMessage("200000", "好友请求", request);
        settle(300);
        // 关注 → a dynamic → its ⋯ → 分享给好友.
        RecyclerView feed = DynamicsFlowTest.laidOutFollowFeed(main);
        // Child 1 is the second laid-out row of the feed.
        feed.getChildAt(1).findViewById(R.id.content).performClick();
        Intent next;
        // Skips other started screens. If none is the detail screen, next becomes null and the
        // loop throws.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(DynamicDetailActivity.class.getName()));
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();
        settle(1500);
        detail.findViewById(R.id.ivMore).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The picker names the chat's people as the message tab does, without its own accounts.
        SelectFriendActivity picker = Robolectric.buildActivity(SelectFriendActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle(300);
        // The picker's list is the content view's first child, and each of its rows is a TextView
        // holding a name.
        ListView friends = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        View row = null;
        // Checks every row and keeps the one named 小满; if there is none, row stays null and the
        // tap below fails.
        for (int i = 0; i < friends.getChildCount(); i++) {
            String name = ((TextView) friends.getChildAt(i)).getText().toString();
            assertNotEquals("好友请求", name);
            row = "小满".equals(name) ? friends.getChildAt(i) : row;
        }
        StartApp.tap(picker, row);
        settle(500);
        // 小满 shares one back that has no picture (imageUrl empty, as the app sends it).
        TIMCustomElem textOnly = new TIMCustomElem();
        // This share travels in the element's data bytes, while the card and notice JSON above go
        // in desc.
        textOnly.setData("{\"msgType\":\"dynamicShare\",\"content\":\"今晚九点唱歌给大家听\",\"imageUrl\":\"\",\"nickName\":\"糖糖\",\"authorHeadUrl\":\"https://img.cdn.example/head/20003.png\"}".getBytes());
        TIMManager.receiveMessage("20006", "小满", textOnly);
        settle(300);
        // Opens the one-to-one chat with 20006, the friend the dynamic was shared to.
        ChatInfo friend = new ChatInfo();
        friend.setType(TIMConversationType.C2C);
        friend.setId("20006");
        friend.setChatName("小满");
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(main, ConversationActivity.class)
                .putExtra(ChatConstants.chatInfoKey(), friend).putExtra(ChatConstants.chatTypeKey(), 0)).setup();
        settle(1200);
        View root = chat.get().getWindow().getDecorView();
        // An exact measure and layout at 1080×1920 px gives the widths and window positions the
        // assertions below read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // findViewById returns the first match in the view tree, so these lines read the earliest
        // card, the one shared from the feed; the later share names 糖糖.
        assertEquals("小鹿主播", ((TextView) root.findViewById(R.id.tv_dynamic_share_name)).getText().toString());
        assertEquals("关注的主播发了新动态", ((TextView) root.findViewById(R.id.tv_dynamic_share_content)).getText().toString());
        // The card keeps its width and lies within the sender's own row, its head and name shown.
        View head = root.findViewById(R.id.iv_dynamic_share_head);
        // The card is the head picture's grandparent view.
        View card = (View) head.getParent().getParent();
        View message = card;
        while (!(message.getParent() instanceof RecyclerView)) message = (View) message.getParent();
        int[] cardAt = new int[2];
        int[] messageAt = new int[2];
        card.getLocationInWindow(cardAt);
        message.getLocationInWindow(messageAt);
        // 220 dp in pixels, within 1 px; for example, at density 3 that is 660 px.
        assertEquals(220 * card.getResources().getDisplayMetrics().density, card.getWidth(), 1);
        assertTrue(cardAt[0] >= messageAt[0] && cardAt[0] + card.getWidth() <= messageAt[0] + message.getWidth());
        assertTrue(head.getWidth() > 0 && root.findViewById(R.id.tv_dynamic_share_name).getWidth() > 0);
        // The card of the dynamic without a picture shows no empty picture box.
        ArrayList<View> textOnlyContent = new ArrayList<>();
        // Finds views whose text contains this string, ignoring case; the first match's parent
        // holds that card's cover view.
        root.findViewsWithText(textOnlyContent, "今晚九点唱歌给大家听", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.GONE, ((View) textOnlyContent.get(0).getParent()).findViewById(R.id.iv_dynamic_share_cover).getVisibility());
        // Closed, as the user leaves it: an open chat would read the next test's incoming messages.
        chat.pause().stop().destroy();
    }

    @Test
    public void aSystemExpiryNoticeRaisesTheMineReminder() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class).setup();
        settle(500);
        TIMCustomElem notice = new TIMCustomElem();
        // A system notice from sender 100000 whose extra marks the guard as expired.
        notice.setDesc("{\"msgType\":\"HRM\",\"extra\":{\"expire\":\"guard\"}}");
        TIMManager.receiveMessage("100000", "system", notice);
        settle(200);
        // Status 1 for this reminder key shows the notice raised it.
        assertEquals(1, IMManager.getInstance().getRemind("mine_guard_overdue").getStatus());
    }

    @Test
    public void leavingTheShortVideoPageKeepsTheImSignedIn() throws Exception {
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        settle(1000);
        ViewGroup tabs = main.get().findViewById(R.id.main_tab_bottom_layout);
        // Taps every tab whose label reads 关注; tabs without a label view are skipped.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).findViewById(R.id.textview) != null
                    && "关注".contentEquals(((TextView) tabs.getChildAt(i).findViewById(R.id.textview)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        settle(1000);
        // Still signed in while the 关注 tab is showing.
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
        // The 关注 tab holds the short-video page; closing the app's screen destroys it.
        main.pause().stop().destroy();
        // After the main screen is destroyed, the IM user must remain 10001.
        settle(200);
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aNotificationVibrationLastsItsTimeOnThisSdk() {
        PushNotificationManager.getInstance().vibrateDevice(RuntimeEnvironment.getApplication());
        // The shadow vibrator reports the length of the last vibration, here 300 ms.
        assertEquals(300, shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).getMilliseconds());
    }
}

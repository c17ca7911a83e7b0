package com.ixvavel.sixninexiu.tencentim;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.bean.SelfExt;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.im.IMManager;
import com.ixvavel.sixninexiu.push.PushTokenManager;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The app on the local IM service: sign-in and push token from the start, a share sent to a friend, messages received, the short-video page's hold. */
@RunWith(RobolectricTestRunner.class)
public class ImFlowTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        StartApp.signIn(10001, "Tester", "t-10001");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    private static List<TIMMessage> history(String peer) {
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
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    @Test
    public void theStartSignsIntoImAndHandsOnThePushToken() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        // As the phone's push service hands the app its token.
        PushTokenManager.getInstance().setToken("mi-token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(500);
        assertEquals(10033, TIMManager.getInstance().getOfflinePushToken().getBusinessId());
        assertEquals("mi-token", TIMManager.getInstance().getOfflinePushToken().getToken());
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
        int before = history("20002").size();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("receiver_custom_video_live_info").putExtras(extras));
        settle(500);
        // (Main tabs left open by earlier tests in this process send it too: count what is new.)
        List<TIMMessage> sent = history("20002");
        assertTrue(sent.size() > before);
        for (TIMMessage message : sent) {
            assertTrue(message.isSelf());
        }
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "20002");
        assertEquals(0, conversation.getUnreadMessageNum());

        TIMTextElem reply = new TIMTextElem();
        reply.setText("thanks");
        TIMManager.receiveMessage("20002", "Friend", reply);
        settle(200);
        assertEquals(sent.size() + 1, history("20002").size());
        assertEquals(1, conversation.getUnreadMessageNum());
    }

    @Test
    public void aSystemExpiryNoticeRaisesTheMineReminder() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class).setup();
        settle(500);
        TIMCustomElem notice = new TIMCustomElem();
        notice.setDesc("{\"msgType\":\"HRM\",\"extra\":{\"expire\":\"guard\"}}");
        TIMManager.receiveMessage("100000", "system", notice);
        settle(200);
        assertEquals(1, IMManager.getInstance().getRemind("mine_guard_overdue").getStatus());
    }

    @Test
    public void leavingTheShortVideoPageKeepsTheImSignedIn() throws Exception {
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        settle(1000);
        ViewGroup tabs = main.get().findViewById(R.id.main_tab_bottom_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).findViewById(R.id.textview) != null
                    && "关注".contentEquals(((TextView) tabs.getChildAt(i).findViewById(R.id.textview)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        settle(1000);
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
        // The 关注 tab holds the short-video page; closing the app's screen destroys it.
        main.pause().stop().destroy();
        settle(200);
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
    }
}

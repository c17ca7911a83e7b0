package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.DynamicDetailActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;

/** A dynamic's 打招呼 opens its author's home page, which loads that author (RoomNavigator.openUserPage hands the uid on as a long). */
@RunWith(RobolectricTestRunner.class)
public class DynamicAuthorPageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        AppConfig.getInstance().setTeensModelDay("");
        UserBase user = new UserBase();
        user.setUid(10001);
        user.setToken("t-10001");
        NineShowApplication.accountManager.saveLoginInfo(user, "secret1", "13800000000", "nineshow");
    }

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

    @Test
    public void sayHelloOpensTheAuthorsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra(DynamicDetailFragment.ARG_ID, 91001L).putExtra(DynamicDetailFragment.ARG_TYPE, DynamicDetailFragment.TYPE_NORMAL);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        settle(1500);
        detail.findViewById(R.id.ivHello).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersonalInforActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(PersonalInforActivity.class, next).setup();
        settle(1000);
        BackendServer.Request info = null;
        for (BackendServer.Request request : server.requests()) {
            if (request.path.equals("/user/personal/getPersonalInfo")) info = request;
        }
        assertNotNull(server.requests().toString(), info);
        assertEquals("20001", info.params.get("touid"));
    }
}

/*
 * Drives the Settings screen's teen-mode row against a local sample backend and checks the
 * password rules for switching teen mode on and off. Before each test the backend is started and
 * named in the Backend property, teen mode is stored as off, the double-tap guard is cleared and a
 * test user is signed in. openFromSettings taps the row and builds the teen page from the start it
 * records. enter types a password, taps the switch and runs queued main-thread work. One
 * SettingActivity stays open for both visits, so its status text must follow each change the page
 * makes.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import backend.BackendServer;

/** Settings' 青少年模式 row: teen mode goes on with a 4-digit guardian password and off only with the same one. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        // Set before any activity is built, so the screens' requests go to the sample server.
        System.setProperty(Backend.PROPERTY, server.url());
        // Teen mode is held in the AppConfig singleton, which outlives a single test, so it is
        // reset here for the "未开启" starting state to hold.
        AppConfig.getInstance().setChildrenModle(false);
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        StartApp.signIn(10001, "tester", "token");
    }

    @After
    public void stopBackend() {
        AppConfig.getInstance().setChildrenModle(false);
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    private TeenagersAcitvity openFromSettings(SettingActivity settings) {
        // The double-tap guard keeps its last tap time in a static field; zeroing it stops this
        // tap being dropped as too soon after a tap made earlier.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        settings.findViewById(R.id.rl_childrenmodle_out).performClick();
        // getNextStartedActivity removes the start it returns, so each visit reads only its own
        // newest start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeenagersAcitvity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded intent gives the page any extras the settings screen put on
        // it.
        return Robolectric.buildActivity(TeenagersAcitvity.class, next).setup().get();
    }

    private void enter(TeenagersAcitvity page, String password) {
        ((EditText) page.findViewById(R.id.et_teen_password)).setText(password);
        page.findViewById(R.id.bt_teen_switch).performClick();
        // Runs the posted work, so the toast, the finish and the status refresh can be asserted
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void teenModeGoesOnWithAPasswordAndOffOnlyWithTheSame() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView state = settings.findViewById(R.id.tv_childrenmodle_stautes);
        assertEquals("未开启", state.getText().toString());

        TeenagersAcitvity page = openFromSettings(settings);
        // Two digits are refused with a toast, and teen mode stays off.
        enter(page, "12");
        assertEquals("请输入4位密码", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.getInstance().isChildrenModle());
        enter(page, "1234");
        assertTrue(page.isFinishing());
        assertTrue(AppConfig.getInstance().isChildrenModle());
        assertEquals("已开启", state.getText().toString());

        page = openFromSettings(settings);
        // While teen mode is on, a different 4-digit password is refused: the page stays open and
        // the mode stays on.
        enter(page, "4321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertTrue(AppConfig.getInstance().isChildrenModle());
        enter(page, "1234");
        assertTrue(page.isFinishing());
        assertFalse(AppConfig.getInstance().isChildrenModle());
        assertEquals("未开启", state.getText().toString());
    }
}

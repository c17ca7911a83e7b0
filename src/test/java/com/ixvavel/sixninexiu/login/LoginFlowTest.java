/*
 * Robolectric tests of account login against a local backend server that answers from files in a
 * data folder; each test starts its own server on a free port and points the app at it through the
 * Backend system property. The helper open builds the login screen, fills the account and password
 * fields, ticks the agreement box and taps login. Most tests then poll the main looper until a
 * screen starts, a toast appears or the screen finishes. The account manager, the app settings and
 * the double-tap guard live for the whole process, so setup resets them before every test, and the
 * server's recorded requests show what the app actually sent.
 */
package com.ixvavel.sixninexiu.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.activity.ChangeAccountActivity;
import com.ixvavel.sixninexiu.activity.SettingActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;

/** Account login: the input check, the request, the server's refusal, the stored user, the main tab; setting a password; logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Reassigned by serveFrom, so teardown stops whichever server is current at that time.
     */
    private BackendServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system choose a free port; url() then reports the port that was chosen.
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        // The account manager and the app settings are process-wide singletons: start each test signed out,
        // out of teen mode.
        NineShowApplication.accountManager.clearLogin();
        AppConfig.getInstance().setChildrenModle(false);
        // The double-tap guard's last tap too: this process's earlier tests tapped at this same app time.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    @After
    public void stopBackend() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    private LoginActivity open(String account, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("login", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_proctocol)).setChecked(true);
        // The tap happens before any looper idle, so whatever the click posts or requests runs
        // only when the caller idles or waits.
        activity.findViewById(R.id.login_login_btn).performClick();
        return activity;
    }

    @Test
    public void aGoodLoginIsStoredAndOpensTheMainTab() throws Exception {
        LoginActivity activity = open("13800000000", "secret1");
        Intent next = null;
        // Up to 100 rounds of 50 ms, about five seconds, because the request runs off the main
        // thread and its answer reaches the screen only when the main looper is idled. If no
        // screen starts in that time, next stays null and the assertion below throws instead of
        // failing cleanly.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(RoomNavigator.MAIN_ACTIVITY, next.getComponent().getClassName());
        // Parameters hold both query and form-body values, so the username is found however the
        // login request carries it.
        assertEquals("13800000000", server.requests().stream().filter(r -> "/auth/login".equals(r.path)).findFirst().get().params.get("username"));
        assertTrue(NineShowApplication.accountManager.isLoggedIn());
        // The uid 10001 is typed nowhere in this test, so it shows that the stored user came from
        // the backend's login answer.
        assertEquals(10001, NineShowApplication.accountManager.restore().getUid());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        File data = folder.newFolder();
        // The server answers a request for HOST/PATH from DATA/HOST/PATH.json, so this file
        // replaces the login answer with an error code and a message text.
        write(new File(data, "api.liveapp.example/auth/login.json"), "{\"code\":4003,\"message\":\"账号或密码错误\"}");
        serveFrom(data);
        LoginActivity activity = open("13800000000", "wrongpass1");
        // String.valueOf turns a missing toast into the text "null", so the comparison is safe to
        // run before any toast has appeared.
        for (int i = 0; i < 100 && !"账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must neither open a screen nor store a user.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(NineShowApplication.accountManager.isLoggedIn());
    }

    @Test
    public void logoutFromTheSettingsReturnsToTheLoginEntry() throws Exception {
        StartApp.signIn(10001, "tester", "token");
        // An account with a password (process-wide flag: earlier tests may have left a one-key account).
        NineShowApplication.setOneKeyRegistered(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.bt_login_out).performClick();
        // Index 1 is the dialog's second item, the choice this test takes to confirm signing out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Polls the application's record of started screens, not the settings screen's own
            // record.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LoginEntryActivity.class.getName(), next.getComponent().getClassName());
        // The sign-out is sent (lists open on the main tab reload after it).
        assertTrue(server.requests().stream().anyMatch(r -> "/auth/loginout".equals(r.path)));
        assertFalse(NineShowApplication.accountManager.isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aPasswordIsSetOnlyWhenBothEntriesAgree() throws Exception {
        UserBase user = new UserBase();
        user.setUid(10001);
        user.setUsername("13800000000");
        user.setToken("t-10001");
        // Stores a signed-in user with token t-10001 without any login request; the last assertion
        // compares against this token.
        NineShowApplication.accountManager.saveLoginInfo(user, "", "13800000000", "cmquick");
        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret12");
        ((EditText) activity.findViewById(R.id.et_password_confirm)).setText("secret13");
        activity.findViewById(R.id.bt_submit).performClick();
        // This is checked without idling the looper, so the mismatch is refused inside the click
        // itself, before any request could be made.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> "/user/setPassword".equals(r.path)));
        ((EditText) activity.findViewById(R.id.et_password_confirm)).setText("secret12");
        activity.findViewById(R.id.bt_submit).performClick();
        // Waits up to about five seconds for the screen to close after a successful request.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("secret12", server.requests().stream().filter(r -> "/user/setPassword".equals(r.path)).findFirst().get().params.get("password"));
        // The token saved before the tap was t-10001, so t-10002 shows that the stored login was
        // rewritten after the request.
        assertEquals("t-10002", NineShowApplication.accountManager.restore().getToken());
    }

    /**
     * Stopping the old server clears the chat address property, and starting the new one sets a
     * fresh value, so both properties point at the new pair of servers.
     */
    private void serveFrom(File data) throws Exception {
        server.stop();
        server = new BackendServer(data, 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
    }

    private static void write(File file, String text) throws Exception {
        // A new temporary folder has no host or path folders yet, so they are created before
        // writing.
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() {
        open("13800000000", "");
        // One idle runs what the click posted to the main thread; no waiting is needed because the
        // request must never be made.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests().stream().noneMatch(r -> "/auth/login".equals(r.path)));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(NineShowApplication.accountManager.isLoggedIn());
    }
}

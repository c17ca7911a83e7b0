/*
 * Drives login the way a user does on a 360×640 dp xhdpi screen: from the login entry, through the
 * form, to the main tab. StartApp helpers check that a view lies on screen, tap it, type into the
 * focused field and let app time pass. Each test runs against its own local backend and gets the
 * same resets of sign-in, teen mode and double-tap guard as the other login tests. Because the
 * activities are built one by one rather than by the system, the test passes the login screen's
 * result back to the entry itself.
 */
package com.ixvavel.sixninexiu.login;

import static com.ixvavel.sixninexiu.StartApp.onScreen;
import static com.ixvavel.sixninexiu.StartApp.settle;
import static com.ixvavel.sixninexiu.StartApp.tap;
import static com.ixvavel.sixninexiu.StartApp.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import backend.BackendServer;

/** The account login form shows its fields and 登录 on screen, and a user signs in by tapping and typing there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginFormTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        NineShowApplication.accountManager.clearLogin();
        AppConfig.getInstance().setChildrenModle(false);
        // Zeroing the last tap time keeps the first tap here from being treated as a double tap of
        // an earlier test's tap.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    @After
    public void stopBackend() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    @Test
    public void theShownFormSignsIn() throws Exception {
        LoginEntryActivity entry = Robolectric.buildActivity(LoginEntryActivity.class).setup().get();
        settle(500);
        assertTrue(onScreen(entry, entry.findViewById(R.id.btn_onekey_login)));
        // This button opens the account login form, as the assertion below checks.
        tap(entry, entry.findViewById(R.id.btn_onekey_login));
        Intent intent = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        settle(500);
        EditText account = login.findViewById(R.id.login_account);
        EditText password = login.findViewById(R.id.login_password);
        CheckBox agree = login.findViewById(R.id.cb_proctocol);
        TextView button = login.findViewById(R.id.login_login_btn);
        assertEquals("登录", button.getText().toString());
        for (android.view.View view : new android.view.View[]{account, password, agree, button}) {
            // The failure message names the view by its resource entry name, so it is clear which
            // control is off screen.
            assertTrue(login.getResources().getResourceEntryName(view.getId()) + " is not on screen", onScreen(login, view));
        }

        tap(login, account);
        // Typing goes into whichever field the previous tap focused, so each tap must come before
        // its typing.
        type(login, "13800000000");
        tap(login, password);
        type(login, "secret1");
        assertEquals("13800000000", account.getText().toString());
        assertEquals("secret1", password.getText().toString());
        // A tap toggles the box, so it is tapped only when not already checked.
        if (!agree.isChecked()) {
            tap(login, agree);
        }
        assertTrue(agree.isChecked());
        tap(login, button);
        // Up to 50 rounds of 200 ms of app time for the request to finish and the login screen to
        // close.
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            settle(200);
        }
        // The latest toast is put in the failure message, since it usually says why the login
        // screen stayed open.
        assertTrue("the login screen stays (toast: " + ShadowToast.getTextOfLatestToast() + ")", login.isFinishing());
        // As the system does: the signed-in result goes back to the login entry, which opens the main tab.
        shadowOf(entry).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Intent next = null;
        // The entry opens the main tab only after handling the result, so this polls in the same
        // rounds as above.
        for (int i = 0; i < 50 && next == null; i++) {
            settle(200);
            next = shadowOf(entry).getNextStartedActivity();
        }
        assertEquals(RoomNavigator.MAIN_ACTIVITY, next.getComponent().getClassName());
        // The request is matched on both path and username, so a login with another account would
        // not pass.
        assertTrue(server.requests().stream().anyMatch(r -> "/auth/login".equals(r.path) && "13800000000".equals(r.params.get("username"))));
        assertTrue(NineShowApplication.accountManager.isLoggedIn());
    }
}

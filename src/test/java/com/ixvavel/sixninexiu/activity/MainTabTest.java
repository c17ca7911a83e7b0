/*
 * Drives MainTabActivity for a signed-in user against a local backend. The tests cover tab
 * switching and the Me page nickname, the teen-mode block on a middle tab, and how the profile
 * refresh reacts to a 4101 code and to an HTTP 400. They also check the order of the start-up
 * dialog chain, read from the server's request log, and the anniversary reminder's start image.
 * serve swaps the backend in the middle of a test by stopping the old server and pointing
 * Backend.PROPERTY at a new one. data builds a folder with a single answer under the
 * TemporaryFolder for serve to use.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;
import com.ixvavel.sixninexiu.view.dialog.EightYearsRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The main tab shell of a signed-in user: tabs, the profile refresh answers, the startup dialog chain. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
    private BackendServer server;
    /**
     * Holds the single-answer data folders; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The app's endless animations would keep an idle looper busy for ever.
        ShadowChoreographer.setPaused(true);
        serve(new File("src/test/resources/backend"));
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // An empty day makes the daily teen-mode notice due again, so every start here shows it
        // first.
        AppConfig.getInstance().setTeensModelDay("");
        // The name passed here is lower case, while the tests below expect "Tester" as the shown
        // nickname and as currentUser's nickname.
        StartApp.signIn(10001, "tester", "t-10001");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /**
     * Stops any running server first, so only one runs at a time and the property names its url; a
     * failed start is rethrown as an AssertionError that carries the cause.
     */
    private void serve(File data) {
        if (server != null) {
            server.stop();
        }
        try {
            server = new BackendServer(data, 0).start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.setProperty(Backend.PROPERTY, server.url());
    }

    /**
     * hostPath is a host folder followed by the request path, e.g. a host/user/getuserinfo.json
     * file; the folder holds only this one answer.
     */
    private File data(String hostPath, String json) throws Exception {
        File root = folder.newFolder();
        File file = new File(root, hostPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        return root;
    }

    /**
     * Paths are kept in the order the server received them, so indexOf gives the first time each
     * one was asked.
     */
    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (BackendServer.Request request : server.requests()) {
            paths.add(request.path);
        }
        return paths;
    }

    @Test
    public void eachTabShowsItsPageAndTheMeTabTheUsersNickname() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(2000);
        ViewGroup tabs = activity.findViewById(R.id.main_tab_bottom_layout);
        ViewPager2 pages = activity.findViewById(R.id.main_tab_viewpager);
        // Starts at 1 because tab 0's page is already current; each tap must move the pager to the
        // tap's own index, e.g. tapping child 3 lands on item 3.
        for (int tab = 1; tab < tabs.getChildCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            settle(500);
            assertEquals(tab, pages.getCurrentItem());
        }
        assertEquals("Tester", ((TextView) activity.findViewById(R.id.textView_personal_userName)).getText().toString());
    }

    @Test
    public void teenModeRefusesTheMiddleTabs() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(1000);
        // Switched on only after start-up, so the start itself runs in normal mode and only the
        // tap meets the teen-mode check.
        AppConfig.getInstance().setChildrenModle(true);
        ((ViewGroup) activity.findViewById(R.id.main_tab_bottom_layout)).getChildAt(2).performClick();
        assertEquals("青少年模式暂不支持此功能哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfileRefreshFollowsTheServersAnswer() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(1000);
        // 4101: only the token is renewed.
        serve(data("api.liveapp.example/user/getuserinfo.json", "{\"code\":4101,\"data\":{\"token\":\"t-renewed\",\"nickname\":\"Other\"}}"));
        // Called directly, so the refresh runs against the answer just served.
        activity.getUserInfo();
        settle(1000);
        // The token comes from the 4101 answer, but the nickname stays "Tester" even though that
        // answer carries "Other".
        assertEquals("t-renewed", NineShowApplication.accountManager.restore().getToken());
        assertEquals("Tester", AppGlobals.currentUser.getNickname());
        // HTTP 400: signed out, sent to the login screen.
        serve(data("api.liveapp.example/user/getuserinfo.400.json", "登录已失效"));
        activity.getUserInfo();
        settle(1000);
        // After the 400 answer the user is cleared and the account manager reports signed out.
        assertNull(AppGlobals.currentUser);
        assertFalse(NineShowApplication.accountManager.isLoggedIn());
        Intent next;
        boolean login = false;
        // Drains every activity started on the application, since the login screen need not be the
        // last one started; one LoginActivity anywhere in the queue passes.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            login |= next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);
    }

    @Test
    public void theStartupDialogsComeInTheCodesOrder() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(3000);
        // The teen-mode notice (once a day) holds the chain until the user has read it.
        TeensModelDialog teens = (TeensModelDialog) ShadowDialog.getLatestDialog();
        // While the notice is up, the gift bag check has not been asked yet.
        assertFalse(paths().contains("/user/isNewUserGiftPack"));
        teens.findViewById(R.id.tv_dialog_confirm).performClick();
        settle(3000);
        List<String> paths = paths();
        // indexOf gives -1 for a path never asked, so 0 <= update plus strictly rising indexes
        // also proves every path was asked. For example, 2, 3, 5, 6, 8 passes, but a missing sign
        // at -1 fails.
        int update = paths.indexOf("/common/appVersion");
        int returning = paths.indexOf("/activity/activity_olduserRecallV3/checkAuth");
        int giftBag = paths.indexOf("/user/isNewUserGiftPack");
        int activityPage = paths.indexOf("/activity/getMainDialog");
        int sign = paths.indexOf("/v2/sign/getSignInfo");
        assertTrue(paths.toString(), 0 <= update && update < returning && returning < giftBag && giftBag < activityPage && activityPage < sign);
    }

    @Test
    public void theAnniversaryRemindersStartImageOpensItsPage() throws Exception {
        // State 1 turns the reminder on; after the start image is tapped, the test expects it to
        // be off.
        AppConfig.getInstance().set8YearsState(1);
        // A fresh start: an earlier test's answer may have switched the gift bag step off for the process.
        EggSwitchConfig.EggEffectProvider.setGiftBagEnabled(true);
        // The sign step is done for today, so the chain goes on to the reminder.
        RoomNavigator.saveSharedValue(RuntimeEnvironment.getApplication(), AppGlobals.currentUser.getUsername(), "date", ClickUtil.getToday());
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(3000);
        // Confirms the teen notice, which lets the chain go on to its later steps.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        settle(3000);
        EightYearsRemindDialog remind = (EightYearsRemindDialog) ShadowDialog.getLatestDialog();
        remind.findViewById(R.id.iv_eight_years_start).performClick();
        Intent next;
        boolean page = false;
        // Drains the activity's started queue and passes if any intent in it names
        // AdvertiseActivity.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            page |= AdvertiseActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(page);
        // Tapping the image both clears the reminder state and closes the dialog.
        assertFalse(AppConfig.getInstance().is8YearsState());
        assertFalse(remind.isShowing());
    }
}

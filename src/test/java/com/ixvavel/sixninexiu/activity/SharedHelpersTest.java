/*
 * Exercises shared helpers through the screens that use them, each against a local backend. The
 * tests cover the click throttle, another user's follow list, the Me page's rank row, banner and
 * web page, settings and the update check, and a dynamic's video. They also cover hall search into
 * a room, the anchor picked at start, and the new-user gift bag. setUp and tearDown reset static
 * state, such as the last click time, the picked anchor, the teen day and the gift bag switch,
 * because it outlives each test in the process. page reaches a main tab screen by tapping tabs,
 * find walks view trees, and started drains the application's queue of started activities. Calling
 * started first empties that queue, so a later call sees only the test's own taps.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.anchor.AnchorInfoHolder;
import com.ixvavel.sixninexiu.fragment.LiveHallFragment;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;
import com.ixvavel.sixninexiu.fragment.SearchFragment;
import com.ixvavel.sixninexiu.fragment.friend.FriendListFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.MessageCenterFragment;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.dialog.NewUserGiftBagDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserLoseEfficacyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
import java.util.List;

import backend.BackendServer;

/** The app-wide helpers and stand-ins, each through the screen that uses it. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {
    /**
     * Replaced by serve whenever a test needs its own answers.
     */
    private BackendServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        serve(new File("src/test/resources/backend"));
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // The teen-mode notice (once a day) holds the main tab's startup dialogs, as in MainTabTest.
        AppConfig.getInstance().setTeensModelDay("");
        // Process-wide: an earlier test's tap or picked anchor must not carry over.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        // Cleared so the main tab does not open a room at start for an anchor left over from
        // another test.
        AnchorInfoHolder.anchor = null;
        StartApp.signIn(10001, "tester", "t-10001");
    }

    @After
    public void tearDown() {
        // Process-wide: a gift bag opened here is off for the rest of the process, the teen notice read here
        // is not due again today; later tests start the app afresh.
        EggSwitchConfig.EggEffectProvider.setGiftBagEnabled(true);
        AppConfig.getInstance().setTeensModelDay("");
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /**
     * Stops the previous server so only one runs; Backend.PROPERTY then names the new one's url.
     */
    private void serve(File data) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new BackendServer(data, 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
    }

    /** A data folder holding only these answers (host/path, JSON, in pairs). */
    private File data(String... answers) throws Exception {
        File root = folder.newFolder();
        // Reads the arguments two at a time, so an odd count throws ArrayIndexOutOfBoundsException
        // when the last answer is read.
        for (int i = 0; i < answers.length; i += 2) {
            File file = new File(root, answers[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), answers[i + 1].getBytes("UTF-8"));
        }
        return root;
    }

    /** The last activity started since the previous call, if it is of this class; else null. */
    private static Intent started(Class<?> type) {
        Intent next;
        Intent found = null;
        // Drains the whole queue and keeps the last match, so one call also discards starts of
        // other classes. An intent with no component never matches. Since no activity is named
        // java.lang.Object, started(Object.class) just empties the queue and returns null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found = next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : found;
        }
        return found;
    }

    /**
     * The last tap is long past, as for a user: settle runs the looper's clock faster than the wall clock
     * ClickUtil's 500 ms throttle reads, so on a warm JVM the next tap would count as a double tap.
     */
    private static void passTime() {
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    /** Taps the main tab's bottom tabs until the page of this class shows. */
    private static <T extends Fragment> T page(MainTabActivity main, Class<T> type) throws InterruptedException {
        ViewGroup tabs = main.findViewById(R.id.main_tab_bottom_layout);
        // Taps from tab 0 up, settling after each tap, and returns the first fragment of the type
        // that has a view. If no tab shows one, the test fails.
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            settle(600);
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    // The tab taps here were recorded by ClickUtil, so the time is reset before
                    // the test's own first tap.
                    passTime();
                    return type.cast(fragment);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Fragment> T hosted(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Searches depth first: the view itself, then each child in order. It returns the first match,
     * or null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MainTabActivity main() throws InterruptedException {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(1000);
        // Discards what start-up launched, so the test's next started() call sees only its own
        // taps.
        started(Object.class);
        return main;
    }

    @Test
    public void aTapOnFriendsOpensTheFriendsPageAndASecondTapAtOnceIsDropped() throws Exception {
        MessageCenterFragment messages = page(main(), MessageCenterFragment.class);
        // The tab taps in page may have started activities, so the queue is emptied again before
        // the friends tap.
        started(Object.class);
        View friends = messages.requireView().findViewById(R.id.messagecenter_fv_friends);
        friends.performClick();
        Intent page = started(SubPageActivity.class);
        assertNotNull(page);
        assertEquals(FriendListFragment.class, page.getSerializableExtra(SubPageActivity.CLASSFRAMENT));
        settle(100);
        // This tap comes right after the first in wall-clock time, inside ClickUtil's 500 ms
        // window, so it starts nothing.
        friends.performClick();
        assertNull(started(SubPageActivity.class));
    }

    @Test
    public void anotherUsersFollowsAskForThatUser() throws Exception {
        // 20002 is a different uid from the signed-in 10001, so the follow list must be asked for
        // 20002.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), PersonalInforActivity.class).putExtra("uid", 20002L);
        PersonalInforActivity activity = Robolectric.buildActivity(PersonalInforActivity.class, profile).setup().get();
        settle(1000);
        activity.findViewById(R.id.tv_follow).performClick();
        Intent follows = started(SubPageActivity.class);
        Robolectric.buildActivity(SubPageActivity.class, follows).setup();
        settle(1000);
        String uid = null;
        // Keeps the uid of the last followList request, so a later request for any other uid fails
        // the check.
        for (BackendServer.Request request : server.requests()) {
            uid = "/dynamic/videoshort/followList".equals(request.path) ? request.params.get("uid") : uid;
        }
        assertEquals("20002", uid);
    }

    @Test
    public void theMePageShowsTheRankRow() throws Exception {
        PersonalCenterFragment me = page(main(), PersonalCenterFragment.class);
        assertEquals(View.VISIBLE, me.requireView().findViewById(R.id.itemRank).getVisibility());
    }

    @Test
    public void settingsOpenWithNoDialogOverThem() throws Exception {
        Robolectric.buildActivity(SettingActivity.class).setup();
        settle(500);
        // Passes when no dialog has ever shown or the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePrivacyPageClosedLeavesNoCallbackWithTheSettingsRequest() throws Exception {
        // The manager's private callback list is read through reflection; its size must be the
        // same after the privacy page is closed and destroyed as it was before.
        List<?> callbacks = ReflectionHelpers.getField(AnchorRequestManager.getInstance(), "callbacks");
        int before = callbacks.size();
        ActivityController<AccountHideActivity> privacy = Robolectric.buildActivity(AccountHideActivity.class).setup();
        settle(500);
        privacy.get().findViewById(R.id.btHideLeft).performClick();
        assertTrue(privacy.get().isFinishing());
        // The full pause, stop and destroy runs before the count, so any removal done at destroy
        // is counted too.
        privacy.pause().stop().destroy();
        assertEquals(before, callbacks.size());
    }

    @Test
    public void theInstalledVersionIsNotOfferedAsAnUpdate() throws Exception {
        // The only answer served is this version reply; the test expects the check to leave no
        // dialog showing.
        serve(data("api.liveshow.example/common/appVersion.json", "{\"code\":200,\"data\":{\"version\":\"5.0.4\",\"content\":\"修复问题\"}}"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle(500);
        settings.findViewById(R.id.layout_check_update).performClick();
        // A long settle, so the update check has time to finish before the dialog is read.
        settle(4000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWebPageFromTheMePageHasTheAppBridgeWithTheSignedInUserAndNoShareButton() throws Exception {
        PersonalCenterFragment me = page(main(), PersonalCenterFragment.class);
        // The tab taps in page may have started activities, so the queue is emptied again before
        // the tap on the web row.
        started(Object.class);
        me.requireView().findViewById(R.id.itemMiddlePassCheck).performClick();
        AdvertiseActivity web = Robolectric.buildActivity(AdvertiseActivity.class, started(AdvertiseActivity.class)).setup().get();
        View root = web.getWindow().getDecorView();
        // The bridge is looked up by the name myFun on the first WebView in the window's view
        // tree.
        WebViewInterface bridge = (WebViewInterface) shadowOf(find(root, WebView.class)).getJavascriptInterface("myFun");
        // The user info JSON itself is the failure message, so a failed check shows what the
        // bridge returned.
        assertTrue(bridge.getUserInfo(), bridge.getUserInfo().contains("\"uid\":10001"));
        assertTrue(bridge.getUserInfo(), bridge.getUserInfo().contains("\"token\":\"t-10001\""));
        View share = null;
        // Any touchable TextView that reads 分享 counts as a share button.
        for (View view : root.getTouchables()) {
            share = view instanceof TextView && "分享".contentEquals(((TextView) view).getText()) ? view : share;
        }
        assertNull(share);
    }

    @Test
    public void theMePagesChargeBannerOpensTheChargePage() throws Exception {
        PersonalCenterFragment me = page(main(), PersonalCenterFragment.class);
        BGABanner banner = me.requireView().findViewById(R.id.banner);
        settle(1000);
        // Measured and laid out by hand at 720 by 160, so the banner has a size before its first
        // image view is found and tapped.
        banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 720, 160);
        // Empties the queue after page's tab taps, so only the banner tap's start is checked.
        started(Object.class);
        find(banner, ImageView.class).performClick();
        assertNotNull(started(ZhiFuActivity.class));
    }

    @Test
    public void aVideoDynamicsVideoOpensInTheVideoPage() throws Exception {
        // The new folder holds only the detail answer, which has a shortvideo block for the video
        // container to open.
        serve(data("api.app.example/dynamic/dynamic/getDynamicDetail.json", "{\"code\":200,\"data\":{\"dynamicid\":7001,\"type\":10,"
                + "\"age\":\"22\",\"sex\":\"1\",\"addtime\":\"2026-12-16 10:00:00\",\"content\":\"一段视频\",\"address\":\"杭州\",\"fanscount\":\"3\",\"shortvideo\":{\"videoid\":\"501\",\"videoUrl\":\"https://img.cdn.example/video/501.mp4\",\"duration\":\"15\"},"
                + "\"info\":{\"uid\":\"20002\",\"nickname\":\"阿星\"}}}"));
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("id", 7001L);
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, detail).setup().get();
        settle(1000);
        started(Object.class);
        activity.findViewById(R.id.containerVideo).performClick();
        Intent video = started(VideoShowActivity.class);
        assertNotNull(video);
    }

    @Test
    public void theHallsSearchFindsAnchorsAndOpensTheRoomThroughADeclaredActivity() throws Exception {
        LiveHallFragment hall = page(main(), LiveHallFragment.class);
        started(Object.class);
        hall.requireView().findViewById(R.id.iv_hall_search).performClick();
        Intent search = started(SubPageActivity.class);
        assertEquals(SearchFragment.class, search.getSerializableExtra(SubPageActivity.CLASSFRAMENT));
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, search).setup().get();
        EditText input = page.findViewById(R.id.search_input);
        input.setText("小鹿");
        // The Enter key comes soon after the tap that opened the search, so the click time is
        // reset first.
        passTime();
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle(1000);
        RecyclerView list = page.findViewById(R.id.search_list);
        // Laid out at 720 by 1280 so the list creates its item views; the sample data gives two
        // results for the keyword.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent room = started(MBLiveRoomActivity.class);
        // The first result's anchor travels in the intent's "bundle" extra under "mb_anchor".
        assertEquals("30001", ((AnchorInfo) room.getBundleExtra("bundle").getSerializable("mb_anchor")).getRid());
        // Declared in the manifest (an undeclared activity cannot be started on a device).
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(room.getComponent(), 0));
        // The keyword typed into the search box must be the one sent to searchAnchor.
        assertEquals("小鹿", server.requests().stream().filter(r -> "/v2/main/searchAnchor".equals(r.path)).findFirst().get().params.get("keyword"));
    }

    @Test
    public void theAnchorPickedAtStartOpensOnceNotOnEveryReturnToTheMainTab() throws Exception {
        AnchorInfo picked = new AnchorInfo();
        picked.setRid("30001");
        // Placed in the static holder before the main tab is built, as when an anchor is picked
        // before the app starts.
        AnchorInfoHolder.anchor = picked;
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        settle(2000);
        assertNotNull(started(MBLiveRoomActivity.class));
        // A pause and resume stands for a return to the main tab; the room must not be started
        // again.
        main.pause().resume();
        settle(2000);
        assertNull(started(MBLiveRoomActivity.class));
    }

    @Test
    public void theNewUserGiftBagOffersItsOpeningAndShowsTheGiftsItHeld() throws Exception {
        NewUserGiftBagDialog bag = giftBag("{\"code\":200,\"data\":[{\"name\":\"玫瑰\",\"content\":\"玫瑰 x1\"}]}");
        View open = bag.findViewById(R.id.ivOpen);
        assertTrue(open.isShown());
        // Before the bag is opened, only the open button shows and the gift list stays hidden.
        assertFalse(bag.findViewById(R.id.container).isShown());
        open.performClick();
        settle(1000);
        assertTrue(server.requests().stream().anyMatch(r -> "/user/getNewUserGiftPack".equals(r.path)));
        assertTrue(bag.findViewById(R.id.container).isShown());
        // One gift in the answer gives one item in the list.
        assertEquals(1, ((RecyclerView) bag.findViewById(R.id.recyDialog)).getAdapter().getItemCount());
    }

    @Test
    public void aSpentNewUserGiftBagClosesAndSaysSo() throws Exception {
        NewUserGiftBagDialog bag = giftBag("{\"code\":401,\"message\":\"礼包已失效\"}");
        bag.findViewById(R.id.ivOpen).performClick();
        settle(1000);
        // A 401 answer closes the bag and leaves the lose-efficacy dialog showing in its place.
        assertFalse(bag.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserLoseEfficacyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The main tab with a new user's gift bag offered and taken up; opening it gets this answer. */
    private NewUserGiftBagDialog giftBag(String answer) throws Exception {
        // The check answer, with is_device 1, makes the app offer the bag, and the open answer is
        // what the test passes in.
        serve(data("www.liveapp.example/user/isNewUserGiftPack.json", "{\"code\":200,\"data\":{\"is_device\":1}}",
                "www.liveapp.example/user/getNewUserGiftPack.json", answer));
        main();
        // The latest dialog at this point is the teen notice; confirming it lets the chain reach
        // the gift bag, which then becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        settle(1000);
        return (NewUserGiftBagDialog) ShadowDialog.getLatestDialog();
    }
}

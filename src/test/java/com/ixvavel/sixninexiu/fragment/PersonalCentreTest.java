/*
 * Robolectric tests that open the last bottom tab of MainTabActivity for a signed-in user, against
 * a local BackendServer serving the sample response files. They tap through to the badge strip,
 * props, shops, recent rooms, guards and family pages. Each test then checks what the server
 * recorded (path and params), the latest toast or dialog, or the activity started next. setUp must
 * publish the server's url under Backend.PROPERTY, set the AppConfig flags and sign in before the
 * activity is built. Started activities are not run by Robolectric itself: next takes the recorded
 * intent, builds that activity and lays it out at a fixed size so its lists have rows.
 */
package com.ixvavel.sixninexiu.fragment;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.fragment.store.BeautyNumberFragment;
import com.ixvavel.sixninexiu.fragment.store.MyDressUpFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The 我 tab's jobs with the sample data: badges, props, shops, recent rooms, guards, the family pages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    /**
     * A new server is started by every setUp; request reads back what it has recorded so far.
     */
    private BackendServer server;
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        // Pausing the choreographer makes frame callbacks wait for the clock to be advanced
        // instead of running at once.
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        // The url is published before any activity exists, so the app's first requests already
        // reach this server.
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // The user is signed in before launch, so the tab is built for a signed-in user.
        StartApp.signIn(10001, "Tester", "t-10001");
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(1500);
        ViewGroup tabs = main.findViewById(R.id.main_tab_bottom_layout);
        // The last child of the bottom tab bar is the tab these tests drive; adding or reordering
        // tabs would change which page this opens.
        tap(tabs.getChildAt(tabs.getChildCount() - 1));
        settle(1500);
    }

    @After
    public void tearDown() {
        // Cleared so that a later test does not send requests to the url of a server that has
        // stopped.
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    private static void tap(View view) {
        // ClickUtil's static lastClickTime goes back to 0 before every click, so a tap made soon
        // after another starts from the same state as the first. The assert needs performClick to
        // return true, which it does only when a click listener ran.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        assertTrue(view.performClick());
    }

    /** The activity the last one started, created from its intent and laid out. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a second call sees only
        // activities started later; the assert fails when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // The class is taken from the intent's component name, so the started intent must name an
        // explicit class.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through its start-up lifecycle with the very intent it was
        // started with.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        // The layout runs after the settle, so lists have bound their rows by the time firstRow
        // looks for them.
        layout(activity);
        return activity;
    }

    private static void layout(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // The whole window is measured at exactly 1080 by 1920 pixels and placed at the origin.
        // Without a layout pass a RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        settle(200);
    }

    private static Fragment page(Activity activity) {
        // Returns the fragment in the container with id main, or null when it holds none; tests
        // cast the result to the page they expect.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Depth-first: each fragment is tested before its children, and the first instance in list
        // order wins; an empty list or no match gives null.
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The first row of the first list under the view. */
    private static View firstRow(View root) {
        List<View> lists = new ArrayList<>();
        // Lists come in tree order, parent before children and children left to right, so the
        // first list with a bound row 0 wins.
        collect(root, RecyclerView.class, lists);
        for (View list : lists) {
            // The holder is null when the list is empty or has not been laid out yet.
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(0);
            if (holder != null) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row");
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        // The root itself is included, so a root that is a RecyclerView is the first entry.
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static View withText(View root, String text) {
        List<View> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (View view : texts) {
            // contentEquals compares only the characters, so styled text still matches. The match
            // is exact: "我的装扮 ›" must include the trailing arrow.
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    private BackendServer.Request request(String path) {
        BackendServer.Request found = null;
        // The loop keeps the last request with that exact path, so after two requests for one path
        // the later one's params are checked.
        for (BackendServer.Request request : server.requests()) {
            if (path.equals(request.path)) {
                found = request;
            }
        }
        assertNotNull(path + " not asked", found);
        return found;
    }

    private static void buyFirstTerm() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), Button.class, buttons);
        // The last Button in the latest dialog's view tree is taken as the buy button. The term
        // selected by default is what gets bought, so tests expect a term of 1.
        tap(buttons.get(buttons.size() - 1));
        settle(1000);
    }

    @Test
    public void theMePageShowsTheUsersBadges() throws Exception {
        // The badge request must have been sent while the tab opened.
        request("/ucenter/my/myBadge");
        // The activity badge, then the user's two task badges.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.ll_badges)).getChildCount());
    }

    @Test
    public void aCarInMyPropsIsUsed() throws Exception {
        tap(main.findViewById(R.id.itemMyProp));
        Activity props = next(main);
        // The first row opens a use dialog, and tv_props_use is looked up in that latest dialog.
        tap(firstRow(props.getWindow().getDecorView()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_props_use));
        settle(1000);
        BackendServer.Request use = request("/user/setcar");
        assertEquals("501", use.params.get("id"));
        assertEquals("1", use.params.get("type"));
        assertEquals("使用成功", ShadowToast.getTextOfLatestToast());
        // The page asks for the stock again.
        long stock = server.requests().stream().filter(r -> "/user/myStockV2".equals(r.path)).count();
        // Every recorded request with that path is counted, so a third request would fail this as
        // well as a missing one.
        assertEquals(2, stock);
    }

    @Test
    public void aGoodOfTheDressShopIsBought() throws Exception {
        tap(main.findViewById(R.id.itemMiddleDressShop));
        Activity shop = next(main);
        // The first row is the good that the sample data sends with id 501.
        tap(firstRow(shop.getWindow().getDecorView()));
        buyFirstTerm();
        BackendServer.Request buy = request("/shop/buyCar");
        assertEquals("501", buy.params.get("gid"));
        assertEquals("1", buy.params.get("times"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myDressUpWearsAGood() throws Exception {
        tap(main.findViewById(R.id.itemMiddleDressShop));
        Activity shop = next(main);
        tap(withText(shop.getWindow().getDecorView(), "我的装扮 ›"));
        Activity dressUp = next(shop);
        assertTrue(page(dressUp) instanceof MyDressUpFragment);
        // The preview shows the car in use.
        withText(dressUp.getWindow().getDecorView(), "小跑车");
        tap(firstRow(dressUp.getWindow().getDecorView()));
        settle(1000);
        BackendServer.Request wear = request("/user/setcar");
        assertEquals("501", wear.params.get("id"));
        assertEquals("1", wear.params.get("type"));
    }

    @Test
    public void aVipLevelOfThePropShopIsBoughtAfterTheCheck() throws Exception {
        tap(main.findViewById(R.id.itemMiddlePropShop));
        Activity shop = next(main);
        // The stealth card, then the VIP level.
        RecyclerView list = (RecyclerView) firstRow(shop.getWindow().getDecorView()).getParent();
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        // The dialog must name the VIP level before the buy is tapped.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "紫色VIP");
        buyFirstTerm();
        // Both the check and the buy request must have been sent; their order is not asserted.
        assertEquals("301", request("/shop/checkVipByUid").params.get("gid"));
        BackendServer.Request buy = request("/shop/buyvip");
        assertEquals("301", buy.params.get("gid"));
        assertEquals("1", buy.params.get("month"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBeautyNumberIsBought() throws Exception {
        tap(main.findViewById(R.id.itemMiddlePropShop));
        Activity shop = next(main);
        tap(withText(shop.getWindow().getDecorView(), "靓号商城 ›"));
        Activity numbers = next(shop);
        assertTrue(page(numbers) instanceof BeautyNumberFragment);
        tap(firstRow(numbers.getWindow().getDecorView()));
        buyFirstTerm();
        // Only the presence of an accountid is checked, not its value.
        assertNotNull(request("/shop/buyAccoutid").params.get("accountid"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecentRoomOpensTheRoom() throws Exception {
        ViewGroup recent = main.findViewById(R.id.recentRecy);
        // getChildAt takes the list's first child view, which after layout is the row at the top.
        tap(recent.getChildAt(0));
        assertEquals(MBLiveRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuardedAnchorsRowEntersTheRoom() throws Exception {
        tap(main.findViewById(R.id.itemLoveGuard));
        Activity guards = next(main);
        // The page is searched through nested fragment managers. The activity is laid out again
        // before its first row is looked up under the page's own view only.
        PhotoLongClickListener page = find(((FragmentActivity) guards).getSupportFragmentManager().getFragments(), PhotoLongClickListener.class);
        layout(guards);
        tap(firstRow(page.getView()));
        assertEquals(MBLiveRoomActivity.class.getName(), shadowOf(guards).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFamilyPageReachesTheFamilysPages() throws Exception {
        tap(main.findViewById(R.id.itemFamily));
        Activity hall = next(main);
        ((DiscoveryFamilyFragment) page(hall)).onItemClickListner(null, 1);
        Activity family = next(hall);
        // Entries and pages are paired by index, so both arrays must keep the same order and
        // length.
        int[] entries = {R.id.tv_members, R.id.tv_member_search, R.id.tv_anchors, R.id.tv_honour, R.id.tv_protocol, R.id.tv_rank};
        Class<?>[] pages = {FamilyMemberFragment.class, FamilyMemberSearchFragment.class, FamilyAnchorFragment.class,
                FamilyHonourFragment.class, FamilyProtocolFragment.class, FamilyRankFragment.class};
        for (int i = 0; i < entries.length; i++) {
            tap(family.findViewById(entries[i]));
            // peek leaves the intent recorded, so next can still take it and build the page.
            Intent intent = shadowOf(family).peekNextStartedActivity();
            assertEquals(pages[i], intent.getSerializableExtra(SubPageActivity.CLASSFRAMENT));
            // Every entry passes the family id "31" in the extra bundle.
            assertEquals("31", intent.getBundleExtra("bundle").getString("fid"));
            Activity opened = next(family);
            assertFalse(pages[i].getSimpleName(), opened.isFinishing());
            View root = opened.getWindow().getDecorView();
            // Extra checks by index: 0 the members, 2 the anchors, 3 the honour and 4 the protocol
            // pages. Indexes 1 and 5 only need the page to stay open.
            if (i == 0) {
                withText(root, "族长大人");
            } else if (i == 2) {
                List<View> texts = new ArrayList<>();
                collect(root, TextView.class, texts);
                for (View text : texts) {
                    // No TextView on the anchors page may still read the literal "title".
                    assertNotEquals("title", ((TextView) text).getText().toString());
                }
            } else if (i == 3) {
                withText(root, "1280000");
            } else if (i == 4) {
                // The protocol page must load the bundled asset, and the asset must exist in the
                // app.
                assertEquals("file:///android_asset/family_create_protocol.html", shadowOf((WebView) opened.findViewById(R.id.family_protocol_webview)).getLastLoadedUrl());
                assertNotNull(opened.getAssets().open("family_create_protocol.html"));
            }
        }
    }

    @Test
    public void theFamilyRankingFollowsThePeriodChosen() throws Exception {
        tap(main.findViewById(R.id.itemFamily));
        Activity hall = next(main);
        ((DiscoveryFamilyFragment) page(hall)).onItemClickListner(null, 1);
        Activity family = next(hall);
        tap(family.findViewById(R.id.tv_rank));
        Activity rank = next(family);
        // The first ranked family is shown as its rank, two spaces and its name.
        withText(rank.getWindow().getDecorView(), "1  星光家族");
        tap(rank.findViewById(R.id.tv_rank_top));
        // The period choice opens a PopupWindow, found through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(withText(popup.getContentView(), "周榜"));
        settle(1000);
        assertEquals("周榜", ((TextView) rank.findViewById(R.id.tv_rank_top)).getText().toString());
        // Choosing 周榜 must label the tab that way and send rankType 1 with the last family rank
        // request.
        assertEquals("1", request("/family/familyRank").params.get("rankType"));
    }
}

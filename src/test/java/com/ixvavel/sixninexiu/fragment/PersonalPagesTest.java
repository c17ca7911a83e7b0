/*
 * Robolectric tests for pages reached from a signed-in user's 我 tab. Each runs against a
 * BackendServer serving the sample response files, or a temporary copy of them with some files
 * overwritten so the test can supply its own answers. start builds that data, publishes the server
 * url, sets the AppConfig flags, signs in and opens the last tab. Every activity built through
 * keep is recorded, so tearDown can pause, stop and destroy them newest first before stopping the
 * server. The tests tap rows, buttons and dialog views, then check the last recorded request's
 * params, the toast, dialog state or the intent started next.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import backend.BackendServer;

/** The 我 tab's pages with the sample data: profiles, fans, visitors, history, sign-in, top card, managed rooms, my videos, ranks, family search. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards; copied and swapped data
     * lives there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;
    private MainTabActivity main;
    /** Every activity opened here, destroyed after the test so none keeps listening to the app's broadcasts. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The app started on the sample data (with files replaced when given: path, answer, path, answer …), on the 我 tab. */
    private void start(String... answers) throws Exception {
        ShadowChoreographer.setPaused(true);
        File data = new File("src/test/resources/backend");
        // Only the first answer is checked: a null there means the sample files are served
        // unchanged, and tests pass (null, null) for that.
        if (answers[0] != null) {
            Path copy = folder.newFolder().toPath();
            // Files.walk yields the root first and each directory before its contents, so a
            // directory always exists before files inside it are copied. The stream is closed by
            // try-with-resources.
            try (Stream<Path> files = Files.walk(data.toPath())) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    // The root relativizes to an empty path, which resolves to the copy itself, so
                    // createDirectories does nothing for it.
                    Path to = copy.resolve(data.toPath().relativize(file).toString());
                    if (Files.isDirectory(file)) Files.createDirectories(to);
                    else Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Answers come in pairs: a path relative to the data root, then the file's new
            // content, e.g. "api.store.example/shop/buyStealthCard.json" with a JSON body. An odd
            // count ends in an ArrayIndexOutOfBoundsException at answers[i + 1].
            for (int i = 0; i < answers.length; i += 2) {
                // The content is written as UTF-8, truncating the copied file; its parent
                // directory must already exist in the copy.
                Files.write(copy.resolve(answers[i]), answers[i + 1].getBytes("UTF-8"));
            }
            data = copy.toFile();
        }
        server = new BackendServer(data, 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        StartApp.signIn(10001, "Tester", "t-10001");
        // The controller is kept so tearDown can destroy this activity too.
        main = keep(Robolectric.buildActivity(MainTabActivity.class).setup()).get();
        settle(1500);
        ViewGroup tabs = main.findViewById(R.id.main_tab_bottom_layout);
        tap(tabs.getChildAt(tabs.getChildCount() - 1));
        settle(1500);
        // The main activity is laid out so the tab's own lists have rows before tests look for
        // them.
        layout(main);
    }

    private static <T extends ActivityController<?>> T keep(T controller) {
        opened.add(0, controller);
        return controller;
    }

    @After
    public void tearDown() {
        // The list is walked in order, so the most recently opened activity is torn down first and
        // the main tab last.
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (Throwable ignored) {
                // already finished
            }
        }
        opened.clear();
        System.clearProperty(Backend.PROPERTY);
        // server stays null when start failed before creating it, so it is only stopped when
        // present.
        if (server != null) server.stop();
    }

    private static void tap(View view) {
        // lastClickTime is reset to 0 before each click so a quick second tap starts from the same
        // state; the assert needs a listener to have run.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        assertTrue(view.performClick());
    }

    private static void layout(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 pass makes RecyclerViews create holders, which the row lookups
        // need.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        settle(200);
    }

    /** The activity the last one started, created from its intent and laid out. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws Exception {
        // The intent is consumed here; the assert fails when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The new activity is built from its own intent and kept for tearDown.
        Activity activity = keep(Robolectric.buildActivity(type, intent).setup()).get();
        settle(1500);
        // The layout comes after the settle, so rows that arrived with the answers get bound.
        layout(activity);
        return activity;
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        // The view itself counts, and children are visited in order, giving tree order.
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** Taps the first row of the first list that has one. */
    private static void tapFirstRow(Activity activity) throws InterruptedException {
        List<View> lists = new ArrayList<>();
        // Every RecyclerView is collected before any AdapterView, so a RecyclerView with a bound
        // row wins over a list view earlier on screen.
        collect(activity.getWindow().getDecorView(), RecyclerView.class, lists);
        collect(activity.getWindow().getDecorView(), AdapterView.class, lists);
        for (View list : lists) {
            // A RecyclerView counts only when position 0 has a holder, which needs it to be laid
            // out and non-empty.
            if (list instanceof RecyclerView && ((RecyclerView) list).findViewHolderForAdapterPosition(0) != null) {
                tap(((RecyclerView) list).findViewHolderForAdapterPosition(0).itemView);
                settle(500);
                return;
            }
            if (list instanceof AdapterView && ((AdapterView<?>) list).getChildCount() > 0) {
                AdapterView<?> rows = (AdapterView<?>) list;
                // getChildAt(0) is the first visible row, not necessarily adapter position 0,
                // which is why the item click uses getFirstVisiblePosition and its item id.
                View own = clickable(rows.getChildAt(0));
                // This branch clicks without going through tap, so the reset is repeated here; the
                // click's return value is not asserted.
                ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
                // A row whose adapter put a listener on its views is clicked there; otherwise the
                // list reports an item click.
                if (own != null) own.performClick();
                else rows.performItemClick(rows.getChildAt(0), rows.getFirstVisiblePosition(), rows.getItemIdAtPosition(rows.getFirstVisiblePosition()));
                settle(500);
                return;
            }
        }
        throw new AssertionError("no row");
    }

    /** The row's own tap target (a row whose adapter listens on its views), or null. */
    private static View clickable(View view) {
        // The view itself is tested before its children; the first listener found depth-first
        // wins, and null means no view in the row listens.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(View root, String text) {
        List<View> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (View view : texts) {
            // contentEquals matches on characters alone, so styled text counts; the first TextView
            // in tree order with that exact text is returned.
            if (text.contentEquals(((TextView) view).getText())) return view;
        }
        throw new AssertionError("no " + text);
    }

    private BackendServer.Request request(String path) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            // The last request with the exact path wins, so the newest params are checked.
            if (path.equals(request.path)) found = request;
        }
        assertNotNull(path + " not asked", found);
        return found;
    }

    private static String startedClass(Activity from) {
        // The intent is consumed; when nothing was started this throws a NullPointerException
        // rather than an assertion error.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Picks the first option of the picker dialog shown last and confirms it. */
    private static void pickFirst() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both the first option and the confirm button are looked up in the latest dialog, so the
        // picker must be the last dialog shown.
        tap(((LinearLayout) dialog.findViewById(R.id.ll_props_options)).getChildAt(0));
        tap(dialog.findViewById(R.id.tv_props_confirm));
        settle(1000);
    }

    @Test
    public void aVisitorsProfileFollowsThem() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.itemVisitor));
        Activity visitors = next(main);
        tapFirstRow(visitors);
        Activity profile = next(visitors);
        assertTrue(profile instanceof PersonalInforActivity);
        // The sample's first visitor has uid 26001, and the profile receives it as a long extra.
        assertEquals(26001L, profile.getIntent().getLongExtra("uid", 0));
        tap(profile.findViewById(R.id.fl_attention));
        settle(1000);
        BackendServer.Request follow = request("/user/attention/setAttention");
        assertEquals("26001", follow.params.get("touid"));
        // Following sends type 1; the unfollow test expects type 2 on the same path.
        assertEquals("1", follow.params.get("type"));
    }

    @Test
    public void aFansRowOpensTheirProfile() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.itemFan));
        Activity fans = next(main);
        // The fans list is requested for the signed-in user's id.
        assertEquals("10001", request("/ucenter/fans/getFansList").params.get("uid"));
        tapFirstRow(fans);
        Intent profile = shadowOf(fans).getNextStartedActivity();
        assertEquals(PersonalInforActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(26001L, profile.getLongExtra("uid", 0));
    }

    @Test
    public void aRoomOfTheHistoryIsEnteredAgain() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.constraintRecent));
        Activity history = next(main);
        tapFirstRow(history);
        assertEquals(MBLiveRoomActivity.class.getName(), startedClass(history));
    }

    @Test
    public void signingInTodayIsConfirmed() throws Exception {
        // The sample's sign info is replaced by one with code 200, an empty date list and
        // signStatus 0.
        start("api.liveapp.example/v2/sign/getSignInfo.json", "{\"code\":200,\"message\":\"ok\",\"data\":{\"date\":[],\"signStatus\":0}}");
        tap(main.findViewById(R.id.itemSign));
        settle(1000);
        Activity sign = next(main);
        tap(sign.findViewById(R.id.tv_sign_in));
        settle(1000);
        assertNotNull(request("/v2/sign/signIn"));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // After a successful sign-in the sign page finishes itself.
        assertTrue(sign.isFinishing());
    }

    @Test
    public void aTopCardIsPutOnTheUsersRoomForAChosenPeriod() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.itemMyProp));
        Activity props = next(main);
        // The tab labelled 置顶卡 is selected, then laid out again so the page now shown has rows.
        tap(withText(props.getWindow().getDecorView(), "置顶卡"));
        settle(500);
        layout(props);
        tapFirstRowOfCurrentPage(props);
        // The use dialog is kept in a variable because each picker opened from it becomes the
        // latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_props_day));
        pickFirst();
        // Picking a day already sends preUseTopCard for gid 601, before any time is chosen.
        assertEquals("601", request("/user/preUseTopCard").params.get("gid"));
        tap(dialog.findViewById(R.id.tv_props_time));
        pickFirst();
        tap(dialog.findViewById(R.id.tv_props_use));
        settle(1000);
        BackendServer.Request use = request("/user/useTopCard");
        assertEquals("601", use.params.get("gid"));
        // The time is the picker's first option; for the date only its presence is checked.
        assertEquals("20:00-21:00", use.params.get("time"));
        assertNotNull(use.params.get("date"));
        // The stock is asked for again.
        List<String> paths = new ArrayList<>();
        server.requests().forEach(r -> paths.add(r.path));
        // Comparing lastIndexOf with indexOf requires some stock request after the first use
        // request.
        assertTrue(paths.lastIndexOf("/user/myStockV2") > paths.indexOf("/user/useTopCard"));
    }

    @Test
    public void aCarUsedUpLeavesMyProps() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.itemMyProp));
        Activity props = next(main);
        // The first row is the car, and tapping it opens its use dialog.
        tapFirstRow(props);
        // The stock asked for after the use holds no car any more.
        Path rest = folder.newFolder().toPath().resolve("api.store.example/user");
        Files.createDirectories(rest);
        Files.copy(Path.of("src/test/resources/backend/api.store.example/user/setcar.json"), rest.resolve("setcar.json"));
        Files.write(rest.resolve("myStockV2.json"), "{\"code\":200,\"data\":{\"data\":[{\"title\":\"座驾\",\"list\":[]},{\"title\":\"置顶卡\",\"list\":[]}]}}".getBytes("UTF-8"));
        server.stop();
        // The first server stops, and a second one on the new root replaces it; its url is
        // published under the same property.
        server = new BackendServer(rest.getParent().getParent().toFile(), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        // The dialog opened before the swap now sends its use to the new server.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_props_use));
        settle(1000);
        assertNotNull(request("/user/myStockV2"));
        // After the refreshed stock arrives, the props list holds no items.
        assertEquals(0, ((RecyclerView) props.findViewById(R.id.rv_my_prop)).getAdapter().getItemCount());
    }

    /** The first row of the props page now on screen (the pager keeps both pages). */
    private static void tapFirstRowOfCurrentPage(Activity props) throws InterruptedException {
        List<View> lists = new ArrayList<>();
        collect(props.getWindow().getDecorView(), RecyclerView.class, lists);
        for (View list : lists) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(0);
            // isShown skips the page the pager keeps off screen, and the row must also contain the
            // text 置顶卡.
            if (holder != null && list.isShown() && withTextOrNull(holder.itemView, "置顶卡")) {
                tap(holder.itemView);
                settle(500);
                return;
            }
        }
        throw new AssertionError("no top card row");
    }

    private static boolean withTextOrNull(View root, String text) {
        // Returns true when any TextView under the root reads exactly the text, and false instead
        // of throwing.
        try {
            withText(root, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The prop shop's first item (the stealth card), bought for its first term; the buy dialog is returned. */
    private Dialog buyThePropShopsFirstItem() throws Exception {
        tap(main.findViewById(R.id.itemMiddlePropShop));
        Activity shop = next(main);
        tapFirstRow(shop);
        Dialog buy = ShadowDialog.getLatestDialog();
        List<View> buttons = new ArrayList<>();
        collect(buy.getWindow().getDecorView(), Button.class, buttons);
        // The last Button in the buy dialog is tapped, buying the term selected by default.
        tap(buttons.get(buttons.size() - 1));
        settle(1000);
        return buy;
    }

    @Test
    public void aStealthCardBoughtWithAnAnswerWithoutDataClosesItsDialog() throws Exception {
        // The buy answer has code 200 and a message but no data field.
        start("api.store.example/shop/buyStealthCard.json", "{\"code\":200,\"message\":\"购买成功\"}");
        Dialog buy = buyThePropShopsFirstItem();
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // On success the buy dialog is dismissed, unlike the refused case where it stays open.
        assertFalse(buy.isShowing());
    }

    @Test
    public void refusedPurchasePropUseAndProfileSaveShowTheAnswersMessage() throws Exception {
        // Three answers are overwritten, each with code 500 and a message to be shown as the
        // toast.
        start("api.store.example/shop/buyStealthCard.json", "{\"code\":500,\"message\":\"余额不足，请先充值\"}",
                "api.store.example/user/setcar.json", "{\"code\":500,\"message\":\"该座驾已过期\"}",
                "api.liveapp.example/user/editUserInfo.json", "{\"code\":500,\"message\":\"签名含有敏感词\"}");
        // The prop shop's stealth card: the buy dialog stays open.
        Dialog buy = buyThePropShopsFirstItem();
        assertNotNull(request("/shop/buyStealthCard"));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isShowing());
        // A car of my props.
        tap(main.findViewById(R.id.itemMyProp));
        Activity props = next(main);
        tapFirstRow(props);
        Dialog use = ShadowDialog.getLatestDialog();
        tap(use.findViewById(R.id.tv_props_use));
        settle(1000);
        assertNotNull(request("/user/setcar"));
        assertEquals("该座驾已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(use.isShowing());
        // My profile's edit page: it stays open.
        tap(main.findViewById(R.id.head_img));
        Activity profile = next(main);
        tap(profile.findViewById(R.id.iv_right));
        Activity edit = next(profile);
        tap(edit.findViewById(R.id.tv_save));
        settle(1000);
        assertNotNull(request("/user/editUserInfo"));
        assertEquals("签名含有敏感词", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the edit page open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aPhotoAddedToTheProfileIsSavedByItsUploadedAddress() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.head_img));
        Activity profile = next(main);
        tap(profile.findViewById(R.id.iv_right));
        Activity edit = next(profile);
        // The two photos of the sample profile, then the add slot.
        RecyclerView wall = edit.findViewById(R.id.rv_photo);
        // Position 2 is the add slot, after the two photos of the sample profile.
        View add = wall.findViewHolderForAdapterPosition(2).itemView;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and then an up event go to the list at a point 10 pixels inside the add slot. The
        // slot's left and top are relative to the list, which is what the list's
        // dispatchTouchEvent expects; both events share one time.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            wall.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, add.getLeft() + 10, add.getTop() + 10, 0));
        }
        // The picker was started for a result, and its intent is reused to send that result back.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File picture = folder.newFile("sea.jpg");
        // A small file is written so the picked photo's path points at a real file.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        ArrayList<com.selector.picture.entity.Photo> picked = new ArrayList<>();
        picked.add(new com.selector.picture.entity.Photo(null, picture.getPath()));
        // The result is RESULT_OK with a list of one Photo, under EasyPhotos.RESULT_PHOTOS,
        // carrying the file's path.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(com.selector.picture.EasyPhotos.RESULT_PHOTOS, picked));
        settle(1500);
        tap(edit.findViewById(R.id.tv_save));
        settle(1000);
        // The two sample photo addresses come first, then the server's upload address, joined with
        // commas in that order.
        assertEquals("https://img.cdn.example/poster/21001.png,https://img.cdn.example/poster/21002.png,https://api.liveapp.example/upload-0",
                request("/user/editUserInfo").params.get("backimg"));
    }

    @Test
    public void aRoomTheUserManagesIsEntered() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.itemMySuper));
        Activity guard = next(main);
        // The managed-rooms list must be requested when the page opens.
        assertNotNull(request("/ucenter/usermanager/getManagerRoom"));
        tapFirstRow(guard);
        assertEquals(MBLiveRoomActivity.class.getName(), startedClass(guard));
    }

    @Test
    public void anAnchorsVideoOpensItsInfoPage() throws Exception {
        start(null, null);
        // The user is marked as an anchor after start and before the video page is opened.
        AppGlobals.currentUser.setIs_anchor(1);
        tap(main.findViewById(R.id.itemMyVideo));
        Activity videos = next(main);
        // The video list is requested with the signed-in user's id as tuid.
        assertEquals("10001", request("/dynamic/videoshort/getUserVideoList").params.get("tuid"));
        tapFirstRow(videos);
        Intent info = shadowOf(videos).getNextStartedActivity();
        assertEquals(AnchorVideoInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info page receives the fragment class to show under the extra key "CLASSFRAMENT".
        assertEquals(AnchorVideoInfoFragment.class, info.getSerializableExtra("CLASSFRAMENT"));
    }

    @Test
    public void theRankShowsTheCharmListOnItsTab() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.itemRank));
        Activity rank = next(main);
        tap(withText(rank.getWindow().getDecorView(), "魅力榜"));
        settle(1000);
        // Selecting the 魅力榜 tab requests the rank list with type charm.
        assertEquals("charm", request("/rank/getRankList").params.get("type"));
        tapFirstRow(rank);
        assertEquals(PersonalInforActivity.class.getName(), startedClass(rank));
    }

    @Test
    public void aFamilyIsFoundFromTheHallsSearch() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.itemFamily));
        Activity hall = next(main);
        tap(hall.findViewById(R.id.tv_family_search));
        // peek keeps the intent recorded, so next can still build the search page.
        Intent intent = shadowOf(hall).peekNextStartedActivity();
        assertEquals(FamilySearchFragment.class, intent.getSerializableExtra(SubPageActivity.CLASSFRAMENT));
        Activity search = next(hall);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("星光");
        tap(search.findViewById(R.id.iv_search));
        settle(1000);
        // Laid out after the answer arrives, so the result row can be found.
        layout(search);
        assertEquals("星光", request("/family/family/searchFamily").params.get("keyword"));
        tapFirstRow(search);
        Intent family = shadowOf(search).getNextStartedActivity();
        // The first result opens the member page through SubPageActivity.
        assertEquals(MemberFragment.class, family.getSerializableExtra(SubPageActivity.CLASSFRAMENT));
    }

    @Test
    public void aDynamicsAuthorOpensTheirProfile() throws Exception {
        start(null, null);
        // The detail activity is built straight from an intent with id 91001 and type 0, not by
        // tapping a dynamic.
        Intent intent = new Intent(main, com.ixvavel.sixninexiu.activity.DynamicDetailActivity.class).putExtra("id", 91001L).putExtra("type", 0);
        Activity detail = keep(Robolectric.buildActivity(com.ixvavel.sixninexiu.activity.DynamicDetailActivity.class, intent).setup()).get();
        // The author is known once the detail is answered (a loaded machine answers later).
        for (int i = 0; i < 50 && server.requests().stream().noneMatch(r -> r.path.endsWith("/getDynamicDetail")); i++) {
            settle(100);
        }
        settle(1500);
        tap(detail.findViewById(R.id.ivAnchor));
        Activity profile = next(detail);
        // The author's id reaches the page as a number: the page asks for that user and stays open.
        assertFalse(profile.isFinishing());
        // The profile page requests the author with touid 20001.
        assertEquals("20001", request("/user/personal/getPersonalInfo").params.get("touid"));
    }

    @Test
    public void aFollowedAnchorIsUnfollowedAfterTheConfirm() throws Exception {
        start(null, null);
        tap(main.findViewById(R.id.itemFollow));
        Activity follows = next(main);
        tap(withText(follows.getWindow().getDecorView(), "已关注"));
        // The 已关注 button opens a choice dialog, and its first bottom option opens a confirmation
        // naming the anchor.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_currency_bottom_first));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定对糖糖1进行取消关注吗?");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_currency_confirm));
        settle(1000);
        BackendServer.Request unfollow = request("/user/attention/setAttention");
        assertEquals("25001", unfollow.params.get("touid"));
        // Unfollowing sends touid 25001 with type 2, where following sends type 1.
        assertEquals("2", unfollow.params.get("type"));
    }
}

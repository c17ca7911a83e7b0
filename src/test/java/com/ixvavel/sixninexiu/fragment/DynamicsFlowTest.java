/*
 * Drives the app's dynamics screens against a BackendServer serving src/test/resources/backend,
 * with the user signed in as uid 10001 and config flags set so the main tab opens straight away.
 * Screens covered are the follow tab's feed, the detail page, a dynamic's more menu, the picture
 * viewer, photo publishing, a short video's owner menu and a topic page. Tests build activities
 * with Robolectric or bind adapters by hand, click or tap views, and call settle so async answers
 * and the main looper run. They then check views, toasts, finished activities, and the requests
 * the server recorded, found by path through request. openFollowTab and laidOutFollowFeed are
 * public so other tests can reuse them.
 */
package com.ixvavel.sixninexiu.fragment;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.activity.DynamicDetailActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.adapter.DynamicCommentAdapter;
import com.ixvavel.sixninexiu.adapter.DynamicListAdapter;
import com.ixvavel.sixninexiu.adapter.DynamicSquareAdapter;
import com.ixvavel.sixninexiu.adapter.topic.TopicPageAdapter;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.selector.picture.EasyPhotos;
import com.selector.picture.entity.Photo;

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

import backend.BackendServer;

/** The follow tab's feed, publishing a photo dynamic and the short-video owner's menu, on the sample data. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsFlowTest {
    private BackendServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // With the choreographer paused, frame callbacks run only as the clock advances rather
        // than as soon as they are posted.
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        // Children mode off, the privacy terms agreed and no teens-mode day stored, so the main
        // tab opens without those dialogs. Signing in as 10001 matters to the video test, whose
        // video has that same uid.
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        AppConfig.getInstance().setTeensModelDay("");
        StartApp.signIn(10001, "tester", "t-10001");
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /**
     * Exact path match, first in arrival order. It returns null when no request matches, which the
     * callers' asserts then catch.
     */
    private BackendServer.Request request(String path) {
        for (BackendServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    private static void tap(View view, float x, float y) {
        // Both events share one down time, and the UP follows 50 ms later, so the pair reads as a
        // short tap at x, y in the view's own coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth first, each TextView's text followed by "|", concatenated in child order. The result
     * serves as the assert message, to show what was on screen.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The 关注 tab's feed, laid out tall enough for all its rows. */
    public static RecyclerView laidOutFollowFeed(Activity activity) {
        // An exact 720 by 4000 measure and layout gives the list room to lay out every row. That
        // lets callers reach the first dynamic's row through getChildAt(1), since row 0 is the
        // anchors' row.
        RecyclerView list = followFeed(activity.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** The follow feed's list (other pages, as the hall's friend page, hold a {@code recy} list too). */
    private static RecyclerView followFeed(View view) {
        // Depth first, and the first list whose adapter is a DynamicListAdapter wins. It returns
        // null when the tree holds none.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof DynamicListAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = followFeed(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The main tab with its 关注 tab tapped. */
    public static MainTabActivity openFollowTab() throws InterruptedException {
        // setup() runs create, start and resume. The settle lets the first loads answer before the
        // tab is clicked.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(1000);
        ViewGroup tabs = activity.findViewById(R.id.main_tab_bottom_layout);
        // The 关注 tab is the second-to-last child of the bottom bar.
        tabs.getChildAt(tabs.getChildCount() - 2).performClick();
        settle(2000);
        return activity;
    }

    @Test
    public void theFollowTabShowsTheFollowedAnchorsDynamics() throws Exception {
        MainTabActivity activity = openFollowTab();
        RecyclerView list = followFeed(activity.getWindow().getDecorView());
        assertNotNull(request("/dynamic/dynamic/getFollowDynamicList"));
        // The anchors' row and the three dynamics of the answer.
        assertEquals(4, list.getAdapter().getItemCount());
        // The same 720 by 4000 layout as laidOutFollowFeed, needed before texts() can see the
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        assertTrue(texts(list), texts(list).contains("关注的主播"));
        assertTrue(texts(list), texts(list).contains("今晚九点唱歌给大家听"));
        // A row opens the dynamic's detail page, with its comments ({commentList} of getComment).
        list.getChildAt(1).findViewById(R.id.content).performClick();
        // The main tab may have started other activities earlier, so started intents are drained
        // until the detail page's turns up. An empty queue ends the loop with null.
        Intent detail;
        do {
            detail = shadowOf(activity).getNextStartedActivity();
        } while (detail != null && !detail.getComponent().getClassName().endsWith("DynamicDetailActivity"));
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, detail).setup().get();
        settle(1500);
        // 91001 is the first dynamic of the follow feed's answer, so the detail page asked for
        // that dynamic's comments.
        assertEquals("91001", request("/dynamic/comment/getComment").params.get("subid"));
        assertTrue(texts(page.getWindow().getDecorView()), texts(page.getWindow().getDecorView()).contains("太好看了"));
        // The keyboard's tap-catcher: a tap hides it and brings the main bottom bar back.
        View click = activity.findViewById(R.id.click);
        // No keyboard appears under the test, so the catcher is made visible by hand before its
        // click is checked.
        click.setVisibility(View.VISIBLE);
        click.performClick();
        assertEquals(View.GONE, click.getVisibility());
    }

    @Test
    public void aReplyToAGuardShowsTheRepliersNameWithoutTheGuardsBadge() {
        // The reply carries a toguardgid, yet the exact-equality assert requires the nickname view
        // to hold only the replier's name.
        CommentData reply = new com.google.gson.Gson().fromJson(
                "{\"uid\":20004,\"nickname\":\"月半\",\"content\":\"同意\",\"touid\":20003,\"tonickname\":\"糖糖\",\"toguardgid\":3}", CommentData.class);
        android.app.Application app = RuntimeEnvironment.getApplication();
        DynamicCommentAdapter adapter = new DynamicCommentAdapter(new ArrayList<>(java.util.Collections.singletonList(reply)), SmileyParser.getInstance());
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(app));
        // The holder is created and bound by hand, with no layout pass, to get a single row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        ((RecyclerView.Adapter) adapter).bindViewHolder(holder, 0);
        assertEquals("月半", ((TextView) holder.itemView.findViewById(R.id.itemTvNickName)).getText().toString());
    }

    @Test
    public void aSquareRowWithAPhotoShowsItsThumbnail() throws Exception {
        // The single photo entry supplies the thumbnail URL that the row's icon loads.
        Dynamic dynamic = new com.google.gson.Gson().fromJson("{\"dynamicid\":90003,\"addtime\":\"1797422400\",\"photo\":[{\"photothumburl\":\"https://img.cdn.example/badge/act1.png\"}],"
                + "\"info\":{\"uid\":\"20001\",\"nickname\":\"小鹿主播\"}}", Dynamic.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null convertView, getView inflates a new row. The settle afterwards lets the
        // image load set the drawable.
        View row = new DynamicSquareAdapter(activity, java.util.Collections.singletonList(dynamic), SmileyParser.getInstance(), null)
                .getView(0, null, new android.widget.FrameLayout(activity));
        settle(1500);
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.iv_freshnews_icon)).getDrawable());
    }

    @Test
    public void aCommentCountOfTheFollowFeedOpensTheDynamicsDetail() throws Exception {
        MainTabActivity activity = openFollowTab();
        RecyclerView list = laidOutFollowFeed(activity);
        // Unlike a tap on the content, which opens DynamicDetailActivity, the comment count opens
        // a SubPageActivity that hosts DynamicDetailFragment.
        list.getChildAt(1).findViewById(R.id.item_dynamic_tv_comment_num).performClick();
        Intent detail;
        do {
            detail = shadowOf(activity).getNextStartedActivity();
        } while (detail != null && !detail.getComponent().getClassName().equals(SubPageActivity.class.getName()));
        assertNotNull(detail);
        // CLASSFRAMENT carries the fragment class the sub page will host.
        assertEquals(DynamicDetailFragment.class, detail.getSerializableExtra(SubPageActivity.CLASSFRAMENT));
        Robolectric.buildActivity(SubPageActivity.class, detail).setup();
        settle(1500);
        assertEquals("91001", request("/dynamic/comment/getComment").params.get("subid"));
    }

    @Test
    public void aFollowFeedRowsMoreMenuReportsTheDynamic() throws Exception {
        MainTabActivity activity = openFollowTab();
        RecyclerView list = laidOutFollowFeed(activity);
        // Row 1 is the first dynamic, posted by another user, so the menu lists share, block and
        // report. Item index 2 is the report entry.
        list.getChildAt(1).findViewById(R.id.iv_dynamic_more).performClick();
        // Another user's dynamic: share, block, report.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent report;
        do {
            report = shadowOf(activity).getNextStartedActivity();
        } while (report != null && !report.getComponent().getClassName().endsWith("ReportActivity"));
        assertNotNull(report);
    }

    @Test
    public void closingADynamicsPictureLeavesTheMainTabAsItWas() throws Exception {
        MainTabActivity activity = openFollowTab();
        RecyclerView list = followFeed(activity.getWindow().getDecorView());
        // The first dynamic (91001) has a picture; scrolled up, it shows whole. The viewer opens and closes twice.
        list.scrollBy(0, 200);
        settle(300);
        for (int time = 1; time <= 2; time++) {
            // The tapped view lies three levels into the image container: the container's first
            // child is the grid, the grid's first child is a cell, and the cell's first child is
            // the picture.
            ViewGroup grid = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_dynamic_image_container)).getChildAt(0);
            StartApp.tap(activity, ((ViewGroup) grid.getChildAt(0)).getChildAt(0));
            settle(1000);
            View viewer = activity.findViewById(R.id.album_viewpager);
            // While open, the viewer is on screen. After each close its view has left the
            // hierarchy, and the bottom bar and list are on screen again.
            assertTrue(StartApp.onScreen(activity, viewer));
            // Closed by a tap the first time, by back the second.
            if (time == 1) StartApp.tap(activity, viewer); else activity.onBackPressed();
            settle(1000);
            assertNull(activity.findViewById(R.id.album_viewpager));
            assertTrue(StartApp.onScreen(activity, activity.findViewById(R.id.main_tab_bottom_layout)));
            assertTrue(StartApp.onScreen(activity, list));
        }
        // The tabs still work: 直播, then back to 关注 and its list.
        ViewGroup tabs = activity.findViewById(R.id.main_tab_bottom_layout);
        // Tab 0 hides the feed, and the second-to-last tab brings the same list object back.
        StartApp.tap(activity, tabs.getChildAt(0));
        assertFalse(StartApp.onScreen(activity, list));
        StartApp.tap(activity, tabs.getChildAt(tabs.getChildCount() - 2));
        assertTrue(StartApp.onScreen(activity, list));
    }

    @Test
    public void aPhotoDynamicIsUploadedAndPublished() throws Exception {
        // The sub page takes the fragment class and a bundle as extras, the same pair the topic
        // row's page receives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra(SubPageActivity.CLASSFRAMENT, PhotoShareFragment.class).putExtra("bundle", new Bundle());
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        settle(500);
        ((EditText) activity.findViewById(R.id.photo_share_content)).setText("海边的日落");
        RecyclerView photos = activity.findViewById(R.id.photo_share_photos);
        // The grid is laid out so its first cell, the add slot, has bounds. The tap lands 10 px
        // inside that cell.
        photos.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 720, 720);
        View addSlot = photos.getChildAt(0);
        tap(photos, addSlot.getLeft() + 10, addSlot.getTop() + 10);
        // The tap starts a picker for a result. The test answers it directly with a Photo list
        // under EasyPhotos.RESULT_PHOTOS, so no picker screen runs.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = folder.newFile("sunset.jpg");
        // A few bytes are written so the picked path names a real, non-empty file that the upload
        // can read.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(null, picture.getPath()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
        settle(300);
        activity.findViewById(R.id.photo_share_publish).performClick();
        settle(3000);
        BackendServer.Request upload = null;
        // The loop keeps the last request to the upload host, and its toString serves as the
        // assert message if none is found.
        for (BackendServer.Request request : server.requests()) {
            if (request.host.equals("upload.qiniu.example")) {
                upload = request;
            }
        }
        assertNotNull(server.requests().toString(), upload);
        BackendServer.Request publish = request("/dynamic/dynamic/addDynamic");
        assertNotNull(server.requests().toString(), publish);
        assertEquals("海边的日落", publish.params.get("content"));
        // images carries the address of the uploaded file, not the local path that was picked.
        assertEquals("https://upload.qiniu.example/dynamic/photo-1.jpg", publish.params.get("images"));
        // After a successful publish the page finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOwnerDeletesTheirVideoFromItsMoreMenu() throws Exception {
        // The video's uid matches the signed-in user, which is what this test relies on for the
        // owner's controls: top buttons visible and a delete entry in the more menu.
        VideoRoomBean.VideoInfo video = new com.google.gson.Gson().fromJson(
                "{\"videoid\":70001,\"uid\":10001,\"type\":\"1\",\"nickname\":\"tester\",\"videourl\":\"https://video.cdn.example/70001.mp4\"}",
                VideoRoomBean.VideoInfo.class);
        ArrayList<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
        videos.add(video);
        // As the user's own video list opens it.
        VideoShowActivity.start(RuntimeEnvironment.getApplication(), "0", videos);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoShowActivity activity = Robolectric.buildActivity(VideoShowActivity.class, next).setup().get();
        settle(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_top_btns).getVisibility());
        activity.findViewById(R.id.iv_more).performClick();
        settle(300);
        // In the owner's bottom dialog, the first entry sends the deleteVideo request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_currency_bottom_first).performClick();
        settle(1500);
        assertEquals("70001", request("/dynamic/videoshort/deleteVideo").params.get("videoid"));
        // The toast and the finish come only after the server's answer, hence the settle before
        // these asserts.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTopicOfTheTopicRowOpensItsPageWithItsDynamics() throws Exception {
        // Topic 301 with a total of 128. A click on its bound row starts the topic's
        // SubPageActivity from the application.
        Topic topic = new com.google.gson.Gson().fromJson("{\"topicid\":301,\"title\":\"今日份开心\",\"total\":128}", Topic.class);
        android.app.Application app = RuntimeEnvironment.getApplication();
        TopicPageAdapter adapter = new TopicPageAdapter(app, java.util.Collections.singletonList(topic));
        RecyclerView row = new RecyclerView(app);
        row.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(app));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(row, 0);
        ((RecyclerView.Adapter) adapter).bindViewHolder(holder, 0);
        holder.itemView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, next).setup().get();
        settle(1500);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at 720 by 1280 so that isShown reflects a screen
        // scrolled to the top.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        settle(200);
        assertEquals("301", request("/dynamic/dynamic/getDynamicIdByTopicIdList").params.get("id"));
        // At the top the header shows the topic's name and count; the collapsed bar's title is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dynamic_topic_top_layout).getVisibility());
        assertFalse(activity.findViewById(R.id.title).isShown());
        assertTrue(activity.findViewById(R.id.dynamic_topic_title_tv).isShown());
        assertTrue(activity.findViewById(R.id.topic_dynamic_num_tv).isShown());
        // The count line is built from the topic's total, 128, followed by " 动态".
        assertEquals("128 动态", ((TextView) activity.findViewById(R.id.topic_dynamic_num_tv)).getText().toString());
        assertEquals("今日份开心", ((TextView) activity.findViewById(R.id.dynamic_topic_title_tv)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.dynamic_topic_content_tv)).getText().toString().endsWith("开心打卡活动>"));
        // The backend's answer for topic 301 holds two dynamics.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.topic_details_rv)).getAdapter().getItemCount());
    }
}

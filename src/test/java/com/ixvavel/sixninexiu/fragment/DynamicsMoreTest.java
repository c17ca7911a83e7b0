/*
 * Uses the same setup as DynamicsFlowTest: a BackendServer, a paused choreographer, config flags
 * and user 10001 signed in. Tests open VideoShowActivity with one video, reopen a CommentDialog
 * after a saved-state rebuild, send a reply on the dynamic square page, and follow a topic. Each
 * builds its screen with Robolectric, settles, clicks, then checks the parameters of the recorded
 * requests, found by path through streams, together with views and toasts. withText finds views by
 * their exact text when no id is used.
 */
package com.ixvavel.sixninexiu.fragment;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.adapter.topic.TopicPageAdapter;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.view.dialog.CommentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import backend.BackendServer;

/** The short-video topic page reached from a video's topic row, and its share sheet. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsMoreTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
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
     * Depth first, and the first TextView whose text equals the given text exactly wins. It
     * returns null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aVideosTopicPageSharesTheTopic() throws Exception {
        // The video's topicid and actitle feed the topic row, and the topic page later sends
        // topicid as actid.
        VideoRoomBean.VideoInfo video = new com.google.gson.Gson().fromJson(
                "{\"videoid\":601,\"uid\":1001,\"nickname\":\"小鹿\",\"videourl\":\"\",\"topicid\":12,\"actitle\":\"海边的夏天\"}",
                VideoRoomBean.VideoInfo.class);
        ArrayList<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
        videos.add(video);
        VideoShowActivity.start(RuntimeEnvironment.getApplication(), "0", videos);
        VideoShowActivity player = Robolectric.buildActivity(VideoShowActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle(1000);
        // Tapping the topic row starts the topic's SubPageActivity. The page shows the title
        // wrapped in # marks.
        player.findViewById(R.id.ll_topic).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        SubPageActivity topic = Robolectric.buildActivity(SubPageActivity.class, next).setup().get();
        settle(1500);
        // findFirst().get() throws if no getTopicVideoList request was recorded, which fails the
        // test.
        assertEquals("12", server.requests().stream().filter(r -> r.path.equals("/dynamic/videoshort/getTopicVideoList"))
                .findFirst().get().params.get("actid"));
        View root = topic.getWindow().getDecorView();
        assertNotNull(withText(root, "#海边的夏天#"));
        withText(root, "分享").performClick();
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
        // The first platform's client is not installed under the test, so the share gives that
        // toast and closes the dialog.
        platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLikeOfAShortVideoShowsTheServersCount() throws Exception {
        // The video starts with likenum 12. After the like, the view shows 13, and the request
        // carries like=1.
        VideoRoomBean.VideoInfo video = new com.google.gson.Gson().fromJson(
                "{\"videoid\":602,\"uid\":1002,\"nickname\":\"星河\",\"videourl\":\"\",\"likenum\":12}",
                VideoRoomBean.VideoInfo.class);
        ArrayList<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
        videos.add(video);
        VideoShowActivity.start(RuntimeEnvironment.getApplication(), "0", videos);
        VideoShowActivity player = Robolectric.buildActivity(VideoShowActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle(1000);
        player.findViewById(R.id.iv_like).performClick();
        settle(1000);
        assertEquals("1", server.requests().stream().filter(r -> r.path.equals("/dynamic/videoshort/giveLike"))
                .findFirst().get().params.get("like"));
        assertEquals("13", ((TextView) player.findViewById(R.id.tv_video_hearts)).getText().toString());
    }

    @Test
    public void aDynamicsCommentDialogIsRecreatedWithItsDynamic() throws Exception {
        Dynamic dynamic = new com.google.gson.Gson().fromJson("{\"dynamicid\":91001,\"info\":{\"uid\":\"20001\",\"nickname\":\"小鹿主播\"}}", Dynamic.class);
        // The controller is kept so that the first activity's state can be saved and the activity
        // destroyed.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CommentDialog.newInstance(dynamic).show(controller.get().getSupportFragmentManager(), "comment");
        settle(1000);
        // As after a rotation: the system builds the dialog again, which asks for the same dynamic's comments.
        android.os.Bundle state = new android.os.Bundle();
        // State is saved before pause, stop and destroy, then passed to the new activity's setup.
        // The fragment manager rebuilds the dialog under the tag "comment" from that state.
        controller.saveInstanceState(state).pause().stop().destroy();
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup(state).get();
        settle(1000);
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("comment") instanceof CommentDialog);
        // Two getComment requests for 91001, one from the first showing and one from the rebuilt
        // dialog.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/dynamic/comment/getComment") && "91001".equals(r.params.get("subid"))).count());
    }

    @Test
    public void aReplyInTheDynamicSquareJoinsItsDynamicsComments() throws Exception {
        // The sub page hosts DynamicSquareFragment. Item 0 of the first list in vp_square is the
        // first dynamic of the square's answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra(SubPageActivity.CLASSFRAMENT, DynamicSquareFragment.class).putExtra("bundle", new android.os.Bundle());
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        settle(1500);
        // The reply target passed to showCommentInput has isowner 1, which the check below expects
        // to see carried onto the new comment as toisowner.
        Dynamic dynamic = (Dynamic) ((ListView) ((ViewGroup) page.findViewById(R.id.vp_square)).getChildAt(0)).getAdapter().getItem(0);
        ((DynamicSquareFragment) page.getSupportFragmentManager().findFragmentById(R.id.main)).showCommentInput(dynamic,
                new com.google.gson.Gson().fromJson("{\"uid\":\"20003\",\"nickname\":\"糖糖\",\"isowner\":1,\"content\":\"太好看了\"}", DynamicCommentSimple.class));
        ((TextView) page.findViewById(R.id.et_comment)).setText("谢谢");
        page.findViewById(R.id.tv_send_comment).performClick();
        settle(1500);
        // After the send, the reply is the first of that same Dynamic object's comments.
        assertEquals("谢谢", dynamic.getComment().get(0).getContent());
        // It is addressed to the owner who wrote the comment.
        assertEquals(1, dynamic.getComment().get(0).getToisowner());
    }

    @Test
    public void aTopicIsFollowedFromItsPage() throws Exception {
        // The same topic row as in DynamicsFlowTest opens the page. Its follow label reads "关注"
        // and becomes "已关注" after the followTopic request with id 301.
        Topic topic = new com.google.gson.Gson().fromJson("{\"topicid\":301,\"title\":\"今日份开心\",\"total\":128}", Topic.class);
        android.app.Application app = RuntimeEnvironment.getApplication();
        TopicPageAdapter adapter = new TopicPageAdapter(app, java.util.Collections.singletonList(topic));
        RecyclerView row = new RecyclerView(app);
        row.setLayoutManager(new LinearLayoutManager(app));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(row, 0);
        ((RecyclerView.Adapter) adapter).bindViewHolder(holder, 0);
        holder.itemView.performClick();
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle(1500);
        TextView follow = page.findViewById(R.id.attention_tv);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        settle(1000);
        assertEquals("301", server.requests().stream().filter(r -> r.path.equals("/dynamic/dynamic/followTopic"))
                .findFirst().get().params.get("id"));
        assertEquals("已关注", follow.getText().toString());
    }
}

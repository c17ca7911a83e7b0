/*
 * Shows one dynamic with its writer, time, text and counts, and hosts two child fragments, the
 * comment list and the praise list, in one container whose height follows the visible list.
 * onActivityCreated reads the id from the arguments or the activity's intent and calls
 * loadDynamic, which is also the pull-to-refresh action. The first successful load in bindDynamic
 * adds both children, and each later load asks them to reload instead. The children report back
 * through HeightListener and ReplyListener; replyComment, set by onReply, decides whether
 * sendComment answers a comment or posts a new one. currentTab (1 comments, 0 praises) gates
 * height updates so only the visible list sizes the container.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.DynamicApi;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.common.util.TimeUtils2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;

import kotlin.Unit;

/**
 * One dynamic (argument "id", opened through SubPageActivity): its writer, text and counts, a
 * praise button, and two tabs below — its comments (CommentDeleteFragment, tab 1) and its praises
 * (PraiseListFragment, tab 0); the input at the bottom comments or answers a comment.
 */
public class AnchorDynamicDetailFragment extends Fragment implements CommentDeleteFragment.HeightListener,
        CommentDeleteFragment.ReplyListener, View.OnClickListener {
    private static final String URL_ADD_COMMENT = "https://api.liveshow.example/dynamic/comment/addComment";

    private View rootView;
    private PtrClassicFrameLayout refreshLayout;
    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private TextView praiseText;
    private TextView praiseTabText;
    private View pageContainer;
    TextView commentTabText;
    TextView commentTitleText;
    EditText commentInput;
    Dialog loadingDialog;
    Dynamic dynamicInfo;
    CommentData replyComment;
    CommentDeleteFragment commentAdapter;
    private PraiseListFragment praiseFragment;
    private long dynamicId;
    /**
     * Starts at 1 because bindDynamic adds both pages with the praise page hidden, which leaves
     * comments visible.
     */
    private int currentTab = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and returned again if the view is recreated, so finds and
        // listeners are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_anchor_dynamic_detail, container, false);
            refreshLayout = rootView.findViewById(R.id.ptr_layout);
            avatarView = rootView.findViewById(R.id.iv_avatar);
            nameView = rootView.findViewById(R.id.tv_name);
            timeView = rootView.findViewById(R.id.tv_time);
            contentView = rootView.findViewById(R.id.tv_content);
            praiseText = rootView.findViewById(R.id.tv_praise);
            commentTabText = rootView.findViewById(R.id.tv_comment_tab);
            praiseTabText = rootView.findViewById(R.id.tv_praise_tab);
            commentTitleText = rootView.findViewById(R.id.tv_title);
            commentInput = rootView.findViewById(R.id.et_comment);
            pageContainer = rootView.findViewById(R.id.fl_detail_pages);
            rootView.findViewById(R.id.iv_back).setOnClickListener(this);
            rootView.findViewById(R.id.tv_send).setOnClickListener(this);
            commentTabText.setOnClickListener(this);
            praiseTabText.setOnClickListener(this);
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Pull-to-refresh is always allowed, whatever the content's scroll position.
                    return true;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadDynamic();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments come first, then the activity's intent extras; with neither, the id falls back
        // to 0.
        Bundle args = getArguments() != null ? getArguments() : (getActivity() != null ? getActivity().getIntent().getExtras() : null);
        dynamicId = args != null ? args.getLong("id") : 0;
        loadDynamic();
    }

    private String token() {
        return AppGlobals.currentUser != null ? AppGlobals.currentUser.getToken() : null;
    }

    private void loadDynamic() {
        DynamicApi.INSTANCE.loadDynamic(dynamicId, token(), dynamic -> {
            // Success and failure both end the refresh animation, whether the load came from a
            // pull or from onActivityCreated.
            refreshLayout.refreshComplete();
            bindDynamic(dynamic);
            return Unit.INSTANCE;
        }, () -> {
            refreshLayout.refreshComplete();
            // Any failure of the load is shown to the user as a deleted dynamic.
            ToastUtil2.show("动态已被删除！");
            return Unit.INSTANCE;
        });
    }

    private void bindDynamic(Dynamic dynamic) {
        if (getActivity() == null) return;
        // True only before the first dynamic is bound; it decides below whether the child pages
        // are created or only reloaded.
        boolean first = dynamicInfo == null;
        dynamicInfo = dynamic;
        if (dynamic.getInfo() != null) {
            ImageLoader.load(getActivity(), dynamic.getInfo().getHeadimage(), avatarView);
            nameView.setText(dynamic.getInfo().getNickname());
        }
        timeView.setText(TimeUtils2.formatTime(dynamic.getAddtime()));
        contentView.setText(dynamic.getContent() == null ? "" : SmileyParser.getInstance().parse(dynamic.getContent()));
        praiseText.setText(dynamic.getIspraise() == 1 ? "已赞 " + dynamic.getUpnum() : "赞 " + dynamic.getUpnum());
        // Both listeners are rebound on every load so they act on the newest dynamic object.
        praiseText.setOnClickListener(new DynamicClickListener(this, dynamic));
        rootView.findViewById(R.id.tv_comment).setOnClickListener(new DynamicDetailClickListener(this, dynamic));
        // For example, a replynum of 3 gives "评论 （3）" and 0 gives plain "评论"; the tab and the
        // title show the same text.
        String count = dynamic.getReplynum() > 0 ? "评论 （" + dynamic.getReplynum() + "）" : "评论";
        commentTabText.setText(count);
        commentTitleText.setText(count);
        praiseTabText.setText("赞 （" + dynamic.getUpnum() + "）");
        // The pages are added once into the same container with praises hidden, matching
        // currentTab 1; commitAllowingStateLoss lets the transaction run even after the fragment's
        // state was saved.
        if (first) {
            String uid = dynamic.getInfo() != null ? dynamic.getInfo().getUid() : "";
            commentAdapter = new CommentDeleteFragment();
            // The writer's uid goes in twice; it is an empty string when the dynamic has no info.
            commentAdapter.setDetailParams(this, this, refreshLayout, dynamicId, uid, uid);
            praiseFragment = new PraiseListFragment();
            praiseFragment.setDetailParams(this, SmileyParser.getInstance(), refreshLayout, dynamicId, 0);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_detail_pages, commentAdapter)
                    .add(R.id.fl_detail_pages, praiseFragment)
                    .hide(praiseFragment)
                    .commitAllowingStateLoss();
        } else {
            // Later loads, such as a pull-to-refresh, reload both pages in place instead of adding
            // them again.
            commentAdapter.loadComments(false);
            praiseFragment.loadPraiseList(true);
        }
    }

    private void selectTab(int tab) {
        // Does nothing before the pages exist or when that tab is already shown.
        if (commentAdapter == null || currentTab == tab) return;
        currentTab = tab;
        getChildFragmentManager().beginTransaction()
                .show(tab == 1 ? commentAdapter : praiseFragment)
                .hide(tab == 1 ? praiseFragment : commentAdapter)
                .commitAllowingStateLoss();
        // After the switch, the container is sized from the list now visible; for praises this
        // happens only once its list view exists.
        if (tab == 1) {
            refreshCommentView();
        } else if (praiseFragment.listView != null) {
            updatePageHeight(0, RoomNavigator.measureListHeight(praiseFragment.listView));
        }
    }

    /** The pages' container takes the height of the shown tab's list (tab 0 praises, 1 comments). */
    public void updatePageHeight(int tab, int height) {
        // Heights reported for the hidden tab are ignored, so that tab cannot resize the
        // container; a height of 0 or less sets WRAP_CONTENT, e.g. 0 measured from an empty list.
        if (tab != currentTab || pageContainer == null) return;
        ViewGroup.LayoutParams params = pageContainer.getLayoutParams();
        params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        pageContainer.setLayoutParams(params);
    }

    @Override
    public void onHeightChanged(int tab, int height) {
        updatePageHeight(tab, height);
    }

    @Override
    public void setLoadingState(boolean loading) {
        // Only the end of a child's loading matters here: it stops the shared refresh animation,
        // and a start does nothing.
        if (!loading && refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /** The comments list changed: the page takes its new height. */
    final void refreshCommentView() {
        if (commentAdapter != null && commentAdapter.commentListView != null) {
            updatePageHeight(1, RoomNavigator.measureListHeight(commentAdapter.commentListView));
        }
    }

    @Override
    public void onReply(CommentData comment) {
        replyComment = comment;
        // The hint names the answered comment's writer, and the kept replyComment makes the next
        // send an answer to it.
        commentInput.setHint("回复 " + comment.getNickname());
        showInput();
    }

    /** The praise button: praises the dynamic once. */
    final void onDynamicAction(Dynamic dynamic, boolean refreshPraises, boolean notify) {
        if (AppGlobals.currentUser == null) {
            ToastUtil2.show(getString(R.string.live_login_audience));
            return;
        }
        // An already praised dynamic sends no request, so the count goes up at most once per
        // dynamic object.
        if (dynamic.getIspraise() == 1) return;
        // On success the local object and both praise texts are updated without reloading the
        // dynamic; a failure changes nothing.
        DynamicApi.INSTANCE.likeDynamic(token(), dynamic.getDynamicid(), () -> {
            dynamic.setIspraise(1);
            dynamic.setUpnum(dynamic.getUpnum() + 1);
            praiseText.setText("已赞 " + dynamic.getUpnum());
            praiseTabText.setText("赞 （" + dynamic.getUpnum() + "）");
            if (refreshPraises && praiseFragment != null) {
                praiseFragment.loadPraiseList(true);
            }
            if (notify && dynamic.getInfo() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", dynamic.getInfo().getUid());
                // The broadcast carries the writer's uid only, and only when notify is set and the
                // dynamic has info.
                BroadcastManager.getInstance().sendBroadcast("com.nineshow.dynamic.praise", bundle);
            }
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    /** The comment button: shows the comments tab and opens the input for a new comment. */
    final void openDynamicDetail(Dynamic dynamic, boolean reply, boolean showKeyboard) {
        // Without reply, the answer target is cleared so the next send posts a new comment.
        selectTab(1);
        if (!reply) {
            replyComment = null;
            commentInput.setHint("发表评论");
        }
        if (showKeyboard) {
            showInput();
        }
    }

    private void showInput() {
        commentInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(commentInput, 0);
    }

    private void sendComment() {
        String content = commentInput.getText().toString().trim();
        // Nothing is sent for empty or whitespace-only text, or before any dynamic has been
        // loaded.
        if (TextUtils.isEmpty(content) || dynamicInfo == null) return;
        if (AppGlobals.currentUser == null) {
            ToastUtil2.show(getString(R.string.live_login_audience));
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("subid", String.valueOf(dynamicId));
        params.put("type", "0");
        params.put("content", content);
        params.put("token", token());
        // With an answer target, touid carries that comment's writer; the same replyComment is
        // also handed to the submit handler.
        if (replyComment != null) {
            params.put("touid", String.valueOf(replyComment.getUid()));
        }
        HttpClient2.getInstance().post(URL_ADD_COMMENT, params, new CommentSubmitHandler2(this, replyComment));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (getActivity() != null) getActivity().finish();
        } else if (id == R.id.tv_send) {
            sendComment();
        } else if (id == R.id.tv_comment_tab) {
            selectTab(1);
        } else if (id == R.id.tv_praise_tab) {
            selectTab(0);
        }
    }
}

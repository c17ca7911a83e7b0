/*
 * Shows a full-screen popup of comments for one subject id, where the user can post, reply to and
 * delete comments. showComments must run first: on its first call it inflates the layout, builds
 * the PopupWindow and binds the views, so the view fields and emojiPanel stay null until then, and
 * later calls reuse them. Loading, sending and deleting go through HttpClient2 with callback
 * objects that receive this panel and share subId, replyToUid, pageNo and comments with it. The
 * two shadow views show while isFullScreen is set or the emoji panel is open. Tapping them, the
 * outer area or back closes that input before the popup itself.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.CommentAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentPanel implements View.OnClickListener, CommentAdapter.CommentActionListener {
    /**
     * Created in bindViews, so it is null before the first showComments; isFaceShown and
     * hideFaceAndKeyboard check for that.
     */
    EmojiInputHelper emojiPanel;
    PopupWindow commentPopup;
    Activity activity;
    private View outerView;
    private View rootView;
    private View anchorView;
    private View shadowTopView;
    private View shadowCommentView;
    private RelativeLayout commentRoot; //评论区的主View
    private RelativeLayout closeButtonLayout;
    TextView commentCountView;
    private ImageView closeIcon;
    PtrClassicFrameLayout refreshLayout;
    ListView commentList;
    CommentAdapter commentAdapter;
    View loadingView;
    View emptyView;
    private ImageView faceButton;
    private Button sendButton;
    EditText inputEdit;
    private String subId;

    /**
     * Page index sent for loads that are not the first; dismissPopup sets it back to 0.
     */
    int pageNo = 0;

    private String draftText = "";
    /**
     * Uid sent as touid so the next comment becomes a reply; empty or null sends a plain comment.
     * Set by showComments and onCommentLongClick, and cleared to "" by dismissPopup.
     */
    String replyToUid;
    private boolean isLoading = false;
    private int pageCount = 0;
    private int pageSize = 10;
    TextView titleView;
    /**
     * Comment rows shown by the adapter; dismissPopup clears the list and notifies the adapter.
     */
    List<VideoCommentBean.DataBean.CommentListBean> comments = new ArrayList<>();


    private SmileyParser userManager;
    boolean isAdmin = false;
    /**
     * True when the current user's uid equals the publisher uid given to showComments; together
     * with isAdmin it lets onCommentClick offer deletion.
     */
    private Boolean isSelfVideo = false;
    boolean isFullScreen = false;

    {
        userManager = SmileyParser.getInstance();
    }

    public CommentPanel(Activity activity, View anchorView) {
        this(activity, anchorView, null);
    }

    public CommentPanel(Activity activity, View anchorView, TextView titleView) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.titleView = titleView;
    }

    /**
     * Both close ids hide the soft input and then post HideInputDelayedTask 100 ms later. The face
     * button toggles: if the emoji panel is showing it is hidden at once and the shadows updated,
     * otherwise the keyboard is hidden and RefreshTask is posted 100 ms later. Send passes the
     * current reply target along with the trimmed text.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_comment_close:
            case R.id.comment_close:
                ClickUtil.hideSoftInput(activity, inputEdit);
                faceButton.postDelayed(new HideInputDelayedTask(this), 100);
                break;
            case R.id.iv_input_face:
                if (isFaceShown()) {
                    emojiPanel.hideFace();
                    this.updateShadowVisibility();
                    return;
                }
                ClickUtil.hideSoftInput(activity, inputEdit);
                faceButton.postDelayed(new RefreshTask(this), 100);
                break;
            case R.id.bt_mb_liveroom_input_send:
                // Only the untrimmed text is checked here, so input of nothing but spaces reaches
                // sendComment as an empty string and gets the empty-content toast there.
                if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                    sendComment(replyToUid, inputEdit.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Called only from the first showComments, to cache the views and wire their listeners.
     */
    private void bindViews(View view) {
        this.outerView = view.findViewById(R.id.viewOuter);
        this.shadowTopView = view.findViewById(R.id.viewShadowTop);
        this.shadowCommentView = view.findViewById(R.id.viewShadowComment);
        this.commentRoot = view.findViewById(R.id.rl_comment);
        this.commentCountView = view.findViewById(R.id.tv_comment_count);
        this.closeIcon = view.findViewById(R.id.comment_close);
        this.closeButtonLayout = view.findViewById(R.id.rl_comment_close);
        this.commentList = view.findViewById(R.id.comment_list);
        this.loadingView = view.findViewById(com.ixvavel.miyu.R.id.loading_layout);
        this.emptyView = view.findViewById(R.id.ns_emptyview);
        this.faceButton = view.findViewById(R.id.iv_input_face);
        this.inputEdit = view.findViewById(R.id.et_input);//用来设置hint
        this.refreshLayout = view.findViewById(com.ixvavel.miyu.R.id.ptrpFrameLayout);
        this.sendButton = view.findViewById(R.id.bt_mb_liveroom_input_send);

        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Makes the comment area as tall as the window's visible display frame; a frame from top
        // 80 to bottom 2200 gives a height of 2120. The cast requires commentRoot's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) commentRoot.getLayoutParams();
        params.height = rect.bottom - rect.top;
        commentRoot.setLayoutParams(params);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        sendButton.setOnClickListener(this);
        closeButtonLayout.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        // Editor actions, load-more and pull-to-refresh are handled by helper classes that hold
        // this panel.
        inputEdit.setOnEditorActionListener(new EditorActionListener(this));
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.setPtrHandler(new RefreshHandler(this));

        this.emojiPanel = new EmojiInputHelper(activity, inputEdit, (FrameLayout) view.findViewById(R.id.live_face_stub));

        this.shadowTopView.setOnClickListener(view1 -> dismissInputPanel());

        this.shadowCommentView.setOnClickListener(view1 -> dismissInputPanel());

        // A tap outside the comment area acts like back: it closes open input first and closes the
        // popup only after that.
        this.outerView.setOnClickListener(view1 -> handleBackAction());
    }

    private void dismissInputPanel() {
        ClickUtil.hideSoftInput(activity, inputEdit);
        emojiPanel.hideFace();
        this.updateShadowVisibility();
    }

    /**
     * The shadows show while isFullScreen is set or the emoji panel is showing, and are hidden
     * otherwise.
     */
    final void updateShadowVisibility() {
        LogUtil.logWithTag("showBackBgCannotClick : ", this.isFullScreen + " , " + this.isFaceShown());
        if (isFullScreen || isFaceShown()) {
            ViewUtils.setViewsVisible(true, shadowTopView, shadowCommentView);
        } else {
            ViewUtils.setViewsVisible(false, shadowTopView, shadowCommentView);
        }
    }

    public void hideKeyboard() {
        if (inputEdit != null) {
            ClickUtil.closeSoftInput(inputEdit.getContext());
        }
    }

    public boolean isFaceShown() {
        if (emojiPanel != null) {
            LogUtil.printWithTag("faceisshow", String.valueOf(emojiPanel.isFaceShowing()));
            return emojiPanel.isFaceShowing();
        } else {
            return false;
        }
    }

    /**
     * Does nothing unless the popup is showing. It resets paging, the reply target and the list
     * before dismissing, so the next showComments starts from an empty first page.
     */
    public void dismissPopup() {
        if (commentPopup != null && commentPopup.isShowing()) {
            if (isFaceShown()) {
                emojiPanel.hideFace();
            }
            pageNo = 0;
            replyToUid = "";
            comments.clear();
            if (commentAdapter != null)
                commentAdapter.notifyDataSetChanged();
            ViewUtils.setViewsVisible(false, shadowTopView, shadowCommentView);
            commentPopup.dismiss();
        }
    }

    /**
     * With isfirst the page sent is 0 whatever pageNo holds; otherwise pageNo is sent. The page
     * size sent is 5, and isfirst is passed on to VideoCommentHandler.
     */
    final void loadComments(boolean isfirst) {
        HttpClient2 httpClient2 = HttpClient2.getInstance();
        String url = "https://api.liveshow.example/dynamic/comment/getComment";
        NSRequestParams params = new NSRequestParams();
        params.put("subid", subId);
        if (isfirst) {
            params.put("page", 0);
        } else {
            params.put("page", pageNo);
        }
        params.put("pagesize", 5);
        params.put("type", 5);
        httpClient2.get(url, params, new VideoCommentHandler(this, isfirst));
    }

    public boolean isShowing() {
        return commentPopup != null && commentPopup.isShowing();
    }

    /** Loads the first page again (after a comment was sent from outside the panel). */
    public void reload() {
        loadComments(true);
    }

    /**
     * Asks the server to delete the comment with el's id under the current subId;
     * DeleteCommentCallback receives both the panel and el.
     */
    public void deleteComment(VideoCommentBean.DataBean.CommentListBean el) {
        HttpClient2 httpClient2 = HttpClient2.getInstance();
        // URL encoding is switched off on the instance returned by getInstance before this request
        // is built.
        httpClient2.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("type", 5);
        params.put("subid", subId);
        params.put("id", el.getId());
        String url = "https://api.liveshow.example/dynamic/comment/delComment";
        httpClient2.get(url, params, new DeleteCommentCallback(this, el));
    }

    public void hideFaceAndKeyboard() {
        if (emojiPanel != null && emojiPanel.isFaceShowing()) {
            emojiPanel.hideFace();
        }
        if (inputEdit != null) {
            ClickUtil.dismissSoftInput(inputEdit.getContext());
        }
    }

    /**
     * Dismisses the popup only when neither isFullScreen nor the emoji panel is active; otherwise
     * it only closes the input and updates the shadows.
     */
    public void handleBackAction() {
        if (!isFullScreen && !isFaceShown()) {
            this.dismissPopup();
        } else {
            this.dismissInputPanel();
        }
    }

    /**
     * 发布评论
     */
    final void sendComment(String uid, String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil2.show(AppGlobals.appContext, "评论内容为空");
            return;
        }
        HttpClient2 httpClient2 = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("subid", subId);
        // touid is left out for an empty or null uid, which makes this a top-level comment.
        if (!TextUtils.isEmpty(uid)) {
            params.put("touid", uid);
        }
        params.put("content", content);
        params.put("type", 5);
        httpClient2.post("https://api.liveshow.example/dynamic/comment/addComment", params, new SendCommentCallback(this));
    }

    /**
     * @param mCommentBean 评论列表bean
     */
    @Override
    public void onCommentLongClick(VideoCommentBean.DataBean.CommentListBean mCommentBean) {

        // A comment written by the current user cannot be replied to. The comment's uid is parsed
        // as a long, so a non-numeric uid throws NumberFormatException; with no current user the
        // check is skipped.
        if (AppGlobals.currentUser != null && Long.parseLong(mCommentBean.getUid()) == AppGlobals.currentUser.getUid()) {
            ToastUtil2.show("不能回复自己！");
            return;
        }

        // The hint together with replyToUid turns the next send into a reply to this commenter.
        inputEdit.setHint("回复" + mCommentBean.getNickname());

        replyToUid = mCommentBean.getUid();

    }

    @Override
    public void onAvatarClick(VideoCommentBean.DataBean.CommentListBean bean) {
        if (bean == null) {
            return;
        }
        // An isanchor value of 1 is passed on as true.
        PersonalInforActivity.start(activity, bean.getIsanchor() == 1, bean.getUid());
    }

    /**
     * Stores the subject and reply target, works out isSelfVideo and builds the popup on first
     * use. Each call then hides the emoji panel, requests the first page, clears the input and
     * shows the popup at the bottom of anchorView.
     */
    public void showComments(String subId, String replyToUid, long publisherUid) {
        this.replyToUid = replyToUid;
        this.subId = subId;
        UserBase mUserBase = AppGlobals.currentUser;
        isSelfVideo = mUserBase != null && mUserBase.getUid() == publisherUid;
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.ns_video_comments_layout, null);
            commentPopup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            commentPopup.setTouchable(true);
            commentPopup.setOutsideTouchable(true);
            commentPopup.setFocusable(true);
            commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopup.setAnimationStyle(R.style.bottomAnimation);
            commentPopup.update();
            bindViews(rootView);
            // Registered only with the first popup, on the activity's decor view;
            // KeyboardStateListener receives this panel.
            new SoftKeyBoardUtil.SoftKeyboardStateHelperNew(activity.getWindow().getDecorView(), new KeyboardStateListener(this));
        }
        if (emojiPanel != null) {
            if (isFaceShown()) {
                emojiPanel.hideFace();
            }
        }
        loadComments(true);
        if (inputEdit != null) {
            inputEdit.setText("");
        }
        commentPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // The key and dismiss listeners are set again on every show.
        rootView.setOnKeyListener(new CommentKeyListener(this));
        commentPopup.setOnDismissListener(new CommentDismissListener(this));
        ViewUtils.setViewsVisible(false, shadowTopView, shadowCommentView);
    }

    /**
     * Deletion is offered only to an admin or to the publisher, and a null comment is ignored;
     * DeleteConfirmCallback receives the chosen comment.
     */
    @Override public void onCommentClick(VideoCommentBean.DataBean.CommentListBean comment) {
        if (isAdmin || isSelfVideo) {
            if (comment == null) {
                return;
            }
            RoomNavigator.showConfirmDialog(activity, "确定", "取消", "是否删除该条评论?", 1, new DeleteConfirmCallback(this, comment));
        }
    }
}

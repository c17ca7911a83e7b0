/*
 * Shows the comments of one Dynamic in a dialog and lets the user post, reply to and delete them.
 * initData and initEvents use the views that initViews looks up, so initViews must run first.
 * initData reads the Dynamic from the arguments, builds the adapter over the shared comments list
 * and loads page 0. Text is typed in a CommentPopup whose listener copies it back into inputEdit.
 * sendComment publishes it, and CommentSentListener then clears the input, broadcasts the change
 * and posts a delayed reload on mHandler. A delete goes through a confirm sheet and then the
 * server, and ends in removeComment, which sends the same broadcast with isComment false.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.CommentAdapter2;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.comment.CommentPopup;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentDialog extends BaseDialogFragment implements View.OnClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private RoundTextView sendButton;
    private ImageView faceIcon;
    private TextView commentClickView;
    private ImageView closeIcon;
    /**
     * Package-private because CommentInputListener writes the popup's text into it, and that text
     * is what sendComment publishes.
     */
    EditText inputEdit;
    StateView stateView;
    SmartRefreshLayout refreshLayout;
    private ListView listView;
    CommentAdapter2 commentAdapter;
    /**
     * The adapter is built over this same instance, so removing from it and then calling
     * notifyDataSetChanged is enough to update the list on screen.
     */
    List<CommentData> comments = new ArrayList<>();
    /**
     * Carries the delayed CommentReloadTask; onDestroyView clears its queue so that no reload is
     * still pending once the views are gone.
     */
    private Handler mHandler = new Handler();
    /**
     * The comment being answered; null means a top-level comment. It is cleared after a successful
     * send and when the popup hands back empty text.
     */
    CommentData replyTarget;
    /**
     * Uid of the Dynamic's author, or null when getInfo is null; onItemLongClick allows a delete
     * only when it equals the current user's uid as a string.
     */
    private String ownerUid;
    private Dynamic dynamic;
    /**
     * Page passed to loadComments by onLoadMore.
     */
    int pageIndex;


    /**
     * The framework recreates fragments through this public no-arg constructor; the Dynamic then
     * comes back from the saved arguments.
     */
    public CommentDialog() {
    }

    /**
     * Reached only through newInstance, so every dialog built in code carries the Dynamic in its
     * arguments.
     */
    private CommentDialog(Dynamic dynamic) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("dynamic", dynamic);
        setArguments(arguments);
    }

    /**
     * Trimmed, so input made only of spaces counts as empty everywhere this is checked.
     */
    private String getInputText() {
        return inputEdit.getText().toString().trim();
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires the "dynamic" argument; getArguments() is null for a dialog that was never
        // given arguments.
        dynamic = (Dynamic) getArguments().getSerializable("dynamic");
        if (dynamic.getInfo() != null)
            ownerUid = ((Dynamic) dynamic).getInfo().getUid();
        commentClickView.requestFocus();
        stateView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        // The adapter receives the same comments list object that removeComment later edits.
        commentAdapter = new CommentAdapter2(getActivity(), comments, SmileyParser.getInstance(), 1);
        listView.setAdapter(commentAdapter);
        // First load asks for page 0 with reset true.
        loadComments(0, true);
    }

    /**
     * Returns silently on empty input; the send button checks first and shows a toast, but the
     * popup's onSend path arrives here directly. replyTarget may be null.
     */
    public void sendComment() {
        if (TextUtils.isEmpty(getInputText()))
            return;
        AnchorRequestManager.getInstance().publishComment(0, ((Dynamic) dynamic).getDynamicid(),
                replyTarget, getInputText(), new CommentSentListener(this));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        sendButton.setOnClickListener(this);
        faceIcon.setOnClickListener(this);
        commentClickView.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        stateView.setOnRefreshListener(this);
        // Pull-to-refresh is off, so only the load-more gesture reaches this listener; a reload of
        // page 0 comes from the state view or from CommentReloadTask.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One fast-click guard covers all four buttons.
        if (ClickUtil.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.tv_click:
                showInputPanel(false, null);
                break;
            case R.id.live_face_icon:
                showInputPanel(true, null);
                break;
            // The close button's id comes from a different R class than the other ids.
            case com.ixvavel.miyu.R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_chat_send:
                // Checked here as well as in sendComment so that a tap on send with empty input
                // shows a toast instead of doing nothing.
                if (TextUtils.isEmpty(getInputText())) {
                    ToastUtil2.showMessage("请输入评论");
                    return;
                }
                sendComment();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a reload that onCommentSent may still have pending.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sets the reply target before the self check, and clears it again when the reply is
        // refused.
        if (ClickUtil.isFastClick())
            return;
        replyTarget = comments.get(position);
        if (AppGlobals.currentUser != null && replyTarget.getUid() == AppGlobals.currentUser.getUid()) {
            ToastUtil2.showToast("不能回复自己！");
            replyTarget = null;
            return;
        }
        // The nickname is handed to the popup along with the already set replyTarget, which the
        // next send uses.
        showInputPanel(false, replyTarget.getNickname());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Only the author of the Dynamic can delete. The position is checked against the adapter
        // count before it is read. The method returns true in every case, so the long press is
        // always consumed.
        if (commentAdapter != null && commentAdapter.getCount() > position
                && comments != null && AppGlobals.currentUser != null
                && TextUtils.equals(ownerUid, String.valueOf(AppGlobals.currentUser.getUid())))
            confirmDelete(comments.get(position));
        return true;
    }

    @Override
    public void onRefreshView() {
        // Retry from the state view reloads page 0 and replaces the list.
        if (ClickUtil.isFastClick())
            return;
        loadComments(0, true);
    }

    /**
     * Bottom sheet with a single red "delete" option; CommentDeleteCallback is given the comment
     * it should act on.
     */
    private void confirmDelete(CommentData comment) {
        CurrencyBottomDialog.create(getActivity())
                .setFirstText("删除")
                .setSecondHideView()
                .setFirstTextColor("#E82929")
                .setOnClickCallback(new CommentDeleteCallback(this, comment));
    }

    /**
     * After a successful publish: clears the input, tells listeners of the broadcast action that a
     * comment was added for ownerUid, and drops the reply target. It then reloads page 0 after 500
     * ms instead of inserting the new comment locally.
     */
    final void onCommentSent(CommentData comment) {
        inputEdit.setText("");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isComment", true);
        bundle.putString("uid", ownerUid);
        BroadcastManager.getInstance().send("com.nineshow.dynamic.comment", 1048581, bundle);
        replyTarget = null;
        mHandler.postDelayed(new CommentReloadTask(this), 500);
    }

    final void deleteComment(CommentData comment) {
        // A comment whose id is 0 is only removed from the local list, with no server request.
        if (comment.getCommentid() == 0) {
            removeComment(comment);
            return;
        }
        AnchorRequestManager.getInstance().deleteComment(comment.getCommentid(), 0,
                new CommentRemoveCallback(this, comment));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more uses pageIndex with reset false.
        loadComments(pageIndex, false);
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(com.ixvavel.miyu.R.id.refresh_layout);
        listView = (ListView) view.findViewById(R.id.list_view);
        stateView = (StateView) view.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        faceIcon = (ImageView) view.findViewById(R.id.live_face_icon);
        inputEdit = (EditText) view.findViewById(R.id.et_chat_input);
        commentClickView = (TextView) view.findViewById(R.id.tv_click);
        sendButton = (RoundTextView) view.findViewById(R.id.tv_chat_send);
        closeIcon = (ImageView) view.findViewById(com.ixvavel.miyu.R.id.iv_close);
    }

    private void praiseComment(CommentData comment) {
        AnchorRequestManager.getInstance().praise(comment, ownerUid);
    }

    /**
     * The Dynamic goes into the arguments, so a recreated dialog has it too; it must not be null,
     * since initData and loadComments read it.
     */
    public static CommentDialog newInstance(Dynamic dynamic) {
        return new CommentDialog(dynamic);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新
        loadComments(0, true);
    }

    void loadComments(int page, boolean reset) {
        // Returns early if called before initViews or initData have set the list and the adapter.
        if (commentAdapter == null || listView == null)
            return;
        // Shows the loading state over the list before the request starts.
        ListStateUtil.showLoading(stateView, comments);
        // The reset flag is passed on to the response callback.
        AnchorRequestManager.getInstance().getComments(dynamic.getDynamicid(), page,
                new NewUserEggCommentCallback(this, reset));
    }

    private void showInputPanel(boolean showFacePanel, String nickname) {
        // The popup opens with the current trimmed input, so a draft carries over between
        // openings.
        CommentPopup popup = new CommentPopup(getActivity(), showFacePanel, getInputText(), nickname);
        popup.showAt(commentClickView);
        popup.setOnSendListener(new CommentInputListener(this));
    }

    void removeComment(CommentData comment) {
        // Removes the first element equal to the given object; CommentRemoveCallback passes the
        // same object it was created with.
        comments.remove(comment);
        commentAdapter.notifyDataSetChanged();
        // After the toast, the broadcast matches the one in onCommentSent except that isComment is
        // false.
        ToastUtil2.showToast(getActivity(), "删除评论成功");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isComment", false);
        bundle.putString("uid", ownerUid);
        BroadcastManager.getInstance().send("com.nineshow.dynamic.comment", 1048581, bundle);
    }
}

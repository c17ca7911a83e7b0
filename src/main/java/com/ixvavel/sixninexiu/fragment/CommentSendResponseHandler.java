/*
 * Handles the response to posting a comment or reply from the dynamic square. onStart shows a
 * sending progress dialog, and parseResponse turns the body into a comment result. onSuccess
 * dismisses the dialog, clears the input, broadcasts the fragment's bundle to the main tab
 * activity, raises the dynamic's reply count and redraws the list. When the fragment has a reply
 * target, a comment built locally from the current user and the target is appended to the
 * dynamic's comments. The fragment's reply target and current dynamic are then reset to null for
 * the next send.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class CommentSendResponseHandler extends BaseJsonHttpResponseHandler<CommentResult> {
    /**
     * The comment being replied to; its author becomes the target of the locally built reply.
     */
    final DynamicCommentSimple comment;
    /**
     * The text that was sent, copied into the locally built reply.
     */
    final String content;
    final DynamicSquareFragment owner;

    CommentSendResponseHandler(DynamicSquareFragment dynamicSquareFragment, DynamicCommentSimple dynamicCommentSimple, String str) {
        owner = dynamicSquareFragment;
        comment = dynamicCommentSimple;
        content = str;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResult response) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        // A null result comes from malformed JSON and ends here with no toast. A non-200 code
        // shows both the code and the server message.
        if (response == null || response.getCode() != 200) {
            if (response != null) {
                ToastUtil2.showLong(owner.getActivity(), "code = " + response.getCode() + " message = " + response.getMessage());
            }
            return;
        }
        owner.commentInput.setText("");
        owner.bundle.putBoolean("hiddenOrShow", true);
        BroadcastManager.getInstance().send("com.nineshow.maintabactivity", 1048581, owner.bundle);
        // The count is raised locally, so the redrawn list shows the new reply without refetching.
        owner.currentDynamic.setReplynum(owner.currentDynamic.getReplynum() + 1L);
        // A null reply target means a reply to the dynamic itself, so only the hint resets and the
        // list redraws.
        if (owner.replyComment == null) {
            owner.commentInput.setHint("回复动态");
            if (owner.listAdapter.getAdapter() != null) {
                owner.listAdapter.getAdapter().notifyDataSetChanged();
            }
        } else {
            DynamicCommentSimple commentSimple = new DynamicCommentSimple();
            commentSimple.setUid("" + AppGlobals.currentUser.getUid());
            // The owner flag is set only for anchors; for other users it keeps its default.
            if (AppGlobals.currentUser.getIs_anchor() == 1) {
                commentSimple.setIsowner(1);
            }
            commentSimple.setNickname(AppGlobals.currentUser.getNickname());
            if (comment != null) {
                commentSimple.setTouid(comment.getUid());
                commentSimple.setToisowner(comment.getIsowner());
                commentSimple.setToguardgid(comment.getGuardgid());
                commentSimple.setTonickname(comment.getNickname());
                commentSimple.setContent(content);
                owner.commentInput.setText("");
                owner.commentInput.setHint("回复评论");
            }
            LogUtil.debug("DynamicSquareFragment", "拼接数据" + comment.getUid() + "类容" + comment.getNickname() + "::" + content);
            // The reply joins the dynamic's comments and the list redraws.
            if (owner.currentDynamic.getComment() != null) {
                owner.currentDynamic.getComment().add(commentSimple);
            }
            if (owner.listAdapter.getAdapter() != null) {
                owner.listAdapter.getAdapter().notifyDataSetChanged();
            }
        }
        // Both fields are cleared after every successful send, so the next send starts with no
        // target.
        owner.replyComment = null;
        owner.currentDynamic = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is created once and then reused. It is not shown when the activity is gone or
        // finishing.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            if (owner.progressDialog == null) {
                owner.progressDialog = RoomNavigator.createProgressDialog(owner.getActivity(), "发送中……", false);
            }
            owner.progressDialog.show();
        }
    }

    @Override
    protected CommentResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        CommentResult commentResult = null;
        try {
            commentResult = (CommentResult) gson.fromJson(rawJsonData, CommentResult.class);
        } catch (JsonSyntaxException fe) {
            fe.printStackTrace();
            ToastUtil2.showLong(owner.getActivity(), "数据解析异常，请重试");
        }
        return commentResult;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResult response) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}

/*
 * Handles the reply to posting a comment from an anchor dynamic detail fragment. onStart shows a
 * loading dialog kept on the fragment, and both success and failure dismiss it. On a 200 result it
 * builds a local CommentData from the current user and the input text, addressed to the reply
 * target if there is one, and adds it to the comment adapter. It then raises the reply count,
 * updates both title texts and clears the fragment's reply target. parseResponse turns the JSON
 * body into a CommentResult with Gson.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class CommentSubmitHandler2 extends BaseJsonHttpResponseHandler<CommentResult> {

    final AnchorDynamicDetailFragment fragment;
    final CommentData replyTo;

    CommentSubmitHandler2(AnchorDynamicDetailFragment fragment, CommentData replyTo) {
        this.fragment = fragment;
        this.replyTo = replyTo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] header, String rawResponse, CommentResult result) {
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        // Only code 200 adds the comment. Other parsed results show the server message, and a null
        // result, such as after a parse error, shows nothing more.
        if (result != null && result.getCode() == 200) {

            CommentData commentData = new CommentData();
            // Timestamp in seconds from the device clock; the author fields come from
            // AppGlobals.currentUser, which must be set for this path.
            commentData.setCurtime(System.currentTimeMillis() / 1000);
            commentData.setUid(AppGlobals.currentUser.getUid());
            commentData.setHeadimage(AppGlobals.currentUser.getAvatarUrl120());
            commentData.setNickname(AppGlobals.currentUser.getNickname());

            // A reply copies the target's uid, guardgid and nickname.
            if (replyTo != null) {
                commentData.setTouid(replyTo.getUid());
                commentData.setToguardgid(replyTo.getGuardgid());
                commentData.setTonickname(replyTo.getNickname());
            }

            if (replyTo != null) {
                // The content is read from the input when the response arrives, not when the
                // request was sent, so any edit made while the request was in flight is what gets
                // shown.
                commentData.setContent(fragment.commentInput.getText().toString());
                fragment.commentInput.setText("");
                fragment.commentInput.setHint("回复评论");
            } else {
                commentData.setContent(fragment.commentInput.getText().toString());
                fragment.commentInput.setText("");
                fragment.commentInput.setHint("发表评论");
            }

            fragment.commentAdapter.addComment(commentData);   //添加一条评论的数据
            // The count rises by one locally; for example 4 becomes 5 and both titles read the
            // count text with 5. The plain title is used only when the count is not positive or
            // the activity is gone.
            fragment.dynamicInfo.setReplynum(fragment.dynamicInfo.getReplynum() + 1);
            if (fragment.dynamicInfo.getReplynum() > 0 && fragment.getActivity() != null) {  //回复评论的条数不为0
                fragment.commentTabText.setText("评论 （" + fragment.dynamicInfo.getReplynum() + "）");
                fragment.commentTitleText.setText("评论 （" + fragment.dynamicInfo.getReplynum() + "）");
            } else {
                fragment.commentTabText.setText("评论");
                fragment.commentTitleText.setText("评论");
            }
            fragment.refreshCommentView();

            // Clears the fragment's reply target after a successful post.
            fragment.replyComment = null;

        } else if (result != null) {
            ToastUtil2.showText(fragment.getActivity(), result.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] header, Throwable throwable, String res, CommentResult result) {
        // Dismisses the dialog only when it is showing.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // No dialog is shown when the activity is missing or finishing. Otherwise the dialog is
        // created on the first send and reused after that.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = RoomNavigator.createLoadingDialog(fragment.getActivity(), "发送中……", false);
        }
        fragment.loadingDialog.show();
    }

    @Override
    protected CommentResult parseResponse(String res, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        CommentResult result = null;
        // A syntax error is caught: a toast is shown and null is returned, and onSuccess treats
        // null as no result.
        try {
            result = gson.fromJson(res, CommentResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showText(fragment.getActivity(), "数据解析异常，请重试");
        }
        return result;
    }
}

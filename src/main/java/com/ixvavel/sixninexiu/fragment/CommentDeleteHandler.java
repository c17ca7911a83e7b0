/*
 * Handles the HTTP reply to a request that deletes one comment shown in a CommentDeleteFragment.
 * onStart shows the fragment's loading dialog, parseResponse turns the JSON body into a
 * CommentResult, and onSuccess or onFailure closes the dialog. On a reply with code 200 the
 * comment is removed from the fragment's list, the list adapter is refreshed, a toast is shown and
 * a broadcast carries the comment author's uid. The handler reads and writes the owner's
 * loadingDialog, commentList and commentAdapter fields directly.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class CommentDeleteHandler extends BaseJsonHttpResponseHandler<CommentResult> {
    final CommentDeleteFragment owner;
    /**
     * The comment whose deletion was requested; its id is matched against the list and its uid
     * goes into the broadcast.
     */
    final CommentData comment;

    CommentDeleteHandler(CommentDeleteFragment commentDeleteFragment, CommentData commentData) {
        this.owner = commentDeleteFragment;
        this.comment = commentData;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResult response) {
        if (this.owner.loadingDialog != null) {
            this.owner.loadingDialog.dismiss();
        }
        // A null response, which parseResponse returns for malformed JSON, closes the dialog with
        // no message; a parsed reply whose code is not 200 shows its code and message in a toast.
        if (response == null || 200 != response.getCode()) {
            if (response != null) {
                ToastUtil2.show(this.owner.getActivity(), "code == " + response.getCode() + " message == " + response.getMessage());
            }
        } else {
            LogUtil.logWithTag("deletCommmetTask", "onSuccess");
            // Scans the list for an entry with the same comment id as the deleted comment; each
            // match triggers the removal, adapter refresh, toast and broadcast.
            for (int i = 0; i < this.owner.commentList.size(); i++) {
                if (((CommentData) this.owner.commentList.get(i)).getCommentid() == this.comment.getCommentid()) {
                    // Removes the held comment object itself from the list, not the entry at index
                    // i.
                    this.owner.commentList.remove(this.comment);
                    this.owner.commentAdapter.notifyDataSetChanged();
                    this.owner.commentAdapter.notifyDataSetInvalidated();
                    ToastUtil2.show(this.owner.getActivity(), "删除评论成功");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isComment", false);
                    // The uid is sent as a string, so a uid of 123 is put as "123".
                    bundle.putString("uid", String.valueOf(this.comment.getUid()));
                    BroadcastManager.getInstance().sendBroadcast("com.nineshow.dynamic.comment", 1048581, bundle);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logWithTag("deletCommmetTask", "onStart");
        // The dialog needs a live window, so nothing is shown when the fragment has no activity or
        // the activity is finishing.
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            // The dialog is built once and kept on the owner, so later requests reuse it.
            if (this.owner.loadingDialog == null) {
                this.owner.loadingDialog = RoomNavigator.createLoadingDialog(this.owner.getActivity(), "删除中……", false);
            }
            this.owner.loadingDialog.show();
        }
    }

    @Override
    protected CommentResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        CommentResult commentResult = null;
        Gson gson = new GsonBuilder().create();
        // Only JsonSyntaxException is caught; it is printed and null is returned.
        try {
            return gson.fromJson(rawJsonData, CommentResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return commentResult;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                          CommentResult response) {
        // The dialog is closed only if it exists and is currently showing.
        if (this.owner.loadingDialog != null && this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
    }
}

/*
 * Loads one page of video comments into CommentPanel. onStart resets pageNo to 0 for a refresh.
 * onSuccess either replaces the list when pageNo is 0 or appends to it. Success and failure both
 * close the panel's refresh and load-more indicators and hide the loading view. pageNo counts the
 * pages shown: a non-empty first page sets it to 1, and each non-empty later page adds 1.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.CommentAdapter;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;

import cz.msebera.android.httpclient.Header;

class VideoCommentHandler extends BaseJsonHttpResponseHandler<VideoCommentBean> {
    final CommentPanel owner;
    final boolean refresh;

    VideoCommentHandler(CommentPanel owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
            VideoCommentBean bean) {
        owner.refreshLayout.refreshComplete();
        owner.refreshLayout.loadMoreComplete(true);
        owner.loadingView.setVisibility(View.GONE);

        VideoCommentBean response = bean;
        if (response != null && response.getData() != null) {
            // isAdmin changes only when data is present; a null reply keeps the previous value.
            owner.isAdmin = response.getData().getIsowner() == 1;
        }
        if (owner.pageNo == 0) {
            if (response != null && response.getData() != null && response.getData().getCommentList() != null &&
                    response.getData().getCommentList().size() > 0
                    ) {
                owner.emptyView.setVisibility(View.GONE);
                // Example: a refresh returning 10 comments sets pageNo to 1. A load-more returning
                // 10 more makes it 2, and one returning none leaves it at 2 and shows a toast.
                owner.pageNo = 1;
                owner.comments.clear();
                // The adapter is created on the first non-empty first page and bound to
                // commentList over the comments list.
                if (this.owner.commentAdapter == null) {
                    this.owner.commentAdapter = new CommentAdapter(this.owner.activity, this.owner.comments, this.owner);
                    this.owner.commentList.setAdapter(this.owner.commentAdapter);
                }
                this.owner.commentAdapter.clearComments();
                this.owner.comments.addAll(response.getData().getCommentList());
                this.owner.commentAdapter.notifyDataSetChanged();
                if(this.owner.titleView != null) {
                    // titleView is optional and written only when present, while commentCountView
                    // is always written.
                    this.owner.titleView.setText("" + response.getData().getCommentCount());
                }
                this.owner.commentCountView.setText("" + response.getData().getCommentCount());
            } else {
                // A null reply, missing data or an empty list on the first page all end here: the
                // list is emptied, the empty view shown and the count set to 0.
                this.owner.comments.clear();
                if (this.owner.commentAdapter != null) {
                    this.owner.commentAdapter.clearComments();
                    this.owner.commentAdapter.notifyDataSetChanged();
                }
                this.owner.emptyView.setVisibility(View.VISIBLE);
                this.owner.commentCountView.setText("0");
            }
        } else {
            if (response != null && response.getData() != null && response.getData().getCommentList() != null &&
                    response.getData().getCommentList().size() > 0
                    ) {
                this.owner.pageNo++;
                this.owner.comments.addAll(response.getData().getCommentList());
                if (this.owner.commentAdapter != null) {
                    this.owner.commentAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil2.show(AppGlobals.appContext, "\u6ca1\u6709\u66f4\u591a\u7684\u8bc4\u8bba\u6570\u636e");
            }
        }

    }

    @Override
    public void onStart() {
        // Only a refresh resets pageNo and shows the loading view; a load-more keeps the page
        // count, so onSuccess appends.
        if(refresh) {
            this.owner.pageNo = 0;
            this.owner.loadingView.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

    @Override
    protected VideoCommentBean parseResponse(String rawJsonData, boolean isFailure)
            throws Throwable {
        VideoCommentBean dataResult = null;
        String jsonString = rawJsonData;
        try {
            Gson gson = new GsonBuilder().create();
            dataResult = gson.fromJson(jsonString,
                    VideoCommentBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Returns null on malformed JSON, which onSuccess treats like a page with no comments.
        return dataResult;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawJsonData, VideoCommentBean errorResponse) {
        this.owner.loadingView.setVisibility(View.GONE);
        this.owner.refreshLayout.refreshComplete();
        this.owner.refreshLayout.loadMoreComplete(true);
    }
}

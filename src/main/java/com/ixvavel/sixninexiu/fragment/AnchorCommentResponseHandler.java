/*
 * Parses a paged comment-list response with Gson and applies it to the owning
 * CommentDeleteFragment. It fills or extends the fragment's commentList, advances its page counter
 * and reports the measured list height to the fragment's heightListener. The first non-empty page
 * replaces the list and attaches the adapter; later pages append. A first-page request that
 * returns nothing reports height 0 and shows the empty view. A failure only stops the loading
 * indicator.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

/**
 * 动态评论回调
 */
class AnchorCommentResponseHandler extends BaseJsonHttpResponseHandler<AnchorDetailResult> {
   final CommentDeleteFragment owner;
   /**
    * Marks a load-more request. It only matters while page is still 0, where it stops the empty
    * view and the zero height from being applied.
    */
   final boolean loadMore;

   AnchorCommentResponseHandler(CommentDeleteFragment fragment, boolean loadMore) {
      this.owner = fragment;
      this.loadMore = loadMore;
   }

   public void onSuccess(int statusCode, Header[] headers, String rawJson, AnchorDetailResult result) {
      if(owner.refreshLayout != null) {
         // Runs before any branch so the refresh or load indicator stops whatever the response
         // holds.
         owner.refreshLayout.finishLoading();
      }

      if(result != null && result.getCode() == 200) {
         if(result.getData() != null && result.getData().size() > 0 && owner.getActivity() != null) {
            // page 0 means nothing has been shown yet, so the list is replaced rather than
            // appended. For example, page goes from 0 to 1 here and from 1 to 2 on the next
            // non-empty load.
            if(owner.page == 0) {
               owner.emptyView.setVisibility(View.GONE);
               owner.page = 1;
               owner.commentList.clear();
               owner.commentList.addAll(result.getData());
               owner.commentListView.setAdapter(owner.commentAdapter);
               owner.heightListener.onHeightChanged(1, RoomNavigator.measureListHeight(owner.commentListView));
               LogUtil.debug("AnchorDynamicCommentFragment", "重置高度成功");
               owner.heightListener.setLoadingState(false);
            } else if(owner.commentAdapter != null) {
               owner.commentList.addAll(result.getData());
               owner.commentAdapter.notifyDataSetChanged();
               owner.commentAdapter.notifyDataSetInvalidated();
               owner.page = owner.page + 1;
               owner.heightListener.onHeightChanged(1, RoomNavigator.measureListHeight(owner.commentListView));
            }
         } else if(owner.page == 0 && !loadMore) {
            owner.heightListener.onHeightChanged(1, 0);
            owner.emptyView.setVisibility(View.VISIBLE);
         }
      } else if(owner.page == 0 && !loadMore) {
         owner.heightListener.onHeightChanged(1, 0);
         owner.emptyView.setVisibility(View.VISIBLE);
      }

   }

   public void onStart() {
      super.onStart();
   }

   /**
    * The base handler calls this for failed responses too. Malformed JSON yields null, which
    * onSuccess treats like a non-200 code.
    */
   protected AnchorDetailResult parseResponse(String rawJson, boolean isFailure) {
      LogUtil.debug("AnchorDynamicCommentFragment", "rawJsonData" + rawJson);
      Gson gson = (new GsonBuilder()).create();

      AnchorDetailResult result;
      try {
         result = (AnchorDetailResult)gson.fromJson(rawJson, AnchorDetailResult.class);
      } catch (JsonSyntaxException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJson, AnchorDetailResult result) {
      // page and the list are left as they were.
      throwable.printStackTrace();
      if(owner.refreshLayout != null) {
         owner.refreshLayout.finishLoading();
      }

   }
}

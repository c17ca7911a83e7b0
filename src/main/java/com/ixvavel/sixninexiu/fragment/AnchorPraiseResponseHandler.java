/*
 * Turns a praise-list JSON response into an AnchorDetailPraiseResult and applies it to the owning
 * PraiseListFragment. The owner's page counter chooses the branch: at 0 the comment list is
 * replaced and the adapter attached, and above 0 new rows are appended and the counter advances.
 * After rows arrive, the detail fragment's page height is set to the list view's measured height.
 * When the first page is empty it is set to 0 and the no-data layout is shown, unless silent is
 * set.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorDetailPraiseResult;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

class AnchorPraiseResponseHandler extends BaseJsonHttpResponseHandler<AnchorDetailPraiseResult> {
        final PraiseListFragment owner;
        /**
         * When true, an empty or unparseable first page leaves the page height and the no-data
         * layout as they were.
         */
        final boolean silent;

        AnchorPraiseResponseHandler(PraiseListFragment praiseListFragment, boolean z) {
                owner = praiseListFragment;
                silent = z;
        }

        @Override
        public void onSuccess(int i, Header[] headerArr, String str, AnchorDetailPraiseResult result) {
                // The refresh spinner is stopped before the detailFragment check, so it ends even
                // when the result is then discarded.
                if (owner.refreshLayout != null)
                        owner.refreshLayout.refreshComplete();
                if (owner.detailFragment == null)
                        return;
                if (result != null && result.getData() != null) {
                        if (result.getData().size() > 0) {
                                // Page 0 means nothing has been shown yet, and setting it to 1
                                // sends the next success to the append branch: a first reply with
                                // 10 rows leaves 10 comments and page 1, and a second with 5
                                // leaves 15 and page 2.
                                if (owner.page == 0) {
                                        owner.page = 1;
                                        owner.comments.clear();
                                        owner.noDataLayout.setVisibility(View.GONE);
                                        owner.comments.addAll(result.getData());
                                        owner.listView.setAdapter(owner.adapter);
                                        owner.detailFragment.setLoadingState(false);
                                        owner.detailFragment.updatePageHeight(0, RoomNavigator.getListViewHeight(owner.listView));// 加载出数据后设置为wrap_content高度
                                } else {
                                        // Without an adapter, appended rows are ignored and page
                                        // does not advance, so the same page is asked for again.
                                        if (owner.adapter != null) {
                                                owner.comments.addAll(result.getData());
                                                owner.adapter.notifyDataSetChanged();
                                                owner.detailFragment.updatePageHeight(0, RoomNavigator.getListViewHeight(owner.listView));// 加载出数据后设置为wrap_content高度
                                                owner.page++;
                                        }
                                }

                        } else {
                                // An empty later page keeps the rows already shown; only an empty
                                // first page switches to the no-data state.
                                if (owner.page == 0 && !silent) {
                                        owner.detailFragment.updatePageHeight(0, 0);
                                        owner.noDataLayout.setVisibility(View.VISIBLE);
                                }
                        }
                } else {
                        // This also covers malformed JSON, because parseResponse returns null on a
                        // syntax error.
                        if (owner.page == 0 && !silent) {
                                owner.detailFragment.updatePageHeight(0, 0);
                                owner.noDataLayout.setVisibility(View.VISIBLE);
                        }
                }
        }

        @Override
        public void onStart() {
                super.onStart();
        }

        @Override
        protected AnchorDetailPraiseResult parseResponse(String str, boolean arg1) {
                // Parsing failures are caught here and turned into a null result, so onSuccess
                // handles them as an empty reply and not as a failure.
                Gson gson = new GsonBuilder().create();
                AnchorDetailPraiseResult result = null;
                try {
                        result = gson.fromJson(str, AnchorDetailPraiseResult.class);
                } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                }
                return result;
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3, AnchorDetailPraiseResult arg4) {
                // A network failure only stops the refresh spinner; page, comments and the no-data
                // layout stay unchanged.
                arg2.printStackTrace();
                if (owner.refreshLayout != null)
                        owner.refreshLayout.refreshComplete();
        }
}

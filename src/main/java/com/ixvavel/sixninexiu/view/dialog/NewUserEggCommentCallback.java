/*
 * Applies a comment-list result to a comment dialog by updating the dialog's shared comments list,
 * page counter, load-more state and empty-state view according to the status code. The refresh
 * flag is fixed at construction and decides whether the result replaces the list or appends a
 * further page. Statuses other than 1, 2 and 3 change nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class NewUserEggCommentCallback implements ApiCallbacks.ResultCallback {

    final CommentDialog commentDialog;
    final boolean refresh;

    NewUserEggCommentCallback(CommentDialog commentDialog, boolean refresh) {
        this.commentDialog = commentDialog;
        this.refresh = refresh;
    }

    @Override
    public void onCommentResult(final AnchorDetailResult result, final int status) {
        // Statuses 2 and 3 both end the load-more without touching the list; only status 3 passes
        // the empty-list message and a false has-data flag.
        if (status == 2) {
            ListStateUtil.finishLoadMore(commentDialog.refreshLayout, false);
            ListStateUtil.showState(commentDialog.stateView, commentDialog.comments);
        } else if (status == 3) {
            ListStateUtil.finishLoadMore(commentDialog.refreshLayout, false);
            ListStateUtil.showState(commentDialog.stateView, commentDialog.comments, false, "\u6682\u65e0\u4eba\u8bc4\u8bba~");
        } else if (status == 1) {
            // A refresh restarts paging at 1 and replaces the list. A load-more advances pageIndex
            // only when items came back: pageIndex 3 plus 10 new items gives pageIndex 4 and 10
            // more rows. An empty page leaves pageIndex unchanged and passes true to
            // finishLoadMore.
            if (refresh) {
                commentDialog.pageIndex = 1;
                commentDialog.comments.clear();
                commentDialog.comments.addAll(result.getData());
                ListStateUtil.finishLoadMore(commentDialog.refreshLayout, false);
            } else {
                if (result.getData().size() > 0) {
                    commentDialog.pageIndex++;
                    commentDialog.comments.addAll(result.getData());
                    ListStateUtil.finishLoadMore(commentDialog.refreshLayout, false);
                } else {
                    ListStateUtil.finishLoadMore(commentDialog.refreshLayout, true);
                }
            }
            // The adapter may not exist yet, in which case the notify is skipped; the list is
            // updated either way.
            if(commentDialog.commentAdapter!=null){
                commentDialog.commentAdapter.notifyDataSetChanged();
            }
            ListStateUtil.showState(commentDialog.stateView, commentDialog.comments, result.getData().size() > 0, "\u6682\u65e0\u4eba\u8bc4\u8bba~");
        }
    }
}

package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.lib.view.PullRefreshLayout;

/**
 * Pull down to refresh (asking the PtrHandler whether it may), and, when load-more is on, load more
 * once the content is scrolled to its end until loadMoreComplete(false) says there is no more.
 */
public class PtrFrameLayout extends PullRefreshLayout {

    private PtrHandler ptrHandler;
    private OnLoadMoreListener loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean noMoreData;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setLoadMoreEnable(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setAutoLoadMoreEnable(boolean enabled) {
        autoLoadMore = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void autoRefresh() {
        startRefresh(true);
    }

    public void refreshComplete() {
        stopRefresh();
    }

    /** Ends a load-more; false means the list has no more pages. */
    public void loadMoreComplete(boolean hasMore) {
        noMoreData = !hasMore;
        stopLoadMore();
    }

    public void finishRefresh() {
        refreshComplete();
    }

    public void finishRefresh(boolean success) {
        refreshComplete();
    }

    public void finishLoadMore(boolean hasMore) {
        loadMoreComplete(hasMore);
    }

    /** Ends whichever of refresh and load-more is running. */
    public void finishLoading() {
        refreshComplete();
        loadMoreComplete(true);
    }

    @Override
    protected boolean canPull(View content, View header) {
        return ptrHandler != null && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    @Override
    protected boolean canLoadMore() {
        return loadMoreEnabled && autoLoadMore && !noMoreData && loadMoreListener != null;
    }

    @Override
    protected void onRefresh() {
        noMoreData = false;
        ptrHandler.onRefreshBegin(this);
    }

    @Override
    protected void onLoadMore() {
        loadMoreListener.loadMore();
    }
}

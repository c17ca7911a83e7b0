package com.ixvavel.sixninexiu.lib.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.lib.view.PullRefreshLayout;

/**
 * Pull down to refresh, scroll to the end to load more. Setting a load-more listener turns load-more
 * on unless setEnableLoadMore was called first.
 */
public class SmartRefreshLayout extends PullRefreshLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean manualLoadMore;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnabled = loadMoreEnabled || !manualLoadMore;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    public void setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        loadMoreEnabled = enabled;
    }

    /** Content may be pulled and springs back, without refreshing or loading. */
    public void setEnablePureScrollMode(boolean enabled) {
        pureScroll = enabled;
    }

    /** Shows the refreshing header without calling the listener; false ends it. */
    public void setLoadingState(boolean loading) {
        if (loading) {
            startRefresh(false);
        } else {
            finishRefresh();
        }
    }

    /** With true, scrolling to the end no longer loads more (until set false again). */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    protected boolean canLoadMore() {
        return super.canLoadMore() && !noMoreData;
    }

    public void autoRefresh() {
        startRefresh(true);
    }

    @Override
    public void finishRefresh() {
        stopRefresh();
    }

    @Override
    public void finishLoadMore() {
        stopLoadMore();
    }

    /** Ends whichever of refresh and load-more is running. */
    public void closeHeaderOrFooter() {
        if (refreshing) {
            finishRefresh();
        }
        if (loading) {
            finishLoadMore();
        }
    }

    @Override
    protected void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    protected void onLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            stopLoadMore();
        }
    }
}

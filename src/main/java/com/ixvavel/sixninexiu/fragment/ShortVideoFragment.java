/*
 * Shows a two-column grid of short videos with pull-to-refresh, load-more and a state view for
 * loading and empty states. Every load goes through loadPage. It clears needsReload, shows loading
 * and requests a page from AnchorRequestManager with a ShortVideoListCallback that gets this
 * fragment and a clear flag. Refresh, retry and the first visible moment load page 0 with clear
 * set. Load-more asks for the page in pageIndex, which this class reads but never writes. initData
 * and initEvents use views that initView looks up, so initView must run before them.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.adapter.BaseListAdapter;
import com.ixvavel.sixninexiu.adapter.ShortVideoAdapter;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.io.Serializable;

public class ShortVideoFragment extends BaseFragment implements BaseListAdapter.OnTitleClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener{
    private RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

   StateView stateView;
   /**
    * Page number that load-more requests. It is package-visible, and this class only reads it.
    */
   int  pageIndex;

   private GridLayoutManager layoutManager;
    ShortVideoAdapter adapter;
    public static ShortVideoFragment newInstance(){
        return new ShortVideoFragment();
    }
    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_short_video;
    }

    /**
     * Feeds ListStateUtil.shouldRefresh in onVisible. loadPage clears it on every request, and
     * this class never sets it.
     */
    boolean                        needsReload;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new ShortVideoAdapter();
        layoutManager = new GridLayoutManager(getActivity(),2);
        // The grid has two columns, so items fill the screen in pairs.
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Registering this fragment for both refresh and load-more routes pull gestures to
        // onRefresh and onLoadMore.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnTitleClickListener(this);
        // The state view's retry calls onRefreshView, which restarts from page 0.
        stateView.setOnRefreshListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);

        // These two ids come from com.ixvavel.miyu.R, not from this package's R.
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(com.ixvavel.miyu.R.id.refresh_layout);
        stateView = (StateView) mRootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The first load is put off until the fragment is first visible rather than made when it
        // is created.
        loadPage(0, true);
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // A second tap within the double-click window is dropped, so the player is not opened
        // twice.
        if(ClickUtil.isFastDoubleClick())  return;
        // The position is passed as text, along with the whole current list. The cast fails at
        // runtime if the adapter's list type is not Serializable.
        VideoShowActivity.start(getActivity(), String.valueOf(position), 4, true, (Serializable) adapter.getDataList());
    }

    @Override
    public void onRefreshView() {
        loadPage(0, true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads on each later visibility only when shouldRefresh decides so from the state view,
        // the current list and needsReload.
        if (adapter != null && ListStateUtil.shouldRefresh(stateView, adapter.getDataList(), needsReload)) {
            loadPage(0, true);
        }
    }

    public void refreshData() {
        // Does nothing before the views and layout manager exist. Otherwise it scrolls to the top
        // before starting the layout's refresh, so the reloaded page is seen from its start.
        if (refreshLayout != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPage(pageIndex, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadPage(0, true);
    }

    private void loadPage(final int page, final boolean clear) {
        // Calls made before initData has created the adapter are ignored.
        if (adapter == null) return;
        // Cleared before the request, so onVisible does not start a second reload while this one
        // runs.
        needsReload = false;
        ListStateUtil.showLoading(stateView, adapter.getDataList());
        AnchorRequestManager.getInstance().loadShortVideoList(page, new ShortVideoListCallback(this, clear));
    }
}

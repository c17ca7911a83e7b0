/*
 * Shows a two-column grid of families with pull-to-refresh, load-more and a state view for loading
 * and empty states. initView looks up the views, initData builds the adapter and grid on the
 * RecyclerView found there, and initEvents wires the listeners and the optional title bar. Reloads
 * all go through loadData, which requests advertisements. These come from first visibility,
 * pull-down, state-view retry, and onVisible when ListStateUtil asks for one. Load-more goes
 * through loadPage with the current pageIndex. Tapping an item opens MemberFragment inside
 * SubPageActivity with that family's data.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseListAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryFamilyAdapter;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.ViewUtils;

import java.io.Serializable;
import java.util.List;

public class DiscoveryFamilyFragment extends BaseFragment implements BaseListAdapter.OnTitleClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener {

    /**
     * Argument key read in initEvents; when its value is true the title bar is shown.
     */
    public static final String KEY_SHOW_TITLE = "show_title";

    private RecyclerView recyclerView;
    DiscoveryFamilyAdapter adapter;
    SmartRefreshLayout refreshLayout;
    StateView stateView;
    private RelativeLayout titleBar;

    private boolean showTitle = false;
    /**
     * Cleared by loadData at the start of each load and handed to ListStateUtil.shouldReload in
     * onVisible.
     */
    boolean needRefresh;
    boolean isMyFamily;

    /**
     * Page passed to requestFamilyList on load-more; nothing in this class assigns it, so within
     * this class it stays 0.
     */
    int pageIndex;
    List<AdvertiseInfo> advertises;

    /**
     * Sets no arguments, so KEY_SHOW_TITLE reads as false and the title bar stays hidden.
     */
    public static DiscoveryFamilyFragment newInstance() {
        DiscoveryFamilyFragment f = new DiscoveryFamilyFragment();
        return f;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_family;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Needs recyclerView already found by initView, or setLayoutManager below has nothing to
        // work on.
        adapter = new DiscoveryFamilyAdapter();
        // Two columns; FamilySpanLookup decides how many of them each position spans.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new FamilySpanLookup(this));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
        if (adapter != null) {
            adapter.setOnTitleClickListener(this);
        }
        if (stateView != null) {
            stateView.setOnRefreshListener(this);
        }
        // Without arguments showTitle keeps its false default.
        if (getArguments() != null)
            showTitle = getArguments().getBoolean(KEY_SHOW_TITLE);
        ViewUtils.setVisible(titleBar,showTitle);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        // These ids come from the com.ixvavel.miyu resource class, not from this package's R.
        refreshLayout = mRootView.findViewById(com.ixvavel.miyu.R.id.refresh_layout);
        stateView = mRootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        titleBar = mRootView.findViewById(com.ixvavel.miyu.R.id.rlTitle);
        mRootView.findViewById(com.ixvavel.miyu.R.id.left_btn).setOnClickListener(new BackClickListener(this));
        mRootView.findViewById(R.id.tv_family_search).setOnClickListener(v -> SubPageActivity.start(getActivity(), FamilySearchFragment.class));
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadData();
    }

    @Override
    public void onItemClickListner(View v, int position) {
        if (ClickUtil.isFastClick())
            return;
        // Position 0 carries no family; the data index is position - 1, so tapping position 3
        // opens item 2 of getDataList().
        if (adapter == null || position == 0) return;
        Intent it = new Intent(getActivity(), SubPageActivity.class);
        // The fragment class goes under the CLASSFRAMENT extra and its arguments under bundle;
        // JumpToDiscoveryListener uses the same class key.
        it.putExtra("CLASSFRAMENT", MemberFragment.class);
        Bundle bd = new Bundle();
        bd.putBoolean("myFamily", isMyFamily);
        // Items in getDataList() must be Serializable for this cast to succeed.
        bd.putSerializable("familyHallInfo", (Serializable) adapter.getDataList().get(position - 1));
        it.putExtra("bundle", bd);
        getActivity().startActivity(it);
    }

    @Override
    public void onRefreshView() {
        loadData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The reload decision is left to ListStateUtil, given the state view, the current data and
        // the needRefresh flag.
        if (adapter != null && ListStateUtil.shouldReload(stateView, adapter.getDataList(), needRefresh)) {
            loadData();
        }
    }

    private void loadData() {
        if (adapter == null) return;
        // Reset before the request, so a later onVisible does not load again on the strength of
        // the same flag.
        needRefresh = false;
        ListStateUtil.showLoading(stateView, adapter.getDataList());
        // The advertisement result goes to AdvertiseCallback, which keeps a reference to this
        // fragment.
        AnchorRequestManager.getInstance().requestAdvertise("25", new AdvertiseCallback(this));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Passes false as isRefresh, so FamilyListCallback can tell load-more apart from a
        // refresh.
        loadPage(pageIndex, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadData();
    }

    final void loadPage(final int pIndex, final boolean isRefresh) {
        // FamilyListCallback receives both the result and the isRefresh flag.
        AnchorRequestManager.getInstance().requestFamilyList(pIndex, new FamilyListCallback(this, isRefresh));
    }

    public void refreshData() {
        // Acts only once the views and the layout manager exist; the list is scrolled to the top
        // before the refresh layout starts its refresh.
        if (refreshLayout != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }
}

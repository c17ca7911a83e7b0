/*
 * Lets the user search families by keyword and page through the results. initView binds the views,
 * initData creates the adapter and posts the delayed focus task, and initEvents wires the
 * listeners; initEvents uses the adapter, so initData must run first. The search icon, the Enter
 * key and the state view's retry all go through search(), which checks the keyword and requests
 * page 0. Load-more requests the current page field, and results arrive in FamilySearchCallback.
 * Tapping a result opens MemberFragment inside SubPageActivity with that family's data.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseListAdapter;
import com.ixvavel.sixninexiu.adapter.FamilySearchAdapter;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.ClearableEditText;
import com.ixvavel.sixninexiu.view.StateView;

import java.io.Serializable;
import java.util.Objects;

/**
 * 描述：用于搜索家族
 */
public class FamilySearchFragment extends BaseFragment implements BaseListAdapter.OnTitleClickListener,
        OnRefreshLoadMoreListener, View.OnClickListener, View.OnKeyListener, StateView.OnRefreshListener {

    /**
     * This class only reads this field, so load-more sends whatever value it currently holds.
     */
    int page;

    FamilySearchAdapter adapter;
    SmartRefreshLayout refreshLayout;
    com.ixvavel.sixninexiu.view.StateView stateView;
    ClearableEditText searchEdit;

    private ImageView searchIcon;
    private RecyclerView recyclerView;
    private TextView cancelView;
    /**
     * Holds the last text that passed validation, so load-more pages reuse that keyword even if
     * the edit box has since changed.
     */
    private String keyword;


    @Override
    public int setLayoutId() {
        return R.layout.fragment_family_search;
    }

    public static FamilySearchFragment newInstance() {
        FamilySearchFragment fragment = new FamilySearchFragment();
        return fragment;
    }

    // 页面初始化后延迟执行的任务
    private Runnable searchRunnable = new DelayedFocusRunnable(this);

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new FamilySearchAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Posted on the edit view with a 400 ms delay. onDestroyView removes it so it does not run
        // after the views are torn down.
        searchEdit.postDelayed(searchRunnable, 400);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        cancelView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        // Pull-to-refresh is off and only load-more is on, so onRefresh stays empty and every new
        // search starts from search().
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter.setOnTitleClickListener(this);
        stateView.setOnRefreshListener(this);
        searchEdit.setOnKeyListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        searchIcon = mRootView.findViewById(R.id.iv_search);
        searchEdit = mRootView.findViewById(R.id.et_search_content);
        cancelView = mRootView.findViewById(R.id.tv_cacle);
        refreshLayout = mRootView.findViewById(com.ixvavel.miyu.R.id.refresh_layout);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        stateView = mRootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped before any branch runs, for both the search icon and the
        // cancel view.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_search:
                search();
                break;
            case R.id.tv_cacle:
                // Cancel closes the whole host activity, not just this fragment.
                Objects.requireNonNull(getActivity()).finish();
                break;
            default:
                break;
        }
    }


    private void search() {
        // The keyboard is hidden before validation, so it closes even when the input is then
        // rejected.
        ClickUtil.hideSoftInput(Objects.requireNonNull(getActivity()));
        keyword = Objects.requireNonNull(searchEdit.getText()).toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.showMessage(getActivity(), "请输入内容");
            return;
        }

        // Length is measured after trimming. For example, " a " becomes "a", one character, and is
        // rejected, while "ab" passes.
        if (keyword.length() < 2) {
            ToastUtil2.showMessage(getActivity(), "输入不能少于2个字");
            return;
        }
        // Requests page 0 with isRefresh true, and that flag is handed on to the callback.
        loadFamilies(0, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchEdit.removeCallbacks(searchRunnable);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadFamilies(page, false);
    }

    private void loadFamilies(int page, boolean isRefresh) {
        // Guards against calls that arrive before initData has created the adapter.
        if (adapter == null) {
            return;
        }
        // The state view is updated from the adapter's current data before the request is sent,
        // not after the results arrive.
        ListStateUtil.updateState(stateView, adapter.getData());
        AnchorRequestManager.getInstance().searchFamily(page, keyword, new FamilySearchCallback(this, isRefresh));
    }

    @Override
    public void onRefreshView() {
        search();
    }

    @Override
    public void onItemClickListner(View view, int position) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", MemberFragment.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("myFamily", false);
        // The item at the adapter position is cast to Serializable so it can travel in the bundle
        // under "familyHallInfo".
        bundle.putSerializable("familyHallInfo", (Serializable) adapter.getData().get(position));
        intent.putExtra("bundle", bundle);
        Objects.requireNonNull(getActivity()).startActivity(intent);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the ACTION_DOWN of Enter triggers a search, so one key press searches once.
        // Returning true consumes that event, and other keys fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            search();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so the tracker can pair each start with its end.
        EventTracker.onPageStart("家族搜索");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPageEnd("家族搜索");


    }
}

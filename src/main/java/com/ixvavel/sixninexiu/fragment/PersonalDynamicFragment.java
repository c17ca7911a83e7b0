/*
 * Lists the dynamics of one user, named by the uid argument, with pull-to-refresh, load-more and a
 * state view for loading and empty states. initView finds the views, initData reads the arguments,
 * builds the adapter and works out whether the list is the current user's, and initEvents wires
 * the refresh listeners. Loads go through loadDynamics, with DynamicLoadCallback receiving the
 * result. Broadcasts keep the counts of the adapter's current item in step, remove that item on a
 * square refresh, schedule a delayed refresh on login, logout or photo sharing, and control
 * whether back presses are intercepted.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicAdapter;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.util.ArrayList;

/**
 * 个人动态列表
 */
public class PersonalDynamicFragment extends BaseFragment implements OnRefreshLoadMoreListener, StateView.OnRefreshListener {

    private static final String KEY_TYPE = "type";
    private static final String KEY_UID = "uid";

    private long uid;//进动态的人的 ID
    boolean isSelf;//是否自己

    /**
     * Page used for load-more; refreshes always request page 0.
     */
    int pageIndex;
    /**
     * Created in initData just before initAdapter, which hands it to the adapter.
     */
    private ArrayList<Dynamic> dynamics;

    private RecyclerView recyclerView;
    DynamicAdapter adapter;
    SmartRefreshLayout refreshLayout;
    StateView stateView;
    NestedScrollView scrollView;

    /**
     * Set from the canBack extra of action_intercept_press_back. While it is false, onBackPressed
     * consumes the press and asks for the photo view to be hidden.
     */
    private boolean canBack = true;

    /**
     * Posts the delayed refreshes. onDestroyView clears and nulls it and initView recreates it, so
     * refreshDelayed does nothing in between.
     */
    private Handler handler = new Handler();

    /**
     * Does nothing before initView has found recyclerView; otherwise it builds a vertical list
     * whose item events go to ListItemListener.
     */
    final void initAdapter() {
        if (recyclerView == null) {
            return;
        }
        adapter = new DynamicAdapter(getContext(), null, dynamics, false, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ListItemListener(this));
    }

    private void refreshDelayed() {
        if (handler == null) return;
        // Runs DynamicRefreshRunnable 800 ms later; each broadcast that calls this posts its own
        // runnable.
        handler.postDelayed(new DynamicRefreshRunnable(this), 800);
    }

    public void hidePhotoView() {
        if (adapter != null) {
            // Also reached through the action_hide_photo_view broadcast.
            adapter.releasePhotoAlbum();
        }
    }

    @Override
    public boolean registerReceiver() {
        // Returns true, turning on broadcast handling for the actions listed in
        // setBroadcastFilter.
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Missing arguments give uid 0 and type 0; the type is kept only as a tag on the root
        // view.
        uid = getArguments() != null ? getArguments().getLong(KEY_UID) : 0;
        int type = getArguments() != null ? getArguments().getInt(KEY_TYPE) : 0;
        mRootView.findViewById(R.id.rl_root).setTag(type);
        dynamics = new ArrayList<>();
        initAdapter();
        UserBase userBase = AppGlobals.currentUser;
        // isSelf holds only when someone is logged in and their uid equals the uid whose list this
        // is.
        if (userBase != null && userBase.getUid() == uid) {
            isSelf = true;
        } else {
            isSelf = false;
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
        if (stateView != null) {
            stateView.setOnRefreshListener(this);
        }
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        refreshLayout = mRootView.findViewById(com.ixvavel.miyu.R.id.refresh_layout);
        stateView = mRootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        scrollView = mRootView.findViewById(R.id.scroll_view);
        // Recreated here because onDestroyView nulls the handler and the view may be built again.
        if (handler == null) {
            handler = new Handler();
        }
    }

    public boolean onBackPressed() {
        // Returns true when the press was handled here. The broadcast sent is also received by
        // this fragment and ends in hidePhotoView.
        if (!canBack) {
            BroadcastManager.getInstance().sendBroadcast("action_hide_photo_view");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops pending delayed refreshes, so none of them runs after the view is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadDynamics(0, true);
    }

    @Override
    public void onRefreshView() {
        loadDynamics(0, true);
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // Each action added here has a branch in onReceive.
        filter.addAction("android.dynamic.square.refersh");
        filter.addAction("com.nineshow.dynamic.comment");
        filter.addAction("com.nineshow.dynamic.praise");
        filter.addAction("com.nineshow.logout");
        filter.addAction("com.nineshow.login");
        filter.addAction("photo_share_activity");

        filter.addAction("action_intercept_press_back");
        filter.addAction("action_hide_photo_view");
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        // The count updates and the removal apply only when the broadcast's uid string equals the
        // uid of the adapter's current item.
        if (bundle != null && adapter != null) {
            String uid = bundle.getString("uid");
            if (uid != null && adapter.getData() != null && uid.equals(adapter.getData().getInfo().getUid())) {
                if ("com.nineshow.dynamic.comment".equals(action)) {
                    boolean isComment = bundle.getBoolean("isComment");
                    Log.e("onReceive", "onReceive isComment : " + isComment);
                    // Example: a replynum of 5 becomes 6 when isComment is true and 4 when it is
                    // false.
                    long replyNum = isComment ? adapter.getData().getReplynum() + 1 : adapter.getData().getReplynum() - 1;
                    adapter.getData().setReplynum(replyNum);
                    adapter.notifyDataSetChanged();
                } else if ("com.nineshow.dynamic.praise".equals(action)) {
                    LogUtil.log("onReceive", "点赞刷新数据");
                    // Each praise broadcast adds one to upnum and marks the item as praised with
                    // ispraise 1.
                    adapter.getData().setUpnum(adapter.getData().getUpnum() + 1);
                    adapter.getData().setIspraise(1);
                    adapter.notifyDataSetChanged();
                } else if ("android.dynamic.square.refersh".equals(action)) {
                    DynamicAdapter adapter = this.adapter;
                    if (adapter != null) {
                        // Removes the adapter's current item from the list, then updates the empty
                        // state, with the personal-dynamic icon and its text, and the scroll view.
                        adapter.getDynamicList().remove(this.adapter.getData());
                        adapter.notifyDataSetChanged();
                        ListStateUtil.updateStateView(stateView, adapter.getDynamicList(), false, R.drawable.icon_personal_dynamic, "还没有发布过作品");
                        ListStateUtil.updateScrollView(scrollView, adapter.getDynamicList(), false);
                    }
                }
            }
        }
        // This chain runs whether or not the uid block above matched.
        if ("com.nineshow.login".equals(action)) {
            if (bundle != null) {
                boolean isFresh = bundle.getBoolean("isFresh");
                // Refreshes only when isFresh is set and someone is now logged in; the logout
                // branch needs isFresh with nobody logged in.
                if (isFresh && AppGlobals.currentUser != null)
                    refreshDelayed();
            }
        } else if ("com.nineshow.logout".equals(action)) {
            if (bundle != null) {
                boolean isFresh = bundle.getBoolean("isFresh");
                if (isFresh && AppGlobals.currentUser == null)
                    refreshDelayed();
            }
        } else if (TextUtils.equals(action, "photo_share_activity")) {
            refreshDelayed();
        } else if ("action_intercept_press_back".equals(action)) {
            if (bundle != null) {
                // canBack falls back to true when the extra is missing.
                canBack = bundle.getBoolean("canBack", true);
            }
        } else if ("action_hide_photo_view".equals(action)) {
            hidePhotoView();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_dynamic;
    }


    public static PersonalDynamicFragment newInstance(int type, long uid) {
        // Stores type and uid as arguments, which initData reads back.
        PersonalDynamicFragment personalDynamicFragment = new PersonalDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_UID, uid);
        personalDynamicFragment.setArguments(bundle);
        return personalDynamicFragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadDynamics(0, true);
    }

    private void loadDynamics(int pIndex, final boolean isRefresh) {
        if (adapter == null) return;
        // The loading indicator and the scroll view are updated from the current list before the
        // request is sent.
        ListStateUtil.showLoading(stateView, adapter.getDynamicList());
        ListStateUtil.updateScrollView(scrollView, adapter.getDynamicList(), false);
        // The first argument is true on every request; DynamicLoadCallback gets isRefresh to tell
        // a page-0 reload from load-more.
        AnchorRequestManager.getInstance().requestDynamicList(true, uid, pIndex, new DynamicLoadCallback(this, isRefresh));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // pageIndex is not changed anywhere in this class.
        loadDynamics(pageIndex, false);
    }

    void showDeleteDialog(int position, final Dynamic dynamic) {
        // Bottom dialog with a single red delete entry and its second entry hidden;
        // DeleteClickCallback receives the dynamic and its position.
        CurrencyBottomDialog.create(getContext()).setFirstText("删除").setFirstTextColor("#E82929").setSecondHideView().setOnClickCallback(new DeleteClickCallback(this, dynamic, position));
    }
}

/*
 * Shows the entries of one ad position as a vertical list of cover pictures with titles, each
 * opening its link in AdvertiseActivity on tap. A load starts on the first showing, on the state
 * view's retry, or through refreshData. AnchorRequestManager answers through an
 * AdvertiseListCallback that is handed this fragment. advertiseList is package-visible state that
 * the inner adapter reads directly, and showAdvertise redraws the list from it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

/**
 * The discovery "new" tab: the current events (ads of one position) as a list of pictures with
 * their titles; a tap opens the event's page. AdvertiseListCallback stores the list and shows it.
 */
public class BaseAdFragment extends BaseFragment implements StateView.OnRefreshListener {

    /**
     * The fixed position key passed to requestAdvertise on every load.
     */
    private static final String AD_POSITION = "24";

    /**
     * Null until data arrives; the adapter counts null as zero rows, and the package-visible
     * access lets the callback in this package fill it.
     */
    List<AdvertiseInfo> advertiseList;
    private RecyclerView recyclerView;
    private StateView stateView;
    /**
     * The adapter holds no copy of the data and reads the outer advertiseList on every count and
     * bind.
     */
    private final AdAdapter adapter = new AdAdapter();

    public static BaseAdFragment newInstance() {
        return new BaseAdFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        stateView = mRootView.findViewById(R.id.sv_state_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        stateView.setOnRefreshListener(this);
    }

    @Override
    public void onFirstVisible() {
        loadData();
    }

    @Override
    public void onRefreshView() {
        loadData();
    }

    /**
     * Does nothing before initView has run, since recyclerView is still null then.
     */
    public void refreshData() {
        if (recyclerView != null) {
            loadData();
        }
    }

    private void loadData() {
        ListStateUtil.showLoading(stateView, advertiseList);
        AnchorRequestManager.getInstance().requestAdvertise(AD_POSITION, new AdvertiseListCallback(this));
    }

    /** Shows advertiseList (the empty state without one) and scrolls to the entry at index. */
    void showAdvertise(int index, boolean scroll) {
        // The adapter reads advertiseList directly, so after the list changes this notify is what
        // makes the RecyclerView bind again.
        adapter.notifyDataSetChanged();
        ListStateUtil.showState(stateView, advertiseList);
        // Only the upper bound is checked: with 5 entries, an index of 5 or more skips the scroll,
        // and a null list never scrolls.
        if (scroll && advertiseList != null && index < advertiseList.size()) {
            recyclerView.scrollToPosition(index);
        }
    }

    private class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_ad, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // info is captured by the click lambda, and every bind sets a new listener, so a
            // recycled row always opens the entry it now shows.
            final AdvertiseInfo info = advertiseList.get(position);
            View view = holder.itemView;
            ImageLoader.loadCover(view.getContext(), info.getFocus_pic_url(), (ImageView) view.findViewById(R.id.iv_ad), 0);
            ((TextView) view.findViewById(R.id.tv_title)).setText(info.getFocus_title());
            view.setOnClickListener(v -> {
                // A tap for which ClickUtil.isFastClick returns true is dropped and opens nothing.
                if (!ClickUtil.isFastClick()) {
                    AdvertiseActivity.start(v.getContext(), false, info.getFocus_link_url());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so onBindViewHolder never runs before data has arrived.
            return advertiseList == null ? 0 : advertiseList.size();
        }
    }
}

/*
 * Runs one anchor ranking list. The constructor attaches the adapter and registers this presenter
 * for pull-down and load-more. A pull-down resets page to 0 before requesting, while load-more
 * requests the current page. request sends type and page and hands the answer, or null and false
 * on failure, to a new RankingLoadCallback. loadData shows the latest rows as a page and moves
 * page on, so after a load page names the next page to ask for.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an anchor ranking list of one type: pulling down reloads the first page, reaching the end
 * loads the next one (RankingLoadCallback puts each answer into the list).
 */
public class RankingPresenter implements OnRefreshLoadMoreListener {
    // (path not named in the code)
    static final String URL_ANCHOR_RANKING = "https://api.liveapp.example/rank/getAnchorRanking";

    /**
     * Fixed for each presenter and sent as the "type" parameter of every request.
     */
    final int rankType;
    final SmartRefreshLayout refreshHelper;
    final StateView stateView;
    final RankingAdapter adapter = new RankingAdapter();
    /**
     * The rows of the latest answer. loadData reads them, so this must be set and non-null before
     * it is called.
     */
    List<RankingAnchorBean.Anchor> data;
    /**
     * Starts at 0, so the first request asks for page 0.
     */
    int page;
    boolean loaded;

    public RankingPresenter(int rankType, SmartRefreshLayout refreshLayout, RecyclerView listView, StateView stateView) {
        this.rankType = rankType;
        this.refreshHelper = refreshLayout;
        this.stateView = stateView;
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 means the answer is shown as page 0, which clears the rows already
        // listed.
        page = 0;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the page that the last loadData set. After loadData(0) that is 1.
        request();
    }

    /** Asks for the current page; the answer goes to RankingLoadCallback. */
    public void request() {
        // A new callback is made for each request, each holding this presenter.
        final RankingLoadCallback callback = new RankingLoadCallback(this);
        NSRequestParams params = new NSRequestParams();
        params.put("type", String.valueOf(rankType));
        params.put("page", String.valueOf(page));
        HttpClient.getInstance().get(URL_ANCHOR_RANKING, params, new ResponseCallback<RankingAnchorBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, RankingAnchorBean bean) {
                // Success is passed as true even when bean is null; the callback gets both values.
                callback.onRankingLoaded(bean, true);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onRankingLoaded(null, false);
            }
        });
    }

    /** Shows data as the given page: page 0 replaces the rows, later pages are added below. */
    void loadData(int page) {
        // Only page 0 clears the list, so every later page is added below the rows already there.
        if (page == 0) {
            adapter.list.clear();
        }
        adapter.list.addAll(data);
        adapter.notifyDataSetChanged();
        // For example, loadData(2) leaves page at 3 for the next load-more.
        this.page = page + 1;
        // finishLoadMore is called after every page, including page 0 from a pull-down.
        refreshHelper.finishLoadMore();
        // The last argument is true only when this page brought rows, even while earlier pages are
        // still listed.
        ListStateUtil.setContent(stateView, adapter.getList(), !data.isEmpty());
    }

    static class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Final and changed in place, so getList always returns this same list.
         */
        final List<RankingAnchorBean.Anchor> list = new ArrayList<>();

        List<RankingAnchorBean.Anchor> getList() {
            return list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RankingAnchorBean.Anchor anchor = list.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_rank)).setText(String.valueOf(position + 1));
            ((TextView) view.findViewById(R.id.tv_name)).setText(anchor.getNickname());
            ((TextView) view.findViewById(R.id.tv_score)).setText(anchor.getScore());
            ImageLoader.loadHeadImage(view.getContext(), anchor.getHeadimage(), (ImageView) view.findViewById(R.id.iv_head));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}

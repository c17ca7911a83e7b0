/*
 * Shows one ranking list, whose list type is fixed at creation and whose period can change later.
 * newInstance stores the type in the arguments, and initView reads it and wires up the
 * RecyclerView and the StateView. Every load sends one GET, whether it comes from first
 * visibility, a StateView retry, a period change or refreshData, and a good answer replaces the
 * adapter's rows. Around each request the StateView switches between loading, error and the state
 * chosen from the new rows.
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

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * One ranking of the discovery ranking tab: list type 0 star, 1 rich, 2 pk, 3 charm, for the period
 * set by setRankType (0 day / this week, 1 week / last week, 2 month, 3 total). Rows show place,
 * avatar, name and score.
 */
public class RankingListFragment extends BaseFragment implements StateView.OnRefreshListener {

    private static final String URL_RANK_LIST = "https://api.liveapp.example/rank/getRankList";
    private static final String KEY_TYPE = "rank_list_type";

    /**
     * listType comes from the arguments. rankType starts at 0 (day / this week) until setRankType
     * changes it.
     */
    private int listType;
    private int rankType;
    private RecyclerView recyclerView;
    private StateView stateView;
    private final RankAdapter adapter = new RankAdapter();

    public static RankingListFragment newInstance(int listType) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments listType stays 0, the star list.
        if (getArguments() != null) {
            listType = getArguments().getInt(KEY_TYPE);
        }
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        stateView = mRootView.findViewById(R.id.sv_state_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        stateView.setOnRefreshListener(this);
    }

    /**
     * The first request waits until the page is first shown, not until its view is created.
     */
    @Override
    public void onFirstVisible() {
        loadData();
    }

    @Override
    public void onRefreshView() {
        loadData();
    }

    /** Switches the period and loads it when the list is already on screen. */
    public void setRankType(int rankType) {
        this.rankType = rankType;
        // A null mRootView means initView has not run yet; the period is kept and used by the
        // first load.
        if (mRootView != null) {
            loadData();
        }
    }

    public void refreshData() {
        // Before the view exists this does nothing, not even a loading state.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            loadData();
        }
    }

    private void loadData() {
        // The old rows stay in the adapter while loading and are kept if the request fails.
        ListStateUtil.showLoading(stateView, adapter.rows);
        NSRequestParams params = new NSRequestParams();
        params.put("type", String.valueOf(listType));
        params.put("rankType", String.valueOf(rankType));
        // uid is sent only while a user is logged in; otherwise the request goes without it.
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        }
        HttpClient.getInstance().get(URL_RANK_LIST, params, new ResponseCallback<RankResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, RankResult bean) {
                // A null answer or any code other than 200 shows the error with the server's
                // message, and the rows shown before stay.
                if (bean == null || bean.code != 200) {
                    ListStateUtil.showError(stateView, adapter.rows, message);
                    return;
                }
                // Null data becomes an empty list, so getItemCount stays safe to call and the
                // state can show as empty.
                adapter.rows = bean.data == null ? new ArrayList<>() : bean.data;
                adapter.notifyDataSetChanged();
                ListStateUtil.showState(stateView, adapter.rows);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A network failure shows the error with no message.
                ListStateUtil.showError(stateView, adapter.rows);
            }
        });
    }

    /** The answer: code and the ranked rows. */
    public static class RankResult {
        int code;
        List<RankRow> data;
    }

    public static class RankRow {
        String uid;
        String nickname;
        String headimage;
        /**
         * score is text and is shown exactly as the server sends it.
         */
        String score;
    }

    private static class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * loadData replaces this list as a whole; it is never edited in place.
         */
        List<RankRow> rows = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The place shown is position + 1, so the top row reads 1. RankRow carries no rank of
            // its own.
            RankRow row = rows.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_rank)).setText(String.valueOf(position + 1));
            ((TextView) view.findViewById(R.id.tv_name)).setText(row.nickname);
            ((TextView) view.findViewById(R.id.tv_score)).setText(row.score);
            ImageLoader.loadHeadImage(view.getContext(), row.headimage, (ImageView) view.findViewById(R.id.iv_head));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}

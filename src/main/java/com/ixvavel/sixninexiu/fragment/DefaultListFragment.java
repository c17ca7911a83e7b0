/*
 * Fills a RecyclerView with the discovery game list from GameCenterHelper, showing each game's
 * icon and name in the ranking-list row layout. Loading starts the first time the tab becomes
 * visible, again on the state view's refresh and on refreshData. A tap opens the game through
 * GameCenterHelper as a discovery game.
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
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery tab for any other option: the discovery game list of GameCenterHelper (icon and
 * name); a tap opens the game.
 */
public class DefaultListFragment extends BaseFragment implements StateView.OnRefreshListener {

    private RecyclerView recyclerView;
    private StateView stateView;
    /**
     * Replaced as a whole on every load. The adapter reads this field on each call, so it always
     * shows the latest list.
     */
    private List<Version> games = new ArrayList<>();
    private final GameAdapter adapter = new GameAdapter();

    public static DefaultListFragment newInstance() {
        return new DefaultListFragment();
    }

    @Override
    public int setLayoutId() {
        // The ranking list layout is reused: it has the recycler and the state view.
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

    /**
     * The first load waits until the tab is first visible.
     */
    @Override
    public void onFirstVisible() {
        loadData();
    }

    @Override
    public void onRefreshView() {
        loadData();
    }

    /**
     * Loads only after initView has run, since loadData needs the state view and the adapter to
     * exist.
     */
    public void refreshData() {
        if (recyclerView != null) {
            loadData();
        }
    }

    private void loadData() {
        // The state view shows loading, based on the list as it was before this load.
        ListStateUtil.showLoading(stateView, games);
        GameCenterHelper.loadVersionList(list -> {
            // A null result becomes an empty list, so getItemCount and the state view always get a
            // list. An empty list then shows the empty state.
            games = list == null ? new ArrayList<>() : list;
            adapter.notifyDataSetChanged();
            ListStateUtil.showState(stateView, games);
        });
    }

    private class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The ranking row layout is used: the rank and score texts are blanked when bound,
            // leaving just the icon and the name.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Version game = games.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_rank)).setText("");
            ((TextView) view.findViewById(R.id.tv_name)).setText(game.getName());
            ((TextView) view.findViewById(R.id.tv_score)).setText("");
            // The game's icon is loaded into the row's head image.
            ImageLoader.loadCover(view.getContext(), game.getIcon(), (ImageView) view.findViewById(R.id.iv_head), 0);
            view.setOnClickListener(v -> {
                // Fast repeated taps are ignored, and so are taps after the fragment has left its
                // activity.
                if (!ClickUtil.isFastClick() && getActivity() != null) {
                    GameCenterHelper.onClick(getActivity(), game, null, GameCenterHelper.GAME_TYPE_DISCOVERY, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }
}

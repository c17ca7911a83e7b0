/*
 * Loads one page of a room's fan ranking and hands the result to AnchorFanListCallback as a data
 * object plus a status code. initData reads rid, listType and rankType from the arguments that
 * newInstance sets and loads page 1. Pull-to-refresh and the state view's retry also load page 1,
 * while load-more asks for the page stored in the page field. loadFans maps the response to the
 * codes: no data object gives 3 with null, an empty ranking gives 3 on a refresh and 0 on
 * load-more, any rows give 1 with the data, and a failed request gives 2 with null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorFanListAdapter;
import com.ixvavel.sixninexiu.adapter.RankListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * A room's fans ranking (arguments "rid", "listType": 1 / 3 the fans' score list, else the plain
 * ranking; "rankType" the period), the user's own rows on top; pull to refresh, scroll to load the
 * next page. AnchorFanListCallback gets each page with a code: 1 rows, 0 no more rows, 3 no data,
 * 2 failed.
 */
public class AnchorFanFragment extends BaseFragment {
    // (path not named in the code)
    private static final String URL_FAN_RANK = "https://api.liveroom.example/room/getAnchorFanRank";

    String roomId;
    int listType;
    int rankType;
    /**
     * The page sent by load-more; loadFans reads it but never changes it, and a refresh ignores
     * it.
     */
    int page = 1;
    boolean dataLoaded;
    List<AnchorFanDataBean> fanList;
    AnchorFanListAdapter fanAdapter;
    RankListAdapter rankAdapter;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    StateView stateView;

    public static AnchorFanFragment newInstance(String rid, int listType, int rankType) {
        AnchorFanFragment fragment = new AnchorFanFragment();
        Bundle args = new Bundle();
        args.putString("rid", rid);
        args.putInt("listType", listType);
        args.putInt("rankType", rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_anchor_fan;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = mRootView.findViewById(R.id.lv_anchor_fan);
        refreshLayout = mRootView.findViewById(R.id.srl_anchor_fan);
        stateView = mRootView.findViewById(R.id.sv_anchor_fan);
        // Refresh and load-more share loadFans and differ only in the refresh flag, which picks
        // page 1 or the page field.
        refreshLayout.setOnRefreshListener(layout -> loadFans(true));
        refreshLayout.setOnLoadMoreListener(layout -> loadFans(false));
        stateView.setOnRefreshListener(() -> loadFans(true));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("rid");
            listType = args.getInt("listType");
            rankType = args.getInt("rankType");
        }
        stateView.showLoading();
        loadFans(true);
    }

    /** The user's own ranks, marked so the adapters highlight them. */
    List<AnchorFanDataBean> buildCurrentRankList(List<AnchorFanDataBean> currentRank) {
        // A null input gives null, not an empty list.
        if (currentRank == null) {
            return null;
        }
        List<AnchorFanDataBean> list = new ArrayList<>();
        for (AnchorFanDataBean bean : currentRank) {
            // Each bean is marked in place, so the caller's beans change too; the returned list is
            // new but holds the same objects.
            bean.setCurrentRank(true);
            list.add(bean);
        }
        return list;
    }

    private void loadFans(boolean refresh) {
        // A new callback for each request, carrying whether this load was a refresh.
        AnchorFanListCallback callback = new AnchorFanListCallback(this, refresh);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("type", String.valueOf(rankType));
        params.put("listType", String.valueOf(listType));
        // A refresh always sends page 1; for example, with page at 4 and refresh true, "1" is
        // sent.
        params.put("page", String.valueOf(refresh ? 1 : page));
        HttpClient2.getInstance().get(URL_FAN_RANK, params, new JsonResponseHandler<AnchorFanListBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, AnchorFanListBean bean) {
                if (bean == null || bean.getData() == null) {
                    callback.onFanListLoaded(null, 3);
                } else if (bean.getData().getListRank() == null || bean.getData().getListRank().isEmpty()) {
                    callback.onFanListLoaded(bean.getData(), refresh ? 3 : 0);
                } else {
                    callback.onFanListLoaded(bean.getData(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                callback.onFanListLoaded(null, 2);
            }
        });
    }
}

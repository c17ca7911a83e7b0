/*
 * Lists the rooms for one room id passed in the fragment arguments. loadRooms updates the loading
 * state and asks AnchorRequestManager for the rooms through a RoomListResponseHandler bound to
 * this fragment. Loads start on first visibility, on the state view's retry, on the sounds room
 * list broadcast, and on later visibility whenever ListStateUtil.shouldReload allows it. The
 * header logo and title depend on the room id.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

public class RoomListFragment extends BaseFragment implements OnRefreshLoadMoreListener, StateView.OnRefreshListener {
    private static final String ARG_RID = "rid";
    com.ixvavel.sixninexiu.adapter.SoundsRoomRankAdapter adapter;
    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);
    ListView listView;
    /**
     * pendingLoad is passed to shouldReload and is cleared each time a load actually starts.
     */
    boolean pendingLoad;
    SmartRefreshLayout refreshLayout;
    private String roomId;
    private int index;
    List<SoundsRoomRankInfo.DataBean> roomList;
    StateView stateView;

    private void loadRooms() {
        // Until initView sets listView, a broadcast or visibility call does nothing, and
        // pendingLoad keeps its value.
        if (this.listView == null) {
            return;
        }
        this.pendingLoad = false;
        ListStateUtil.showState(this.stateView, this.roomList);
        AnchorRequestManager.getInstance().requestRooms(this.roomId, new RoomListResponseHandler(this));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // initEvents turns off both pull gestures. A refresh arriving here reloads the whole list,
        // and load more is ignored.
        loadRooms();
    }

    /**
     * rid is stored in the arguments so that onCreate can read it back, including when the
     * fragment is recreated.
     */
    public static RoomListFragment newInstance(String rid) {
        RoomListFragment fragment = new RoomListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RID, rid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mblive_anchor;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_sounds_room_list");
    }

    @Override
    public void onReceive(String action, int sign, Bundle data) {
        // The filter adds only this action, and any other action is ignored.
        if (action.equals("action_sounds_room_list")) {
            loadRooms();
        }
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        this.listView = (ListView) this.mRootView.findViewById(R.id.list_view);
        this.refreshLayout = (SmartRefreshLayout) this.mRootView.findViewById(com.ixvavel.miyu.R.id.refresh_layout);
        this.stateView = (StateView) this.mRootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        View view = inflater.inflate(R.layout.mblive_sounds_room_list_header, (ViewGroup) null);
        ImageView logoImageView = (ImageView) view.findViewById(R.id.sounds_room_logo);
        TextView content = (TextView) view.findViewById(R.id.sounds_room_content);
        // roomId is set in onCreate. Only "666" and "999" get a specific logo and title; any other
        // id keeps the header layout's defaults.
        if ("666".equals(this.roomId)) {
            logoImageView.setImageResource(R.drawable.mb_live_sounds_room_logo);
            content.setText(R.string.sounds_room_title);
        } else if ("999".equals(this.roomId)) {
            logoImageView.setImageResource(R.drawable.mb_live_xuanwu_room_logo);
            content.setText(R.string.xuanwu_room_title);
        }
        // The header is added on each initView call and becomes the first row of the list.
        this.listView.addHeaderView(view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadRooms();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // shouldReload looks at the state view, the current list and pendingLoad to decide whether
        // a fragment that becomes visible again should fetch again.
        if (ListStateUtil.shouldReload(this.stateView, this.roomList, this.pendingLoad)) {
            loadRooms();
        }
    }

    @Override // com.ixvavel.sixninexiu.view.StateView.OnRefreshListener
    public void onRefreshView() {
        loadRooms();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the id falls back to "0". With arguments that lack rid, getString
        // returns null instead.
        this.roomId = args != null ? args.getString(ARG_RID) : "0";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Both pull gestures are disabled, but this fragment is still set as the refresh layout's
        // listener.
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshLoadMoreListener(this);
        this.stateView.setOnRefreshListener(this);
    }
}

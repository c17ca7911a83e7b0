/*
 * Shows the user's own short videos in a two-column grid, loading pages through
 * AnchorRequestManager with a MicroVideoListCallback that receives this fragment and a refresh
 * flag. Pull-to-refresh, the StateView retry and initData all load page 0 as a refresh, while
 * load-more requests the page held in the page field. Results from the upload screen are
 * rebroadcast as "vd_up_ok". On "vd_up_ok" or "vd_delete_ok", the fragment schedules a reload one
 * second later on its Handler. initEvents uses the adapter created in initData, so initData must
 * run before it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.adapter.BaseListAdapter;
import com.ixvavel.sixninexiu.adapter.MyVideoAdapter;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;

import java.io.Serializable;
import java.util.Objects;

public class MyVideoFragment extends BaseFragment implements BaseListAdapter.OnTitleClickListener, View.OnClickListener, OnRefreshLoadMoreListener, StateView.OnRefreshListener {
    StateView stateView;
    MyVideoAdapter adapter;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RippleImageButton backButton;
    private TextView titleView;
    private View shadowLine;
    /**
     * Owner of the listed videos, read from the host activity's "uid" extra in onCreate; stays
     * null if the intent has no extras.
     */
    private String uid;
    /**
     * Page number passed to loadVideos on load-more; refreshes always request page 0 instead.
     */
    int page;
    /**
     * REQUEST_CODE and RESULT_CODE match the literals 17 and 18 used in onClick and
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 17;
    private static final int RESULT_CODE = 18;
    /**
     * Posts delayed reloads; onDestroy clears it and sets it to null, which onReceive checks
     * before posting.
     */
    private Handler handler = new Handler();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.titleView.setText("我的小视频");
        this.shadowLine.setVisibility(View.VISIBLE);
        this.adapter = new MyVideoAdapter();
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        this.recyclerView.setAdapter(this.adapter);
        // loadVideos does nothing while adapter is null, so this first load must come after the
        // adapter is created.
        this.loadVideos(0, true);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        this.backButton.setOnClickListener(this);
        this.adapter.setOnTitleClickListener(this);
        this.stateView.setOnRefreshListener(this);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        this.recyclerView = (RecyclerView)this.mRootView.findViewById(R.id.recycler_view);
        this.refreshLayout = (SmartRefreshLayout)this.mRootView.findViewById(com.ixvavel.miyu.R.id.refresh_layout);
        this.backButton = (RippleImageButton)this.mRootView.findViewById(com.ixvavel.miyu.R.id.left_btn);
        this.titleView = (TextView)this.mRootView.findViewById(androidx.media.R.id.title);
        this.shadowLine = this.mRootView.findViewById(R.id.line_shadow);
        this.stateView = (StateView)this.mRootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The in-live-room flag is cleared for every returning activity, whatever its request
        // code.
        AppConfig.getInstance().setInLiveRoom(false);
        // Only a result from the upload screen, opened in onClick with 17 and answered with 18, is
        // handled; a share_type of -1 means the extra was absent, and nothing is broadcast.
        if (requestCode == 17 && resultCode == 18) {
            int shareType = data.getIntExtra("share_type", -1);
            if (shareType != -1) {
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", shareType);
                // This fragment's own filter includes "vd_up_ok", so its onReceive can pick this
                // up and schedule a reload.
                BroadcastManager.getInstance().sendBroadcast("vd_up_ok", bundle);
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (!ClickUtil.isFastClick()) {
            if (this.getActivity() != null) {
                int id = view.getId();
                // bt_play_live opens the video upload screen with request code 17, and left_btn
                // closes the activity; only backButton is registered with this listener here.
                if (id != R.id.bt_play_live) {
                    if (id == com.ixvavel.miyu.R.id.left_btn) {
                        Objects.requireNonNull(this.getActivity()).finish();
                    }
                } else {
                    RoomNavigator.openVideoUpload(this.getActivity(), 17);
                }

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment has no activity at onCreate.
        Bundle extras = Objects.requireNonNull(this.getActivity()).getIntent().getExtras();
        if (null != extras) {
            // A missing "uid" key gives an empty string rather than null.
            this.uid = extras.getString("uid", "");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Removing all callbacks drops any pending ReloadVideosRunnable so it cannot run after
            // destruction; nulling the field makes later onReceive calls skip posting.
            this.handler.removeCallbacksAndMessages((Object)null);
            this.handler = null;
        }

    }

    @Override
    public void onItemClickListner(View view, int position) {
        if (!ClickUtil.isFastClick()) {
            VideoRoomBean.VideoInfo info = (VideoRoomBean.VideoInfo)this.adapter.getDataList().get(position);
            // Type "1" opens VideoShowActivity with the whole list and the item's index as text.
            // Type "0" opens AnchorVideoInfoActivity hosting AnchorVideoInfoFragment, with the
            // item in a bundle. Any other type does nothing.
            if (TextUtils.equals(info.getType(), "1")) {
                // indexOf returns the first equal entry, which equals position unless an equal
                // item appears earlier in the list.
                int index = this.adapter.getDataList().indexOf(info);
                VideoShowActivity.start(this.getActivity(), index + "", (Serializable)this.adapter.getDataList());
            } else if (TextUtils.equals(info.getType(), "0")) {
                Intent intent = new Intent(this.getActivity(), AnchorVideoInfoActivity.class);
                intent.putExtra("CLASSFRAMENT", AnchorVideoInfoFragment.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("videoInfo", info);
                intent.putExtra("bundle", bundle);
                Objects.requireNonNull(this.getActivity()).startActivity(intent);
            }

        }
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        if (TextUtils.equals(action, "vd_up_ok") || TextUtils.equals(action, "vd_delete_ok")) {
            if (this.handler != null) {
                // The reload runs one second after the broadcast through ReloadVideosRunnable, and
                // only while the handler is still set.
                this.handler.postDelayed(new ReloadVideosRunnable(this), 1000L);
            }
        }

    }

    @Override
    public void onRefreshView() {
        this.loadVideos(0, true);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("vd_up_ok");
        filter.addAction("vd_delete_ok");
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.loadVideos(this.page, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.loadVideos(0, true);
    }

    final void loadVideos(int page, boolean refresh) {
        if (this.adapter != null) {
            // The loading state is shown against the current list before every request, whether it
            // is a refresh or a load-more.
            ListStateUtil.showLoading(this.stateView, this.adapter.getDataList());
            // refresh is passed through to MicroVideoListCallback together with this fragment.
            AnchorRequestManager.getInstance().loadVideoList(this.uid, page, new MicroVideoListCallback(this, refresh));
        }
    }
}

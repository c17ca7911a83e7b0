/*
 * Shows a feed of dynamics in a RecyclerView and auto-plays a single inline short video. The show
 * type passed to newInstance picks the endpoint, the adapter flag and the tracking labels.
 * loadDynamicList handles paging: a refresh replaces the list and resets page to 1, and a
 * load-more sends the current page plus the last item's id and report time, advancing page only
 * when items come back. checkAutoPlay and findVideoToPlay share playingPosition, videoView and
 * playHandler: a video that is visible enough is handed to playHandler as message 0 after a delay,
 * and releaseVideo tears it down on pause, refresh, hiding and scrolling. Broadcasts adjust
 * counts, remove or insert items, or schedule a delayed refresh after login or logout.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.ScreenAutoTracker;

import com.danikula.videocache.HttpProxyCacheServer;
import com.ijkplayer.widget.media.IjkVideoViewNew;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicAdapter;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.callback.DynamicTopicHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DiscoveryDynamicFragment extends BaseFragment implements OnRefreshLoadMoreListener, StateView.OnRefreshListener, ScreenAutoTracker {

    private  SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private StateView stateView;

    /**
     * Index into dynamics of the video being played. releaseVideo sets it to -1, and checkAutoPlay
     * compares it with the visible adapter range first..last.
     */
    int playingPosition;

    /**
     * The video view that is playing, or null. releaseVideo stops and releases it, then clears
     * this reference.
     */
    IjkVideoViewNew videoView;

    DynamicAdapter dynamicAdapter;

    /**
     * Used only for the delayed refresh after login or logout. onDestroy clears its callbacks and
     * nulls it, and refreshDelayed creates a new one when needed.
     */
    private Handler handler = new Handler();

    /**
     * Both lists are passed to the adapter in initAdapter. dynamics is created in initData before
     * that call, and findVideoToPlay and checkAutoPlay index it directly.
     */
    ArrayList<Topic> topics = new ArrayList<>();
    ArrayList<Dynamic> dynamics;


    /**
     * Millisecond time of the last onResume, starting at -1. onPause reports a stay time only
     * while it is positive.
     */
    private  long  resumeTime  = -1;

    private LinearLayoutManager layoutManager;

    /**
     * Start of the current visible period in ms, or 0 while hidden. setUserVisibleHint turns it
     * into a duration and adds its seconds to a counter.
     */
    private  long  visibleStartTime = 0;

    /**
     * Pixel height a video must be mostly visible within, set to 225dp times the density (675 at
     * density 3). It stays 0 until initScrollTracking runs.
     */
    private  int videoHeight = 0;

    /**
     * Next page to request on load-more. It is set to 1 after a refresh and incremented only when
     * a load-more returns items.
     */
    private int page;

    /**
     * Holds the adapter's last item only while the load-more parameters are built, then is reset
     * to null.
     */
    private Dynamic lastDynamic;

    /**
     * False while a list request is pending and true once its callback runs. onVisible hands it to
     * ListStateUtil.needsReload.
     */
    private boolean isLoaded;

    private static final String showTypeKey = "show_type";

    /**
     * Either TYPE_RECOMMEND or TYPE_FOLLOW, read from the arguments. It selects the endpoint, the
     * adapter flag, the fragment tag and the tracking properties, and restricts dynamic_publish
     * inserts to the recommend feed.
     */
    private int showType;

    /**
     * 推荐
     */
    final static int TYPE_RECOMMEND = 0;
    /**
     * 关注
     */
    final static int TYPE_FOLLOW = 1;

    /**
     * Routes messages to ShortVideoMessageHandler. What 0 carries a video view in obj and its
     * dynamics index in arg1; what 1 carries the first and last visible positions. checkAutoPlay
     * and releaseVideo remove pending messages before new ones are queued.
     */
    Handler playHandler = new Handler(new ShortVideoMessageHandler(this));

    /**
     * Attached when checkAutoPlay restarts a stalled video and detached in releaseVideo.
     */
    IMediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener(this);

    /**
     * Stores the type in the arguments bundle so it survives fragment recreation; initData reads
     * it back.
     */
    public static DiscoveryDynamicFragment newInstance(int type){
        DiscoveryDynamicFragment fragment = new DiscoveryDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(showTypeKey, type);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_dynamic;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the feed falls back to recommend.
        showType = bundle != null ? bundle.getInt(showTypeKey) : TYPE_RECOMMEND;
        // dynamics must exist before initAdapter hands it to the adapter. initAdapter does nothing
        // while recyclerView is still unbound.
        dynamics = new ArrayList<>();
        initAdapter();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        stateView.setOnRefreshListener(this);
        // Load-more is enabled up front. finishLoad later receives true when a load-more returns
        // no items.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        refreshLayout = mRootView.findViewById(com.ixvavel.miyu.R.id.refresh_layout);
        stateView = mRootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
        // Must follow the findViewById calls, because it attaches a scroll listener to
        // recyclerView and reads the context for videoHeight.
        initScrollTracking();
    }

    @Override
    public boolean registerReceiver() {
        return  true;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("Discover : ", "onResume");
        // Checks autoplay 500 ms after resume through playHandler. The stay-time clock starts
        // below.
        playHandler.postDelayed(() -> {
            checkAutoPlay();
        }, 500);
        EventTracker.trackEvent("999104");
        resumeTime = System.currentTimeMillis();
    }






    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("Discover : ", "onPause");
        releaseVideo();
        DynamicVoicePlayer.INSTANCE.stop();
        DynamicVoicePlayer.INSTANCE.stop();
        // Reports whole seconds between resume and pause, each time truncated before subtracting.
        // For example, a resume at 10,400 ms and a pause at 25,900 ms give 25 - 10 = 15.
        if(resumeTime > 0){
            HashMap<String , Object>   map  = new HashMap<>();
            map.put("发现-推荐停留时长", (System.currentTimeMillis()/1000 - resumeTime/1000));
            EventTracker.trackEventWithParams("999138", map);
        }
        // The clock is reset to the pause time rather than -1, so it stays positive for later
        // pauses.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            // handler is nulled here, so refreshDelayed recreates it if a login or logout
            // broadcast arrives afterwards.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(recyclerView != null){
            // Drops the scroll listener added in initScrollTracking.
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The first time the page is shown, it loads page 0 as a refresh and fetches the topic
        // list.
        loadDynamicList(0 ,true);
        requestData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads the list and the topics only when ListStateUtil judges the state stale, given
        // the current list and whether the last request finished.
        if (ListStateUtil.needsReload(stateView, dynamicAdapter.getDynamicList(), isLoaded)) {
            loadDynamicList(0, true);
            requestData();
        }
    }


    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("android.dynamic.square.refersh");// 刷新
        intentFilter.addAction("com.nineshow.dynamic.comment");// 评论
        intentFilter.addAction("com.nineshow.dynamic.praise");// 点赞
        intentFilter.addAction("com.nineshow.logout");
        intentFilter.addAction("com.nineshow.login");
        intentFilter.addAction("action_hide_photo_view");  //图片预览按键销毁
        intentFilter.addAction("dynamic_publish");  //发布了动态
    }

    @Override
    public void onReceive(String action, int commandCode, Bundle bundle) {
        // Each branch reads from the bundle, so a broadcast without one is ignored.
        if (bundle == null) {
            return;
        }
        if(dynamicAdapter != null){
            // Comment, praise and refresh actions apply only when the broadcast uid matches the
            // adapter's current item from getData. The count is changed locally and the whole list
            // is redrawn.
            String uid = bundle.getString("uid");
            if (dynamicAdapter.getData() != null && dynamicAdapter.getData().getInfo() != null
                    && TextUtils.equals(uid, dynamicAdapter.getData().getInfo().getUid())) {
                if (action == "com.nineshow.dynamic.comment") {
                    boolean isComment = bundle.getBoolean("isComment");
                    // A new comment adds one reply and a removal subtracts one; for example, 4
                    // becomes 5 or 3.
                    dynamicAdapter.getData().setReplynum(isComment ? dynamicAdapter.getData().getReplynum() + 1 : dynamicAdapter.getData().getReplynum() - 1);
                    dynamicAdapter.notifyDataSetChanged();
                } else if (action == "com.nineshow.dynamic.praise") {
                    LogUtil.info("onReceive", "点赞刷新数据");
                    dynamicAdapter.getData().setUpnum(dynamicAdapter.getData().getUpnum() + 1);
                    dynamicAdapter.getData().setIspraise(1);
                    dynamicAdapter.notifyDataSetChanged();
                } else if (action == "android.dynamic.square.refersh") {
                    if (dynamicAdapter != null) {
                        // Removes the matching item from the adapter's list.
                        dynamicAdapter.getDynamicList().remove(dynamicAdapter.getData());
                        dynamicAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Login and logout refresh only when the broadcast sets isFresh and the login state
        // matches the action. The refresh runs 800 ms later through refreshDelayed.
        if (action == "com.nineshow.login") {
            if (bundle != null && bundle.getBoolean("isFresh") && AppGlobals.currentUser != null) {
                refreshDelayed();
            }
        } else if (action == "com.nineshow.logout") {
            if (bundle != null && bundle.getBoolean("isFresh") && AppGlobals.currentUser == null) {
                refreshDelayed();
            }
        } else  if ("action_hide_photo_view".equals(action)) {
            hidePhotoView();
        } else if(action.equals("dynamic_publish")) {
            // A newly published dynamic is put at the top of the recommend feed only, and the list
            // scrolls up to it.
            if(showType == TYPE_RECOMMEND && dynamicAdapter != null && dynamicAdapter.getDynamicList() != null && recyclerView != null){
                Dynamic dynamic = (Dynamic) bundle.getSerializable("dynamic");
                dynamicAdapter.getDynamicList().add(0, dynamic);
                dynamicAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the stored next page, which counts up from 1 after the first refresh.
        loadDynamicList(page, false);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Playback and voice stop before reloading, because a replaced list no longer matches
        // playingPosition.
        releaseVideo();
        DynamicVoicePlayer.INSTANCE.stop();
        loadDynamicList(0 ,true);
        requestData();
    }

    private void initAdapter(){
        if(recyclerView == null) return;
        // The last flag is true only for the recommend feed. topics and dynamics are handed to the
        // adapter here.
        dynamicAdapter = new DynamicAdapter(getActivity(), topics, dynamics, true, showType == TYPE_RECOMMEND);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dynamicAdapter);
        // Both adapter callbacks receive this fragment.
        dynamicAdapter.setPlayCallback(new PlayCallbackListener(this));
        dynamicAdapter.setListener(new DiscoveryItemListener(this));
    }


    /**
     * A refresh passes page 0 with refresh true. A load-more passes page above 0 with refresh
     * false, and only then are the last item's id and report time sent as a cursor. The callback
     * state means data for 1, failure for 2 and empty for 3.
     */
    void loadDynamicList(final int page, final boolean refresh) {
        if(dynamicAdapter == null){
            return;
        }
        isLoaded = false;
        // Shows the loading state through ListStateUtil, based on the current list.
        ListStateUtil.showLoading(stateView, dynamicAdapter.getDynamicList());
        NSRequestParams params = new NSRequestParams();
        params.put("page", String.valueOf(page));
        final UserBase user = AppGlobals.currentUser;
        if (user != null) {
            // The token is sent only while a user is logged in.
            params.put("token", user.getToken());
        }
        if (!refresh && page > 0) {
            if(dynamicAdapter != null) {
                lastDynamic = dynamicAdapter.getLastDynamic();
                if (lastDynamic != null) {
                    params.put("dynamicId", lastDynamic.getDynamicid());
                    params.put("report_time",lastDynamic.getReportTime());//动态上报的时间戳
                    lastDynamic = null;
                }
            }
        }
        //根据TYPE 请求
        String url = showType == TYPE_RECOMMEND ?  "https://api.liveshow.example/dynamic/dynamic/getHallList" : "https://api.liveshow.example/dynamic/dynamic/getFollowDynamicList";
        AnchorRequestManager.getInstance().requestDynamics(params, url, (info, state) -> {
            isLoaded = true;
            if (state == 2) {
                // 获取动态失败
                ListStateUtil.finishLoad(refreshLayout, false);
                ListStateUtil.showError(stateView, dynamicAdapter.getDynamicList());
            } else if (state == 3) {
                ListStateUtil.finishLoad(refreshLayout, false);
                ListStateUtil.showEmpty(stateView, dynamicAdapter.getDynamicList(), false, R.drawable.icon_empty_box, AppGlobals.appContext.getResources().getString(R.string.sv_empty));
            } else if (state == 1) {
                if (refresh) {
                    // 刷新第一页
                    this.page = 1;
                    dynamicAdapter.replaceAll(info.getData());
                    ListStateUtil.finishLoad(refreshLayout, false);
                } else {
                    if (info.getData().size() > 0) {
                        this.page++;
                        dynamicAdapter.appendData(info.getData());
                        ListStateUtil.finishLoad(refreshLayout, false);
                    } else {
                        // An empty load-more leaves page unchanged and passes true to finishLoad.
                        ListStateUtil.finishLoad(refreshLayout, true);
                    }
                }
                // Both calls get whether this response had items, not whether the whole list has
                // any.
                ListStateUtil.showEmpty(stateView, dynamicAdapter.getDynamicList(), info.getData().size() > 0, R.drawable.icon_empty_box, AppGlobals.appContext.getResources().getString(R.string.sv_empty));
                ListStateUtil.showContent(stateView, dynamicAdapter.getDynamicList(), info.getData().size() > 0);
            }
        });
    }

    /**
     * Removes any queued play message first, so a pending video cannot start after release. It
     * then hides, detaches, stops and releases the current view and marks nothing as playing.
     */
    final void releaseVideo(){
        playHandler.removeMessages(0);
        if(videoView == null){
            return;
        }
        videoView.setVisibility(View.GONE);
        videoView.setOnCompletionListener(null);
        videoView.stopPlayback();
        videoView.release(true);
        videoView.setRender(0);
        videoView.suspend();
        videoView.stopBackgroundPlay();
        videoView = null;
        playingPosition = -1;
    }


    @Override
    public void onRefreshView() {
        loadDynamicList(0, true);
        requestData();
    }

    private void refreshDelayed() {
        // handler is null after onDestroy, so a fresh one is created here.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new DeferredRefreshRunnable(this), 800);
    }

    /**
     * Unless the list or its views are unset or empty, it clears queued play and range messages
     * and always queues message 1 with the visible range 2 s later. A playing video that passes
     * isVideoVisible is kept. A stalled one is restarted from its proxied URL. Any other case
     * releases the video and calls findVideoToPlay, whose last argument only labels the branch in
     * the logs.
     */
    final void checkAutoPlay(){
        playHandler.removeMessages(0);
        playHandler.removeMessages(1);
        if(layoutManager == null || dynamicAdapter == null || dynamics == null || dynamics.isEmpty()){
            return;
        }
        final int first = layoutManager.findFirstVisibleItemPosition();
        final int last = layoutManager.findLastVisibleItemPosition();
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = first;
        message.arg2 = last;
        playHandler.sendMessageDelayed(message, 2000);
        // Compares playingPosition directly with the adapter's visible positions.
        if(videoView != null && (playingPosition >= first && playingPosition <= last)){
            //如果当前正在播放的视频 依然在可见区域
            if(isVideoVisible(videoView)){
                //可见的视频 三分之二 以上 继续播放
                if(videoView.isPlaying()){
                    DynamicVoicePlayer.INSTANCE.stop();
                    LogUtil.debug("theStateChanged : result : ", "原来的视频还可以正常播放");
                    return;
                }else{
                    //播放异常, 重新设置  视频
                    if(playingPosition >= 0 && playingPosition < dynamics.size()){
                        LogUtil.debug("theStateChanged : result : ", "原来的视频还可以正常播放 , stop");
                        DynamicVoicePlayer.INSTANCE.stop();
                        HttpProxyCacheServer proxy = NineShowApplication.getProxy();
                        videoView.setRender(1);
                        videoView.setVideoPath(proxy.getProxyUrl(dynamics.get(playingPosition).getShortvideo().getVideoUrl()));
                        videoView.start();
                        videoView.setVisibility(View.VISIBLE);
                        videoView.setOnCompletionListener(completionListener);
                        return;
                    }else{
                        releaseVideo();
                        findVideoToPlay(first, last, 1);
                    }
                }
            }else{
                releaseVideo();
                //可见的视频 不足三分之二 释放当前资源,   查找可以播放的视频
                findVideoToPlay(first, last, 2);
            }
        }else{
            //当前播放的 view 不存在或不在可见区域
            if(videoView != null){
                releaseVideo();
            }
            //查找可以播放的 视频
            findVideoToPlay(first, last, 3);
        }
    }

    /**
     * When the item at adapter position 0 has view type 11, adapter positions run one ahead of
     * dynamics indexes. For example, visible positions 3..5 check dynamics 2..4.
     */
    private void findVideoToPlay(int first, int last, int integer) {
        LogUtil.debug("theStateChanged : result : ", "寻找可以播放的视频 , number -> " + integer);
        // Nothing is searched when either end lies outside the adapter positions for dynamics or
        // only one position is visible (first >= last).
        int offset = dynamicAdapter.getItemViewType(0) == 11 ? 1 : 0;
        if(first < 0 || first >= dynamics.size() + offset || last < 0 || last >= dynamics.size() + offset || first >= last){
            return;
        }
        int pos = 0;
        for(int i = first;i <= last;i++){
            pos = (i > 0 && dynamicAdapter.getItemViewType(0) == 11) ? i-1 : i;
            // Only dynamics of type 10 are checked for a video view.
            if(dynamics.get(pos).getType() != 10){
                continue;
            }
            View childAt = layoutManager.findViewByPosition(i);
            // If the row of a video item has no laid-out view, the search stops without queueing
            // anything.
            if (childAt == null){
                return;
            }
            IjkVideoViewNew itemVideoView = childAt.findViewById(com.ixvavel.miyu.R.id.ijkPlayerView);
            // The first video at least two-thirds visible is queued as message 0 to play after 1
            // s, and later candidates are skipped.
            if(itemVideoView != null && isVideoVisible(itemVideoView)){
                Message message = Message.obtain();
                message.what = 0;
                message.obj = itemVideoView;
                message.arg1 = pos;
                playHandler.sendMessageDelayed(message, 1000);
                LogUtil.debug("theStateChanged : result : ", "找到可以播放的 video ... pos -> " + pos + " ... number -> " + integer);
                break;
            }
        }
        if(pos == last + 1){
            releaseVideo();
            LogUtil.debug("theStateChanged : result : ", "未找到可以播放的 video view , number -> " + integer);
        }
    }

    //根据 视频 view 的可见区域 判断是否满足播放视频的条件
    private boolean isVideoVisible(IjkVideoViewNew itemVideoView) {
        // getLocalVisibleRect gives the visible part in the view's own coordinates. The view
        // counts as visible when its bottom lies within 0..videoHeight and the visible height
        // exceeds two-thirds of videoHeight. With videoHeight 675, a rect from 200 to 675 gives
        // 475/675 ≈ 0.70, which passes, while 300 to 675 gives 375/675 ≈ 0.56, which fails.
        Rect rectView = new Rect();
        itemVideoView.getLocalVisibleRect(rectView);
        int bot = rectView.bottom;
        int top = rectView.top;
        int height = rectView.bottom - rectView.top;
        final float percent = (height * 1.0f);
        LogUtil.debug("theStateChanged : rectView : ", "height : " + videoHeight + " , bot : " + bot + " , top : " + top);
        if(bot < 0 || bot > videoHeight){
            return false;
        }
        float percent2 = percent/videoHeight;
        if(percent2 > 0.666666666f){
            //如果view 可见占比大于 视频高度的 三分之二 ，返回true
            return true;
        }
        return false;
    }



    public void hidePhotoView() {
        if(dynamicAdapter != null){
            // Called for the hide-photo-view broadcast.
            dynamicAdapter.releasePhotoAlbum();
        }
    }

    public void onSquareFragmentChanged(Fragment currentFragment) {
    }


    /**
     * Builds a bottom dialog with one red first option and the second option hidden.
     * DeleteConfirmCallback receives the item and its position.
     */
    void showDeleteDialog(int pos , Dynamic dynamic){
        CurrencyBottomDialog.create(getContext())
                .setFirstText("删除")
                .setFirstTextColor("#E82929")
                .setSecondHideView()
                .setOnClickCallback(new DeleteConfirmCallback(this, dynamic, pos));
    }

    public DynamicAdapter getAdapter(){
        return dynamicAdapter;
    }


    public void refreshData() {
        // Does nothing until the views and the layout manager exist. Otherwise it scrolls to the
        // top before triggering the layout's automatic refresh.
        if(refreshLayout != null && recyclerView != null && recyclerView.getLayoutManager() != null){
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug("Discover : ", isVisibleToUser + "");

        // On becoming visible it starts the visible clock and checks autoplay after 500 ms.
        if(isVisibleToUser){
            visibleStartTime = System.currentTimeMillis();
            EventTracker.trackEvent("999104");
            playHandler.postDelayed(() -> {
                checkAutoPlay();
            }, 500);
        }else{
            // On hiding, the elapsed milliseconds become whole seconds added to the counter; for
            // example, 12,345 ms adds 12 to a count of 30, giving 42. The clock is then reset and
            // playback stopped.
            visibleStartTime = visibleStartTime > 0 ? System.currentTimeMillis() - visibleStartTime : 0;
            HashMap<String, Integer> maps = EventCounters.INSTANCE.getFindCounts();
            int num = maps.get("Find_Recommend_01");
            maps.put("Find_Recommend_01", num > 0 ? num + (int)visibleStartTime/1000 : (int)visibleStartTime/1000);
            visibleStartTime = 0;
            releaseVideo();
            DynamicVoicePlayer.INSTANCE.stop();
        }
    }

    public void initScrollTracking(){
        // 225dp converted to pixels with the screen density.
        videoHeight = (int)(getContext().getResources().getDisplayMetrics().density * 225);
        // Without a positive height, no scroll listener is attached.
        if(videoHeight <= 0){
           return;
        }
        // Called for its effect on EventCounters; the returned map is not used here.
        EventCounters.INSTANCE.getFindCounts();
        recyclerView.addOnScrollListener(new ChatListScrollListener(this));

    }

    @Override
    public String getFragmentTag() {
        // Tag depends on showType.
        return showType == TYPE_RECOMMEND ? "发现-推荐" : "关注主播动态";
    }

    @Override
    public JSONObject getTrackProperties() {
        // Entrance page id and name depend on showType. Any other type, or a failure in put, gives
        // null.
        JSONObject properties = new JSONObject();
        try {
            if (showType == TYPE_FOLLOW) {
                properties.put("entrance_page_id", "Concern-02");
                properties.put("entrance_page_name", "关注_动态");
            } else  if (showType == TYPE_RECOMMEND) {
                properties.put("entrance_page_id", "Find-02");
                properties.put("entrance_page_name", "发现_推荐");
            }else{
                return null;
            }
            return properties;
        } catch (Exception ex){
        }
        return null;
    }

    final void requestData() {
        // Loads the weighted topic list. Both callbacks hold this fragment.
        DynamicTopicHelper.INSTANCE.loadWeightList(new TopicListCallback(this), new IntStringFunction(this));
    }
}

/*
 * Shows a vertical pager of short videos with one player that moves between pages. The list comes
 * either from the live_show_data argument or, when from is 0, from network batches appended as the
 * user nears the end. VideoPageChangeListener records the selected index, and VideoPageTransformer
 * moves mContainer onto the settled page and calls attachPage, which updates the room fragment and
 * plays that entry. Playback follows user visibility, resume state and the user's own pause, and a
 * handler loop started on prepare or play keeps the progress bar in step.
 */
package com.ixvavel.sixninexiu.fragment.video;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ijkplayer.widget.media.IjkVideoViewNew;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.VideoShowPagerAdapter;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.fragment.MicroVideoRoomFragment;
import com.ixvavel.sixninexiu.tencentim.ImManager;
import com.ixvavel.sixninexiu.video.preload.VideoPreLoadFuture;
import com.ixvavel.sixninexiu.video.preload.VideoPreLoadManager;
import com.ixvavel.sixninexiu.view.NoDragSeekBar;
import com.ixvavel.sixninexiu.view.VerticalViewPager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 短视频播放界面
 **/
public class VideoShowFragment extends BaseBroadcastFragment implements
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener{

    private static final String LOG_TAG = "VideoShowActivity";
    public static final String EXTRA_LIVE_SHOW_DATA = "live_show_data";
    public static final String EXTRA_LIVE_SHOW_INDEX = "live_show_index";
    public static final String ROOM_FRAGMENT_TAG = "RoomFragment";
    private static final String PRELOAD_SOURCE_ID = "9xiu";
    public static final int VISIBLE_HIDDEN = 0;
    public static final int VISIBLE_SHOWN = 1;
    private VideoShowPagerAdapter pagerAdapter;
    private VerticalViewPager viewPager;

    protected IjkVideoViewNew player;
    /**
     * 底部进度条
     */
    NoDragSeekBar progressBar;
    /**
     * ViewPager 中每个页面视图根节点，每次页面切换会把它移除于新的页面添加到一起
     */
    View mContainer;

    private ImageView playStopIcon;
    private ImageView backgroundImage;
    private boolean userVisible;
    /**
     * Set when the user pauses by tapping. Resume and visibility changes then keep the video
     * paused until the user taps again or a new page is attached.
     */
    private boolean userPaused;
    private String currentVideoUrl;
    /**
     * Index of the selected page, written by VideoPageChangeListener and read by the transformer
     * and attachPage to pick the entry in videoList.
     */
    int currentIndex;

    private MicroVideoRoomFragment roomFragment;
    /**
     * Backing list of the pager adapter; later batches are appended to this same list, so
     * notifyDataSetChanged shows them.
     */
    ArrayList<VideoRoomBean.VideoInfo> videoList;
    private AudioManager audioManager;
    private VideoPreLoadFuture preloadFuture;
    /**
     * Value of the from argument, -1 when missing; only 0 selects the network-loaded feed that
     * pages on scroll.
     */
    int fromSource = -1;
    /**
     * Index whose video was last started; the transformer skips reattaching while currentIndex
     * still equals it. It starts at -1, so the first settled page passes that check.
     */
    int lastLoadedIndex = -1;

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("action_follow_change");
    }

    @Override
    public void onReceive(String action, int type, Bundle data) {

    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_activity_video_show, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UMShareAPI mShareAPI = UMShareAPI.get(getContext());
        preloadFuture = new VideoPreLoadFuture(getContext(), "9xiu");
        fromSource = getArguments().getInt("from", -1);
        LogUtil.error("VideoShowError : ", "from : " + fromSource);
        initViews();
        if (fromSource == 0) {
            loadVideoList("----- 0");
        } else if (getArguments().getSerializable(EXTRA_LIVE_SHOW_DATA) != null) {
            // Opened with a list (VideoShowActivity): play it from the position given as "id".
            videoList = new ArrayList<>((List<VideoRoomBean.VideoInfo>) getArguments().getSerializable(EXTRA_LIVE_SHOW_DATA));
            // Clamps the index parsed from id into the list: with 5 videos an id of 7 becomes 4
            // and a negative value becomes 0. An empty list gives 0 and is then skipped below.
            currentIndex = Math.max(0, Math.min(videoList.size() - 1, RoomNavigator.parseNumber(getArguments().getString("id"))));
            if (!videoList.isEmpty()) {
                preloadVideos();
                initData();
            }
        }
    }

    /**
     * Package-visible wrapper that VideoPageChangeListener uses to request the next batch.
     */
    static void access$loadVideoList(VideoShowFragment fragment, String from) {
        fragment.loadVideoList(from);
    }

    private void loadVideoList(String from) {
        LogUtil.error("VideoShowError : ", from);
        // The first response becomes videoList; later responses are appended, then preloading, the
        // adapter and the current page are refreshed. Any exception inside, such as a failed cast
        // of the data, is logged and that response is dropped.
        AnchorRequestManager.getInstance().loadMicroVideoList(0, new ApiCallbacks.ShowListCallback() {
            @Override
            public void onResult(MicroVideoRecommendBean bean, int retCode) {
                if (bean != null) {
                    try {
                        if (videoList == null) {
                            videoList = (ArrayList<VideoRoomBean.VideoInfo>) bean.getData();
                        } else {
                            videoList.addAll(bean.getData());
                        }
                        if (videoList != null && !videoList.isEmpty()) {
                            preloadVideos();
                            initData();
                            // Each non-empty response calls the IM login again and switches audio
                            // to the speaker when TUIKit has an app context.
                            ImManager.getInstance().login(getActivity());
                            if (TUIKit.getAppContext() != null) {
                                audioManager = TUIKit.getAudioManager();
                                //默认外放
                                audioManager.setMode(AudioManager.MODE_NORMAL);
                                audioManager.setSpeakerphoneOn(true);
                            }
                        }

                    } catch (Exception e) {
                        LogUtil.debug(e.toString());
                    }
                }
            }
        });

    }

    /**
     * Builds the shared container once: the player, progress bar and pause icon live in it, and
     * this fragment listens to all player events.
     */
    private void initViews() {
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.view_pager);
        // 加载页面 根节点视图，用于后面添加到 ViewPager 每一个视图中
        mContainer = LayoutInflater.from(getContext()).inflate(R.layout.ns_video_room_container, null);
        player = (IjkVideoViewNew) mContainer.findViewById(R.id.ijkPlayer);
        progressBar = (NoDragSeekBar) mContainer.findViewById(R.id.progress);
        playStopIcon = (ImageView) mContainer.findViewById(R.id.iv_video_stop);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        roomFragment = new MicroVideoRoomFragment();
        Bundle args = new Bundle();
        args.putBoolean("live_show_input", false);
        roomFragment.setArguments(args);
        // The callback type has a return value, so the lambda returns null after toggling
        // playback.
        roomFragment.setSingleTapCallback(() -> {
            togglePlayback();
            return null;
        });
        ui.statusbar.util.StatusBarHelper.setTransparent(getActivity());
    }

    /**
     * A tap flips playback and records the choice in userPaused, so later visibility or resume
     * changes keep it. The pause icon shows only while the user has paused.
     */
    private void togglePlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                setPlaying(false);
                userPaused = true;
                ViewVisibilityUtil.show(playStopIcon);
            } else {
                setPlaying(true);
                userPaused = false;
                ViewVisibilityUtil.hide(playStopIcon);
            }
        }
    }

    /**
     * Passes the URLs of the whole list, not just the new ones, each time it runs; nothing is sent
     * when no future is registered under PRELOAD_SOURCE_ID.
     */
    private void preloadVideos() {
        List<String> strings = new ArrayList<>();
        for (VideoRoomBean.VideoInfo video : videoList) {
            strings.add(video.getVideourl());
        }

        VideoPreLoadFuture future = VideoPreLoadManager.getInstance(getContext()).getFuture(PRELOAD_SOURCE_ID);
        if (future != null) {
            future.updateUrls(strings);
        }
    }

    /**
     * 页面 新建实例方法
     */
    public static VideoShowFragment newInstance(int fromSource){
        Bundle args = new Bundle();
        args.putInt("from", fromSource);
        VideoShowFragment fragment = new VideoShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter and listeners are created on the first call only, and later calls just refresh
     * the adapter. Either way the pager jumps to currentIndex without animation, so appending a
     * batch keeps the current page.
     */
    private void initData() {
        if (pagerAdapter==null){
            pagerAdapter = new VideoShowPagerAdapter(videoList, getActivity());
            viewPager.setAdapter(pagerAdapter);
            // ViewPager 翻页监听
            viewPager.setOnPageChangeListener(new VideoPageChangeListener(this));
            // ViewPager 翻页监听，添加到视图中
            viewPager.setPageTransformer(true, new VideoPageTransformer(this));
        }else{
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(currentIndex, false);

    }

    /**
     * 释放播放器资源
     */
    public void releasePlayer() {
        // Clears the field after releasing, so repeated calls do nothing.
        if (player != null) {
            player.stopPlayback();
            player.release(true);
            player = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        LogUtil.info("VideoShow", "短视频播放完成");
        // Loops the video by seeking back to the start and playing again.
        player.seekTo(0);
        player.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Stops the progress loop before stopping playback, so no further tick reads the
            // player.
            if (progressHandler != null) {
                progressHandler.removeMessages(0);
            }
            player.stopPlayback();
        }

        // Leaving the screen clears the in-live-room flag and logs out of IM, pairing with the
        // login done after each list load.
        AppConfig.getInstance().setInLiveRoom(false);
        ImManager.getInstance().logout(getActivity());

    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * 视频缓冲显示
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {

            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // Rendering has started, so the cover image is hidden. If the fragment is hidden,
                // not the visible tab or not resumed, the video is paused at once, because
                // preparation can finish after the user has left.
                ViewVisibilityUtil.hide(backgroundImage);
                // 如果切到了后台 则直接暂停视频播放
                if (!isVisible() || !getUserVisibleHint() || !isResumed()){
                    player.pause();
                }
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_BUFFERING_START:");
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_BUFFERING_END:");
                break;
            case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                break;
            case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                break;
            case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                break;
            case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_METADATA_UPDATE:");
                break;
            case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                break;
            case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                LogUtil.debug(LOG_TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                break;
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the screen as not resumed for the bottom-bar broadcast and stops playback.
        // userPaused is left alone, so onResume can restore the earlier state.
        updateVisibility(-1, VISIBLE_HIDDEN);
        setPlaying(false);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        LogUtil.debug(LOG_TAG, "onPrepared:");
        ViewVisibilityUtil.hide(backgroundImage);
        if (progressBar != null) {
            // The bar's maximum is the duration, so the loop's position values fill it at the end;
            // the loop is started here as well as in setPlaying.
            progressBar.setMax(player.getDuration());
            progressHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility(-1, VISIBLE_SHOWN);
        // Plays again only when the fragment is the visible tab and the user had not paused it.
        setPlaying(userVisible && !userPaused);
    }

    /**
     * Both states start hidden and combine into mainBottomShown, so a broadcast goes out the first
     * time both become shown.
     */
    private int resumeState = VISIBLE_HIDDEN;
    private int visibilityState = VISIBLE_HIDDEN;
    private boolean mainBottomShown = false;
    Handler progressHandler = new Handler(new VideoProgressCallback(this));

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug(LOG_TAG, "isVisibleToUser=" + isVisibleToUser);
        // This can run before rootView or the player exist, so the visibility state is always
        // updated, while playback waits for both.
        updateVisibility(isVisibleToUser ? VISIBLE_SHOWN : VISIBLE_HIDDEN, -1);
        userVisible = isVisibleToUser;
        if (rootView != null && player != null) {
            setPlaying(userVisible && !userPaused);
        }
    }

    /**
     * Each argument is either a new state or -1 to keep the old one. A broadcast goes out only
     * when the combined flag changes: with the tab visible, onResume turns it true and sends true,
     * a following onPause sends false, and a second onPause sends nothing.
     */
    private void updateVisibility(int state, int resumeState) {
        if (state != -1) {
            visibilityState = state;
        }

        if (resumeState != -1) {
            this.resumeState = resumeState;
        }

        boolean changeMainBottom =
                visibilityState == VISIBLE_SHOWN && this.resumeState == VISIBLE_SHOWN;
        if (changeMainBottom == mainBottomShown) {
            return;
        }

        mainBottomShown = changeMainBottom;
        Bundle data = new Bundle();
        data.putBoolean("changeMainBottom", mainBottomShown);
        BroadcastManager.getInstance().sendBroadcast("action_change_main_bottom", data);
    }

    /**
     * Needs a non-null player. Starting also restarts the progress loop and stopping removes
     * pending ticks; a call that matches the current play state does nothing.
     */
    private void setPlaying(boolean playing) {
        if (playing) {
            if (!player.isPlaying()) {
                if (progressHandler != null) progressHandler.sendEmptyMessage(0);
                player.start();
            }
        } else {
            if (player.isPlaying()) {
                if (progressHandler != null) progressHandler.removeMessages(0);
                player.pause();
            }
        }
    }

    /**
     * Tells the preload manager which URL is now playing and plays the path it returns for that
     * URL. Playback begins only if the fragment is visible to the user.
     */
    private void playVideo(String url) {
        if (VideoPreLoadManager.getInstance(getContext()).isCached(url)) {
            LogUtil.error(VideoPreLoadManager.TAG, url + " has a cache");
        }
        VideoPreLoadManager.getInstance(getContext()).updatePlayingUrl(PRELOAD_SOURCE_ID, url);

        currentVideoUrl = VideoPreLoadManager.getInstance(getContext()).getPlayUrl(url);
        player.setVideoPath(currentVideoUrl);
        setPlaying(userVisible);
    }

    /**
     * Called by the transformer once the container sits on page sl. It resets the already-added
     * room fragment, or on first use adds it with this entry's data. It then passes the video id,
     * stops the old video and starts the new one.
     */
    final void attachPage(ViewGroup sl) {
        VideoRoomBean.VideoInfo videoInfo = videoList.get(currentIndex);
        if (roomFragmentAdded == true && roomFragment != null && roomFragment.isAdded()) {
            if (roomFragment != null) {
                roomFragment.resetState();
                progressHandler.sendEmptyMessage(1);
            }
        } else {
            if (roomFragment == null) roomFragment = new MicroVideoRoomFragment();
            Bundle args = new Bundle();
            args.putSerializable(EXTRA_LIVE_SHOW_DATA, videoInfo);
            args.putInt(EXTRA_LIVE_SHOW_INDEX, currentIndex);
            args.putBoolean("live_show_input", false);
            args.putInt("from", fromSource);
            args.putBoolean("is_show_top", getArguments().getBoolean("is_show_top"));
            roomFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_show_frag, roomFragment, ROOM_FRAGMENT_TAG).commit();
            // Later pages take the reset path instead of replacing the fragment again.
            roomFragmentAdded = true;
        }

        if (roomFragment != null) {
            roomFragment.playVideo(videoInfo.getVideoid());
        }
        player.stopPlayback();
        if (progressHandler != null) progressHandler.removeMessages(0);
        String videoUrl = videoInfo.getVideourl();
        // An entry without a URL leaves lastLoadedIndex unchanged, so the transformer tries this
        // page again on its next settled call.
        if (!TextUtils.isEmpty(videoUrl)) {
            LogUtil.info("addView------1111");
            ViewVisibilityUtil.hide(playStopIcon);
            userPaused = false;
            // The background image belongs to this page and stays in front of the container until
            // rendering starts or the player is prepared, when it is hidden.
            backgroundImage = sl.findViewById(R.id.iv_bg);
            playVideo(videoUrl);
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage.bringToFront();
            lastLoadedIndex = currentIndex;
        }

    }

    /**
     * False until attachPage first places the room fragment in fl_show_frag.
     */
    private boolean roomFragmentAdded = false;

}

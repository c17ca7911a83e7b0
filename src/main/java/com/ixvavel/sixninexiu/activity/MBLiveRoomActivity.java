/*
 * Runs a live room screen that plays a main stream, and optionally a side-by-side PK stream, in
 * IjkVideoView players, while a fragment in R.id.main drives the room UI. setContentView reads the
 * anchor from the "bundle" extra, builds the horizontal video row, builds the stream URL from
 * domain plus flow, and starts playback. After that, other components steer playback by
 * broadcasting "act_mb_play_control", "act_mb_pk_play_control" and "act_mb_play_state", which
 * onReceive dispatches by their "act" or "pk_act" code. Player callbacks go back out as
 * "act_mb_play_status" broadcasts (600 on first frame, 601 on error) and as a ratio broadcast from
 * the surface listener. roomType 19 skips all video work, and the main player and video row are
 * static fields that finish() clears.
 */
package com.ixvavel.sixninexiu.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.ijkplayer.widget.media.IjkVideoView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.HomeKeyUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveLoadingView;
import com.ixvavel.sixninexiu.common.util.LiveNotification;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.MBLiveBgVideoView;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.umeng.socialize.UMShareAPI;

import ui.status.bar.StatusBarHelper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity registers itself as the info, error and completion listener on both the main and
 * the PK player, so each callback must compare the IMediaPlayer instance to tell the two players
 * apart.
 */
@SuppressLint("NewApi")
public class MBLiveRoomActivity extends BaseActivity implements View.OnClickListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener {

    private static final String TAG = "MBLiveRoomActivity";
    /**
     * Intent extra key whose Serializable value is a Fragment class; setContentView passes it to
     * changeFragment, which instantiates it.
     */
    public static final String CLASSFRAMENT = "CLASSFRAMENT";

    /**
     * 开始播放
     */
    public static final int MBLIVE_PLAYER_START = 123321;
    /**
     * 暂停
     */
    public static final int MBLIVE_PLAYER_PUASE = 123322;
    /**
     * 停止
     */
    public static final int MBLIVE_PLAYER_END = 123323;
    /**
     * 重试
     */
    public static final int MBLIVE_PLAYER_RETRY = 123324;
    /**
     * 全部重置
     */
    public static final int MBLIVE_PLAYER_RESET = 123325;

    /**
     * 切换视频模式
     */
    public static final int MBLIVE_PLAYER_SWITCH_VIEW = 123326;
    /**
     * 重置视频地址
     */
    public static final int MBLIVE_PLAYER_SWITCH_URL = 123327;
    /**
     * 重新设置房间类型
     */
    public static final int MBLIVE_PLAYER_RESET_ROOM_TYPE = 123328;

    /**
     * Codes read from the "pk_act" key of an "act_mb_pk_play_control" broadcast; the
     * MBLIVE_PLAYER_* codes above are read from the "act" key of "act_mb_play_control" instead.
     */
    public static final int MBLIVE_PK_PLAYER_SHOW = 123432;
    public static final int MBLIVE_PK_PLAYER_HIDE = 123433;
    public static final int MBLIVE_PK_PLAYER_START_PLAY = 123435;
    public static final int MBLIVE_PK_PLAYER_START_STOP = 123436;
    public static final int MBLIVE_PK_PLAYER_CHANGE_VOICE = 123437;

    /**
     * Static, so every instance of this activity shares it; stopPlay(true) sets it to null, and
     * finish() calls that.
     */
    public static IjkVideoView mVideoView;
    /**
     * Second player placed to the right of mVideoView in videoLinear; it is null after
     * MBLIVE_PK_PLAYER_START_STOP or onDestroy, and the PK cases then do nothing.
     */
    private IjkVideoView mPKVideoView;

    private ImageView mIvLiveBg;
    private MBLiveBgVideoView mVideoLiveBg;

    public boolean isStopPlay = true;//是否停止播放
    /**
     * Target stream URL; startPlayUrl compares it with currentRtmpUrl, the URL last adopted, to
     * decide whether a running player must switch.
     */
    public String mRtmpUrl;
    public String currentRtmpUrl;
    /**
     * Height-to-screen-width factor for the non-full video; with a 1080 px wide screen, 0.75 gives
     * an 810 px tall video.
     */
    private float radio = 0.75f;
    /**
     * When true, startPlayUrl adds the only-audio=1 query parameter to the stream URL.
     */
    boolean isAudioMode = false;

    private String roomId;
    private int roomType;

    /**
     * Joined by initRtmpUrl as domain + flow to form mRtmpUrl.
     */
    private String mVideoDomain, mVideoFllow;
    private AnchorInfo mMBAnchor;

    private TextView mTvBar;
    private LiveNotification notification;
    /**
     * Portrait layout size saved on the switch to landscape and put back on the return to
     * portrait, for roomType 5 only.
     */
    private int screenCacheHeight;
    private int screenCacheWidth;
    private FrameLayout mVideoParentView;
    public LiveLoadingView mbLiveRoomManager;
    public static LinearLayout videoLinear;
    /**
     * Stays -1 until getVideoViewYPos first reads a positive on-screen Y for the video.
     */
    private int firstVideoYpos = -1;//记录第一次直播间视频的ypos；

    /**
     * Reports each new video size of the main player; "ratio" is true below 0.74, so 0.5625 gives
     * true and 0.75 gives false.
     */
    private final IjkVideoView.OnVideoSurfaceChangedListener mSurfaceChangedListener = new IjkVideoView.OnVideoSurfaceChangedListener() {
        @Override
        public void onLayout(float aspectRatio, int videoWidth, int videoHeight) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ratio", aspectRatio < 0.74f);
            bundle.putFloat("ascal", aspectRatio);
            bundle.putInt("width", videoWidth);
            bundle.putInt("height", videoHeight);
            BroadcastManager.getInstance().sendBroadcastWithBundle("ACTION_REFERSH_GAME_LIVE_RATIO", bundle);
        }
    };

    /**
     * Registered in settings(). A short Home press shows the anchor notification and sends the
     * task to the back; a volume change is re-sent through BroadcastManager.
     */
    private BroadcastReceiver mLiveRoomReceiver = new BroadcastReceiver() {
        //短按Home键
        String SYSTEM_HOME_KEY = "homekey";
        //长按Home键
        String SYSTEM_HOME_KEY_LONG = "recentapps";
        String SYSTEM_REASON = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //监听窗口关闭事件
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                //监听原因
                String reason = intent.getStringExtra(SYSTEM_REASON);
                //按home键
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    // Drops Home broadcasts that arrive in quick succession, so the notification
                    // is not shown twice.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }

                    //把自己弹窗显示出来
                    if (mMBAnchor != null) {
                        // Only runs when an anchor was loaded; without one, a Home press does
                        // nothing here.
                        notification = new LiveNotification(MBLiveRoomActivity.this);
                        notification.show(mMBAnchor);
                        // Any exception from moveTaskToBack is swallowed so that HomeKeyUtil still
                        // runs.
                        try {
                            MBLiveRoomActivity.this.moveTaskToBack(true);
                        } catch (Exception e) {

                        }
                        HomeKeyUtil.onHomePressed(context);
                    }
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    // 长按Home键不做处理
                }
            } else if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                // Re-sends the system volume action through the app's own BroadcastManager, so
                // components listening there also receive it.
                BroadcastManager.getInstance().sendBroadcast("android.media.VOLUME_CHANGED_ACTION");
            }
        }

    };

    private String filterUrl(String url) {
        // 有声直播去掉url参数
        if (roomType == 19) {
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                return url.substring(0, url.indexOf("?"));
            }
        }

        return url;
    }

    /**
     * Requires videoLinear to exist. The view starts GONE, and its weight of 1 matches the main
     * view's, so once visible the two split the row's width equally. No surface listener is set,
     * so it sends no ratio broadcasts.
     */
    private void initPKVideoView() {

        mPKVideoView = new IjkVideoView(this);
        mPKVideoView.setOnInfoListener(this);
        mPKVideoView.setOnErrorListener(this);
        mPKVideoView.setOnCompletionListener(this);
        mPKVideoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        mPKVideoView.setVisibility(View.GONE);
        videoLinear.addView(mPKVideoView);

    }

    /**
     * Replaces the main player with a fresh IjkVideoView that keeps the old layout params and
     * listeners. Adding it at index 0 keeps it left of the PK view.
     */
    private void resetVideoLineView(boolean isFull) {
        if (mVideoView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        videoLinear.removeView(mVideoView);
        mVideoView.stopPlayback();
        mVideoView = null;
        mVideoView = new IjkVideoView(this);
        mVideoView.setOnVideSurfaceChanged(mSurfaceChangedListener);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setLayoutParams(params);
        float margen = getResources().getDimension(R.dimen.mb_live_video_margin_top);
        // Puts back the top margin offset of the non-full layout.
        mVideoView.setY(margen);
        videoLinear.addView(mVideoView, 0);
    }

    /**
     * Runs the same replacement steps as resetVideoLineView; MBLIVE_PLAYER_RESET picks it when
     * "isVideoLine" is false.
     */
    private void resetVideoView(boolean isFull) {
        if (mVideoView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        videoLinear.removeView(mVideoView);
        mVideoView.stopPlayback();
        mVideoView = null;
        mVideoView = new IjkVideoView(this);
        mVideoView.setOnVideSurfaceChanged(mSurfaceChangedListener);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setLayoutParams(params);
        float margen = getResources().getDimension(R.dimen.mb_live_video_margin_top);
        mVideoView.setY(margen);
        videoLinear.addView(mVideoView, 0);
    }


    /**
     * Makes the status bar transparent and sizes the tv_bar spacer to the status bar height, so
     * the content starts below it.
     */
    private void setBar() {
        StatusBarHelper.setTransparentForView(this, null);
        StatusBarHelper.setTransparent(this);
        // The view id comes from a different R class package than the layout's.
        mTvBar = (TextView) findViewById(com.ixvavel.miyu.R.id.tv_bar);
        mTvBar.setHeight(AppGlobals.getStatusBarHeight(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTvBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Never reuses the running room. A valid new intent tears down the fragment, finishes this
     * activity and restarts it with that intent. It is ignored when the bundle is missing,
     * "ishome" is set, or "pushAppstatus" is "offline".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        Bundle bundle = intent.getExtras().getBundle("bundle");
        if (bundle == null) {
            return;
        }
        boolean ishome = bundle.getBoolean("ishome");
        int roomType = bundle.getInt("roomType");
        String pushAppstatue = bundle.getString("pushAppstatus");
        if (bundle == null || ishome || TextUtils.equals(pushAppstatue, "offline")) {
            return;
        }
        // Room types outside 1–4 that ActivityUtils flags as special restart at once, without
        // reading the anchor.
        if (roomType != 1
                && roomType != 3
                && roomType != 4
                && roomType != 2) {
            if (ActivityUtils.isSpecialRoomType(roomType)) {
                // Assumes R.id.main holds an MBLiveFragment; exitOnError runs before finish so the
                // fragment can leave the room first.
                MBLiveFragment fragment = (MBLiveFragment) getSupportFragmentManager().findFragmentById(R.id.main);
                fragment.exitOnError();
                finish();
                startActivity(intent);
                return;
            }
        }

        // Copies the anchor fields the same way setContentView does before the activity is
        // finished and restarted.
        mMBAnchor = (AnchorInfo) bundle.getSerializable("mb_anchor");
        if (mMBAnchor != null) {
            roomId = mMBAnchor.getRid() + "";
            mVideoFllow = mMBAnchor.getVideo_flow();
            mVideoDomain = mMBAnchor.getVideo_domain();
            resetRadio(mMBAnchor.getRoomType());
            this.roomType = mMBAnchor.getRoomType();
            changedRoomType = mMBAnchor.getRoomType();

        }
        MBLiveFragment fragment = (MBLiveFragment) getSupportFragmentManager().findFragmentById(R.id.main);
        fragment.exitOnError();
        finish();
        startActivity(intent);
    }

    /**
     * The close-system-dialogs filter is registered only up to API 23. The same receiver instance
     * also takes the volume filter, and the single unregisterReceiver in onDestroy removes both.
     */
    private void settings() {
        if (android.os.Build.VERSION.SDK_INT <= 23) {
            registerReceiver(mLiveRoomReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        registerReceiver(mLiveRoomReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * The fragment class must have a public no-argument constructor for newInstance. It gets the
     * "bundle" extra as its arguments and replaces whatever is in R.id.main. Only the two
     * reflection exceptions are caught.
     */
    private void changeFragment(Class<? extends Fragment> class1) {
        try {
            Fragment fragment = class1.newInstance();
            Intent intent = getIntent();
            fragment.setArguments(intent.getBundleExtra("bundle"));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.main, fragment);
            fragmentTransaction.commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setContentView() {
        // Keeps the screen on for the whole time the room is shown, and lets the keyboard resize
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ns_liveroom);
        setBar();
        initWindow();
        Intent intent = getIntent();
        // The fragment is created before the anchor is read, and it gets the same "bundle" extra
        // as its arguments.
        if (intent.getSerializableExtra(CLASSFRAMENT) != null) {
            GameCenterHelper.loadVersionListRoom(null);
            changeFragment((Class) intent.getSerializableExtra(CLASSFRAMENT));
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            mMBAnchor = (AnchorInfo) bundle.getSerializable("mb_anchor");
            if (mMBAnchor != null) {
                roomId = mMBAnchor.getRid() + "";
                mVideoFllow = mMBAnchor.getVideo_flow();
                mVideoDomain = mMBAnchor.getVideo_domain();
                resetRadio(mMBAnchor.getRoomType());
                this.roomType = mMBAnchor.getRoomType();
                // Setting changedRoomType to roomType means the first buffering start re-lays the
                // video only for an 800x600 stream.
                changedRoomType = mMBAnchor.getRoomType();
            }
        }
        mIvLiveBg = (ImageView) findViewById(R.id.mb_live_half_bg);
        mVideoLiveBg = findViewById(R.id.mb_live_video_bg);
        RelativeLayout root = (RelativeLayout) findViewById(R.id.rl_loading);
        // Created only once per instance; onDestroy destroys it.
        if (mbLiveRoomManager == null) {
            mbLiveRoomManager = new LiveLoadingView(this, mMBAnchor, root);
        }

        // 有声直播不需要初始化videoView
        if (this.roomType != 19) {
            // The video row is built even without a URL, so a later MBLIVE_PLAYER_START broadcast
            // has a player to use.
            initVideoView();
            // Playback starts here only when both domain and flow are known; otherwise it waits
            // for a play broadcast that carries a URL.
            if (!TextUtils.isEmpty(mVideoDomain) && !TextUtils.isEmpty(mVideoFllow)) {
                initRtmpUrl(mVideoDomain, mVideoFllow);
                switchVideoMode(false, false);
                startPlayUrl();
                Log.e(TAG, "setContentView startPlayUrl");
            }
        }
        settings();

        // 恢复正常音频模式并打开扬声器
        if (TUIKit.getAppContext() != null) {
            // Puts the shared audio manager back in normal mode with the speaker on, in case an
            // earlier call left it otherwise.
            AudioManager manager = TUIKit.getAudioManager();
            manager.setMode(AudioManager.MODE_NORMAL);
            manager.setSpeakerphoneOn(true);
        }
    }

    /**
     * 初始化视频地址
     */
    public void initRtmpUrl(String videoDomain, String videoFllow) {
        if (TextUtils.isEmpty(videoFllow)) {
            if (!TextUtils.isEmpty(roomId)) {
                mVideoFllow = roomId;
            }
        } else {
            mVideoFllow = videoFllow;
        }
        mRtmpUrl = videoDomain + mVideoFllow;
        // currentRtmpUrl matches at once, so the next startPlayUrl sees no URL change.
        currentRtmpUrl = mRtmpUrl;
    }

    /**
     * 初始化视频
     */
    public void initVideoView() {
        // Clears the container and builds a horizontal row that holds the main view at index 0
        // followed by the PK view, each with weight 1.
        mVideoParentView = (FrameLayout) findViewById(R.id.ijk_videoview);
        mVideoParentView.removeAllViews();
        videoLinear = new LinearLayout(this);
        videoLinear.setOrientation(LinearLayout.HORIZONTAL);
        videoLinear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView = new IjkVideoView(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnVideSurfaceChanged(mSurfaceChangedListener);
        mVideoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        videoLinear.addView(mVideoView);
        initPKVideoView();
        mVideoParentView.addView(videoLinear);
    }

    private void initWindow() {
    }

    @Override
    protected void setStatusBar() {

    }

    /**
     * Clears the global in-room flags, destroys the main player, leaves the voice room when
     * roomType is 19, and drops the static row. Error paths in startPlayUrl, the back button and
     * onNewIntent all end here.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityUtils.isInRoom = false;
        PushContants.ISINLIVEROOM = false;
        stopPlay(true);
        if (this.roomType == 19) {
            MoreVoiceManager.getInstance().leaveRoom();
        }
        if (videoLinear != null) {
            videoLinear = null;
        }
    }

    /**
     * 切换视频界面大小
     */
    public void switchVideoMode(boolean flow, boolean hasAnima) {

        // flow true means full height with Y 0. flow false first forces radio to 0.75, which
        // overrides the value resetRadio chose, and then uses screen width × radio with the top
        // margin.
        if (mVideoView == null) {
            return;
        }

        if (!flow) {
            radio = 0.75f;
        }


        // The names are swapped: width holds the screen height and height holds the screen width.
        // On a 1080x2340 screen, non-flow gives 1080 × 0.75 = 810 px and flow gives 2340 px.
        int width = AppGlobals.getScreenHeight(MBLiveRoomActivity.this);
        int height = AppGlobals.getScreenWidth(MBLiveRoomActivity.this);
        Log.e(TAG, "radio ==" + radio);

        float margen = getResources().getDimension(R.dimen.mb_live_video_margin_top);
        // Runs for 240 ms over values 1 to 100, changing the height and Y of the main view only.
        if (hasAnima) {
            ValueAnimator animator = ValueAnimator.ofInt(1, 100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(240);
            final int oldHeight = width;
            final int oldWidth = height;
            final int oldMarginHeight = 0;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mVideoView == null) {
                        return;
                    }
                    ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
                    int value = (int) animation.getAnimatedValue();
                    if (flow) {

                        // Grows from screen width × radio toward the full height. With oldHeight
                        // 2340, oldWidth 1080 and radio 0.75, value 1 gives 2340 − 1530 × 0.99 ≈
                        // 825 and value 100 gives 2340, while Y slides from the margin to 0.
                        params.height = (int) (oldHeight
                                + oldMarginHeight
                                - (
                                oldHeight
                                        + oldMarginHeight
                                        - oldWidth * radio
                        ) * (100 - value)
                                / 100.0f);
                        mVideoView.setLayoutParams(params);
                        mVideoView.setY(margen - margen * value / 100.0f);

                    } else {

                        // Shrinks in the opposite direction: value 1 gives about 2324 and value
                        // 100 gives 810, while Y moves from near 0 down to the margin.
                        params.height = (int) (oldHeight
                                + oldMarginHeight
                                - (oldHeight
                                + oldMarginHeight
                                - oldWidth * radio) * value
                                / 100.0f);
                        mVideoView.setLayoutParams(params);
                        mVideoView.setY(margen * value / 100.0f);
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();

        } else {
            if (mVideoView == null) {
                return;
            } else {
                ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
                if (flow) {
                    // Full mode uses the whole screen height with no top offset.
                    params.height = width + 0;
                    mVideoView.setLayoutParams(params);
                    mVideoView.setY(0);
                } else {
                    params.height = (int) (height * radio);
                    mVideoView.setLayoutParams(params);
                    mVideoView.setY(margen);
                }
            }
        }


        // The PK view always jumps straight to the final size, even when the main view is
        // animated.
        if (mPKVideoView == null) {
            return;
        } else {
            ViewGroup.LayoutParams params = mPKVideoView.getLayoutParams();
            if (flow) {
                params.height = width + 0;
                mPKVideoView.setLayoutParams(params);
                mPKVideoView.setY(0);
            } else {
                params.height = (int) (height * radio);
                mPKVideoView.setLayoutParams(params);
                mPKVideoView.setY(margen);
            }
        }
    }

    /**
     * 开始播放直播流
     */
    public void startPlayUrl() {
        // 有声直播不需要videoView
        if (this.roomType == 19) {
            return;
        }

        // The event is recorded on every call, before the URL or player is checked.
        EventTracker.onEvent("8802");
        // An empty URL ends the activity with a toast. A START broadcast without "url" gets the ""
        // default and lands here.
        if (TextUtils.isEmpty(mRtmpUrl)) {
            ToastUtil2.show(MBLiveRoomActivity.this, "播放地址数据异常!");
            finish();
            return;
        }
        if (mVideoView == null) {
            // No toast is shown while the activity is already finishing.
            if (!isFinishing()) {
                ToastUtil2.show(MBLiveRoomActivity.this, "播放器异常!");
            }
            finish();
            return;
        }
        // A player already on the same URL is left alone. A different URL pauses the player and
        // adopts the new one. An idle player just adopts mRtmpUrl.
        if (mVideoView.isPlaying()) {
            if (TextUtils.equals(currentRtmpUrl, mRtmpUrl)) {
                return;
            } else {
                currentRtmpUrl = mRtmpUrl;
                mVideoView.pause();
            }
        } else {
            if (!TextUtils.equals(currentRtmpUrl, mRtmpUrl)) {
                currentRtmpUrl = mRtmpUrl;
            }
        }
        if (TextUtils.isEmpty(mRtmpUrl)) {
            LogUtil.log("--mRtmpUrl---" + mRtmpUrl);
            if (isAudioMode) {
                StringBuffer stringBuffer = new StringBuffer(mRtmpUrl);
                if (mRtmpUrl.contains("?")) {
                    stringBuffer.append("&");
                } else {
                    stringBuffer.append("?");
                }
                stringBuffer.append("only-audio=1");
                String url = filterUrl(stringBuffer.toString());
                mVideoView.setVideoPath(url);
            } else {
                String url = filterUrl(mRtmpUrl);
                mVideoView.setVideoPath(url);
            }
        } else {
            LogUtil.log("--mRtmpUrl---" + mRtmpUrl);
            // Audio mode adds "?only-audio=1", or "&only-audio=1" when a query already exists.
            // filterUrl keeps the query because roomType 19 has returned above.
            if (isAudioMode) {
                StringBuffer stringBuffer = new StringBuffer(mRtmpUrl);
                if (mRtmpUrl.contains("?")) {
                    stringBuffer.append("&");
                } else {
                    stringBuffer.append("?");
                }
                stringBuffer.append("only-audio=1");
                String url = filterUrl(stringBuffer.toString());
                mVideoView.setVideoPath(url);
            } else {
                String url = filterUrl(mRtmpUrl);
                mVideoView.setVideoPath(url);
            }
        }
        // setVideoPath must come before start, so the player opens the newly chosen URL.
        mVideoView.start();
    }

    /**
     * 设置控制播放
     */
    @Override
    public void onReceive(String action, final int code, final Bundle bundle) {
        // The base class gets every action before the room-type check below.
        super.onReceive(action, code, bundle);
        // 有声直播不需要videoView
        if (roomType == 19) {
            // Voice rooms ignore all play, PK and state broadcasts.
            return;
        }

        if ("act_mb_play_control".equals(action)) {
            if (bundle != null) {
                int act = bundle.getInt("act");
                switch (act) {
                    case MBLIVE_PLAYER_START:
                        // Clearing isPause lets onError broadcast again during this playback.
                        isPause = false;
                        mRtmpUrl = bundle.getString("url", "");
                        Log.e(TAG, "action == " + action + "   act == " + act + " 播放 " + mRtmpUrl);
                        startPlayUrl();

                        break;
                    case MBLIVE_PLAYER_PUASE:
                        // While isPause is true, onError sends no 601 broadcast.
                        isPause = true;
                        Log.e(TAG, "action == " + action + "   act == " + act + " 暂停");
                        if (bundle != null && bundle.getBoolean("withOutStop")) {
                            // "withOutStop" releases the player but keeps the view object, so a
                            // later START can call setVideoPath on it again.
                            releaseWhithoutStopPlay();
                        } else {
                            pausePlay();
                        }
                        break;
                    case MBLIVE_PLAYER_END:
                        // destroy drops the main player; isRemove clears the child views of the
                        // video view.
                        boolean destroy = bundle.getBoolean("destroy", false);
                        boolean isRemove = bundle.getBoolean("isRemove", false);
                        Log.e(TAG, "action == " + action + "   act == " + act + " 停止 destroy =" + destroy + " remove = " + isRemove);
                        stopPlay(destroy);
                        if (isRemove) {
                            if (mVideoView != null) {
                                mVideoView.removeAllViews();
                            }
                        }
                        break;
                    // Retry only logs; no playback action is taken.
                    case MBLIVE_PLAYER_RETRY:
                        Log.e(TAG, "action == " + action + "   act == " + act + " 重试");
                        break;
                    case MBLIVE_PLAYER_RESET:
                        Log.e(TAG, "action == " + action + "   act == " + act + " 重置");
                        // Both reset paths recreate the main player, which is left stopped until a
                        // START broadcast plays it.
                        boolean isFull = bundle.getBoolean("isFull");
                        boolean isVideoLine = bundle.getBoolean("isVideoLine", false);
                        if (isVideoLine) {
                            resetVideoLineView(isFull);
                        } else {
                            resetVideoView(isFull);
                        }
                        break;
                    case MBLIVE_PLAYER_SWITCH_VIEW:
                        // In roomType 5 the video is first resized to the screen width with !flag,
                        // then re-laid through switchVideoMode.
                        boolean flag = bundle.getBoolean("flag");
                        boolean hasAnima = bundle.getBoolean("hasAnima");
                        if (roomType == 5) {
                            if (mVideoView != null) {
                                mVideoView.adjustVideoSize(AppGlobals.getScreenWidth(this), !flag);
                            }
                        }
                        switchVideoMode(flag, hasAnima);
                        break;
                    case MBLIVE_PLAYER_SWITCH_URL:
                        String url = bundle.getString("url", "");
                        Log.e(TAG, "action == " + action + "   act == " + act + " 重置url = " + url);
                        // Only stores the URL; playback changes on the next startPlayUrl.
                        mRtmpUrl = url;
                        break;
                    case MBLIVE_PLAYER_RESET_ROOM_TYPE:
                        // A missing "roomType" defaults to 0, which maps to radio 0.75; the layout
                        // is then re-applied in non-full mode.
                        int roomtype = bundle.getInt("roomType", 0);
                        resetRadio(roomtype);
                        this.roomType = roomtype;
                        Log.e(TAG, "action == " + action + "   act == " + act + " 重置房间类型 " + roomtype);
                        switchVideoMode(false, false);
                        break;
                    default:
                        break;
                }
            }
        } else if ("act_mb_pk_play_control".equals(action)) {
            if (bundle != null) {
                int act = bundle.getInt("pk_act");
                switch (act) {
                    case MBLIVE_PK_PLAYER_SHOW:
                        if (mPKVideoView != null) {
                            // SHOW resumes the PK player with whatever path it already has; it
                            // sets no URL.
                            mPKVideoView.start();
                            mPKVideoView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MBLIVE_PK_PLAYER_HIDE:
                        if (mPKVideoView != null) {
                            mPKVideoView.pause();
                            mPKVideoView.setVisibility(View.GONE);
                        }
                        break;
                    case MBLIVE_PK_PLAYER_CHANGE_VOICE:
                        // Volume changes only take effect while the PK player is playing.
                        boolean isClosed = bundle.getBoolean("isClosed", false);
                        if (mPKVideoView != null && mPKVideoView.isPlaying()) {
                            if (isClosed) {
                                mPKVideoView.setVolume(0, 0);
                            } else {
                                mPKVideoView.setVolume(1, 1);
                            }
                        }
                        break;
                    case MBLIVE_PK_PLAYER_START_PLAY:
                        // Any running PK stream is stopped first. The new one starts muted, so the
                        // main stream stays the only audio.
                        String urlPk = bundle.getString("url");
                        if (mPKVideoView == null) {
                            // A missing PK player ends onReceive at once; the remaining cases in
                            // this call never run.
                            return;
                        }
                        if (mPKVideoView.isPlaying()) {
                            mPKVideoView.stopPlayback();
                        }
                        mPKVideoView.setVisibility(View.VISIBLE);
                        mPKVideoView.setVolume(0, 0);
                        mPKVideoView.setVideoPath(filterUrl(urlPk));
                        mPKVideoView.start();
                        break;
                    case MBLIVE_PK_PLAYER_START_STOP:
                        if (mPKVideoView != null) {
                            // Nulling the field leaves the old view in videoLinear. Later PK cases
                            // do nothing until initVideoView builds a new one.
                            mPKVideoView.stopPlayback();
                            mPKVideoView = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if ("act_mb_play_state".equals(action)) {
            if (bundle != null) {
                // "is_play" true sets both channels to 1, false sets them to 0, and only on
                // players that are currently playing.
                boolean playState = bundle.getBoolean("is_play");
                int state = playState ? 1 : 0;
                if (mVideoView != null && mVideoView.isPlaying()) {
                    mVideoView.setVolume(state, state);
                }

                if (mPKVideoView != null && mPKVideoView.isPlaying()) {
                    mPKVideoView.setVolume(state, state);
                }

            }

        }
    }

    /**
     * Set by the PAUSE broadcast and cleared by START; onError reads it.
     */
    private boolean isPause = false;

    /**
     * Pauses each player that is playing and leaves the others alone. Both player objects stay, so
     * playback can resume.
     */
    public void pausePlay() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            LogUtil.logWithTag("PhoneStatReceiver", "播放过程来电话，暂停播放");
            mVideoView.pause();
        }
        if (mPKVideoView != null && mPKVideoView.isPlaying()) {
            mPKVideoView.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay(boolean destroy) {
        Log.e(TAG, "stopPlay mVideoView== null?" + (mVideoView == null));
        if (mVideoView == null) {

        } else {
            Log.e(TAG, "stopPlay mVideoView==" + (mVideoView == null ? false : true) + "isPlaying ==" + mVideoView.isPlaying());
            // A playing player is stopped whatever destroy is; destroy then calls stopPlayback
            // again and nulls the static field.
            if (mVideoView.isPlaying()) {
                Log.e(TAG, "停止播放");
                mVideoView.stopPlayback();
            }
            if (destroy) {
                mVideoView.stopPlayback();
                mVideoView = null;
                Log.e(TAG, "播放器销毁");
            }
        }
    }

    /**
     * 直接停止播放器
     */
    public void releaseWhithoutStopPlay() {
        if (mVideoView == null) {
            return;
        }
        // Pausing before release stops output first. mVideoView is not nulled, so later calls
        // still reach this view.
        mVideoView.pause();
        mVideoView.release();
    }

    /**
     * Types 0, 7, 8 and 10 give 0.75; type 5 gives 9/16 = 0.5625 and refits the video to the
     * screen width; every other type, including 1–4 and 19, gives 1.
     */
    public void resetRadio(int roomtype) {
        switch (roomtype) {
            case 0:
                radio = 0.75f;
                break;
            case 5:
                radio = 9.f / 16;
                if (mVideoView != null) {
                    mVideoView.adjustVideoSize(AppGlobals.getScreenWidth(this), false);
                }
                break;
            case 10:
                radio = 0.75f;
                break;
            case 7:
            case 8:
                radio = 0.75f;
                break;
            default:
                radio = 1;
                break;
        }
    }

    /**
     * 移除直播窗口
     */
    public void removeVideoView() {
        // Empties and hides the video container and shows the loading overlay in its place.
        mVideoParentView = (FrameLayout) findViewById(R.id.ijk_videoview);
        mVideoParentView.removeAllViews();
        mVideoParentView.setVisibility(View.GONE);
        if (mbLiveRoomManager != null) {
            mbLiveRoomManager.showLoading();
        }
    }

    /**
     * Measures while the cached value is below 1 and keeps the first positive on-screen Y. It
     * returns -1 until then, or when there is no player.
     */
    public int getVideoViewYPos() {
        if (mVideoView != null && firstVideoYpos < 1) {
            int[] localXY = new int[2];
            mVideoView.getLocationOnScreen(localXY);
            if (localXY[1] > 0) {
                firstVideoYpos = localXY[1];
            }
        }
        return firstVideoYpos;
    }

    /**
     * Returns the video's top (if positive) plus its layout height, 0 without a player, or -1 once
     * that reaches 3/4 of the screen. Example: on a 2340 px screen, 200 + 810 = 1010 is returned,
     * while 200 + 2340 gives -1.
     */
    public int getVideoBottom() {
        int videoHeight = 0;
        if (mVideoView != null) {
            int[] localXY = new int[2];
            mVideoView.getLocationOnScreen(localXY);
            if (localXY[1] > 0) {
                videoHeight = localXY[1];
            }
            videoHeight += mVideoView.getLayoutParams().height;
            LogUtil.debug("videoVideoHeight : ", ScreenUtils.getScreenHeight() + " , " + videoHeight);
            if (videoHeight >= ScreenUtils.getScreenHeight() * 3.0f / 4) {
                videoHeight = -1;
            }
        }
        return videoHeight;
    }

    /**
     * These four actions join the base filter; onReceive handles three of them here, and every
     * action also goes to super.onReceive.
     */
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("act_mb_play_control");
        filter.addAction("act_mb_pk_play_control");
        filter.addAction("enter_voice_room");
        filter.addAction("act_mb_play_state");
    }

    //设置直播间背景图片
    public void setLiveRoomBg(int roomType, String bgUrl) {

        // -1 keeps the current roomType; any other value replaces it before the background is
        // chosen.
        if (roomType != -1) {
            this.roomType = roomType;
        }

        if (mIvLiveBg == null) {
            mIvLiveBg = (ImageView) findViewById(R.id.mb_live_half_bg);
        }

        if (mVideoLiveBg == null) {
            mVideoLiveBg = (MBLiveBgVideoView) findViewById(R.id.mb_live_video_bg);
        }

        // The video background is hidden first and shown again only for an ".mp4" URL.
        ViewVisibilityUtil.gone(mVideoLiveBg);

        // 有声直播展示专属背景图
        if (this.roomType == 19 || this.roomType == 18) {
            // Types 18 and 19 use the voice background drawable; all other types use the
            // half-screen one. An empty URL gets the matching drawable.
            if (TextUtils.isEmpty(bgUrl)) {
                mIvLiveBg.setImageResource(R.drawable.mb_live_voice_screen_bg);
            } else {

                // An .mp4 URL plays in the video background, and the same URL still goes to
                // ImageLoader with the matching drawable as fallback.
                if (bgUrl.contains(".mp4")) {
                    ViewVisibilityUtil.visible(mVideoLiveBg);
                    mVideoLiveBg.setVideoView(bgUrl);
                }
                ImageLoader.load(this, bgUrl, mIvLiveBg, R.drawable.mb_live_voice_screen_bg);
            }
        } else {
            if (TextUtils.isEmpty(bgUrl)) {
                mIvLiveBg.setImageResource(R.drawable.mb_live_half_screen_bg);
            } else {
                if (bgUrl.contains(".mp4")) {
                    ViewVisibilityUtil.visible(mVideoLiveBg);
                    mVideoLiveBg.setVideoView(bgUrl);
                }
                ImageLoader.load(this, bgUrl, mIvLiveBg, R.drawable.mb_live_half_screen_bg);
            }
        }
    }

    public void setRoomType(int roomType) {
        // Only stores the type; radio and layout stay until resetRadio or switchVideoMode runs.
        this.roomType = roomType;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the left_btn id from the other R package closes the room.
        if (id == com.ixvavel.miyu.R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Assumes a fragment is present in R.id.main, and hands it every result first.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main);
        fragment.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // UMShareAPI sees a result only when the result carries data.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        LogUtil.info(TAG, "onCompletion");
        // End of the PK stream is ignored; only the main stream's end opens the dialog.
        if (mPKVideoView != null
                && mPKVideoView.getIMediaPlayer() != null
                && iMediaPlayer != null
                && iMediaPlayer.equals(mPKVideoView.getIMediaPlayer())) {
            return;
        }
        // The stream ended: the play-end dialog offers to follow the anchor or move to a recommended room.
        MBLiveFragment fragment = (MBLiveFragment) getSupportFragmentManager().findFragmentById(R.id.main);
        if (fragment != null) {
            // The dialog gets the fragment's room and anchor info, and the fragment itself.
            playEndDialog.show(this, fragment.getRoomInfo(), fragment.getAnchorInfo(), fragment);
        }
    }

    /**
     * One dialog object for the activity's lifetime, reused on each completion.
     */
    private final com.ixvavel.sixninexiu.common.util.PlayEndDialog playEndDialog = new com.ixvavel.sixninexiu.common.util.PlayEndDialog();

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        LogUtil.info(TAG, "onError what = " + i + " extra = " + i1);
        // Errors while paused are logged only. Otherwise act 601 on "act_mb_play_status" reports
        // the failure; both paths return false.
        if (isPause) {
            return false;
        }
        LogUtil.info(TAG, "onError what = ");
        Bundle bundle = new Bundle();
        bundle.putInt("act", 601);
        BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_play_status", bundle);
        return false;
    }

    /**
     * 缓冲时若流分辨率或房间类型变化，重新调整视频布局
     */
    private int changedRoomType = 0;

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        Log.e(TAG, "what  == " + i + "  IMediaPlayer  == " + iMediaPlayer.toString() + "  extra = " + i1);
        // 有声直播不需要videoView
        if (this.roomType == 19) {
            return false;
        }
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_UNKNOWN:
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Log.e(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING_START:");
                // First rendered frame of either player sends act 600; the PK player also sends
                // act 700 on "act_mb_pk_status_control".
                Bundle bundle = new Bundle();
                bundle.putInt("act", 600);
                BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_play_status", bundle);
                if (mPKVideoView != null
                        && mPKVideoView.getIMediaPlayer() != null
                        && iMediaPlayer.equals(mPKVideoView.getIMediaPlayer())) {
                    bundle = new Bundle();
                    bundle.putInt("act", 700);
                    BroadcastManager.getInstance().sendBroadcastWithBundle("act_mb_pk_status_control", bundle);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.e(TAG, "MEDIA_INFO_BUFFERING_START:");
                // 800x600的流按默认比例显示
                if (iMediaPlayer.getVideoHeight() == 600 && iMediaPlayer.getVideoWidth() == 800 && radio != 0.75f) {
                    changedRoomType = 0;
                    resetRadio(0);
                    switchVideoMode(false, false);
                    Log.e(TAG, "MEDIA_INFO_BUFFERING_START ==" + radio);
                } else if (roomType != changedRoomType) {
                    changedRoomType = roomType;
                    resetRadio(changedRoomType);
                    switchVideoMode(false, false);
                    Log.e(TAG, "MEDIA_INFO_BUFFERING_START ==  roomType!=changedRoomType " + radio + " roomtype=" + roomType + " change=" + changedRoomType);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.e(TAG, "MEDIA_INFO_BUFFERING_END:");
                break;
            case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                Log.e(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + i1);
                break;
            case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                Log.e(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                break;
            // 进入连麦互动
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                // Fires on the audio start of either player and announces the start with
                // "enter_voice_room_michael_success".
                Log.e(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                BroadcastManager.getInstance().sendBroadcast("enter_voice_room_michael_success");
                break;
            case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                Log.e(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                break;
            case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                Log.e(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                break;
            case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                Log.e(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                break;
            case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                Log.e(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                Log.e(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + i1);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                Log.e(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogUtil.info(TAG, "onPrepared");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Only roomType 5 responds to rotation; all other types keep their layout.
        if (roomType != 5) {
            return;
        }
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (mVideoView != null) {
                    ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
                    // Portrait puts back the size saved on the last landscape switch, with the top
                    // margin, and shows the status spacer again from KitKat on.
                    params.width = screenCacheWidth;
                    params.height = screenCacheHeight;
                    float margen = getResources().getDimension(R.dimen.mb_live_video_margin_top);
                    mVideoView.setY(margen);
                    mVideoView.setLayoutParams(params);
                }
                StatusBarHelper.setFullScreen(MBLiveRoomActivity.this, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    ViewVisibilityUtil.visible(mTvBar);
                } else {
                    ViewVisibilityUtil.gone(mTvBar);
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (mVideoView != null) {
                    int width = AppGlobals.getScreenHeight(MBLiveRoomActivity.this);
                    int height = AppGlobals.getScreenWidth(MBLiveRoomActivity.this);
                    int statusHeight = AppGlobals.getStatusBarHeight(MBLiveRoomActivity.this);
                    ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
                    // Saves the portrait size before filling the screen. The swapped getters give
                    // screen height as the width and screen width as the height.
                    screenCacheWidth = params.width;
                    screenCacheHeight = params.height;
                    params.width = width;
                    params.height = height;
                    mVideoView.setY(0);
                    mVideoView.setLayoutParams(params);
                }
                StatusBarHelper.setFullScreen(MBLiveRoomActivity.this, true);
                ViewVisibilityUtil.gone(mTvBar);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.log(TAG + "onPause-----------------------------");
        // onPause clears this flag, onResume sets it, and finish clears it as well.
        PushContants.ISINLIVEROOM = false;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log(TAG + "onResume-----------------------");
        PushContants.ISINLIVEROOM = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both filters registered in settings().
        unregisterReceiver(mLiveRoomReceiver);
        if (mbLiveRoomManager != null) {
            mbLiveRoomManager.destroy();
        }
        // Only the PK player is stopped here; the main player was already destroyed by
        // stopPlay(true) in finish().
        if (mPKVideoView != null) {
            mPKVideoView.stopPlayback();
            mPKVideoView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main);
            try {
                // Back goes to the fragment's handler when one is present. Any exception, such as
                // a failed MBLiveFragment cast, falls back to the default handling.
                return fragment != null ? ((MBLiveFragment) fragment).onKeyDown(keyCode, event)
                        : super.onKeyDown(keyCode, event);
            } catch (Exception e) {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}

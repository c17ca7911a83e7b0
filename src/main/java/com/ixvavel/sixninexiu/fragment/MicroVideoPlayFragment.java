/*
 * Shows one short video's page. It inflates the layout once, fills it from the "mv" argument (a
 * preview pass, then a full bind), and wires taps and gestures to like, follow, comment, share,
 * download, delete and live-room actions. Those actions go out as HTTP calls through HttpHelper,
 * each with a callback object that holds the fragment. Broadcasts for follow changes, download
 * progress and results, and cover hiding arrive in onReceive, which turns the download ones into
 * messages on the shared handler. The same handler also carries the delayed symbol-hide message
 * and the render-start runnable. onDestroy clears and nulls that handler, and the methods that
 * check it then skip their work.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.ShareGridAdapter;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.event.BroadcastReceiverListener;
import com.ixvavel.sixninexiu.common.net.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stats.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.CommentPanel;
import com.ixvavel.sixninexiu.common.util.EmojiInputHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.service.DownLoadVideoService;
import com.ixvavel.sixninexiu.view.BothLineProgress;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.CustomerDialog;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.SymbolLayout;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * <p>
 * 微视频播放界面
 *
 */
public class MicroVideoPlayFragment extends BaseBroadcastFragment implements View.OnClickListener, BroadcastReceiverListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener {
    /**
     * Message codes posted to handler. The three download codes come from onReceive, and
     * MSG_HIDE_SYMBOLS is sent by startSymbolAnimation one second after the symbols start.
     */
    private static final int MSG_HIDE_SYMBOLS = 50;
    private static final int MSG_DOWNLOAD_PROGRESS = 98;
    private static final int MSG_DOWNLOAD_FAILED = 99;
    private static final int MSG_DOWNLOAD_SUCCESS = 100;
    private RelativeLayout rightLayout;
    private View leftLayout;
    private TextView playCountText;
    private View liveView;
    private BothLineProgress loadingProgress;
    private TextView commentCountText;
    TextView heartCountText;
    private TextView topicText;
    private TextView nameText;
    private TextView contentText;
    private CircleImageFrameView avatarView;
    ImageView likeImage;
    private ImageView faceButton;
    private Button sendButton;
    private ImageView musicRecordImage;
    private Animation musicRotateAnimation;
    private AnimationDrawable liveStreamingAnimation;
    private ImageView liveStreamingImage;
    ImageView coverImage;
    private SymbolLayout symbolLayout;
    EmojiInputHelper faceInputHelper;
    EditText inputEdit;
    private ImageView moreImage;
    private ImageView backImage;
    private View shareLayout;
    private View topicLayout;
    private TextView shareCountText;
    private View spareView;
    private ImageView heartImage;
    private ImageView commentImage;
    private FrameLayout heartLayout;
    private TextView musicTitleText;
    /**
     * 关注按钮
     */
    View attentionView;
    CommentPanel commentPopup;
    /**
     * The video currently bound to the views. It starts as the same object as mvVideo, and
     * bindVideoInfo replaces it with whatever it is given. Most requests read it first and fall
     * back to mvVideo when it is null.
     */
    VideoRoomBean.VideoInfo video;
    /**
     * The video exactly as it came from the "mv" argument. It is used as the fallback id source
     * for comments, likes, deletion and downloads.
     */
    VideoRoomBean.VideoInfo mvVideo;
    /**
     * 当前视频是否已点赞
     */
    boolean isLiked = false;
    /**
     * Built in initViews with a VideoGestureListener, which turns double taps into likes and
     * horizontal flings into navigation.
     */
    GestureDetector gestureDetector;
    private PersonalDialogManager moreActionDialog;
    private Animation likeAnimation;
    /**
     * Double taps play the heart animation only while this is true. stopLikeAnimation sets it back
     * to true.
     */
    boolean canShowLikeAnim = true;

    /**
     * Read from the optional "from" argument, defaulting to 0. Only the value 1 lets an avatar tap
     * or a left fling open the uploader's profile.
     */
    private int fromSource = 0;
    /**
     * Cached so onCreateView inflates and binds only on its first call. Later calls return the
     * same view with its current state.
     */
    private View rootView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new DownloadHandler(this);
    /**
     * Set by bindVideoInfo on entry, even when that call gets null and binds nothing.
     */
    private boolean dataLoaded = false;
    /**
     * Mirrors the last value given to setUserVisibleHint.
     */
    boolean isVisibleToUser = false;
    private boolean pendingFlag = false;
    CustomerDialog loadingDialog;
    /**
     * Starts as true. Only when it is false do the live-room tap and a right fling finish the
     * hosting activity.
     */
    boolean finishOnSwipe = true;

    int pendingCount = 0;
    /** The download's percent, as DownloadHandler reads it from DownloadRecords. */
    int progress;

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // Registers the five actions that onReceive acts on. The download actions are matched with
        // the ids the download service is started with in downloadVideo.
        intentFilter.addAction("action_follow_change");
        intentFilter.addAction("short_video_download");
        intentFilter.addAction("short_video_download_success");
        intentFilter.addAction("short_video_download_failed");
        intentFilter.addAction("mv_hide_cover");
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        // A follow change writes 1 or 0 into the bound video, then rebinds it. That way
        // attentionView is shown only for 0 and stays hidden on the viewer's own video.
        if (TextUtils.equals(action, "action_follow_change")) {
            //关注栏目状态改变
            if (bundle != null) {
                boolean isFollowed = bundle.getBoolean("attention_status");
                video.setIsfollow(isFollowed ? 1 : 0);
                bindVideoInfo(video);
            }
        } else if (TextUtils.equals(action, "short_video_download")) {
            //下载进度
            if (bundle != null) {
                // Progress is forwarded only for this page's video. The extra is compared as a
                // string, so an id of 42 matches "42", which is how downloadVideo sends it. The
                // success and failure broadcasts below are not filtered by id.
                if (video != null) {
                    if (bundle.getString("videoId").equals(video.getVideoid() + "")) {
                        handler.sendEmptyMessage(MSG_DOWNLOAD_PROGRESS);
                    }
                } else if (mvVideo != null) {
                    if (bundle.getString("videoId").equals(mvVideo.getVideoid() + "")) {
                        handler.sendEmptyMessage(MSG_DOWNLOAD_PROGRESS);
                    }
                }
            }
        } else if (TextUtils.equals(action, "short_video_download_success")) {

            handler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);

        } else if (TextUtils.equals(action, "short_video_download_failed")) {

            handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);

        } else if (TextUtils.equals(action, "mv_hide_cover")) {
            // Only the page whose id matches the broadcast hides its cover and starts the record
            // rotation and symbols. Every other page shows its cover again and stops, so one page
            // animates at a time.
            int videoId = bundle.getInt("video_id");
            if (video.getVideoid() == videoId) {
                ViewVisibilityUtil.hideView(coverImage);
                startMusicRotate();
            } else {
                ViewVisibilityUtil.showView(coverImage);
                stopMusicRotate();
            }
        } else if (TextUtils.equals(action, "recommend_hide")) {

        }
    }

    UMShareListener shareListener = new ShareResultListener2(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is kept because the base implementation only records the hint.
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Closes the comment panel and the emoji panel, puts the side columns back, and cancels the
     * like animation while hiding the heart overlay.
     */
    public void dismissPanels() {
        if (commentPopup != null) {
            commentPopup.dismissPopup();
        }

        if (isFacePanelShowing()) {
            if (faceInputHelper != null)
                faceInputHelper.hide();
        }

        showSideLayouts();
        stopLikeAnimation();
    }

    public boolean isFacePanelShowing() {
        return faceInputHelper != null && faceInputHelper != null ? faceInputHelper.isShowing() : false;
    }

    /**
     * Besides hiding the emoji panel, restores the side columns that were hidden when the panel
     * was opened.
     */
    public void hideFacePanel() {
        if (faceInputHelper != null) {
            faceInputHelper.hide();
        }

        showSideLayouts();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mv_play_layout, container, false);
            // The arguments must carry a serializable VideoInfo under "mv", while "from" is
            // optional. The id is read from "mv" right away, so that value has to be present.
            fromSource = getArguments().getInt("from", 0);
            mvVideo = video = (VideoRoomBean.VideoInfo) getArguments().getSerializable("mv");
            rootView.setTag(mvVideo.getVideoid());
            initViews();
            // The preview pass resets counts to "0" and the heart to unliked. The full bind then
            // overwrites them from the same object, so the preview values show only for fields the
            // full bind does not touch.
            bindPreview(mvVideo);
            bindVideoInfo(mvVideo);
        }

        return rootView;
    }

    private void initViews() {
        coverImage = rootView.findViewById(R.id.iv_cover);
        backImage = rootView.findViewById(com.ixvavel.miyu.R.id.iv_back);
        moreImage = rootView.findViewById(R.id.iv_more);
        moreImage.setOnClickListener(this);
        liveStreamingImage = rootView.findViewById(R.id.iv_live_streaming);
        symbolLayout = rootView.findViewById(R.id.symblol_layout);
        backImage.setOnClickListener(new BackClickListener(this));
        liveView = rootView.findViewById(R.id.ll_live);
        liveView.setOnClickListener(this);
        playCountText = rootView.findViewById(R.id.tv_play_count);
        topicLayout = rootView.findViewById(R.id.ll_topic);
        leftLayout = rootView.findViewById(R.id.ll_left);
        rightLayout = rootView.findViewById(R.id.rl_right);
        loadingProgress = rootView.findViewById(R.id.loading_progress);
        // The loading bar starts hidden.
        loadingProgress.setVisibility(View.GONE);
        commentCountText = rootView.findViewById(R.id.tv_video_comments);
        heartCountText = rootView.findViewById(R.id.tv_video_hearts);
        topicText = rootView.findViewById(R.id.tv_topic);

        nameText = rootView.findViewById(R.id.tv_name);
        musicTitleText = rootView.findViewById(R.id.tv_music_title);
        contentText = rootView.findViewById(com.ixvavel.miyu.R.id.tv_content);
        avatarView = rootView.findViewById(R.id.live_avatar);
        likeImage = rootView.findViewById(R.id.iv_like);
        likeImage.setImageResource(R.drawable.micro_video_heart);

        // The cast requires the layout to give iv_live_streaming an animation-list drawable.
        // bindVideoInfo starts this animation for live uploaders, and onDestroy stops it.
        liveStreamingAnimation = (AnimationDrawable) liveStreamingImage.getDrawable();
        attentionView = rootView.findViewById(R.id.tv_attention);

        sendButton = rootView.findViewById(R.id.bt_mb_liveroom_input_send);
        faceButton = rootView.findViewById(R.id.iv_input_face);
        inputEdit = rootView.findViewById(R.id.et_input);
        // Resize mode makes the window shrink when the soft keyboard opens, so the comment input
        // above it stays on screen.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputEdit.setOnEditorActionListener(new EditorActionListener2(this));
        heartImage = rootView.findViewById(R.id.iv_heart);
        heartLayout = rootView.findViewById(R.id.fl_heart);
        // Created up front, and recreated in onClick if it is ever null.
        moreActionDialog = new PersonalDialogManager();

        commentImage = rootView.findViewById(R.id.iv_comment_bt);
        likeImage = rootView.findViewById(R.id.iv_like);
        shareCountText = rootView.findViewById(R.id.tv_share_num);
        shareLayout = rootView.findViewById(R.id.ll_share);
        musicRecordImage = rootView.findViewById(R.id.iv_music_record);
        faceButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        avatarView.setOnClickListener(this);


        // The helper puts the emoji panel in live_face_stub and inserts into inputEdit.
        // isFacePanelShowing and the hide calls all go through it.
        faceInputHelper = new EmojiInputHelper(getActivity(),
                inputEdit,
                rootView.findViewById(R.id.live_face_stub));

        AnimationUtils animationUtils = new AnimationUtils();
        // Loaded once and reused by every double tap; playLikeAnimation and stopLikeAnimation
        // start and cancel this same instance.
        likeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.micro_video_like_enter_anim);

        // Touches on the root view go to RootTouchListener. gestureDetector is the detector whose
        // listener turns double taps and flings into actions.
        gestureDetector = new GestureDetector(getActivity(), new VideoGestureListener());
        rootView.setOnTouchListener(new RootTouchListener(this));

        loadingDialog = new CustomerDialog(getActivity(), R.style.loading_dialog);
        loadingDialog.init();
    }

    /**
     * Removes every pending message and callback on handler, not just the symbol-hide one, so
     * queued download messages and HideViewRunnable are dropped too. Nothing happens before
     * initViews has set symbolLayout, or after onDestroy.
     */
    private void clearHandlerMessages() {
        if (symbolLayout != null && handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Empty or whitespace-only input only shows a toast. Otherwise the trimmed text is posted as a
     * type-5 comment whose subid is the video id. If both video fields are null, no subid is
     * added. CommentResponseCallback handles the reply.
     */
    final void sendComment() {
        if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
            ToastUtil2.show(AppGlobals.appContext, "请输入评论");
        } else {
            //发送评论
            NSRequestParams requestParams = new NSRequestParams();
            if (video != null) {
                requestParams.put("subid", video.getVideoid() + "");
            } else if (mvVideo != null) {
                requestParams.put("subid", mvVideo.getVideoid() + "");
            }
            requestParams.put("content", inputEdit.getText().toString().trim());
            requestParams.put("type", 5);
            HttpHelper.getInstance().post("https://api.shortvideo.example/dynamic/comment/addComment", requestParams, new CommentResponseCallback(this));
        }
    }

    private void showCover() {
        if (coverImage != null)
            coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Used while the emoji panel is open so the panel is not covered by the side columns.
     * showSideLayouts reverses it.
     */
    final void hideSideLayouts() {
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
    }

    final void showSideLayouts() {
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Every click is dropped if it follows another too quickly, so a double tap cannot send
        // two likes or two comments.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Requires login. The uploader gets the delete dialog, which is given this fragment
            // and leads back to deleteVideo. Anyone else gets the report/block dialog for the
            // uploader's uid.
            case R.id.iv_more:
                //更多操作
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                }
                if (moreActionDialog == null) {
                    moreActionDialog = new PersonalDialogManager();
                }
                if (video != null) {
                    if (video.getUid() == AppGlobals.currentUser.getUid()) {
                        moreActionDialog.showDeleteDialog(getActivity(), this);
                    } else {
                        moreActionDialog.showReportBlackDialog(getActivity(), video.getUid());
                    }
                } else if (mvVideo != null) {
                    if (mvVideo.getUid() == AppGlobals.currentUser.getUid()) {
                        moreActionDialog.showDeleteDialog(getActivity(), this);
                    } else {
                        moreActionDialog.showReportBlackDialog(getActivity(), mvVideo.getUid());
                    }
                }
                break;


            // Opens the uploader's live room using getRid as a string. The current activity is
            // closed afterwards only when finishOnSwipe is false.
            case R.id.ll_live:
                //跳转直播间
                if (video != null && getActivity() != null) {
                    RoomNavigator.startLiveRoom(getActivity(), 0, video.getRid() + "", 1, video.getNickname());
                    if (!finishOnSwipe) {
                        getActivity().finish();
                    }
                    StatisticsUtil.onEvent("930007");
                }


                break;

            case R.id.bt_mb_liveroom_input_send:
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                } else {
                    sendComment();
                }

                break;

            // If the emoji panel is open, it is hidden and the side columns return. Otherwise the
            // soft keyboard is asked to close, and the side columns are hidden 100 ms later.
            case R.id.iv_input_face:
                //表情面板
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                } else {
                    if (isFacePanelShowing()) {
                        faceInputHelper.hide();
                        showSideLayouts();
                    } else {
                        ClickUtil.hideSoftInput(getActivity(), inputEdit);
                        faceButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideSideLayouts();
                            }
                        }, 100);
                    }
                }


                break;

            // Requires login. The panel is built once, anchored to the comment button, and reused
            // for later taps; each tap loads comments for the current video id.
            case R.id.iv_comment_bt:
                //显示评论板

                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                } else {
                    if (commentPopup == null) {
                        commentPopup = new CommentPanel(getActivity(), commentImage);
                    }
                    if (video != null) {
                        commentPopup.showComments(video.getVideoid() + "", "", video.getUid());
                    } else if (mvVideo != null) {
                        commentPopup.showComments(mvVideo.getVideoid() + "", "", video.getUid());
                    }
                    StatisticsUtil.onEvent("930005");
                }

                break;

            // The request follows isLiked, which bindVideoInfo sets from getIslike: 2 removes the
            // like, 1 adds it. Only adding a like records the statistics event.
            case R.id.iv_like:
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                }
                if (isLiked) {
                    //已点赞
                    likeVideo(2);
                } else {
                    //未点赞
                    likeVideo(1);
                    StatisticsUtil.onEvent("930003");
                }
                break;

            // Avatar taps do nothing unless the page was opened with "from" set to 1, and they
            // also require login.
            case R.id.live_avatar:
                //头像
                if (fromSource != 1) {
                    return;
                } else {
                    if (AppGlobals.currentUser == null) {
                        RoomNavigator.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                        return;
                    }
                    if (video != null) {
                        PersonalInforActivity.start(getActivity(), video.getAnchor() == 1, video.getUid());
                        StatisticsUtil.onEvent("930004");
                    }
                }
                break;


            // The share title differs depending on whether the viewer is the uploader. The content
            // falls back to a default line when sharetitle is empty. Without a bound video, only a
            // toast is shown.
            case R.id.ll_share:
                //分享
                if (getActivity() != null && video != null) {
                    StatisticsUtil.onEvent("930006");
                    NativeVideo nativeVideo = new NativeVideo();
                    if (AppGlobals.currentUser != null && video.getUid() == AppGlobals.currentUser.getUid()) {
                        nativeVideo.setTitle("我在星河发布了一个精彩短视频，快来围观吧！！!");
                    } else {
                        nativeVideo.setTitle(video.getNickname() + "在星河发布了一个精彩短视频，快来围观吧！！!");
                    }
                    if (TextUtils.isEmpty(video.getSharetitle())) {
                        nativeVideo.setContent("精彩短视频，记录每一刻  你想看的，尽在星河直播!");
                    } else {
                        nativeVideo.setContent(video.getSharetitle());
                    }

                    nativeVideo.setImage(video.getHeadimage());
                    nativeVideo.setUrl(video.getShareurl());

                    showShareDialog(getActivity(), nativeVideo);

                } else {
                    ToastUtil2.show(AppGlobals.appContext, "分享获取失败,请重试!您的视频可能正在审核中或已被删除!");
                }
                break;

            // Requires login, then sends the follow request for the bound video's uploader.
            case R.id.tv_attention:
                //关注
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                }

                followUser();
                break;
        }
    }

    /**
     * Cancels the animations and the comment panel, then clears and nulls handler so no queued
     * message runs against a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveStreamingAnimation != null)
            liveStreamingAnimation.stop();
        if (commentPopup != null) {
            commentPopup.dismissPopup();
        }
        if (musicRotateAnimation != null) {
            musicRotateAnimation.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    /**
     * Only the first-frame render event is handled: HideViewRunnable is posted 200 ms later.
     * Returning false leaves the event unconsumed for any other listener.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                //开始渲染
                handler.postDelayed(new HideViewRunnable(this), 200);
                break;
        }
        return false;
    }


    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("onPause  = ");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("onResume  = ");
        // Cancels any like animation and hides the heart overlay, so returning to the page never
        // shows a half-played heart.
        stopLikeAnimation();

    }

    /**
     * 喜欢视频
     *
     * @param like 1 点赞, 2 取消点赞
     */
    private void likeVideo(int like) {
        NSRequestParams params = new NSRequestParams();
        if (video != null) {
            params.put("videoid", video.getVideoid());
        } else if (mvVideo != null) {
            params.put("videoid", mvVideo.getVideoid());
        }

        params.put("like", like);

        HttpHelper.getInstance().get("https://api.shortvideo.example/dynamic/videoshort/giveLike", params, new LikeResponseCallback(this, like));
    }

    /**
     * 关注用户
     */
    private void followUser() {
        HttpHelper httpClient = HttpHelper.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("followuid", video.getUid());
        httpClient.get("https://api.shortvideo.example/dynamic/videoshort/followUser", requestParams, new FollowResponseCallback(this));
    }

    /**
     * Sends a play report for the given id to the server, with the reply handled by
     * PlayResponseCallback.
     */
    private void reportPlay(int vId) {
        HttpHelper httpClient = HttpHelper.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("videoid", vId);
        httpClient.get("https://api.shortvideo.example/dynamic/videoshort/playVideo", requestParams, new PlayResponseCallback(this));
    }

    /**
     * Fills the page quickly from argument data before the full bind. Counts show "0", the heart
     * is unliked, the live badge and follow button are hidden, and the avatar falls back to a
     * default image. A null video leaves the views as they are.
     */
    public void bindPreview(VideoRoomBean.VideoInfo mv) {
        if (mv == null) {
            return;
        }

        liveView.setVisibility(View.INVISIBLE);
        commentCountText.setText("0");
        heartCountText.setText("0");
        if (TextUtils.isEmpty(mv.getActitle())) {
            topicLayout.setVisibility(View.GONE);
        } else {
            topicLayout.setVisibility(View.VISIBLE);
            topicText.setText(mv.getActitle());
        }
        nameText.setText("@" + mv.getNickname());
        contentText.setText(mv.getDesc());

        isLiked = false;
        likeImage.setImageResource(R.drawable.micro_video_heart);
        attentionView.setVisibility(View.VISIBLE);
        attentionView.setVisibility(View.INVISIBLE);

        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == mv.getUid()) {
            attentionView.setVisibility(View.INVISIBLE);
        }
        shareCountText.setText("0");
        ImageLoader.loadAvatarWithDefault(getActivity(), mv.getHeadimage(), avatarView, R.drawable.anthor_moren);
    }

    /**
     * Makes mv the bound video and refreshes every field from it. A live value of 1 shows the
     * badge and starts its animation. The play count is formatted by RoomNavigator.formatCount
     * into a string resource.
     */
    public void bindVideoInfo(VideoRoomBean.VideoInfo mv) {
        dataLoaded = true;
        if (mv == null) {
            return;
        }
        video = mv;
        if (mv.getLive() == 1) {
            liveView.setVisibility(View.VISIBLE);
            liveStreamingAnimation.start();
        } else {
            liveView.setVisibility(View.INVISIBLE);
        }
        playCountText.setText(getResources().getString(R.string.mv_play_count, RoomNavigator.formatCount(mv.getViewnum())));
        commentCountText.setText(mv.getReplynum() + "");
        heartCountText.setText(mv.getLikenum() + "");
        if (TextUtils.isEmpty(mv.getActitle())) {
            topicLayout.setVisibility(View.GONE);
        } else {
            topicLayout.setVisibility(View.VISIBLE);
            topicText.setText(mv.getActitle());
        }
        nameText.setText("@" + mv.getNickname());
        if (TextUtils.isEmpty(mv.getDesc())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
        }
        contentText.setText(mv.getDesc());
        if (mv.getIslike() == 1) {
            isLiked = true;
            likeImage.setImageResource(R.drawable.micro_video_heart_clicked);
        } else {
            isLiked = false;
            likeImage.setImageResource(R.drawable.micro_video_heart);
        }
        // Follow visibility is decided first, then the uploader check below overrides it. For
        // example, an unfollowed video of the viewer's own ends up with the button hidden.
        if (mv.getIsfollow() == 0) {
            attentionView.setVisibility(View.VISIBLE);
        } else {
            attentionView.setVisibility(View.INVISIBLE);
        }

        // Without a music name, the title falls back to a resource string built from the
        // uploader's nickname.
        if (!TextUtils.isEmpty(mv.getMusicname())) {
            musicTitleText.setText(mv.getMusicname());
        } else {
            musicTitleText.setText(getResources().getString(R.string.mv_play_music_dec, mv.getNickname()));
        }

        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == mv.getUid()) {
            attentionView.setVisibility(View.INVISIBLE);
        }
        shareCountText.setText(mv.getSharenum() + "");
        ImageLoader.loadAvatar(getActivity(), mv.getHeadimage(), avatarView);
        // The cover shows mb_phonelive_bg until the image loads. It stays visible until an
        // mv_hide_cover broadcast or HideViewRunnable hides it.
        ImageLoader.loadCover(getActivity(), mv.getImageurl(), coverImage, R.drawable.mb_phonelive_bg);
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(Activity activity, NativeVideo video) {
        List<String> platList = new ArrayList<>();
        platList.add("wx_frend");
        platList.add("wx_circle");
        platList.add("wb");
        platList.add("qq_frend");
        platList.add("qq_zone");

        ShareAlerDialog dialog = new ShareAlerDialog(activity, R.style.share_dialog);
        // The window is sized after show. Its width is the screen width and its height is 190.5 dp
        // turned into pixels by ClickUtil.dip2px. Its content, bottom gravity and animation are
        // set on that window.
        dialog.show();
        dialog.getWindow().setLayout(AppGlobals.getScreenWidth(activity), ClickUtil.dip2px(activity, 190.5f));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        View vc = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);

        window.setGravity(Gravity.BOTTOM); //显示在底部
        window.setContentView(vc);
        window.setWindowAnimations(R.style.bottomAnimation);
        GridView shareGridView = vc.findViewById(R.id.gv_share);
        final TextView shareCacheText = vc.findViewById(R.id.tv_share_cache);

        shareGridView.setAdapter(new ShareGridAdapter(activity, platList));
        shareGridView.setOnItemClickListener(new SharePlatformClickListener(this, dialog, platList, activity, video));

        shareCacheText.setOnClickListener(new ShareCancelClickListener(this, dialog));

    }

    /**
     * 播放点赞动画
     */
    private void playLikeAnimation() {
        likeAnimation.setFillAfter(false);
        heartLayout.setVisibility(View.VISIBLE);
        heartImage.startAnimation(likeAnimation);

        likeAnimation.setAnimationListener(new LikeAnimationListener(this));
    }

    final void stopLikeAnimation() {
        if (likeAnimation != null)
            likeAnimation.cancel();
        canShowLikeAnim = true;
        heartLayout.setVisibility(View.GONE);
    }

    /**
     * The rotation is loaded lazily and given a linear interpolator so the record turns at a
     * steady speed. Cancelling before each start restarts it from the beginning. Symbols start as
     * well, unless the handler is gone.
     */
    private void startMusicRotate() {
        if (getActivity() == null) {
            return;
        }
        if (musicRotateAnimation == null) {
            musicRotateAnimation = AnimationUtils
                    .loadAnimation(getActivity(),
                            R.anim.short_video_record_rotate_animation);
            LinearInterpolator lin = new LinearInterpolator();
            musicRotateAnimation.setInterpolator(lin);
        }
        musicRotateAnimation.cancel();
        musicRecordImage.startAnimation(musicRotateAnimation);
        startSymbolAnimation();
    }

    /**
     * bringToFront draws the symbols above their siblings, and the hide message is queued for one
     * second later. Once onDestroy has nulled handler, nothing is started.
     */
    final void startSymbolAnimation() {
        if (symbolLayout != null && handler != null) {
            symbolLayout.bringToFront();
            symbolLayout.startSymbols();
            handler.sendEmptyMessageDelayed(MSG_HIDE_SYMBOLS, 1000);
        }
    }

    /**
     * Also clears every queued handler message, including a pending symbol-hide message.
     */
    private void stopMusicRotate() {
        if (musicRotateAnimation != null)
            musicRotateAnimation.cancel();
        clearHandlerMessages();
    }

    /**
     * Called from the delete dialog shown in onClick. The id comes from video, or from mvVideo
     * when video is null, and DeleteResponseCallback handles the reply.
     */
    @Override
    public void deleteVideo() {
        HttpHelper httpClient = HttpHelper.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        if (video != null) {
            requestParams.put("videoid", video.getVideoid());
        } else if (mvVideo != null) {
            requestParams.put("videoid", mvVideo.getVideoid());
        }

        httpClient.get("https://api.shortvideo.example/dynamic/videoshort/deleteVideo", requestParams, new DeleteResponseCallback(this));
    }

    /**
     * Starts DownLoadVideoService with the id and URL as strings. Concatenating with "" turns a
     * null URL into "null". The service's progress broadcasts carry that same id string, which
     * onReceive compares against.
     */
    @Override
    public void downloadVideo() {
        if (getActivity() == null) {
            ToastUtil2.show(AppGlobals.appContext, "下载失败!请重试!");
        } else {
            ToastUtil2.show(AppGlobals.appContext, "开始下载");
            Intent intent = new Intent(getActivity(), DownLoadVideoService.class);
            if (video != null) {
                intent.putExtra("videoId", video.getVideoid() + "");
                intent.putExtra("videoUrl", video.getVideourl() + "");
            } else if (mvVideo != null) {
                intent.putExtra("videoId", mvVideo.getVideoid() + "");
                intent.putExtra("videoUrl", mvVideo.getVideourl() + "");
            }

            getActivity().startService(intent);
            StatisticsUtil.onEvent("930001");
        }

    }

    public void reportShare() {
        // Nothing is reported without video info. The request carries AppGlobals.channel along with the
        // id.
        if (video == null) {
            return;
        }
        HttpHelper httpClient = HttpHelper.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("videoid", video.getVideoid());
        requestParams.put("channel", AppGlobals.channel);
        httpClient.get("https://api.shortvideo.example/dynamic/videoshort/statisticShare", requestParams, new EmptyTextResponseHandler(this));
    }

    /**
     * Handles gestures on the root view: a double tap adds a like, and flings of at least 120 px
     * at over 200 px/s move to the profile or close the activity.
     */
    private class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap always sends like 1, even when the video is already liked. The heart
            // animation plays only while canShowLikeAnim allows it.
            if (canShowLikeAnim) {
                playLikeAnimation();
            }
            likeVideo(1);

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        /**
         * Returning true marks the down event as consumed. A GestureDetector needs this to go on
         * tracking the gesture for flings and double taps.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            //向左滑动
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                LogUtil.debug("fling  --- ");
                if (video != null && fromSource == 1) {
                    StatisticsUtil.onEvent("930004");
                    PersonalInforActivity.start(getActivity(), video.getAnchor() == 1, video.getUid());
                }
                return true;
            }
            //向右滑动
            else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                if (getActivity() != null) {
                    if (!finishOnSwipe) {
                        getActivity().finish();
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);

        }

    }


}

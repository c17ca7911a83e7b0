/*
 * Short-video playback screen that shows one video's author, counts, topic, music and description,
 * and lets the viewer like, comment, follow, share, download, delete or report it. onCreateView
 * reads the launch arguments, wires the views in bindViews and paints placeholder data with
 * showInitial. showVideo later repaints from the full record fetched by playVideo, or after a
 * follow change arrives. Network calls go through HttpClient2 with response handlers that hold
 * this fragment. Follow, download and friend-share broadcasts arrive through onReceive. One
 * Handler carries delayed runnables and tick/download messages, and onDestroy clears it along with
 * running animations and the comment popup.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.loopj.android.http.RequestHandle;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity;
import com.ixvavel.sixninexiu.adapter.ShareChannelAdapter;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.event.BroadcastReceiverListener;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.CommentPanel;
import com.ixvavel.sixninexiu.common.util.EmojiInputHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ShareHelper2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.service.DownLoadVideoService;
import com.ixvavel.sixninexiu.view.AnchorVideoHeadView;
import com.ixvavel.sixninexiu.view.CustomerDialog;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.SymbolLayout;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import ui.statusbar.util.StatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Handles clicks for its own controls and implements the broadcast listener contract. Most user
 * actions need a logged-in AppGlobals.currentUser; without one they open the login dialog instead.
 */
public class MicroVideoRoomFragment extends BaseFragment2 implements View.OnClickListener, BroadcastReceiverListener {
    private TextView playCountView;
    ImageView likeImage;
    private ImageView commentImage,liveStreamImage;
    LinearLayout liveLayout;
    private LinearLayout topicLayout;
    private LinearLayout shareLayout;

    private TextView topicView;
    TextView shareCountView;
    private TextView musicTitleView;
    AnimationDrawable liveAnim;

    private ImageView musicRecordImage;
    public EditText inputEdit;
    private Button sendButton;
    public EmojiInputHelper faceInputHelper;
    private ImageView faceButton;
    private Animation musicRotateAnim;
    private ImageView heartImage;
    private FrameLayout heartLayout;
    private SymbolLayout symbolLayout;
    CommentPanel commentPanel;
    private PersonalDialogManager personalDialogManager;
    private Animation likeEnterAnim;

    private RelativeLayout rightLayout;
    private RelativeLayout topBtnsLayout;

    private ImageView backImage;
    private ImageView moreImage;
    TextView commentCountView,likeCountView;

    private TextView nameView;
    View attentionView;
    View guideView;

    private AnchorVideoHeadView anchorHeadView;
    private LinearLayout leftLayout;
    View liveChatLayout;

    FrameLayout contentLayout;
    CustomerDialog loadingDialog;
    int downloadProgress;
    private TextView descView;
    /**
     * Handle of the latest playVideo request, kept so a newer call can cancel the one still in
     * flight.
     */
    RequestHandle requestHandle;
    /**
     * Copied from the live_show_input argument (default true); when false, bindViews hides the
     * chat input row.
     */
    private boolean showInput;
    /**
     * Inflated once and then reused; onCreateView returns this cached view on later calls, so
     * views are not bound twice.
     */
    private View rootView;
    private View emptyView;
    /**
     * Mirrors the server's like flag for the current video and decides whether the like button
     * sends type 1 or type 2.
     */
    boolean isLiked = false;
    /**
     * Gates the double-tap heart animation; stopLikeAnimation sets it back to true.
     */
    boolean likeAnimEnabled = true;
    GestureDetector gestureDetector;
    /**
     * Optional action run on a confirmed single tap, set through setSingleTapCallback; null means
     * single taps do nothing here.
     */
    private Function0 singleTapCallback;
    /**
     * Video being shown; starts as the live_show_data argument and is replaced whenever showVideo
     * receives a non-null record.
     */
    VideoRoomBean.VideoInfo videoInfo;
    /**
     * Value of the from argument, 0 when absent.
     */
    private int from= 0;

    /**
     * Channel name that reportShare sends when the friend-share broadcast arrives.
     */
    public static final String CHANNEL_FRIEND = "jx_friend";
    /**
     * Message ids posted to the shared handler: one symbol tick per startSymbolAnim call, plus
     * download progress, success and failure driven by broadcasts.
     */
    private static final int MSG_SYMBOL_TICK = 50;
    private static final int MSG_DOWNLOAD_SUCCESS = 100;
    private static final int MSG_DOWNLOADING = 98;
    private static final int MSG_DOWNLOAD_FAILED = 99;
    SVGAVideoEntity focusSvga;
    /**
     * From is_show_top (default false); when true, bindViews shows the top button bar.
     */
    private boolean showTopBtns;
    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Set to true once showVideo has run; showInitial leaves it alone.
     */
    private boolean videoBound = false;

    /**
     * Runs only while the first-short-video flag is set, and clears that flag first, so a later
     * call does nothing. The inflated guide layer is kept in guideView.
     */
    final void showGuide() {
        if (AppConfig.getInstance().isFirstShortVideo()) {
            AppConfig.getInstance().setFirstShortVideo(false);
            View layer = LayoutInflater.from(getActivity()).inflate(
                R.layout.mirco_video_room_guide_pic, null
            );
            guideView = layer;
        }
    }

    /**
     * Must run after rootView is inflated and after showTopBtns and showInput are read, because
     * both flags are applied here. It also needs the fragment attached, since it calls
     * getActivity() directly.
     */
    private void bindViews() {
        backImage = rootView.findViewById(com.ixvavel.miyu.R.id.iv_back);
        moreImage = rootView.findViewById(R.id.iv_more);
        moreImage.setOnClickListener(this);
        liveStreamImage = rootView.findViewById(R.id.iv_live_streaming);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        liveLayout = rootView.findViewById(R.id.ll_live);
        liveLayout.setOnClickListener(this);
        topicLayout = rootView.findViewById(R.id.ll_topic);
        topicLayout.setOnClickListener(this);
        leftLayout = rootView.findViewById(R.id.ll_left);
        rightLayout= rootView.findViewById(R.id.rl_right);
        commentCountView = rootView.findViewById(R.id.tv_video_comments);
        likeCountView = rootView.findViewById(R.id.tv_video_hearts);
        topicView = rootView.findViewById(R.id.tv_topic);
        nameView = rootView.findViewById(R.id.tv_name);
        descView = rootView.findViewById(com.ixvavel.miyu.R.id.tv_content);
        anchorHeadView = rootView.findViewById(R.id.anchorHeadView);

        likeImage= rootView.findViewById(R.id.iv_like);
        likeImage.setImageResource(R.drawable.micro_video_heart);
        // Casts the live icon's drawable to a frame animation so onDestroy can stop it through
        // liveAnim.
        liveAnim = (AnimationDrawable) liveStreamImage.getDrawable();

        attentionView = rootView.findViewById(R.id.tv_attention);

        sendButton =  rootView.findViewById(R.id.bt_mb_liveroom_input_send);
        faceButton = rootView.findViewById(R.id.iv_input_face);
        inputEdit = rootView.findViewById(R.id.et_input);
        contentLayout = rootView.findViewById(R.id.fl_content);
        musicRecordImage = rootView.findViewById(R.id.iv_music_record);
        symbolLayout = rootView.findViewById(R.id.symblol_layout);
        musicTitleView = rootView.findViewById(R.id.tv_music_title);
        playCountView = rootView.findViewById(R.id.tv_play_count);
        topBtnsLayout = rootView.findViewById(R.id.rl_top_btns);
        liveChatLayout = rootView.findViewById(R.id.live_chat_linear);
        if (showTopBtns) {
            topBtnsLayout.setVisibility(View.VISIBLE);
        }
        if (!showInput) {
            liveChatLayout.setVisibility(View.GONE);
        }
        // Resizing the window for the soft keyboard keeps the bottom input row visible while
        // typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Registers keyboard open/close tracking on the input field, reporting to
        // SoftKeyboardStateCallback, which holds this fragment.
        new SoftKeyBoardUtil.SoftKeyboardStateHelper(inputEdit, new SoftKeyboardStateCallback(this));

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle = false;
                // Only the IME send action is handled; returning true consumes it, and other
                // actions fall through to the editor's default. A logged-out user gets the login
                // dialog, and the event is still consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    if(AppGlobals.currentUser == null) {
                        RoomNavigator.showLoginDialog(getActivity(),getResources().getString(R.string.live_login_more));
                        return true;
                    }
                    sendComment();
                    handle = true;
                }
                return handle;
            }
        });

        heartImage  = rootView.findViewById(R.id.iv_heart);
        heartLayout = rootView.findViewById(R.id.fl_heart);
        personalDialogManager = new PersonalDialogManager();
        commentImage = rootView.findViewById(R.id.iv_comment_bt);
        likeImage = rootView.findViewById(R.id.iv_like);
        shareCountView  =rootView.findViewById(R.id.tv_share_num);
        shareLayout = rootView.findViewById(R.id.ll_share);
        faceButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        anchorHeadView.setOnClickListener(this);

        // Emoji panel helper bound to the input field and the live_face_stub container;
        // isFacePanelShowing and hideFacePanel go through it.
        faceInputHelper = new EmojiInputHelper(
            getActivity(),
            inputEdit,
            (FrameLayout) rootView.findViewById(R.id.live_face_stub)
        );

        new AnimationUtils();
        likeEnterAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.micro_video_like_enter_anim);
        // Checked before showGuide clears the flag, so the guide runnable is scheduled 500 ms
        // after binding only on the first visit.
        if (AppConfig.getInstance().isFirstShortVideo()) {
            handler.postDelayed(new GuideDelayedRunnable(this), 500L);
        }
        // A double tap likes the video, a confirmed single tap runs singleTapCallback, and flings
        // are ignored.
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (likeAnimEnabled) {
                    playLikeAnimation();
                }
                // Always sends type 1 (like), even when isLiked is already true; only the heart
                // animation is skipped while likeAnimEnabled is false.
                sendLike(1);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapCallback != null) {
                    singleTapCallback.invoke();
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        // Touches on the root are routed through MmTouchListener, which holds this fragment.
        rootView.setOnTouchListener(new MmTouchListener(this));
        // Loading dialog is created and initialised once per bound view tree.
        loadingDialog = new CustomerDialog(getActivity(), R.style.loading_dialog);

        loadingDialog.init();
        // Applies the translucent status bar treatment to the top button bar.
        StatusBarHelper.setTranslucentForView(getActivity(), 0, topBtnsLayout);
        // Starts the spinning record and, through startMusicRotate, the first symbol tick.
        startMusicRotate();
    }

    /**
     * Hides both side overlays; showControls reverses this.
     */
    final void hideControls() {
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing until bindViews has loaded the like animation. After that it cancels the
     * animation, re-enables the double-tap heart and hides the heart overlay.
     */
    final void stopLikeAnimation() {
        if (likeEnterAnim != null) {
            likeEnterAnim.cancel();

            likeAnimEnabled = true;
            heartLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The system may call onCreateView again when the fragment's view is recreated; the null
        // check keeps the first inflated tree and its bindings instead of rebuilding them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_micro_video_play_room_layout_other, container, false);

            LogUtil.debug("打印是否保存" + AppConfig.getInstance().isFirstShortVideo());
            // getArguments() must be non-null here, so the fragment has to be created with an
            // arguments bundle.
            from= getArguments().getInt("from", 0) ;
            videoInfo = (VideoRoomBean.VideoInfo) (getArguments().getSerializable("live_show_data"));
            showTopBtns = getArguments().getBoolean("is_show_top", false);
            showInput = getArguments().getBoolean("live_show_input", true);

            // The flags above are read before this call because bindViews applies showTopBtns and
            // showInput.
            bindViews();

            // SVGA decoding reports back through a callback, so focusSvga may still be null when
            // showInitial binds the anchor head on the next line; bindAnchorHead logs which case
            // it saw.
            loadFocusHeadSvga();
            showInitial(videoInfo);
        }
        return rootView;
    }

    private void loadFocusHeadSvga() {
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("anchor_focus_head.svga", new AnchorFocusHeadCallback(this), null);
    }

    /**
     * Adds one symbol to symbolLayout and posts MSG_SYMBOL_TICK one second later; the handler's
     * message callback decides what the tick does.
     */
    final void startSymbolAnim() {
        if (symbolLayout != null) {
            symbolLayout.addSymbol();

            handler.sendEmptyMessageDelayed(MSG_SYMBOL_TICK, 1000L);
        }
    }

    private void startMusicRotate() {
        // Loaded lazily and reused; the linear interpolator keeps the record turning at a constant
        // speed instead of easing in and out.
        if (musicRotateAnim == null) {
            musicRotateAnim = AnimationUtils.loadAnimation(
                getContext(), R.anim.short_video_record_rotate_animation
            );

            LinearInterpolator lin = new LinearInterpolator();
            musicRotateAnim.setInterpolator(lin);
        }

        // Cancelling first means repeated calls restart the rotation from the beginning.
        musicRotateAnim.cancel();
        musicRecordImage.startAnimation(musicRotateAnim);

        startSymbolAnim();
    }

    /**
     * Shows the heart overlay and plays the enter animation on it. Fill-after is off, so the heart
     * returns to its original state when the animation ends. A fresh LikeAnimationListener
     * replaces any earlier one on each play.
     */
    private void playLikeAnimation() {
        likeEnterAnim.setFillAfter(false);

        heartLayout.setVisibility(View.VISIBLE);
        heartImage.startAnimation(likeEnterAnim);
        likeEnterAnim.setAnimationListener(new LikeAnimationListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped before any case runs, so a quick double press on like
        // cannot send two requests.
        if (ClickUtil.isFastClick()) {return;}
        switch (v.getId()) {
            case R.id.iv_more:
                if(AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(),getResources().getString(R.string.live_login_more));
                    return;
                }
                if (personalDialogManager == null) {
                    personalDialogManager = new PersonalDialogManager();
                }
                if (videoInfo!= null) {
                    // The video's owner gets the delete dialog, with this fragment passed along;
                    // anyone else gets report/block options for the author's uid.
                    if(videoInfo.getUid() == AppGlobals.currentUser.getUid()) {
                        personalDialogManager.showDeleteDialog(getActivity(),this);
                    }else {
                        personalDialogManager.showReportBlackDialog(getActivity(),videoInfo.getUid());
                    }
                }
                break;
            case R.id.anchorHeadView:
                {
                    if(AppGlobals.currentUser == null) {
                        RoomNavigator.showLoginDialog(getActivity(),getResources().getString(R.string.live_login_more));
                        return;
                    }
                    // An author who is both an anchor and live (both values 1) opens the live room
                    // by rid. Otherwise the author's profile opens, flagged as an anchor when
                    // anchor is 1.
                    if (videoInfo!=null&&videoInfo.getAnchor()==1&&videoInfo.getLive()==1){
                        RoomNavigator.enterLiveRoom(getActivity(), 0, videoInfo.getRid() +"", 1,videoInfo.getNickname());
                    }else {
                        if(videoInfo!=null){
                            PersonalInforActivity.start(getActivity(), videoInfo.getAnchor() == 1, videoInfo.getUid());
                            EventTracker.onEvent("930004");
                        }
                    }
                }
                break;
            case R.id.bt_mb_liveroom_input_send:
                if(AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(),getResources().getString(R.string.live_login_more));
                    return;
                }
                sendComment();
                break;
            case R.id.iv_input_face: {
                if(AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(),getResources().getString(R.string.live_login_more));
                    return;
                }
                // Toggles the emoji panel. If it is shown, it is hidden and the side controls
                // return. If not, the keyboard is asked to hide first, and CleanupRunnable runs
                // 100 ms later so the keyboard has time to close.
                if(isFacePanelShowing()){
                    faceInputHelper.hideFace();
                    showControls();
                }else{
                    ClickUtil.hideSoftInput(getActivity(), inputEdit);
                    faceButton.postDelayed(new CleanupRunnable(this), 100L);
                }
                break;
            }
            case R.id.iv_like:
                if(AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(),getResources().getString(R.string.live_login_more));
                    return;
                }
                // isLiked picks the request: a liked video sends type 2, an unliked one sends type
                // 1.
                if(isLiked){
                    sendLike(2);
                }else{
                    sendLike(1);
                    EventTracker.onEvent("930003");
                }
                break;
            case R.id.ll_live:
                if (videoInfo != null) {
                    if(getActivity() != null) {
                        // Leaving for the live room also finishes the hosting activity.
                        RoomNavigator.enterLiveRoom(getActivity(), 0, videoInfo.getRid() +"", 1,videoInfo.getNickname());
                        getActivity().finish();
                        EventTracker.onEvent("930007");
                    }
                }
                break;
            case R.id.ll_share: {
                if (getActivity() != null && videoInfo!=null)
                {
                    EventTracker.onEvent("930006");
                    NativeVideo nativeVideo = new NativeVideo();
                    // The title wording depends on whether the viewer is the author; a logged-out
                    // viewer always gets the author-nickname form. The share text falls back to a
                    // fixed line when sharetitle is empty.
                    if (AppGlobals.currentUser != null && videoInfo.getUid() ==AppGlobals.currentUser.getUid()) {
                        nativeVideo.setTitle("我在星光发布了一个精彩短视频，快来围观吧！！!");
                    }else{
                        nativeVideo.setTitle(videoInfo.getNickname()+"在星光发布了一个精彩短视频，快来围观吧！！!");
                    }

                    if (TextUtils.isEmpty(videoInfo.getSharetitle())) {
                        nativeVideo.setContent("精彩短视频，记录每一刻  你想看的，尽在星光直播!");
                    }else{
                        nativeVideo.setContent(videoInfo.getSharetitle());
                    }
                    nativeVideo.setImage(videoInfo.getHeadimage());
                    nativeVideo.setUrl(videoInfo.getShareurl());
                    nativeVideo.setVideoUrl(videoInfo.getVideourl());
                    nativeVideo.setImageUrl(videoInfo.getImageurl());
                    nativeVideo.setNickName(videoInfo.getNickname());
                    nativeVideo.setVideoTitle(videoInfo.getDesc());
                    nativeVideo.setAuthorHeadUrl(videoInfo.getHeadimage());
                    nativeVideo.setVideoid(videoInfo.getVideoid());
                    showShareDialog(getActivity(),nativeVideo);
                } else {
                    ToastUtil2.show(AppGlobals.appContext, "分享获取失败,请重试!您的视频可能正在审核中或已被删除!");
                }
                break;
            }
            case R.id.tv_attention:
                if(AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(),getResources().getString(R.string.live_login_more));
                    return;
                }
                followUser();
                break;
            case R.id.ll_topic:
                if (videoInfo!=null&&getActivity()!=null)
                {
                    // Opens the topic detail page inside SubPageActivity, passing the topic id as
                    // actid and the fragment class under CLASSFRAMENT.
                    Intent intent=new Intent(getActivity(), SubPageActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("actid",videoInfo.getTopicid());
                    intent.putExtras(bundle);
                    intent.putExtra("CLASSFRAMENT",MvTopicDetailFragment.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.iv_comment_bt:
                if(AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(),getResources().getString(R.string.live_login_more));
                    return;
                }

                // The comment panel is created on first use and then reused; the comment icon and
                // count view are handed to it.
                if (commentPanel == null) {
                    commentPanel = new CommentPanel(getActivity(), commentImage, commentCountView);
                }

                if (videoInfo != null) {
                    commentPanel.showComments("" + videoInfo.getVideoid(), "",  videoInfo.getUid());
                }

                EventTracker.onEvent("930005");
                break;
            default:
                break;
        }
    }

    /**
     * Trims the input and refuses blank text with a toast. Otherwise it posts the text as a type 5
     * comment keyed by the video id in subid; when videoInfo is null, subid is left out.
     * CommentSubmitHandler3 receives the reply with this fragment.
     */
    final void sendComment() {
        if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
            ToastUtil2.show(AppGlobals.appContext, "请输入评论");
            return;
        }

        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (videoInfo !=null) {
            params.put("subid", "" + videoInfo.getVideoid());
        }
        params.put("content", inputEdit.getText().toString().trim());
        params.put("type", 5);
        client.post(
            "https://api.videoapp.example/dynamic/comment/addComment", params, new CommentSubmitHandler3(this)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveAnim != null) {
            liveAnim.stop();
        }

        if (commentPanel != null) {
            commentPanel.dismissPopup();
        }

        if (musicRotateAnim != null) {
            musicRotateAnim.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the screen to its idle look: comment popup closed, emoji panel hidden, side controls
     * shown and like animation stopped.
     */
    public void resetState() {
        if (commentPanel != null) {
            commentPanel.dismissPopup();
        }
        if (isFacePanelShowing()) {
            if (faceInputHelper != null) {
                faceInputHelper.hideFace();
            }
        }
        showControls();
        stopLikeAnimation();
    }

    /**
     * False when the helper has not been created yet; otherwise the helper's own answer.
     */
    public boolean isFacePanelShowing() {
        if (faceInputHelper != null) {
            return faceInputHelper != null ? faceInputHelper.isFaceShowing() : false;
        } else {
            return false;
        }
    }

    /**
     * Always re-shows the side controls, even if no emoji helper exists.
     */
    public void hideFacePanel() {
        if (faceInputHelper != null) {
            faceInputHelper.hideFace();
        }
        showControls();
    }

    @Override
    public void deleteVideo() {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (videoInfo!=null)
        {
            params.put("videoid",videoInfo.getVideoid());
        }
        client.get("https://api.videoapp.example/dynamic/videoshort/deleteVideo", params, new DeleteVideoResponseHandler(this));

    }

    /**
     * Same login check and lazy panel setup as the comment button in onClick, callable from
     * outside the fragment.
     */
    public void showCommentPanel() {
        if (AppGlobals.currentUser == null) {
            RoomNavigator.showLoginDialog(getActivity(),getResources().getString(R.string.live_login_more));
            return;
        }

        if (commentPanel == null) {
            commentPanel = new CommentPanel(getActivity(),commentImage,commentCountView);
        }
        if (videoInfo!=null) {
            commentPanel.showComments("" + videoInfo.getVideoid(),"",  videoInfo.getUid());
        }

        EventTracker.onEvent("930005");
    }

    @Override
    public void downloadVideo() {
        if (getActivity() == null) {
            ToastUtil2.show(AppGlobals.appContext, "下载失败!请重试!");
            return;
        }

        ToastUtil2.show(AppGlobals.appContext, "开始下载");
        Intent intent = new Intent(getActivity(), DownLoadVideoService.class);
        if (videoInfo !=null) {
            intent.putExtra("videoId",""+videoInfo.getVideoid());
            intent.putExtra("videoUrl",""+videoInfo.getVideourl());
        }

        getActivity().startService(intent);
        EventTracker.onEvent("930001");
    }

    public void showControls() {
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceive(String action, int requestCode, Bundle bundle) {
        if (TextUtils.equals(action, "action_follow_change")) {
            if (bundle != null && videoInfo != null) {
                // attention_status true becomes isfollow 1, which makes showVideo hide the follow
                // button. False becomes 0, which shows the button unless the viewer is the author.
                int status = bundle.getBoolean("attention_status")==true?1:0;
                videoInfo.setIsfollow(status);
                showVideo(videoInfo);
            }
        }else if (TextUtils.equals(action, "short_video_download")) {
            // Progress is forwarded only for this fragment's video: the broadcast videoId string
            // must equal the numeric id as text, e.g. id 42 matches "42". The success and failure
            // branches below are not filtered by id.
            if (bundle != null && videoInfo!= null && bundle.getString("videoId").equals(videoInfo.getVideoid()+"")) {
                handler.sendEmptyMessage(MSG_DOWNLOADING);
            }
        }else if (TextUtils.equals(action, "short_video_download_success")) {
            handler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
        }else if (TextUtils.equals(action, "short_video_download_failed")){
            handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
        }else if (TextUtils.equals(action, "ACTION_SHORT_VIDEO_SHARE")){
            reportShare(CHANNEL_FRIEND);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_follow_change");
        filter.addAction("short_video_download");

        filter.addAction("short_video_download_success");
        filter.addAction("short_video_download_failed");
        filter.addAction("ACTION_SHORT_VIDEO_SHARE");
    }

    /**
     * Passed to each ShareHelper2.share call made from the share dialog.
     */
    private UMShareListener shareListener = new ShareResultListener(this);

    /**
     * Field initializers run at construction, so this handler exists before bindViews posts to it;
     * MessageCallbackHandler receives the MSG_ codes.
     */
    private Handler handler = new Handler(new MessageCallbackHandler(this));

    /**
     * Sets the avatar and plays the focus ring only for a live anchor, stopping it otherwise.
     * focusSvga may still be null if decoding has not finished, and the log line records that.
     */
    private void bindAnchorHead(VideoRoomBean.VideoInfo videoInfo) {
        String msg = focusSvga == null ? "is null" : "complete";
        LogUtil.log("svgEntry : ", msg);

        anchorHeadView.setAnchorInfo(videoInfo.getHeadimage());

        if (videoInfo.getAnchor() == 1 && videoInfo.getLive() == 1) {
            anchorHeadView.playFocusAnim(focusSvga);
        } else {
            anchorHeadView.stopFocusAnim();
        }
    }

    /**
     * Follows the video's author by uid; omitted when videoInfo is null. FollowResponseHandler
     * handles the reply.
     */
    private void followUser() {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (videoInfo != null) {
            params.put("followuid", videoInfo.getUid());
        }
        client.get("https://api.videoapp.example/dynamic/videoshort/followUser", params, new FollowResponseHandler(this));
    }

    /**
     * Type 1 likes and type 2 unlikes, matching the choice in onClick. LikeResponseHandler is
     * given the type so it knows which request was sent.
     */
    private void sendLike(int type) {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (videoInfo!=null)
        {
            params.put("videoid", videoInfo.getVideoid());
        }

        params.put("like", type);
        client.get("https://api.videoapp.example/dynamic/videoshort/giveLike", params, new LikeResponseHandler(this,type));
    }

    private boolean sharePending = false;

    int retryCount = 0;

    /**
     * Fetches the full record for video vid. Any earlier request still in flight is cancelled
     * first (without interrupting one already running), so only the newest handle is kept.
     * VideoRoomResponseHandler handles the reply with this fragment.
     */
    public void playVideo(int vid) {
        if (requestHandle != null) {
            requestHandle.cancel(false);
        }
        LogUtil.debug("id");
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("videoid", vid);

        requestHandle = client.get("https://api.videoapp.example/dynamic/videoshort/playVideo", params, new VideoRoomResponseHandler(this));
    }

    /**
     * Reports a share of the current video and does nothing without one. An empty channel falls
     * back to AppGlobals.channel, so reportShare("") and reportShare(null) both send the app
     * channel.
     */
    public void reportShare(String channel) {
        if(videoInfo == null) { return; }

        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("videoid", videoInfo.getVideoid());
        if(TextUtils.isEmpty(channel)) {
            params.put("channel", AppGlobals.channel);
        }else{
            params.put("channel", channel);
        }

        client.get("https://api.videoapp.example/dynamic/videoshort/statisticShare", params, new ShareNumHandler(this));
    }

    /**
     * Hook called at the start of showVideo and showInitial; it has no body here.
     */
    public void onPreparePlay() {

    }

    public void onPlayFinished() {

    }

    /**
     * Repaints the overlays from a full video record and makes it the current videoInfo. The
     * delayed runnable is posted and videoBound is set even when the argument is null, before the
     * null return.
     */
    public void showVideo(VideoRoomBean.VideoInfo videoInfo) {
        videoBound = true;

        onPreparePlay();
        handler.postDelayed(new DelayedRunnable(this), 1000L);

        if (videoInfo == null) {
            return;
        }

        this.videoInfo = videoInfo;
        if (getActivity()!= null){
            // The view count is formatted by RoomNavigator.formatNumber into the mv_play_count
            // string, only while attached to an activity.
            playCountView.setText(getActivity().getResources().getString(R.string.mv_play_count, RoomNavigator.formatNumber(videoInfo.getViewnum())));
        }
        commentCountView.setText(videoInfo.getReplynum()+"");
        likeCountView.setText(videoInfo.getLikenum()+"");

        if(TextUtils.isEmpty(videoInfo.getActitle())) {
            topicLayout.setVisibility(View.GONE);
        }else {
            topicLayout.setVisibility(View.VISIBLE);
            topicView.setText(videoInfo.getActitle());
        }
        if(TextUtils.isEmpty(videoInfo.getActitle())) {
            topicLayout.setVisibility(View.GONE);
        } else {
            topicLayout.setVisibility(View.VISIBLE);
            topicView.setText(videoInfo.getActitle());
        }

        if (nameView != null) {
            nameView.setText(videoInfo.getNickname());
        }

        if(TextUtils.isEmpty(videoInfo.getDesc())) {
            descView.setVisibility(View.GONE);
        }else {
            descView.setVisibility(View.VISIBLE);
        }
        descView.setText(videoInfo.getDesc());
        // The like state follows islike == 1; any other value is shown as not liked.
        if(videoInfo.getIslike() == 1) {
            isLiked=true;
            likeImage.setImageResource(R.drawable.micro_video_heart_clicked);
        }else {
            isLiked=false;
            likeImage.setImageResource(R.drawable.micro_video_heart);
        }
        // The follow button shows only for isfollow 0, and is hidden again below when the viewer
        // is the author.
        if (videoInfo.getIsfollow() == 0) {
            attentionView.setVisibility(View.VISIBLE);
        } else {
            attentionView.setVisibility(View.INVISIBLE);
        }
        // The music title falls back to the author's nickname when no music name is set.
        if (!TextUtils.isEmpty(videoInfo.getMusicname())) {
            musicTitleView.setText(videoInfo.getMusicname());
        } else {
            musicTitleView.setText(videoInfo.getNickname());
        }
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == videoInfo.getUid()) {
            attentionView.setVisibility(View.INVISIBLE);
        }
        shareCountView.setText(videoInfo.getSharenum()+"");
        bindAnchorHead(videoInfo);

        // Clears any half-typed comment so it is not carried over to a newly shown video.
        if(inputEdit != null) {
            inputEdit.setText("");
        }
    }

    /**
     * Kotlin lambda run on a confirmed single tap; passing null clears it.
     */
    public void setSingleTapCallback(Function0 callback) {
        singleTapCallback = callback;
    }

    /**
     * Paints placeholder values from the launch argument before the full record arrives. Counts
     * read 0, the live entry is hidden and the like icon is off. The description comes from
     * video_title rather than desc.
     */
    public void showInitial(VideoRoomBean.VideoInfo videoInfo) {
        onPreparePlay();
        handler.postDelayed(new MmDelayedRunnable(this), 1000L);

        if (videoInfo == null) {return;}

        liveLayout.setVisibility(View.INVISIBLE);

        commentCountView.setText("0");
        likeCountView.setText("0");

        if(TextUtils.isEmpty(videoInfo.getActitle())) {
            topicLayout.setVisibility(View.GONE);
        }else {
            topicLayout.setVisibility(View.VISIBLE);
            topicView.setText(videoInfo.getActitle());
        }
        nameView.setText(videoInfo.getNickname());
        if(TextUtils.isEmpty(videoInfo.getVideo_title())) {
            descView.setVisibility(View.GONE);
        }else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(videoInfo.getVideo_title());
        }

        isLiked = false;
        likeImage.setImageResource(R.drawable.micro_video_heart);

        // The follow button ends up invisible in this placeholder state, whether or not the viewer
        // is the author.
        attentionView.setVisibility(View.VISIBLE);
        attentionView.setVisibility(View.INVISIBLE);
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == videoInfo.getUid()) {
            attentionView.setVisibility(View.INVISIBLE);
        }
        shareCountView.setText("0");
        bindAnchorHead(videoInfo);
    }

    /**
     * Builds a screen-wide, 260 dp bottom share sheet listing five channels. The tapped position
     * picks the channel and dismisses the dialog. Third-party channels go to ShareHelper2 with a
     * numeric code; the in-app friend channel opens SelectFriendActivity carrying the NativeVideo.
     */
    private void showShareDialog(Activity activity, NativeVideo data) {
        List<String> share_channel = new ArrayList<>();
        share_channel.add("wx_frend");
        share_channel.add("wx_circle");
        share_channel.add("qq_frend");
        share_channel.add("qq_zone");
        share_channel.add("ns_friend");
        final ShareAlerDialog dialog = new ShareAlerDialog(activity, R.style.share_dialog);
        dialog.show();
        dialog.getWindow().setLayout(AppGlobals.getScreenWidth(activity), ClickUtil.dip2px(activity, 260.0F));
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_video_share, null);
        win.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        win.setContentView(view);
        win.setWindowAnimations(R.style.bottomAnimation);
        GridView gridView = (GridView) view.findViewById(R.id.gv_share);
        ShareChannelAdapter venueV1SearchAdapter = new ShareChannelAdapter(activity, share_channel);
        gridView.setAdapter(venueV1SearchAdapter);
        // Index i maps straight into share_channel, so the adapter must present the list in the
        // same order.
        gridView.setOnItemClickListener((adapterView, view1, i, l) -> {
            dialog.dismiss();
            String channel = share_channel.get(i);
            if ("wx_frend".equals(channel)) {
                // Codes passed to ShareHelper2 here: wx_frend 2, wx_circle 3, qq_frend 1, qq_zone
                // 4.
                ShareHelper2.share(activity, 2, data, shareListener);
            }else if ("wx_circle".equals(channel)) {
                ShareHelper2.share(activity, 3, data, shareListener);
            }else if ("qq_frend".equals(channel)) {
                ShareHelper2.share(activity, 1, data, shareListener);
            }else if ("qq_zone".equals(channel)) {
                ShareHelper2.share(activity, 4, data, shareListener);
            }else if ("wb".equals(channel)) {
                ShareHelper2.share(activity, 5, data, shareListener);
            }else if ("ns_friend".equals(channel)&& getActivity()!=null) {
                EventTracker.onEvent("999051");
                Intent intent =new Intent(getActivity(), SelectFriendActivity.class);
                intent.putExtra("from","micro_video");
                Bundle bundle =new Bundle();
                bundle.putSerializable("data_bean",data);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
    }

}

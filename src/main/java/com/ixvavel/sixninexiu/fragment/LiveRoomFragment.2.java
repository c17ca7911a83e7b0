package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.KeyboardHelper;
import com.ixvavel.sixninexiu.common.event.ToggleListener;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ChatMessageCounter;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ConfigManager;
import com.ixvavel.sixninexiu.common.util.EnterRoomBanner;
import com.ixvavel.sixninexiu.common.util.FloatContentHelper;
import com.ixvavel.sixninexiu.common.util.GiftComboCounter;
import com.ixvavel.sixninexiu.common.util.GiftHelper;
import com.ixvavel.sixninexiu.common.util.LiveGiftViewManager;
import com.ixvavel.sixninexiu.common.util.LivePresenter;
import com.ixvavel.sixninexiu.common.util.LiveRoomManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.LoginHelper;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.OldUserReturnAnimator;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.RedPacketHelper;
import com.ixvavel.sixninexiu.common.util.RoomDataCache;
import com.ixvavel.sixninexiu.common.util.RoomEffectHelper;
import com.ixvavel.sixninexiu.common.util.SeatManager;
import com.ixvavel.sixninexiu.common.util.TimLoginHelper;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.common.util.callback.LeaveRoomManager;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;
import com.ixvavel.sixninexiu.common.util.gift.CarEntryManager;
import com.ixvavel.sixninexiu.fragment.api.AnchorInfoApi;
import com.ixvavel.sixninexiu.preferences.AppConfigHelper;
import com.ixvavel.sixninexiu.tencentim.ChatHelper;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.CommonCountTextView;
import com.ixvavel.sixninexiu.view.GuidePopupWindow;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.QixiBloodArticleView;
import com.ixvavel.sixninexiu.view.QixiConfessionWallView;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.SuitGiftTipView;
import com.ixvavel.sixninexiu.view.SuitGiftWorshipView;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftView;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.WebTaskDialog;
import com.ixvavel.sixninexiu.view.liveroom.EnergyPastProgramView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;

/**
 * Live room overlay: chat, gifts, banners, PK and voice-connect views laid over the stream. It
 * handles its own clicks and the anchor and PK callbacks.
 */
public class LiveRoomFragment extends BaseFragment2
        implements View.OnClickListener, BaseAnchorView,
        PKAnchorView,
        ActivityBannerManager.ActivityChangeListener {

    public static final int TYPE_TWO = 2;
    static final String TAG;
    private XCDanmuView chatDanmuView;
    private RelativeLayout rankPkLayout;
    private View liveInfoView;
    private RelativeLayout giftBarContainer;
    MBInputDialogHelper inputDialogHelper;
    private ImageView anchorBadgeView;
    private SeatManager noticeView;
    private ConfigManager bannerHelper;
    private ImageView screenModeButton;
    private View voiceRootView;
    private EnterRoomBanner enterAnimController;
    private View liveVideoView;
    private RedPacketHelper broadcastController;
    public LiveRoomContributionUsersView contributionUsersView;
    ImageView chatHeightView;
    RunwayTextView giftMarqueeView;
    View guardGatewayView;
    private LiveGiftViewManager giftViewManager;
    View headlineContentView;
    private FrameLayout groupGiftContainer;
    private int isHost;
    View bannerContainerView;
    private ViewStub lockLayoutStub;
    View broadcastContainer;
    private ViewStub giftNumInputStub;
    View floatClickView;
    String roomId;
    MoreVoiceManager connectStatus;
    int roomType;
    BannerView bannerView;
    private ToggleListener inputLayoutDismissListener;
    public RoomInfo roomInfo;
    VideoGiftView largerGiftView;
    public View rootView;
    private GuidePopupWindow guidePopup;
    private EnergyPastProgramView energyProgramView;
    private CarEntryManager carManager;
    private SVGAImageView superIceSvgView;
    private ViewStub showGiftStub;
    public MBLiveRoomFooterView footerView;
    private VoiceGameSvgManagerView voiceGameSvgView;
    private HotWordRoomView hotWordView;
    private VoiceGameSvgManagerView voicePkSvgView;
    private ViewStub luckDrawStub;
    private ViewStub chatStub;
    private ViewStub floatTopStub;
    private FloatContentHelper floatContentHelper;
    private LinearLayout rankLayout;
    private CommonCountTextView cardTimeView;
    private Random random;
    private RoomEffectHelper roomEffectHelper;
    private FrameLayout redPacketLayout;
    HashMap<String, Object> clickStats;
    private QixiConfessionWallView confessionWallView;
    private QixiBloodArticleView bloodArticleView;
    private SuitGiftWorshipView suitGiftWorshipView;
    private View pkAnchorInfoView;
    private SuitGiftTipView suitGiftTipView;
    private LiveRoomManager liveRoomManager;
    protected ApiRequester apiRequester;
    private SVGAImageView giftSvgView;
    private SVGAImageView giftFlySvgView;
    GiftHelper attentionHandler;
    public AppConfigHelper appConfigHelper;
    private LivePresenter groupGiftController;
    private RoomDataCache roomDataCache;
    private View immortalWaterView;
    private KeyboardHelper keyboardHelper;
    LiveRoomChatAdapter chatAdapter;
    private View pkRankView;
    private SVGAImageView effectSvgView;
    public RecyclerView msgListView;
    private View campGamePkRankView;
    private OldUserReturnAnimator effectManager;
    private XCDanmuView danmuView;
    private RelativeLayout pkViewLayout;
    private boolean audienceChatShown = false;
    private boolean systemMessagesShown = false;
    private boolean isLandscape = false;
    private boolean hasNewChat = false;
    private int giftIndex = -1;
    JSONArray jsonData = null;
    private boolean biddingPending = false;
    private boolean privateChatPending = false;
    private boolean isBannerShown = false;
    private boolean isAudioOn = false;
    private boolean isAlphaPlaying = false;
    /**
     * Every delayed message from this fragment goes through this handler: 11, 12, 16 and 2000.
     */
    final LiveRoomFragment.MessageHandler handler = new LiveRoomFragment.MessageHandler(this);
    private boolean notifyShareShown = true;
    /**
     * Created with the fragment and registered with the voice manager in initData.
     */
    private MoreVoiceManager.LiveStateListener liveStateListener = new LiveRoomVoiceStateListener(this);

    /**
     * Opens the private chat panel for a logged-in user. A guest gets the login screen with code
     * 12 and returns before audienceChatShown is set. The tracking and counters above the login
     * check still run for guests.
     */
    private void openPrivateChat() {
        closeInputPanel();
        if (clickStats != null) {
            int count = EventCounters.instance.getCount("Live_Room_06") + 1;
            EventCounters.instance.setCount("Live_Room_06", Integer.valueOf(count));
        }
        EventTracker.onEvent("999043");
        if (clickStats != null) {
            int count = EventCounters.instance.getCount("Live_Room_06") + 1;
            EventCounters.instance.setCount("Live_Room_06", Integer.valueOf(count));
        }
        if (AppGlobals.currentUser == null) {
            LoginHelper.showLogin(getActivity(), 12);
            return;
        }
        audienceChatShown = true;
        // The helper is created lazily and shared with openFloatContentPanel. isLandscape is
        // passed only at creation, so a helper made earlier keeps the orientation it got then.
        if (floatContentHelper == null) {
            floatContentHelper = new FloatContentHelper(getActivity(), chatStub, this,
                    getActivity().getSupportFragmentManager());
            floatContentHelper.setLandscape(isLandscape);
        }
        // The IM SDK has to be logged in before the chat panel can open
        if (TUIKitImpl.isInitTimSDK) {
            floatContentHelper.show(7, null);
        } else {
            TimLoginHelper.login(String.valueOf(AppGlobals.currentUser.getUid()));
        }
    }

    /**
     * One-shot guide. The preference is cleared before the popup is built, so it is never shown
     * twice, even if showing fails. Message 11 is posted 5000 ms later, and outside touches do not
     * dismiss the popup.
     */
    final void showRealLoveGuide() {
        if (ConfigPrefs.getInstance().isShowRealLoveGuide()) {
            ConfigPrefs.getInstance().setShowRealLoveGuide(false);
            View guideView = LayoutInflater.from(getContext())
                    .inflate(com.ixvavel.sixninexiu.R.layout.popupwindow_reallove_guide, null);
            guidePopup = new GuidePopupWindow(guideView);
            View anchorView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.fl_right_button);
            // makeMeasureSpec(0, 0) is UNSPECIFIED, so both views measure to their natural size,
            // even before layout has run.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            anchorView.measure(widthSpec, heightSpec);
            int anchorWidth = anchorView.getMeasuredWidth();
            guideView.measure(widthSpec, heightSpec);
            // Center the guide horizontally below the anchor button
            int offsetX = (anchorWidth - guideView.getMeasuredWidth()) / 2;
            guidePopup.showBelow(anchorView, offsetX, 0);
            guidePopup.setDismissOnTouchOutside(false);
            handler.sendEmptyMessageDelayed(11, 5000L);
        }
    }

    /**
     * Does nothing without a share URL or an attached activity. Guests are sent to login before
     * any dialog is shown. Room types 18 and 19 are tracked under a different event id from all
     * other rooms.
     */
    final void onShareClick() {
        RoomInfo info = roomInfo;
        if (info != null && info.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getUrl())
                && getActivity() != null) {
            if (AppGlobals.currentUser == null) {
                LoginHelper.showLogin(getActivity(), 12);
                return;
            }
            showShareDialog(getActivity());
            // notifyShareShown starts true, so onShareShown runs on the first share unless
            // something clears the flag.
            if (notifyShareShown) {
                onShareShown();
            }
            int type = roomType;
            if (type != 18 && type != 19) {
                EventTracker.onEvent("90018");
            } else {
                EventTracker.onEvent("51002");
            }
        }
    }

    /**
     * In landscape the panel is not opened. The flag is set and the screen-mode button is clicked,
     * which goes through onClick. Only in portrait is panel type 5 shown.
     */
    private void openFloatContentPanel() {
        if (isLandscape) {
            isAlphaPlaying = true;
            screenModeButton.performClick();
            return;
        }
        if (floatContentHelper == null) {
            floatContentHelper = new FloatContentHelper(getActivity(), chatStub, this,
                    getActivity().getSupportFragmentManager());
            floatContentHelper.setLandscape(isLandscape);
        }
        floatContentHelper.show(5, null);
    }

    /**
     * Needs an attached activity and a logged-in user. The soft keyboard is hidden before the task
     * dialog opens.
     */
    final void onTaskClick() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            LoginHelper.showLogin(getActivity(), 12);
            return;
        }
        CommonUtils.hideSoftInput(getActivity());
        WebTaskDialog.create(getActivity(), roomInfo, roomId).setOnClickCallback(new WebTaskClickCallback(this));
    }

    /**
     * Refresh depends on the role in isHost. With 0, the API refresh needs a non-empty roomId, a
     * giftIndex other than its initial -1, and a requester. With 1, the voice manager refreshes,
     * which needs both the manager and roomId. Any other value does nothing.
     */
    final void refreshRoomState() {
        int hostType = isHost;
        if (hostType == 0) {
            if (!TextUtils.isEmpty(roomId)) {
                int index = giftIndex;
                if (index != -1) {
                    ApiRequester requester = apiRequester;
                    if (requester != null) {
                        requester.refreshRoom(roomId, index);
                    }
                }
            }
        } else if (hostType == 1 && connectStatus != null && !TextUtils.isEmpty(roomId)) {
            connectStatus.refreshRoom(roomId);
        }
    }

    /**
     * Unread badge rules: counts 1 to 99 show the number, anything above 99 shows "99+", and 0 or
     * less hides the badge. Visibility 0 is VISIBLE and 8 is GONE.
     */
    private void updatePrivateChatUnread() {
        MBLiveRoomFooterView view = footerView;
        if (view != null && view.getPrivateChatUnread() != null) {
            int unreadCount = ChatHelper.Companion.getInstance().getUnreadCount();
            if (unreadCount > 0 && unreadCount <= 99) {
                footerView.getPrivateChatUnread().setText(String.valueOf(unreadCount));
                footerView.getPrivateChatUnread().setVisibility(0);
            } else if (unreadCount > 99) {
                footerView.getPrivateChatUnread().setText("99+");
                footerView.getPrivateChatUnread().setVisibility(0);
            } else {
                footerView.getPrivateChatUnread().setVisibility(8);
            }
        }
    }

    private void requestSdkAuth() {
        PermissionHelper.getInstance().requestPermission(getActivity(), new PermissionCallback(this));
    }

    /**
     * Skipped for guests and when the heartbeat state is 1. Each report schedules message 16 after
     * 30 s.
     */
    private void startWatchHeartbeat() {
        if (AppGlobals.currentUser != null && AppConfig.getInstance().getHeartbeatState() != 1) {
            AnchorInfoApi.Companion.reportWatch(Long.valueOf(AppGlobals.currentUser.getUid()), roomId);
            handler.sendEmptyMessageDelayed(16, 30000L);
        }
    }

    /**
     * Must run after initView. The controllers built below take views found there, and msgListView
     * has to be non-null before it gets its layout manager and adapter.
     */
    private void initData() {
        String id = roomId;
        // A null roomId or "666" skips the anchor info load. Everything after this line still
        // runs.
        if (id != null && !id.equals("666")) {
            loadAnchorInfo(roomId, false);
        }
        random = new Random();
        noticeView = new SeatManager(giftMarqueeView, getActivity(), this, roomType);
        bannerHelper = new ConfigManager(getActivity(), headlineContentView, this, roomType);
        enterAnimController = new EnterRoomBanner(getActivity().getApplicationContext(), bannerContainerView);
        broadcastController = new RedPacketHelper(getActivity(), broadcastContainer, this, roomType);
        if (chatAdapter == null) {
            initPublicChatAdapter();
        }
        // Orientation 1 is VERTICAL and not reversed. Over-scroll mode 2 below is
        // OVER_SCROLL_NEVER.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
        msgListView.setLayoutManager(manager);
        msgListView.setAdapter(chatAdapter);
        msgListView.setOverScrollMode(2);
        msgListView.addOnScrollListener(new ChatListScrollListener(this, manager));
        appConfigHelper = new AppConfigHelper(getActivity());
        // systemMessagesShown keeps the system messages from being added again when initData runs
        // more than once.
        if (!systemMessagesShown) {
            showSystemMessages();
        }
        // Message 2000 is handled 3 s after setup.
        handler.sendEmptyMessageDelayed(2000, 3000L);
        connectStatus = MoreVoiceManager.getInstance();
        // Registers the fragment's voice state listener on the shared MoreVoiceManager instance.
        connectStatus.addListener(liveStateListener);
        UserBase user = AppGlobals.currentUser;
        // Only logged-in non-anchors get the watch heartbeat. With a nonzero voice connect status
        // it starts in any room type. Otherwise it starts only when the room type is not a special
        // one.
        if (user != null && user.getIs_anchor() != 1) {
            MoreVoiceManager voiceManager = connectStatus;
            if (voiceManager != null && voiceManager.getConnectStatus() != 0) {
                startWatchHeartbeat();
            } else if (!ActivityUtils.isSpecialRoomType(roomType)) {
                startWatchHeartbeat();
            }
        }
        // clickStats stays null until this line, so the Live_Room_06 counting in openPrivateChat
        // does nothing before initData has finished.
        clickStats = EventCounters.instance.getAll();
        initListeners();
    }

    private void initView() {
        voiceGameSvgView = (VoiceGameSvgManagerView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.voiceGameSvgManagerView);
        voicePkSvgView = (VoiceGameSvgManagerView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.voiceGameSvgManagerTopView);
        superIceSvgView = (SVGAImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.superSvgIceView);
        largerGiftView = (VideoGiftView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.videoGiftArView);
        liveInfoView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_liveroom_liveinfo);
        bannerView = (BannerView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.bv_banner);
        LogUtil.d("---LiveChatFragment  void initView--");
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rszl_root);
        ImageView heightView = (ImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_root_height);
        // The post measures the root height once layout has run. The global layout listener
        // measures it again on every later layout change, such as the keyboard or a rotation.
        if (heightView != null) {
            heightView.post(new RootHeightMeasureTask(this, heightView));
            heightView.getViewTreeObserver().addOnGlobalLayoutListener(new RootHeightLayoutListener(this, heightView));
        }
        attentionHandler = new GiftHelper(this, getActivity(), rootView, roomType);
        giftMarqueeView = (RunwayTextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.ns_live_gift_marquee);
        guardGatewayView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_guard_gateway);
        msgListView = (RecyclerView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.lv_chat_list);
        voiceRootView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_voice_root);
        liveVideoView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.ns_live_video);
        chatHeightView = (ImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.mb_liveroom_chat_img_chatheight);
        footerView = (MBLiveRoomFooterView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.footer_view);
        handler.sendEmptyMessageDelayed(12, 5000L);
        // The footer forwards its clicks to this fragment's onClick. The lambda returns null
        // because the callback expects a Unit result.
        footerView.setOnFooterClick(clickedView -> {
            onClick(clickedView);
            return null;
        });
        contributionUsersView = (LiveRoomContributionUsersView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.view_contribution_users);
        contributionUsersView.setOnClickListener(this);
        giftBarContainer = (RelativeLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_score);
        anchorBadgeView = (ImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_anchor_badge);
        // Landscape hides the chat list. In portrait the list is refreshed only when an adapter
        // already exists from an earlier view. On first creation the adapter is built later, in
        // initData.
        if (isLandscape) {
            msgListView.setVisibility(8);
        } else {
            msgListView.setVisibility(0);
            if (chatAdapter != null) {
                refreshChatList();
            }
        }
        giftMarqueeView.setLandState(isLandscape);
        // These counters are static. Resetting them here means a new view starts counting from 0,
        // not from the previous room's totals.
        GiftComboCounter.comboCount = 0;
        ChatMessageCounter.messageCount = 0;
        hotWordView = (HotWordRoomView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.hotword_view);
        energyProgramView = (EnergyPastProgramView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.energy_past_program);
        rankLayout = (LinearLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_rank);
        this.cardTimeView = (CommonCountTextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_card_time);
        CommonCountTextView cardTimeView = this.cardTimeView;
        // When the card countdown ends, the rank layout is hidden. No timer is set if either view
        // is absent from the layout.
        if (cardTimeView != null && rankLayout != null) {
            cardTimeView.setTimeOver(() -> {
                ViewUtils.setVisible(rankLayout, false);
                return null;
            });
        }
        footerView.getPublicChatIv().setOnLongClickListener(new PublicChatIconLongClickListener(this));
        footerView.getPublicChatTv().setOnLongClickListener(new PublicChatTextLongClickListener(this));
        screenModeButton = (ImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_mb_liveroom_screenmod);
        updatePrivateChatUnread();
        screenModeButton.setOnClickListener(this);
        floatClickView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.vv_float_click);
        floatClickView.setOnClickListener(this);
        giftNumInputStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.giftnum_input_stub);
        lockLayoutStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_lock_layout);
        groupGiftContainer = (FrameLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.ns_groupgiftview);
        groupGiftController = new LivePresenter(layout, groupGiftContainer);
        groupGiftController.setListener(this);
        groupGiftController.setContext((Context) getActivity());
        ViewStub rootStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.ns_root);
        groupGiftController.setRootStub(rootStub);
        ViewStub enterAnimStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.mblive_video_gift_enter_room_anim);
        carManager = CarEntryManager.Companion.getInstance();
        carManager.bindStub(enterAnimStub);
        showGiftStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_showgift_layout);
        giftViewManager = new LiveGiftViewManager(getContext(), showGiftStub, roomInfo);
        luckDrawStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.mblive_luckdraw_stub);
        floatTopStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_content_float_top);
        chatStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_content_float);
        inputDialogHelper = new MBInputDialogHelper(getActivity(), this, false, new InputDialogCallback(this));
        // When the input dialog opens, closes or resizes, the footer's bottom margin moves with
        // it.
        inputDialogHelper.setInputDialogHeightChange((shown, height) -> {
            setFooterBottomMargin(shown.booleanValue(), height.intValue());
            return null;
        });
        inputLayoutDismissListener = new InputDismissListener(this);
        keyboardHelper = KeyboardHelper.with(getActivity());
        keyboardHelper.setOnKeyboardChangeListener(new KeyboardChangeListener(this));
        inputDialogHelper.setInputLayoutDismissListener(inputLayoutDismissListener);
        // immortalWaterView is only looked up in portrait and stays null in landscape.
        if (!isLandscape) {
            immortalWaterView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_immortal_water);
            immortalWaterView.setOnClickListener(this);
        }
        danmuView = (XCDanmuView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_liveroom_danmu);
        roomEffectHelper = new RoomEffectHelper(getActivity());
        redPacketLayout = (FrameLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.fl_redpacket);
        pkAnchorInfoView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.pk_anchorinfo);
        ViewGroup.LayoutParams layoutParams = pkAnchorInfoView.getLayoutParams();
        layoutParams.height = AppGlobals.getScreenHeight(getActivity()) * 0
                - CommonUtils.dip2px(getContext(), 25.0F);
        pkAnchorInfoView.setLayoutParams(layoutParams);
        headlineContentView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_headline_content);
        broadcastContainer = rootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_broadcast_container);
        bannerContainerView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_enter_anim_layout);
        // Landscape only sets chatDanmuView, and portrait only sets the PK and rank views. The
        // other group stays null, so code using them must check for null.
        if (isLandscape) {
            chatDanmuView = (XCDanmuView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_liveroom_danmu_chat);
        } else {
            pkRankView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_pk_rank);
            campGamePkRankView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_camp_game_pk_rank);
            pkViewLayout = (RelativeLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_pk_view);
            rankPkLayout = (RelativeLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_rank_pk_view);
        }
        // The room data cache is fetched once and kept across later initView calls.
        if (roomDataCache == null) {
            roomDataCache = RoomDataCache.getInstance(getActivity());
        }
        giftSvgView = (SVGAImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.svg_enterlocaltycoon_flying);
        giftFlySvgView = (SVGAImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.svg_gift_fly_screen);
        effectSvgView = (SVGAImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.svg_old_user_return_flying);
        // effectManager is bound to the SVGA view found the first time only. Views rebuilt later
        // reuse that first binding.
        if (effectManager == null && getActivity() != null) {
            effectManager = OldUserReturnAnimator.getInstance(effectSvgView);
        }
        confessionWallView = (QixiConfessionWallView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.view_qi_confession_wall);
        bloodArticleView = (QixiBloodArticleView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.view_qi_blood_article);
        // Building the view counts as a popup for the leave-room timing, so the timing is measured
        // from now.
        LeaveRoomManager.instance.setLastPopupTime(System.currentTimeMillis());
        suitGiftWorshipView = (SuitGiftWorshipView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.suitGiftWorshipView);
        suitGiftTipView = (SuitGiftTipView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.suitGiftTipView);
    }
}

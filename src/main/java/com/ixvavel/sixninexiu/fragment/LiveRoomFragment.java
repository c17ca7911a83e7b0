package com.ixvavel.sixninexiu.fragment;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomSystemMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.event.ToggleListener;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.KeyboardHelper;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.ChatNameBar;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;
import com.ixvavel.sixninexiu.common.util.LiveGiftManager;
import com.ixvavel.sixninexiu.common.util.LiveMsgSvgaHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ScreenUtils;
import com.ixvavel.sixninexiu.common.util.ShareHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.common.util.gift.CarEntryManager;
import com.ixvavel.sixninexiu.common.util.LoverSectionManager;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.AlphaVideoHelper;
import com.ixvavel.sixninexiu.view.CommonCountTextView;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.QixiBloodArticleView;
import com.ixvavel.sixninexiu.view.QixiConfessionWallView;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.SuitGiftTipView;
import com.ixvavel.sixninexiu.view.SuitGiftWorshipView;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftView;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog;
import com.ixvavel.sixninexiu.view.dialog.BlindBoxGiftResultDialog;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementPopWindow;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.dialog.RoomAnchorFollowDialog;
import com.ixvavel.sixninexiu.view.liveroom.EnergyPastProgramView;
import com.ixvavel.sixninexiu.view.popuwindo.LiveMoreVoicePhizPopup;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

public class LiveRoomFragment extends BaseFragment implements View.OnClickListener,
        com.ixvavel.sixninexiu.common.util.BaseAnchorView,
        com.ixvavel.sixninexiu.common.util.PKAnchorView,
        com.ixvavel.sixninexiu.common.util.ActivityBannerManager.ActivityChangeListener {
    public static final int TYPE_TWO = 2;
    public static final int MODE_LANDSCAPE = 5;
    public static final int TYPE_THREE = 3;
    public static final int MAX_RELAY_SLOTS = 11;
    public static final int TYPE_F = 12;
    private static final int CHAT_PAGE_SIZE = 16;
    private static final int CHAT_ITEM_SPACING = 6;
    private static final String HTTPS_PREFIX = "https://";
    private static final int ACTIVITY_TYPE = 51;
    private static final int MSG_L = 104;
    private static final int CHECK_DELAY_CODE = 105;
    private static final int MSG_N = 106;
    private static final int DELAY_MS = 1000;
    private static final int DANMU_DELAY_MS = 2000;
    private static final int MSG_AR_TIMER = 107;
    private static final int MSG_R = 108;
    // Key of the once-a-day alpha video flag: "<uid>-<date>"
    static final String TAG = (AppGlobals.currentUser == null ? "" : String.valueOf(AppGlobals.currentUser.getUid())) + "-" + ClickUtil.getDateString();
    private static final String LOG_TAG = LiveRoomFragment.class.getSimpleName();
    private XCDanmuView chatDanmuView;
    private RelativeLayout leftPanel;
    private View chatPanelView;
    private RelativeLayout giftBarContainer;
    private ViewPager tabPager;
    MBInputDialogHelper inputDialogHelper;
    private ImageView anchorBadgeView;
    private com.ixvavel.sixninexiu.common.util.RouletteManager rouletteManager;
    public MBLiveFragment liveFragment;
    private com.ixvavel.sixninexiu.common.util.LivePresenter livePresenter;
    private ImageView bgImage;
    private View chatContainerView;
    private com.ixvavel.sixninexiu.common.util.OldUserReturnAnimator oldUserReturnAnimator;
    private com.ixvavel.sixninexiu.adapter.MicUserAdapter micUserAdapter;
    private View contentView;
    private com.ixvavel.sixninexiu.common.util.LuckyBagManager luckyBagManager;
    public LiveRoomContributionUsersView contributionUsersView;
    ImageView chatHeightImage;
    LiveGiftManager giftPanel;
    private AlertDialog alertDialog;
    RunwayTextView giftMarqueeView;
    public PopupWindow.OnDismissListener dismissListener;
    private com.ixvavel.sixninexiu.common.util.EffectHelper effectHelper;
    View guardGatewayView;
    private FrameLayout containerLayout;
    private int keyboardHeight;
    View biddingView;
    private ViewStub bannerStub;
    View rankView;
    private ViewStub giftNumInputStub;
    View giftEffectView;
    boolean isRecording;
    View noticeView;
    String roomId;
    MoreVoiceManager moreVoiceManager;
    public boolean isClosed;
    int roomType;
    BannerView bannerView;
    private ToggleListener inputLayoutDismissListener;
    public RoomInfo roomInfo;
    private MBLiveMoreDialog moreDialog;
    VideoGiftView alphaGiftView;
    public View rootView;
    private com.ixvavel.sixninexiu.view.ChatPanel chatPanel;
    private EnergyPastProgramView mEnergyPastProgramView;
    public com.ixvavel.sixninexiu.common.util.ProgramManager programManager;
    private CarEntryManager carManager;
    private SVGAImageView effectSvgView;
    private ViewStub chatStub;
    public MBLiveRoomFooterView footerView;
    private VoiceGameSvgManagerView voiceGameSvgView;
    private HotWordRoomView hotWordView;
    private VoiceGameSvgManagerView voicePkSvgView;
    private ViewStub chatStub2;
    private ViewStub floatContentStub;
    private ViewStub bottomStub;
    public AnchorInfo anchorInfo;
    com.ixvavel.sixninexiu.common.util.PkAnchorManager pkAnchorManager;
    private ChatNameBar audienceView;
    private com.ixvavel.sixninexiu.common.util.SeatManager seatManager;
    BiddingServiceDescriptionDialog biddingServiceDialog;
    private LinearLayout bottomLayout;
    private AnnouncementPopWindow announcementPopWindow;
    private CommonCountTextView countTextView;
    View broadcastContainer;
    private Random random;
    private BlindBoxGiftResultDialog blindBoxResultDialog;
    private boolean isVipResult;
    private com.ixvavel.sixninexiu.common.util.RedPacketHelper redPacketHelper;
    private ArrayList<BlindBoxGiftResultInfo> blindBoxResults;
    private FrameLayout containerLayout2;
    HashMap<String, Object> clickStats;
    View hotWordContainer;
    private com.ixvavel.sixninexiu.common.util.ConfigManager configManager;
    private QixiConfessionWallView confessionWallView;
    private TextView countAppbar;
    private QixiBloodArticleView bloodArticleView;
    private int lastSeatIndex;
    private SuitGiftWorshipView suitGiftWorshipView;
    private View pkRankStub;
    private SuitGiftTipView suitGiftTipView;
    RoomAnchorFollowDialog anchorFollowDialog;
    private com.ixvavel.sixninexiu.common.util.RoomController roomController;
    private com.ixvavel.sixninexiu.common.util.LiveLogicCoordinator liveLogicCoordinator;
    private com.ixvavel.sixninexiu.common.util.DanmuHelper danmuHelper;
    private LiveMoreVoicePhizPopup phizPopup;
    private LoverSectionManager loverSectionManager;
    private ActivityInformation activityInfo;
    protected ApiRequester inputHelper;
    private SVGAImageView superIceSvgView;
    private SVGAImageView giftSvgView;
    SVGAImageView blindBoxSvgView;
    UserBase currentUser;
    com.ixvavel.sixninexiu.common.util.GuardHelper guardHelper;
    private com.ixvavel.sixninexiu.common.util.SuperRacingHelper superRacingHelper;
    public com.ixvavel.sixninexiu.preferences.AppConfigHelper appConfigHelper;
    private com.ixvavel.sixninexiu.common.util.WorshipHelper worshipHelper;
    private com.ixvavel.sixninexiu.common.util.FansGroupHelper fansGroupHelper;
    private com.ixvavel.sixninexiu.common.util.VoteHelper voteHelper;
    private View headerView;
    private KeyboardHelper keyboardHelper;
    LiveRoomChatAdapter chatAdapter;
    private View attentionButton;
    private SVGAImageView giftFlySvgView;
    public RecyclerView recyclerView;
    private View privateChatView;
    private com.ixvavel.sixninexiu.common.util.AudioPlayerHelper audioPlayerHelper;
    private XCDanmuView danmuView;
    private RelativeLayout backgroundLayout;
    private com.ixvavel.sixninexiu.common.util.NoticeHelper noticeHelper;
    final GiftListHolder liveLogHelper = new GiftListHolder(AppGlobals.appContext, "nslive");
    private List<UserBase> userList = new ArrayList<>();
    private boolean audienceChatShown = false;
    private boolean chatShown = false;
    public boolean isFullScreen = false;
    private boolean isPaused = false;
    private boolean systemMessagesShown = false;
    private boolean isRedPacketOn = false;
    public boolean isMuted = false;
    public boolean floatHidden = false;
    private boolean biddingPending = false;
    boolean cupidGameOpen = false;
    private boolean isAudioOn = true;
    public String pendingUrl = "";
    private boolean isLandscape = false;
    private boolean isBackground = false;
    private int chatCount = 0;
    int lianMaiState = 0;
    private int selectedPosition = -1;
    int micIndex = -1;
    JSONArray activityArray = null;
    private boolean privateChatPending = false;
    private boolean isBannerShown = false;
    private boolean hasNewChat = false;
    private boolean isAlphaPlaying = false;
    private boolean isLoading = false;
    private boolean destroyed = false;
    final LiveRoomFragment.MessageHandler handler = new LiveRoomFragment.MessageHandler(this);
    boolean isSvgPlaying = false;
    int screenHeight = 0;
    boolean isGiftShowing = false;
    private HotWordListBean hotWordList = null;
    private boolean diamondShopNotice = false;
    private boolean isChatVisible = true;
    LinkedList<BannerItem> bannerQueue = new LinkedList<>();
    String[] tabTitles = new String[]{"热门", "活动", "特权", "包裹"};
    int currentTab = 0;
    boolean isDialogShowing = false;
    boolean isEnterAnimShown = false;
    int lastPkState = -1;
    private boolean canShowMore = true;
    boolean isBlindBoxShowing = false;
    private MoreVoiceManager.Callback liveStateListener = new PlayerCallback(this);

    /**
     * Uses INVISIBLE rather than GONE so the footer keeps its layout space. restoreFooter only
     * brings back a footer in this INVISIBLE state, so a GONE footer stays hidden.
     */
    private void hideFooterIfVisible() {
        FrameLayout fl = footerView;
        if (fl != null && fl.getVisibility() == View.VISIBLE) {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the public chat adapter from scratch with the current roomType. A chat click
     * without a logged-in user goes to login with source 12. Otherwise it opens the room using the
     * user's token.
     */
    private void initPublicChatAdapter() {
        LogUtil.i("MBLiveChatFragment", "publicChatAdapter 被销毁");
        chatAdapter = new LiveRoomChatAdapter(getActivity(), this, false, roomType, true);
        chatAdapter.setOnChatClickListener((v) -> {
            if (AppGlobals.currentUser == null) {
                RoomNavigator.toLogin(getActivity(), 12);
                return;
            }
            openRoomWithView(roomInfo, AppGlobals.currentUser.getToken(), false, v);
        });
    }


    /**
     * The blind box callback stores the results and the VIP flag before starting the SVGA.
     * showBlindBoxResult reads these fields later, so this order matters. It returns null because
     * the callback type expects a return value.
     */
    private void initGiftHelper() {
        this.giftPanel = new LiveGiftManager(getActivity(), rootView, roomInfo, giftNumInputStub, this);
        giftPanel.setBlindBoxCallback((count, isVip, result) -> {
            blindBoxResults = result;
            this.isVipResult = isVip;
            showBlindBoxSvg(count);
            return null;
        });
    }

    /**
     * Marks system messages as shown before the loop, so the flag is set even when the list is
     * empty. Each message becomes a chat line with msgId -8 and a default rid of "0".
     */
    private void showSystemMessages() {
        this.systemMessagesShown = true;
        for (RoomSystemMessage message : NineShowApplication.getSystemMessages()) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setMsgId(-8);
            chatMessage.setContent(message.getTitle());
            chatMessage.setRid("0");
            if (!TextUtils.isEmpty(message.getUrl())) {
                // A URL containing "http:" is kept as an activity link. Otherwise, any URL with a
                // slash has every slash removed and the rest is used as the room id, e.g. "/12345"
                // becomes rid "12345".
                if (message.getUrl().contains("http:")) {
                    chatMessage.setActivityUrl(message.getUrl());
                } else if (message.getUrl().contains("/")) {
                    String s = message.getUrl();
                    s = s.replace("/", "");
                    chatMessage.setRid(s);
                }
            }
            // The message type is the system message id as a string.
            chatMessage.setType(message.getId() + "");
            routeMessage(chatMessage);
        }
    }

    /**
     * Sends nothing for a missing room or an empty roomId, or for ids "666" and "999". It also
     * skips room types 2, 18 and 19, and an anchor uid of -1.
     */
    private void sendSayCallTask() {
        if (roomInfo == null || TextUtils.isEmpty(roomId) || roomId.equals("666") || roomId.equals("999")) {
            return;
        }
        if (roomInfo.getRoomType() == TYPE_TWO || roomInfo.getRoomType() == 19 || roomInfo.getRoomType() == 18) {
            return;
        }
        int anchorId = roomInfo.getArtistuid();
        if (anchorId == -1) {
            return;
        }
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("anchor_id", String.valueOf(anchorId));
        HttpClient.getInstance().request("https://www.liveshow.example/activity/activity_2021s12pk/setSayCallTask", nsRequestParams, new SayCallTaskCallback(this));
    }

    /**
     * Acts only in rooms where ActivityUtils.isHideMicRoom is true; in other rooms the mic views
     * are left untouched. Each view is null-checked, but footerView.getMicContainer() is used
     * directly.
     */
    private void hideMicViews() {
        if (ActivityUtils.isHideMicRoom(roomType)) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (footerView != null) {
                footerView.getMicContainer().setVisibility(View.GONE);
            }
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirror of hideMicViews, under the same room type condition.
     */
    final void showMicViews() {
        if (ActivityUtils.isHideMicRoom(roomType)) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (footerView != null) {
                footerView.getMicContainer().setVisibility(View.VISIBLE);
            }
            if (bannerView != null) {
                bannerView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Does nothing until giftPanel exists. A guest goes to login. While systemUpdateState is 1,
     * only a toast is shown.
     */
    final void onGiftButtonClick() {
        if (giftPanel == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            RoomNavigator.toLogin(getActivity(), 12);
        } else {
            if (ActivityUtils.systemUpdateStatus == 1) {
                ToastUtil2.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                return;
            }
            // The gift red point is cleared once, both in preferences and on screen.
            if (ConfigPrefs.getInstance().isShowGiftRedPoint()) {
                ConfigPrefs.getInstance().setShowGiftRedPoint(false);
                setGiftUnread(0);
            }
            if (roomInfo != null && giftPanel != null) {
                // Type 18 targets currentUser. Type 19 targets the users on mic taken from
                // inputHelper, or leaves the targets unchanged if inputHelper is missing. Every
                // other type clears the single mic target first and then targets currentUser.
                if (roomType == 18) {
                    giftPanel.setTargetUser(currentUser);
                    EventTracker.onEvent("51001");
                } else if (roomType == 19) {
                    if (inputHelper != null) {
                        List<MoreVoiceUserInfo> users = inputHelper.getMicUsers();
                        giftPanel.setMicUsers(users);
                    }
                    EventTracker.onEvent("51001");
                } else {
                    giftPanel.setSingleTarget((MoreVoiceUserInfo) null);
                    giftPanel.setTargetUser(currentUser);
                    EventTracker.onEvent("90019");
                }
                dismissPopup();
            }
        }
    }

    /**
     * Only for voice rooms (types 18 and 19) that have roomInfo. inputHelper is created once and
     * reused on later calls. On first creation footerView must already be non-null, because its
     * icons are read.
     */
    private void initVoiceHelper() {
        if (roomInfo != null && (roomType == 19 || roomType == 18)) {
            if (inputHelper == null) {
                inputHelper = new ApiRequester(getActivity(), chatContainerView, voiceGameSvgView, voicePkSvgView, footerView.getVoiceHeartIcon(), footerView.getVoicePkIcon(), roomInfo, false);
                inputHelper.setAnchorView(this);
                inputHelper.setSeatListener(new VoiceSeatListener(this));
                inputHelper.setMicListener(new VoiceStateListener(this));
            }
            if (roomType == 18) {
                ViewUtils.setVisibility(bgImage, View.GONE);
                inputHelper.setRoomType(18);
            } else if (roomType == 19) {
                inputHelper.setRoomType(19);
                inputHelper.setRoomId(roomId);
            }
            inputHelper.setAudioData(roomInfo.getAudoData());
            showAnnouncePop(false);
            // Status 0 puts the voice helper into its not-live state.
            if (roomInfo.getStatus() == 0) {
                inputHelper.onRoomNotLive();
            }
            // The cast fails with ClassCastException when the host is not MBLiveRoomActivity. It
            // is caught, so the video view is then simply not removed.
            try {
                if (getActivity() != null) {
                    ((MBLiveRoomActivity) getActivity()).removeVideoView();
                }
            } catch (ClassCastException exception) {
                exception.printStackTrace();
            }
        }

    }

    /**
     * Resets the static mic request count even when footerView is null.
     */
    private void clearMicTag() {
        ConnectVoiceInfo.myRequsetLianMaiNumber = 0;
        if (footerView != null) {
            footerView.getMicTag().setVisibility(View.GONE);
        }

    }

    private void toggleMorePanel() {
        if (cupidGameOpen) {
            if (hotWordContainer != null && hotWordContainer.getVisibility() != View.GONE) {
                closeHotWordPanel();
            } else {
                showLockView();
            }
        } else {
            scrollToBottomSmooth();
        }
    }


    /**
     * Only in portrait. Room type 19 gets half the screen height. Other rooms get what is left
     * below the video, e.g. screenHeight 2000, video 800 and a margin of 100 give 1100. This
     * relies on screenHeight having been set beforehand.
     */
    private void updateVideoHeight() {
        if (contentView == null) {
            return;
        }
        if (!isLandscape) {
            int videoHeight = contentView.getHeight();
            if (roomType == 19) {
                LiveMsgSvgaHelper.INSTANCE.setHeight(ScreenUtils.getScreenHeight(getContext()) / 2);
            } else {
                int heightSvg = screenHeight - videoHeight - (int) getContext().getResources().getDimension(R.dimen.mb_live_video_margin_top);
                LiveMsgSvgaHelper.INSTANCE.setHeight(heightSvg);
            }
        }
    }

    private void showAlphaVideo() {
        if (roomInfo == null || getActivity() == null) {
            return;
        }
        if (LoginChecker.TeenagersModeConfig.isOpen()) {
            return;
        }
        // Plays at most once per user per day. The key is TAG, stored in the "nslive" store.
        // Teenager mode and a missing roomInfo or activity also skip it.
        if (liveLogHelper.getBoolean(TAG, false)) {
            return;
        }
        // The event is logged before the file check, so it counts even when no video file is
        // available.
        EventTracker.onEvent("999159");
        String path = AlphaVideoHelper.Companion.getVideoFilePath(getContext());
        String name = AlphaVideoHelper.Companion.getVideoFileName();
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
            return;
        }
        alphaGiftView.setVisibility(View.VISIBLE);
        LogUtil.d("MBLiveAlphaVideoHelper >> ", "--------   start alpha video player  --------");
        ShareHelper shareHelper = new ShareHelper();
        alphaGiftView.setPlayerListener(new AlphaVideoListener(this, shareHelper));
        // The directory gets a trailing separator, and the file name is passed separately.
        alphaGiftView.startPlay(AlphaVideoHelper.Companion.getVideoDir(getContext()) + File.separator, name);
    }

    /**
     * A missing room or user goes to login. The card opens with source 6 in room "666" and in room
     * types 8 and 10, and with source 4 everywhere else. Users whose manager level is above 0 get
     * role 2, all others TYPE_THREE.
     */
    private void openUserCard() {
        if (roomInfo == null || AppGlobals.currentUser == null) {
            RoomNavigator.toLogin(getActivity(), 12);
        } else if (!(roomId.equals("666") || roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10)) {
            PersonalDialogManager.getBroadcastRegistry().showUserDialog(getActivity(), this, new UserBean(anchorInfo, null, roomInfo, 1, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : TYPE_THREE));
        } else {
            PersonalDialogManager.getBroadcastRegistry().showUserDialog(getActivity(), this, new UserBean(anchorInfo, null, roomInfo, 1, 6, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : TYPE_THREE));
        }
    }

    /**
     * The ChatNameBar is created lazily and shared with showRoomInfoPanel and showAnchorPanel. Its
     * landscape flag is set only when it is created, so a later orientation change does not reach
     * it.
     */
    private void showBottomTab() {
        if (audienceView == null) {
            this.audienceView = new ChatNameBar(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
            this.audienceView.setLandscape(isLandscape);
        }
        audienceView.show(8, null);
    }

    /**
     * Refreshes the SVGA height before showing mode 3. This mode reads roomInfo under the key
     * "room_info".
     */
    private void showRoomInfoPanel() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (roomInfo == null) {
            return;
        }
        updateVideoHeight();
        audienceChatShown = true;
        if (audienceView == null) {
            audienceView = new ChatNameBar(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
            this.audienceView.setLandscape(isLandscape);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("room_info", roomInfo);
        audienceView.show(3, bundle);
    }

    private void refreshPanels() {
        restoreVisibility(danmuView);
        restoreVisibility(containerLayout);
    }

    /**
     * Reuses an existing dialog and pushes the latest VIP flag and results into it before showing.
     * The results come from the callback set up in initGiftHelper.
     */
    final void showBlindBoxResult() {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (blindBoxResultDialog == null) {
            blindBoxResultDialog = BlindBoxGiftResultDialog.Companion.newInstance(getContext(), isVipResult, blindBoxResults);
        } else {
            blindBoxResultDialog.setVip(isVipResult);
            blindBoxResultDialog.setGiftResult(blindBoxResults);
            blindBoxResultDialog.setUI();
        }
        blindBoxResultDialog.show();
    }

    /**
     * Mode 4 reads the keys "roomInfo" and "anchorInfo". There is no roomInfo null check here, so
     * a null room may be passed on.
     */
    private void showAnchorPanel() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        audienceChatShown = true;
        if (audienceView == null) {
            audienceView = new ChatNameBar(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
            this.audienceView.setLandscape(isLandscape);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfo", roomInfo);
        bundle.putSerializable("anchorInfo", anchorInfo);
        audienceView.show(4, bundle);
    }

    /**
     * Only a footer hidden by hideFooterIfVisible (INVISIBLE) is restored. Restoring it also hides
     * the input dialog.
     */
    final void restoreFooter() {
        FrameLayout fl = footerView;
        if (fl != null && fl.getVisibility() == View.INVISIBLE) {
            footerView.setVisibility(View.VISIBLE);
            setInputDialogVisible(false);
        }
    }

    /**
     * Builds a new dialog only when none is currently showing; the dialog is not shown here. Voice
     * rooms (18 and 19) and other rooms log different events. Any exception is printed and
     * swallowed.
     */
    private void showMoreDialog() {
        if (getActivity() == null || liveFragment == null) {
            return;
        }
        try {
            if (moreDialog == null || !moreDialog.isShowing()) {
                if (roomType == 18 || roomType == 19) {
                    EventTracker.onEvent("51003");
                } else {
                    EventTracker.onEvent("90020");
                }
                GameCenterHelper.updateGameRedPointDate("9999", diamondShopNotice);
                moreDialog = MBLiveMoreDialog.create(getActivity(), roomInfo, liveFragment);
                moreDialog.setOnClickCallback(new MoreDialogClickCallback(this));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

/*
 * Draws and drives the interactive layer of a live room: chat list, footer, gift panel, banners,
 * PK, voice mics and side panels laid over the video that MBLiveFragment plays. onCreate reads the
 * roomId and roomType arguments and requests room data. onCreateView inflates the layout once and
 * runs initView, then initData, which hand the found views to helper controllers. setEnterRoom
 * then binds the loaded RoomInfo and connects the chat socket. Socket traffic arrives through
 * MessageHandler as what 80000, 80001 or 80004 and goes to dispatchMessage, which applies side
 * effects and passes displayable lines through routeMessage to the chat adapter; broadcasts reach
 * onReceive, and taps reach onClick or handleMoreClick. Actions requested in landscape are stored
 * in pending flags and replayed by setEnterRoom once the screen has toggled back.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import base.ui.keyboard.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.FeedbackActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SettingActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.audio.DynamicStats;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ChatMessageConstants;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKBlackHouse;
import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomSystemMessage;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.KeyboardHelper;
import com.ixvavel.sixninexiu.common.LiveConfig;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.ixvavel.sixninexiu.common.event.ToggleListener;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.ScoreBarController;
import com.ixvavel.sixninexiu.common.util.ChatCacheManager;
import com.ixvavel.sixninexiu.common.util.ChatGiftVersionCache;
import com.ixvavel.sixninexiu.common.util.ChatInputController;
import com.ixvavel.sixninexiu.common.util.ChatMessageCounter;
import com.ixvavel.sixninexiu.common.util.ChatMessageFilter;
import com.ixvavel.sixninexiu.common.util.RoomFloatPanel;
import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.HeadlineStripManager;
import com.ixvavel.sixninexiu.common.util.EffectSwitch;
import com.ixvavel.sixninexiu.common.util.EnterRoomBanner;
import com.ixvavel.sixninexiu.common.util.FloatEffectManager;
import com.ixvavel.sixninexiu.common.util.GiftComboCounter;
import com.ixvavel.sixninexiu.common.util.GiftDownloadHelper;
import com.ixvavel.sixninexiu.common.util.GiftHelper;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;
import com.ixvavel.sixninexiu.common.util.PrivateChatFloatPanel;
import com.ixvavel.sixninexiu.common.util.HeaderEffectManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveGiftViewManager;
import com.ixvavel.sixninexiu.common.util.LiveMsgSvgaHelper;
import com.ixvavel.sixninexiu.common.util.LivePkManager;
import com.ixvavel.sixninexiu.common.util.LivePresenter;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.LoverSectionManager;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.OldUserReturnAnimator;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.common.util.PopupDialog;
import com.ixvavel.sixninexiu.common.util.RedPacketHelper;
import com.ixvavel.sixninexiu.common.util.RoomController;
import com.ixvavel.sixninexiu.common.util.RoomDataSource;
import com.ixvavel.sixninexiu.common.util.RoomEventConfig;
import com.ixvavel.sixninexiu.common.util.RoomHeaderSvgaHelper;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.RoomUserHelper;
import com.ixvavel.sixninexiu.common.util.ScreenUtils;
import com.ixvavel.sixninexiu.common.util.SeatHelper;
import com.ixvavel.sixninexiu.common.util.SeatManager;
import com.ixvavel.sixninexiu.common.util.SettingsManager;
import com.ixvavel.sixninexiu.common.util.ShareHelper;
import com.ixvavel.sixninexiu.common.util.SpeakManager;
import com.ixvavel.sixninexiu.common.util.SummerUnionContestManager;
import com.ixvavel.sixninexiu.common.util.SvgaAnimQueue;
import com.ixvavel.sixninexiu.common.util.TimeGiftUpgradeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.ViewStateUtil;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.WealthGradeDialog;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.ixvavel.sixninexiu.common.util.callback.LeaveRoomManager;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;
import com.ixvavel.sixninexiu.common.util.gift.CarEntryManager;
import com.ixvavel.sixninexiu.common.util.gift.GiftManager;
import com.ixvavel.sixninexiu.common.util.gift.GiftResourceCache;
import com.ixvavel.sixninexiu.fragment.api.AnchorInfoApi;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.game.MySharedPrefs;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.preferences.AppConfigHelper;
import com.ixvavel.sixninexiu.thirdfunc.agora.AgoraEngine;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.AlphaVideoHelper;
import com.ixvavel.sixninexiu.view.ChatPanel;
import com.ixvavel.sixninexiu.view.CommonCountTextView;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;
import com.ixvavel.sixninexiu.view.GuidePopupWindow;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.LockViewDialog;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.NewUserPayHelper;
import com.ixvavel.sixninexiu.view.QixiBloodArticleView;
import com.ixvavel.sixninexiu.view.QixiConfessionWallView;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.SuitGiftTipView;
import com.ixvavel.sixninexiu.view.SuitGiftWorshipView;
import com.ixvavel.sixninexiu.view.ViewAnimations;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftView;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.banner.live.CountdownBannerItem;
import com.ixvavel.sixninexiu.view.banner.live.LiveBannerItem;
import com.ixvavel.sixninexiu.view.comment.CommentPopupView;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementPopWindow;
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog;
import com.ixvavel.sixninexiu.view.dialog.BlindBoxGiftResultDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserPayDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserPayResultDialog;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;
import com.ixvavel.sixninexiu.view.dialog.RoomAnchorFollowDialog;
import com.ixvavel.sixninexiu.view.dialog.ShareDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.ixvavel.sixninexiu.view.dialog.WebTaskDialog;
import com.ixvavel.sixninexiu.view.liveroom.EnergyPastProgramView;
import com.ixvavel.sixninexiu.view.popuwindo.LiveMoreVoicePhizPopup;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Live room overlay: chat, gifts, banners, PK and voice-connect views laid over the stream. It
 * handles its own clicks and the anchor and PK callbacks.
 *
 * Overlay fragment for a live room. One click handler routes every control by view id; the ids
 * come from two resource packages, so both must stay in the switch.
 *
 * Live room screen. On teardown it releases its own helpers and resets app-wide static state and
 * shared caches, so a later room starts from a clean state.
 *
 * Live room screen that reacts to room broadcasts, covering follow state, chat panels, voice mics,
 * gifts, banners and first-pay prompts.
 *
 * 直播间主界面
 *
 * 房间
 *
 * 直播间页面
 */
public class LiveRoomFragment extends BaseFragment implements View.OnClickListener,
        com.ixvavel.sixninexiu.common.util.BaseAnchorView,
        com.ixvavel.sixninexiu.common.util.PKAnchorView,
        com.ixvavel.sixninexiu.common.util.ActivityBannerManager.ActivityChangeListener {
    /**
     * TYPE_TWO is compared with the room type in sendSayCallTask, TYPE_THREE is the non-manager
     * role passed to the personal dialog in openUserCard, and MODE_LANDSCAPE is compared with
     * roomType in adjustChatListHeight.
     */
    public static final int TYPE_TWO = 2;
    public static final int MODE_LANDSCAPE = 5;
    public static final int TYPE_THREE = 3;
    public static final int MAX_RELAY_SLOTS = 11;
    public static final int TYPE_F = 12;
    private static final int CHAT_PAGE_SIZE = 16;
    private static final int CHAT_ITEM_SPACING = 6;
    /**
     * showDanmu keeps any chat line containing this prefix off the landscape danmu overlay, so
     * link text is not flown across the video.
     */
    private static final String HTTPS_PREFIX = "https://";
    private static final int ACTIVITY_TYPE = 51;
    /**
     * These codes equal the literal what values 104 to 108 that scheduleTimedMessages,
     * registerRoomListener and the login broadcast post; those callers use the literals, so
     * editing a constant here does not move the messages they send.
     */
    private static final int MSG_L = 104;
    private static final int CHECK_DELAY_CODE = 105;
    private static final int MSG_N = 106;
    private static final int DELAY_MS = 1000;
    private static final int DANMU_DELAY_MS = 2000;
    private static final int MSG_AR_TIMER = 107;
    private static final int MSG_R = 108;
    // Key of the once-a-day alpha video flag: "<uid>-<date>", set by showAlphaVideo for the current user and day
    static String ALPHA_VIDEO_KEY;
    static final String TAG = LiveRoomFragment.class.getSimpleName();
    private static final String LOG_TAG = LiveRoomFragment.class.getSimpleName();
    /**
     * MessageHandler reads what 2 as share info posted by requestShareInfo and what 3 as the love
     * tip scheduled for message 99; these constants have the same values but the posting code uses
     * literals.
     */
    public static final int MSG_CHECK_BALANCE = 2;
    public static final int MSG_LOVE_TIP = 3;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_ELEVEN = 11;
    private XCDanmuView chatDanmuView;
    private RelativeLayout leftPanel;
    private View chatPanelView;
    private RelativeLayout giftBarContainer;
    private ViewPager tabPager;
    MBInputDialogHelper inputDialogHelper;
    private ImageView anchorBadgeView;
    public MBLiveFragment liveFragment;
    private com.ixvavel.sixninexiu.common.util.LivePresenter livePresenter;
    ImageView bgImage;
    private View chatContainerView;
    private com.ixvavel.sixninexiu.common.util.OldUserReturnAnimator effectManager;
    private View contentView;
    private com.ixvavel.sixninexiu.common.util.LuckyBagManager luckyBagManager;
    // -- 头部关注用户头像布局
    public LiveRoomContributionUsersView contributionUsersView;
    ImageView chatHeightImage;
    com.ixvavel.sixninexiu.common.util.GiftPanel giftPanel;
    private AlertDialog alertDialog;
    RunwayTextView giftMarqueeView;
    public PopupWindow.OnDismissListener dismissListener;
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
    /** The room whose heart values the more panel's clear (type 7) resets: this room. */
    String clickTarget;
    /**
     * Assigned in initData from MoreVoiceManager.getInstance(); it is the shared voice manager
     * whose listener this fragment adds in initData and removes in onDestroy.
     */
    MoreVoiceManager connectStatus;
    public boolean isClosed;
    int roomType;
    /**
     * 资讯轮播
     */
    BannerView bannerView;
    private ToggleListener inputLayoutDismissListener;
    public RoomInfo roomInfo;
    private MBLiveMoreDialog moreDialog;
    VideoGiftView alphaGiftView;
    public View rootView;
    private com.ixvavel.sixninexiu.view.ChatPanel chatPanel;
    private EnergyPastProgramView energyProgramView;
    private CarEntryManager carManager;
    private ViewStub enterAnimStub;
    private SVGAImageView effectSvgView;
    private ViewStub floatContentStub;
    public MBLiveRoomFooterView footerView;
    private VoiceGameSvgManagerView voiceGameSvgView;
    private HotWordRoomView hotWordView;
    private VoiceGameSvgManagerView voicePkSvgView;
    private ViewStub chatStub2;
    private ViewStub bottomStub;
    public AnchorInfo anchorInfo;
    private RoomFloatPanel audienceView;
    private com.ixvavel.sixninexiu.common.util.SeatManager seatManager;
    BiddingServiceDescriptionDialog biddingDialog;
    private LinearLayout bottomLayout;
    private AnnouncementPopWindow announceDialog;
    CommonCountTextView countTextView;
    View broadcastContainer;
    private Random random;
    private BlindBoxGiftResultDialog blindBoxResultDialog;
    private boolean isVipResult;
    private com.ixvavel.sixninexiu.common.util.RedPacketHelper redPacketHelper;
    private ArrayList<BlindBoxGiftResultInfo> blindBoxResults;
    private FrameLayout containerLayout2;
    HashMap<String, Object> clickStats;
    View hotWordContainer;
    private com.ixvavel.sixninexiu.common.util.HeadlineStripManager configManager;
    // 添加HTML贴片
    private QixiConfessionWallView confessionWallView;
    private TextView countAppbar;
    private QixiBloodArticleView bloodArticleView;
    /**
     * Unread chat count shown on the lock view: showLockView starts it at 1, updateLockView adds
     * one per new line, and hideLockView resets it to 0.
     */
    private int lastSeatIndex;
    private SuitGiftWorshipView suitGiftWorshipView;
    private View pkRankStub;
    private SuitGiftTipView suitGiftTipView;
    RoomAnchorFollowDialog anchorFollowDialog;
    private com.ixvavel.sixninexiu.common.util.RoomController battleHelper;
    private LiveMoreVoicePhizPopup phizPopup;
    private LoverSectionManager chatHelper3;
    private ActivityInformation activityInfo;
    protected ApiRequester inputHelper;
    private SVGAImageView superIceSvgView;
    private SVGAImageView giftSvgView;
    SVGAImageView blindBoxSvgView;
    UserBase currentUser;
    public com.ixvavel.sixninexiu.preferences.AppConfigHelper appConfigHelper;
    private View headerView;
    private KeyboardHelper keyboardHelper;
    LiveRoomChatAdapter chatAdapter;
    private View attentionButton;
    private SVGAImageView giftFlySvgView;
    public RecyclerView recyclerView;
    private View privateChatView;
    private XCDanmuView danmuView;
    private RelativeLayout backgroundLayout;
    /**
     * Preference store named "nslive"; showAlphaVideo reads and keys its once-a-day flag here
     * under ALPHA_VIDEO_KEY.
     */
    final GiftListHolder liveLogHelper = new GiftListHolder(AppGlobals.appContext, "nslive");
    /**
     * List handed out by getMicUserList; removeStealthUsers deletes entries from it in place, so
     * holders of the returned reference see the removals.
     */
    private List<UserBase> userList = new ArrayList<>();
    private boolean audienceChatShown = false;
    private boolean chatShown = false;
    public boolean isFullScreen = false;
    boolean isPaused = false;
    private boolean systemMessagesShown = false;
    /**
     * Like biddingPending, isAudioOn, isBannerShown, isAlphaPlaying and privateChatPending, this
     * records a tap made in landscape; setEnterRoom, which runs again after the screen toggles,
     * performs the matching action once and clears the flag.
     */
    private boolean isRedPacketOn = false;
    public boolean isMuted = false;
    public boolean floatHidden = false;
    private boolean biddingPending = false;
    /**
     * While true, each new chat line (through toggleMorePanel) toggles the lock view instead of
     * scrolling the chat list; openCupidGame sets it, and closePayGame and hideLockView clear it.
     */
    boolean cupidGameOpen = false;
    private boolean isAudioOn = false;
    public String pendingUrl = "";
    private boolean isLandscape = false;
    private boolean isBackground = false;
    private int chatCount = 0;
    /**
     * Last is_pk value seen in socket message 94; setLianMaiState can also overwrite it.
     */
    int lianMaiState = 0;
    private int selectedPosition = -1;
    int micIndex = -1;
    /**
     * Chat history JSON waiting to be spliced into the list; dispatchMessage inserts it when the
     * user's own 1001 entry arrives and then sets it back to null so it is inserted once.
     */
    JSONArray jsonData = null;
    private boolean privateChatPending = false;
    private boolean isBannerShown = false;
    private boolean hasNewChat = false;
    private boolean isAlphaPlaying = false;
    public boolean isLoading = false;
    private boolean destroyed = false;
    /**
     * Single handler for delayed work and socket messages; it holds this fragment only through a
     * SoftReference, and onDestroy and onDestroyView drop every pending message on it.
     */
    final MessageHandler handler = new MessageHandler(this);
    boolean isSvgPlaying = false;
    int screenHeight = 0;
    boolean isGiftShowing = false;
    private HotWordListBean hotWordList = null;
    private boolean diamondShopNotice = false;
    private boolean isChatVisible = true;
    /**
     * Backing list of bannerView: refreshBannerData rebuilds it, message 135 inserts countdown
     * items, message 79 edits activity items and removeBannerType deletes by type;
     * bannerView.refresh must follow each change.
     */
    LinkedList<BannerItem> bannerQueue = new LinkedList<>();
    String[] tabTitles = new String[]{"热门", "活动", "特权", "包裹"};
    /**
     * Counts sends of the special gift; at 0 a tap on iv_immortal_water first shows a confirm
     * dialog, any higher value sends directly. sendSpecialGift increments it and
     * pk_immortal_water_invisible resets it to 0.
     */
    int currentTab = 0;
    boolean isDialogShowing = false;
    boolean isEnterAnimShown = false;
    int lastPkState = -1;
    private boolean canShowMore = true;
    boolean isBlindBoxShowing = false;
    /**
     * Registered on the shared MoreVoiceManager in initData and removed in onDestroy, so the
     * manager does not keep calling a destroyed fragment.
     */
    private MoreVoiceManager.PlayerListener liveStateListener = new PlayerCallback(this);
    private RelativeLayout rankPkLayout;
    private View liveInfoView;
    private EnterRoomBanner enterAnimController;
    private LiveGiftViewManager giftViewManager;
    View headlineContentView;
    private FrameLayout groupGiftContainer;
    /**
     * Role from the action_more_voice_mic_operation_per broadcast; refreshRoomState uses 0 for the
     * ApiRequester path and 1 for the MoreVoiceManager path.
     */
    private int isHost;
    View bannerContainerView;
    View floatClickView;
    private GuidePopupWindow guidePopup;
    private ViewStub showGiftStub;
    private ViewStub luckDrawStub;
    private LinearLayout rankLayout;
    private View pkAnchorInfoView;
    GiftHelper attentionHandler;
    private LivePresenter groupGiftController;
    private View campGamePkRankView;
    private RelativeLayout pkViewLayout;
    /**
     * Mic number from the same broadcast; -1 means no mic was chosen and makes refreshRoomState
     * skip the refresh for role 0.
     */
    private int giftIndex = -1;
    /**
     * True until the first share dialog is opened; onShareShown flips it so the share hook runs
     * once per fragment.
     */
    private boolean notifyShareShown = true;
    private ScoreBarController aiHelper;
    PopupDialog audioPlayer;
    private TextView lockText;
    private View contentHolder;
    private LivePkManager blackHouseHelper;
    private View bottomBarView;
    private boolean flagDa = false;
    private boolean flagEa = false;
    boolean hasGameRedPoint = false;
    /**
     * Cleared while requestShareInfo waits for the server and set again when the callback returns.
     */
    private boolean isAutoScroll = true;
    private PrivateChatFloatPanel chatHelper;
    int lastMicIndex = -1;
    // 缓存的聊天列表高度，小于 1 时重新计算
    int chatListHeight = -1;
    SummerUnionContestManager anchorHelper;
    private SeatHelper giftSendHelper;
    private SvgaAnimQueue contributionManager;
    private TimeGiftUpgradeManager timeGiftUpgradeManager;
    private RelativeLayout midLayout;
    boolean lockViewDisabled = false;
    public UserCardManager userCardPanel;
    private View rescueView;
    /**
     * Set from socket message 240 when the live task reports status 2.
     */
    boolean taskCompleted = false;
    private HeaderEffectManager headerEffectManager;
    public ChatInputController muteState;
    private RoomHeaderSvgaHelper headerSvgaHelper;
    private FloatEffectManager floatEffectManager;
    private WealthGradeDialog wealthGradeDialog;
    public SpeakManager speakManager;
    private RelativeLayout secondaryContainer;
    private int currentIndex = -1;
    int pendingIndex = -1;
    public String extraParam = "";
    public RoomUserHelper userHelper;
    View inputDialogView;
    View blindBoxView;

    /** A task waiting for permissions (the "more" panel's permission item runs it once granted). */
    interface PendingTask {
        void execute();
    }

    PendingTask pendingTask;

    @Override
    public List<UserBase> getMicUserList() {
        return userList;
    }

    @Override
    public void updateGiftDot(int count) {
        setGiftUnread(count);
    }

    private void hideFooterIfVisible() {
        FrameLayout fl = footerView;
        if (fl != null && fl.getVisibility() == View.VISIBLE) {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Besides first use in initData, the chat handlers call this lazily when chatAdapter is null;
     * those callers then give the new adapter roomInfo themselves.
     */
    private void initPublicChatAdapter() {
        LogUtil.i("MBLiveChatFragment", "publicChatAdapter 被销毁");
        chatAdapter = new LiveRoomChatAdapter(getActivity(), this, false, roomType, true);
        // A tap on a chat item needs a logged-in user; guests are sent to login, others enter the
        // room through openRoomWithView with the item's view.
        chatAdapter.setChatItemClickListener((v) -> {
            if (AppGlobals.currentUser == null) {
                RoomNavigator.toLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                return;
            }
            openRoomWithView(roomInfo, AppGlobals.currentUser.getToken(), false, v);
        });
    }

    /**
     * The blind box callback stores the results and VIP flag in fields before playing the SVGA,
     * because showBlindBoxResult later reads those fields rather than the callback arguments.
     */
    private void initGiftHelper() {
        this.giftPanel = new com.ixvavel.sixninexiu.common.util.GiftPanel(getActivity(), rootView, roomInfo, giftNumInputStub, this);
        giftPanel.setBlindBoxCallback((count, isVip, result) -> {
            blindBoxResults = result;
            this.isVipResult = isVip;
            showBlindBoxSvg(count);
            return null;
        });
    }

    /**
     * Marks the messages as shown first, so initData, which reruns on orientation reloads, adds
     * them to the chat only once.
     */
    private void showSystemMessages() {
        this.systemMessagesShown = true;
        for (RoomSystemMessage message : NineShowApplication.getSystemMessages()) {
            ChatMessage chatMessage = new ChatMessage();
            // Id -8 lets handlePublicChat accept the line and skip its numeric type filter;
            // handleVoiceRoomChat drops -8 through its default case.
            chatMessage.setMsgId(-8);
            chatMessage.setContent(message.getTitle());
            chatMessage.setRid("0");
            // A URL containing "http:" becomes the line's activity link; otherwise a URL
            // containing "/" is turned into a room id by deleting every slash, e.g. "/12345"
            // becomes rid "12345". Lines without a URL keep rid "0".
            if (!TextUtils.isEmpty(message.getUrl())) {
                if (message.getUrl().contains("http:")) {
                    chatMessage.setActivityUrl(message.getUrl());
                } else if (message.getUrl().contains("/")) {
                    String s = message.getUrl();
                    s = s.replace("/", "");
                    chatMessage.setRid(s);
                }
            }
            // The system message id, as text, becomes the chat line type.
            chatMessage.setType(message.getId() + "");
            routeMessage(chatMessage);
        }
    }

    private void sendSayCallTask() {
        // Rooms 666 and 999, room types 2, 18 and 19, and a room whose anchor uid is -1 never send
        // the call task; only a regular room with a known anchor reaches the request.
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
        // Posts anchor_id to the activity endpoint; PjResultCallback receives the response.
        HttpClient.getInstance().request("https://www.liveshow.example/activity/activity_2021s12pk/setSayCallTask", nsRequestParams, new PjResultCallback(this));
    }

    /**
     * Only room types that ActivityUtils.isHideMicRoom accepts are affected; the chat list, mic
     * container and banner are hidden so the user card opened by the avatar tap is not covered.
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
     * Undoes hideMicViews for the same room types; onKeyDown calls it when back closes the input
     * layout.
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
     * Does nothing until giftPanel exists. A guest goes to login. While systemUpdateStatus is 1,
     * only a toast is shown.
     */
    final void onGiftButtonClick() {
        // Nothing happens until initGiftHelper has built the panel, which setEnterRoom, sendGift
        // and sendSpecialGift do.
        if (giftPanel == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            RoomNavigator.toLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
        } else {
            if (ActivityUtils.systemUpdateStatus == 1) {
                ToastUtil2.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                return;
            }
            // The gift red point is cleared once: the preference is switched off and the footer
            // badge hidden on the first open.
            if (ConfigPrefs.getInstance().isShowGiftRedPoint()) {
                ConfigPrefs.getInstance().setShowGiftRedPoint(false);
                setGiftUnread(0);
            }
            if (roomInfo != null && giftPanel != null) {
                // Room 18 targets the anchor user, room 19 hands the panel the current mic users
                // from inputHelper, and any other room clears a single mic target and targets the
                // anchor. dismissPopup then actually shows the panel.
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

    private void initVoiceHelper() {
        // Only voice rooms 18 and 19 use the voice helper; the ApiRequester is built once and
        // reused when setEnterRoom runs again after a reload.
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
            // The announce pop is called with false, so it appears only if it has not been seen or
            // dismissed today.
            inputHelper.setAudioData(roomInfo.getAudoData());
            showAnnouncePop(false);
            // Status 0 puts the voice helper into its not-live state; a live room's seats are read.
            if (roomInfo.getStatus() == 0) {
                inputHelper.onRoomNotLive();
            } else {
                inputHelper.refresh();
            }
            // The host is expected to be MBLiveRoomActivity; any other host throws
            // ClassCastException, which is caught and printed, and the video view stays.
            try {
                if (getActivity() != null) {
                    ((MBLiveRoomActivity) getActivity()).removeVideoView();
                }
            } catch (ClassCastException exception) {
                exception.printStackTrace();
            }
        }

    }

    private void clearMicTag() {
        // Resets the shared request counter read by handleVoiceMessage and the mic tap, then hides
        // the footer mic tag.
        ConnectVoiceInfo.myRequsetLianMaiNumber = 0;
        if (footerView != null) {
            footerView.getMicTag().setVisibility(View.GONE);
        }

    }

    private void toggleMorePanel() {
        // During the cupid game a new line toggles the lock view: any state other than GONE hides
        // it, GONE shows it. Outside the game the chat just scrolls to its latest line.
        if (cupidGameOpen) {
            if (hotWordContainer != null && hotWordContainer.getVisibility() != View.GONE) {
                hideLockView();
            } else {
                showLockView();
            }
        } else {
            scrollToBottomSmooth();
        }
    }

    private void updateVideoHeight() {
        if (contentView == null) {
            return;
        }
        // Landscape leaves the offset unchanged. In portrait room 19 uses half the screen height;
        // other rooms use screenHeight minus video height minus the top margin, e.g. 2000 - 810 -
        // 60 = 1130 px.
        if (!isLandscape) {
            int videoHeight = contentView.getHeight();
            if (roomType == 19) {
                LiveMsgSvgaHelper.INSTANCE.setOffset(ScreenUtils.getScreenHeight(getContext()) / 2);
            } else {
                int heightSvg = screenHeight - videoHeight - (int) getContext().getResources().getDimension(R.dimen.mb_live_video_margin_top);
                LiveMsgSvgaHelper.INSTANCE.setOffset(heightSvg);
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
        // Plays at most once per user per day. The key is ALPHA_VIDEO_KEY, stored in the "nslive" store.
        // Teenager mode and a missing roomInfo or activity also skip it.
        ALPHA_VIDEO_KEY = (AppGlobals.currentUser == null ? "" : String.valueOf(AppGlobals.currentUser.getUid())) + "-" + ClickUtil.getDateString();
        if (liveLogHelper.get(ALPHA_VIDEO_KEY, false)) {
            return;
        }
        EventTracker.onEvent("999159");
        String path = AlphaVideoHelper.INSTANCE.getCachedFilePath(getContext());
        String name = AlphaVideoHelper.INSTANCE.getFileName();
        // Both a cached file path and a file name are needed; without either the video is skipped,
        // but the tracking event above has already been sent.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
            return;
        }
        // The view is made visible before playback; AlphaVideoListener receives the player events
        // together with a new ShareHelper.
        alphaGiftView.setVisibility(View.VISIBLE);
        LogUtil.d("MBLiveAlphaVideoHelper >> ", "--------   start alpha video player  --------");
        ShareHelper shareHelper = new ShareHelper();
        alphaGiftView.setPlayerListener(new AlphaVideoListener(this, shareHelper));
        alphaGiftView.startPlay(AlphaVideoHelper.INSTANCE.getCachePath(getContext()) + File.separator, name);
    }

    private void openUserCard() {
        // A guest or a missing roomInfo goes to login instead of the card.
        if (roomInfo == null || AppGlobals.currentUser == null) {
            RoomNavigator.toLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
        } else if (!(roomId.equals("666") || roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10)) {
            PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(getActivity(), this, new UserBean(anchorInfo, null, roomInfo, 1, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : TYPE_THREE));
        } else {
            PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(getActivity(), this, new UserBean(anchorInfo, null, roomInfo, 1, 6, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : TYPE_THREE));
        }
    }

    /**
     * The RoomFloatPanel is created lazily and shared with showRoomInfoPanel and showAnchorPanel. Its
     * landscape flag is set only when it is created, so a later orientation change does not reach
     * it.
     */
    private void showBottomTab() {
        if (audienceView == null) {
            this.audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
            this.audienceView.setLandscape(isLandscape);
        }
        audienceView.show(8, null);
    }

    private void showRoomInfoPanel() {
        // Does nothing while the activity is gone or finishing, or before room data has arrived.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (roomInfo == null) {
            return;
        }
        // The SVGA offset is refreshed first so effects line up with the video while the panel is
        // up.
        updateVideoHeight();
        // Marks the float panel as open so the next back press dismisses it instead of leaving the
        // room.
        audienceChatShown = true;
        if (audienceView == null) {
            audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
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

    final void showBlindBoxResult() {
        // Reads blindBoxResults and isVipResult that the blind box callback in initGiftHelper
        // stored; the dialog is built once and refilled on later calls.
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

    private void showAnchorPanel() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Page 4 gets both roomInfo and anchorInfo; anchorInfo may still be null if loadAnchorInfo
        // has not returned.
        audienceChatShown = true;
        if (audienceView == null) {
            audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
            this.audienceView.setLandscape(isLandscape);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfo", roomInfo);
        bundle.putSerializable("anchorInfo", anchorInfo);
        audienceView.show(4, bundle);
    }

    final void restoreFooter() {
        FrameLayout fl = footerView;
        // Only an INVISIBLE footer, as left by hideFooterIfVisible, is brought back; a GONE footer
        // stays gone. The input dialog view is hidden at the same time.
        if (fl != null && fl.getVisibility() == View.INVISIBLE) {
            footerView.setVisibility(View.VISIBLE);
            setInputDialogVisible(false);
        }
    }

    private void showMoreDialog() {
        if (getActivity() == null || liveFragment == null) {
            return;
        }
        try {
            // A new more dialog is built only when none is showing, so repeated taps do not stack
            // dialogs.
            if (moreDialog == null || !moreDialog.isShowing()) {
                if (roomType == 18 || roomType == 19) {
                    EventTracker.onEvent("51003");
                } else {
                    EventTracker.onEvent("90020");
                }
                // The diamond shop flag is stored under key "9999" before the dialog reads red
                // point state.
                GameCenterHelper.updateGameRedPointDate("9999", diamondShopNotice);
                moreDialog = MBLiveMoreDialog.create(getActivity(), roomInfo, liveFragment);
                moreDialog.setOnClickCallback(new DialogClickListener(this));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void openPrivateChat() {
        closeInputPanel();
        // clickStats serves only as a gate; the counter itself lives in EventCounters under
        // Live_Room_06.
        if (clickStats != null) {
            int count = EventCounters.INSTANCE.getInt("Live_Room_06") + 1;
            EventCounters.INSTANCE.setValue("Live_Room_06", Integer.valueOf(count));
        }
        EventTracker.onEvent("999043");
        if (AppGlobals.currentUser == null) {
            RoomNavigator.toLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
            return;
        }
        audienceChatShown = true;
        // The float panel is built lazily with the current landscape flag and shared with the
        // other panel openers.
        if (audienceView == null) {
            audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this,
                    getActivity().getSupportFragmentManager());
            audienceView.setLandscape(isLandscape);
        }
        // The IM SDK has to be logged in before the chat panel can open
        if (TUIKitImpl.isInitTimSDK) {
            audienceView.show(7, null);
        } else {
            // When the IM SDK is not yet initialised this call only starts the login; the chat
            // page is not opened on this tap.
            com.ixvavel.sixninexiu.tencentim.ImManager.getInstance().login(String.valueOf(AppGlobals.currentUser.getUid()));
        }
    }

    final void showRealLoveGuide() {
        // The preference is switched off before the guide is shown, so it appears once per install
        // even if showing fails.
        if (ConfigPrefs.getInstance().isShowRealLoveGuide()) {
            ConfigPrefs.getInstance().setShowRealLoveGuide(false);
            View guideView = LayoutInflater.from(getContext())
                    .inflate(com.ixvavel.sixninexiu.R.layout.popupwindow_reallove_guide, null);
            guidePopup = new GuidePopupWindow(guideView);
            View anchorView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.fl_right_button);
            // Both specs are UNSPECIFIED with size 0, so each view reports its natural width.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            anchorView.measure(widthSpec, heightSpec);
            int anchorWidth = anchorView.getMeasuredWidth();
            guideView.measure(widthSpec, heightSpec);
            // Center the guide horizontally below the anchor button
            int offsetX = (anchorWidth - guideView.getMeasuredWidth()) / 2;
            // Example: an anchor 120 px wide and a guide 300 px wide give offsetX (120 - 300) / 2
            // = -90, shifting the guide left so both centres line up.
            guidePopup.showBelow(anchorView, offsetX, 0);
            guidePopup.setDismissOnTouchOutside(false);
            // What 11 five seconds later makes MessageHandler refresh chatPanel.
            handler.sendEmptyMessageDelayed(11, 5000L);
        }
    }

    @Override
    public final void onShareClick() {
        RoomInfo info = roomInfo;
        // The share button does nothing until the room has share info with a URL and the fragment
        // is attached.
        if (info != null && info.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getUrl())
                && getActivity() != null) {
            if (AppGlobals.currentUser == null) {
                RoomNavigator.toLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                return;
            }
            showShareDialog(getActivity());
            // onShareShown clears the flag, so this hook runs only for the first share.
            if (notifyShareShown) {
                onShareShown();
            }
            int type = roomType;
            // Voice rooms 18 and 19 track one event id, other rooms another.
            if (type != 18 && type != 19) {
                EventTracker.onEvent("90018");
            } else {
                EventTracker.onEvent("51002");
            }
        }
    }

    private void openFloatContentPanel() {
        // In landscape the request is stored in isAlphaPlaying and the screen toggle is clicked;
        // setEnterRoom opens page 5 after the reload.
        if (isLandscape) {
            isAlphaPlaying = true;
            bgImage.performClick();
            return;
        }
        if (audienceView == null) {
            audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this,
                    getActivity().getSupportFragmentManager());
            audienceView.setLandscape(isLandscape);
        }
        audienceView.show(5, null);
    }

    final void onTaskClick() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            RoomNavigator.toLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
            return;
        }
        // The soft keyboard is closed first so it does not cover the task dialog.
        CommonUtils.hideSoftInput(getActivity());
        WebTaskDialog.create(getActivity(), roomInfo, roomId).setOnClickCallback(new BottomSheetTypeListener(this));
    }

    final void refreshRoomState() {
        // Role 0 refreshes through ApiRequester with the chosen mic index and needs both a room id
        // and giftIndex other than -1; role 1 refreshes through MoreVoiceManager; other roles do
        // nothing.
        int hostType = isHost;
        if (hostType == 0) {
            if (!TextUtils.isEmpty(roomId)) {
                int index = giftIndex;
                if (index != -1) {
                    ApiRequester requester = inputHelper;
                    if (requester != null) {
                        requester.refreshRoom(roomId, index);
                    }
                }
            }
        } else if (hostType == 1 && connectStatus != null && !TextUtils.isEmpty(roomId)) {
            connectStatus.refreshRoom(roomId);
        }
    }

    void updatePrivateChatUnread() {
        MBLiveRoomFooterView view = footerView;
        if (view != null && view.getPrivateChatUnread() != null) {
            int unreadCount = com.ixvavel.sixninexiu.tencentim.ChatHelper.Companion.getInstance().getUnreadCount();
            // Counts 1 to 99 are shown as is, anything above 99 as "99+", and 0 or less hides the
            // badge (visibility 0 is VISIBLE, 8 is GONE).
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
        // Asks PermissionHelper for permissions; PermissionCallback handles the outcome.
        PermissionHelper.getInstance().requestPermission(getActivity(), new PermissionCallback(this));
    }

    private void startWatchHeartbeat() {
        // Guests and a heartbeat state of 1 send nothing.
        if (AppGlobals.currentUser != null && AppConfig.getInstance().getHeartbeatState() != 1) {
            AnchorInfoApi.instance.reportWatch(Long.valueOf(AppGlobals.currentUser.getUid()), roomId);
            // What 16 after 30 s comes back through MessageHandler, which calls this method again,
            // so reports repeat every 30 s until handler messages are cleared.
            handler.sendEmptyMessageDelayed(16, 30000L);
        }
    }

    /**
     * Must run after initView. The controllers built below take views found there, and recyclerView
     * has to be non-null before it gets its layout manager and adapter.
     */
    private void initData() {
        String id = roomId;
        // Anchor info is fetched quietly (needGuard false) for every room but 666, so later panel
        // taps usually find it loaded.
        if (id != null && !id.equals("666")) {
            loadAnchorInfo(roomId, false);
        }
        random = new Random();
        // These controllers take views that initView just looked up, which is why initData must
        // follow initView.
        seatManager = new SeatManager(giftMarqueeView, getActivity(), this, roomType);
        configManager = new HeadlineStripManager(getActivity(), headlineContentView, this, roomType);
        enterAnimController = new EnterRoomBanner(getActivity().getApplicationContext(), bannerContainerView);
        redPacketHelper = new RedPacketHelper(getActivity(), broadcastContainer, this, roomType);
        if (chatAdapter == null) {
            initPublicChatAdapter();
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setOverScrollMode(2);
        recyclerView.addOnScrollListener(new PjScrollListener(this, manager));
        appConfigHelper = new AppConfigHelper(getActivity());
        // The flag keeps system messages from being added again when resetAndReload reruns
        // initData.
        if (!systemMessagesShown) {
            showSystemMessages();
        }
        // What 2000 after 3 s lets MessageHandler show the teenager mode dialog when LoginChecker
        // asks for it.
        handler.sendEmptyMessageDelayed(2000, 3000L);
        connectStatus = MoreVoiceManager.getInstance();
        // Registers the fragment's voice state listener on the shared MoreVoiceManager instance,
        // until onDestroy.
        connectStatus.addListener(liveStateListener);
        UserBase user = AppGlobals.currentUser;
        // Only non-anchor users report watching: always when the voice manager is connected,
        // otherwise only outside the special room types.
        if (user != null && user.getIs_anchor() != 1) {
            MoreVoiceManager voiceManager = connectStatus;
            if (voiceManager != null && voiceManager.getConnectStatus() != 0) {
                startWatchHeartbeat();
            } else if (!ActivityUtils.isSpecialRoomType(roomType)) {
                startWatchHeartbeat();
            }
        }
        // Taken from EventCounters; the click handlers count only while it is non-null.
        clickStats = EventCounters.INSTANCE.getRoomState();
        initListeners();
    }

    private void initView() {
        voiceGameSvgView = (VoiceGameSvgManagerView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.voiceGameSvgManagerView);
        voicePkSvgView = (VoiceGameSvgManagerView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.voiceGameSvgManagerTopView);
        superIceSvgView = (SVGAImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.superSvgIceView);
        alphaGiftView = (VideoGiftView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.videoGiftArView);
        liveInfoView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_liveroom_liveinfo);
        bannerView = (BannerView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.bv_banner);
        LogUtil.d("---LiveChatFragment  void initView--");
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rszl_root);
        ImageView heightView = (ImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_root_height);
        // The height image measures itself through a posted task and a global layout listener,
        // both holding this fragment.
        if (heightView != null) {
            heightView.post(new ImageHeightTask(this, heightView));
            heightView.getViewTreeObserver().addOnGlobalLayoutListener(new RootHeightLayoutListener(this, heightView));
        }
        attentionHandler = new GiftHelper(this, getActivity(), rootView, roomType);
        attentionButton = rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_add_attention);
        giftMarqueeView = (RunwayTextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.ns_live_gift_marquee);
        guardGatewayView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_guard_gateway);
        recyclerView = (RecyclerView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.lv_chat_list);
        chatContainerView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_voice_root);
        contentView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.ns_live_video);
        chatHeightImage = (ImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.mb_liveroom_chat_img_chatheight);
        footerView = (MBLiveRoomFooterView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.footer_view);
        // What 12 plays the footer gift animation and re-posts itself every 65 s, so the first
        // play comes 5 s after the view is built.
        handler.sendEmptyMessageDelayed(12, 5000L);
        // Footer buttons are routed into onClick, so they share the id switch with the other
        // controls.
        footerView.setOnFooterClick(clickedView -> {
            onClick(clickedView);
            return null;
        });
        contributionUsersView = (LiveRoomContributionUsersView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.view_contribution_users);
        contributionUsersView.setOnClickListener(this);
        giftBarContainer = (RelativeLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_score);
        anchorBadgeView = (ImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_anchor_badge);
        // In landscape the chat list is hidden; in portrait existing lines are redrawn and
        // scrolled to the end.
        if (isLandscape) {
            recyclerView.setVisibility(8);
        } else {
            recyclerView.setVisibility(0);
            if (chatAdapter != null) {
                refreshChatList();
            }
        }
        giftMarqueeView.setLandState(isLandscape);
        // Both static counters are reset for each new view so combo and message counts do not
        // carry over from a previous room.
        GiftComboCounter.comboCount = 0;
        ChatMessageCounter.messageCount = 0;
        hotWordView = (HotWordRoomView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.hotword_view);
        energyProgramView = (EnergyPastProgramView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.energy_past_program);
        rankLayout = (LinearLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_rank);
        this.countTextView = (CommonCountTextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_card_time);
        CommonCountTextView countTextView = this.countTextView;
        // When the card countdown ends the rank row is hidden.
        if (countTextView != null && rankLayout != null) {
            countTextView.setTimeOver(() -> {
                ViewUtils.setVisible(rankLayout, false);
                return null;
            });
        }
        footerView.getPublicChatIv().setOnLongClickListener(new PublicChatIconLongClickListener(this));
        footerView.getPublicChatTv().setOnLongClickListener(new PublicChatTextLongClickListener(this));
        bgImage = (ImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_mb_liveroom_screenmod);
        updatePrivateChatUnread();
        bgImage.setOnClickListener(this);
        floatClickView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.vv_float_click);
        floatClickView.setOnClickListener(this);
        giftNumInputStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.giftnum_input_stub);
        bannerStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_lock_layout);
        groupGiftContainer = (FrameLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.ns_groupgiftview);
        groupGiftController = new LivePresenter(layout, groupGiftContainer);
        groupGiftController.setListener(this);
        groupGiftController.setContext(getActivity());
        ViewStub rootStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.ns_root);
        groupGiftController.setRootStub(rootStub);
        enterAnimStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.mblive_video_gift_enter_room_anim);
        carManager = CarEntryManager.Companion.getInstance();
        carManager.bindStub(enterAnimStub);
        floatEffectManager = new FloatEffectManager((ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_gift_effect));
        showGiftStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_showgift_layout);
        giftViewManager = new LiveGiftViewManager(getContext(), showGiftStub, roomInfo);
        luckDrawStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.mblive_luckdraw_stub);
        chatStub2 = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_content_float_top);
        floatContentStub = (ViewStub) rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_content_float);
        inputDialogHelper = new MBInputDialogHelper(getActivity(), this, false, new InputDialogCallback(this));
        userCardPanel = new UserCardManager(getActivity(), this);
        // The input dialog reports its height, and setFooterBottomMargin raises the footer by that
        // amount.
        inputDialogHelper.setInputDialogHeightChange((shown, height) -> {
            setFooterBottomMargin(shown.booleanValue(), height.intValue());
            return null;
        });
        // Keyboard changes go to ScrollCallbackListener; dismissing the input layout goes to
        // InputDismissListener.
        inputLayoutDismissListener = new InputDismissListener(this);
        keyboardHelper = KeyboardHelper.with(getActivity());
        keyboardHelper.setOnKeyboardChangeListener(new ScrollCallbackListener(this));
        inputDialogHelper.setInputLayoutDismissListener(inputLayoutDismissListener);
        // chatPanelView is only looked up in portrait and stays null in landscape.
        if (!isLandscape) {
            chatPanelView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_immortal_water);
            chatPanelView.setOnClickListener(this);
        }
        danmuView = (XCDanmuView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_liveroom_danmu);
        containerLayout2 = (FrameLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.fl_redpacket);
        pkAnchorInfoView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.pk_anchorinfo);
        ViewGroup.LayoutParams layoutParams = pkAnchorInfoView.getLayoutParams();
        layoutParams.height = AppGlobals.getScreenHeight(getActivity()) * 0
                - CommonUtils.dip2px(getContext(), 25.0F);
        pkAnchorInfoView.setLayoutParams(layoutParams);
        headlineContentView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_headline_content);
        broadcastContainer = rootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_broadcast_container);
        bannerContainerView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_enter_anim_layout);
        // Landscape uses the chat danmu view; portrait looks up the PK views. pkRankStub stays
        // null in landscape and is handed to LivePkManager that way in setEnterRoom.
        if (isLandscape) {
            chatDanmuView = (XCDanmuView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_liveroom_danmu_chat);
        } else {
            pkRankStub = rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_pk_rank);
            campGamePkRankView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.vs_camp_game_pk_rank);
            pkViewLayout = (RelativeLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_pk_view);
            rankPkLayout = (RelativeLayout) rootView.findViewById(com.ixvavel.sixninexiu.R.id.rl_rank_pk_view);
        }
        giftSvgView = (SVGAImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.svg_enterlocaltycoon_flying);
        giftFlySvgView = (SVGAImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.svg_gift_fly_screen);
        effectSvgView = (SVGAImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.svg_old_user_return_flying);
        // The animator is a shared instance bound to this view's SVGA view and is created only
        // once per fragment.
        if (effectManager == null && getActivity() != null) {
            effectManager = OldUserReturnAnimator.getInstance(effectSvgView);
        }
        confessionWallView = (QixiConfessionWallView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.view_qi_confession_wall);
        bloodArticleView = (QixiBloodArticleView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.view_qi_blood_article);
        // Entering the room counts as the last leave popup time.
        LeaveRoomManager.INSTANCE.setLastPopupTime(System.currentTimeMillis());
        suitGiftWorshipView = (SuitGiftWorshipView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.suitGiftWorshipView);
        suitGiftTipView = (SuitGiftTipView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.suitGiftTipView);
    }

    private void refreshLiveFragment() {
        if (liveFragment != null) {
            liveFragment.setPagerPosition(true);
        }
    }

    private void removeStealthUsers() {
        // After a removal i steps back so the element that moved into slot i is checked too, e.g.
        // [A stealth, B stealth, C] removes A, then B, and keeps C.
        if (userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                UserBase userBase = userList.get(i);
                if (userBase.getStealthCard() == 1 || userBase.getStealthState() == 1) {
                    userList.remove(i);
                    i--;
                }
            }
        }
    }

    private void initPanelManager() {
        // Unlike the other panel openers, this passes the landscape flag to the constructor.
        if (audienceView == null) {
            audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager(), isLandscape);
        }
    }

    final void showNewUserPayDialog() {
        EventTracker.track("95111");
        if (getContext() != null) {
            // EggEffectProvider stays active while the dialog is open; the dismiss callback turns
            // it off.
            EggSwitchConfig.EggEffectProvider.setActive(true);
            new NewUserPayDialog(getActivity(), roomInfo, () -> {
                EggSwitchConfig.EggEffectProvider.setActive(false);
                return null;
            }).show();
        }
        EventTracker.track("999164");
    }

    private void refreshBannerData() {

        if (bannerView == null) {
            return;
        }
        // The queue is rebuilt from scratch on each call, so items added earlier by socket
        // messages are dropped.
        bannerQueue.clear();

        String chargeGuideHitData = AppGlobals.currentUser != null
                ? MySharedPrefs.read(AppGlobals.appContext, "" + AppGlobals.currentUser.getUid(), "ChargeGuideHitData") : "";

        // Charged users, old users, a hit charge guide that was not dismissed, and room 99003 get
        // no first-recharge banner and the footer's first-recharge entry is hidden.
        if (AppGlobals.currentUser != null && (AppGlobals.currentUser.getIsCharge() != 0 || AppGlobals.currentUser.getIs_old_user() != 0
                || (RoomNavigator.getChargeGuideKey().equals(chargeGuideHitData) && !NineShowApplication.chargeGuideDismissed) || roomInfo.getRid() == 99003)) {
            if (footerView != null) {
                footerView.hideFirstRecharge();
            }
        } else {
            // isNeedNew is true only when a non-19 room fits the offer into the footer; then the
            // banner item is skipped. Rooms 19 never show it in the footer, so there the banner
            // item is always added.
            boolean isNeedNew = false;
            if (roomInfo != null && roomInfo.getRoomType() == 19 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
                isNeedNew = false;
            } else {
                if (roomInfo != null && roomInfo.getRoomType() != 19) {
                    isNeedNew = footerView != null && footerView.showFirstRechargeIfSpace(roomInfo.getRoomType());
                }
            }
            if (AppGlobals.currentUser == null) {
                if (roomInfo != null && roomInfo.getRoomType() == 19) {
                    isNeedNew = false;
                }
            }
            if (!isNeedNew) {
                bannerQueue.add(new LiveBannerItem(2, 0L));
            }
        }

        //老用户回歸
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_old_user() > 0) {
            bannerQueue.add(new LiveBannerItem(1, 0L));
        }
        // Guests and users with isOneBag 1 get the type 4 item.
        if (AppGlobals.currentUser == null || (AppGlobals.currentUser != null && AppGlobals.currentUser.getIsOneBag() == 1)) {
            bannerQueue.add(new LiveBannerItem(4, 0L));
        }

        if (roomInfo.getActivity() != null) {
            activityInfo = new ActivityInformation();
            // The first "pfrks8" activity that has a dan gives its dan to activityInfo; all
            // activities are appended to the queue either way.
            for (int i = 0; i < roomInfo.getActivity().size(); i++) {
                if (TextUtils.equals(((ActivityInformation) roomInfo.getActivity().get(i)).getActivity_name(), "pfrks8") && ((ActivityInformation) roomInfo.getActivity().get(i)).getDan() != null) {
                    activityInfo.setDan(((ActivityInformation) roomInfo.getActivity().get(i)).getDan());
                    break;
                }
            }
            bannerQueue.addAll(roomInfo.getActivity());
        }

        // Example: a new user in room type 0 without footer space, with isOneBag 1 and two
        // activities, gets [type 2, type 4, activity, activity] and a visible banner; room type 8
        // always hides it.
        if (bannerQueue.size() > 0 && roomType != 8) {
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }

        bannerView.setData(bannerQueue);
        bannerView.setIndicatorDrawables(R.drawable.select, R.drawable.default_select);
        bannerView.setInterval(5000L); // 默认设置为5秒
        bannerView.setOnItemClickLinstener(new LiveBannerClickListener(this));
    }

    private void registerRoomListener() {
        // What 108 comes back to this method, so the request repeats every 10 minutes until the
        // handler is cleared.
        handler.sendEmptyMessageDelayed(108, 10 * 60 * 1000);
        AnchorRequestManager.getInstance().request(roomId, (ApiCallbacks.OnResultListener) result -> {
            // Result 1 adds a line with msgId -34 and scrolls down.
            if (chatAdapter != null && handler != null && result == 1) {
                ChatMessage msg = new ChatMessage();
                msg.setMsgId(-34);
                chatAdapter.addMessage(msg);
                scrollToBottomSmooth();
            }
        });
    }

    private void registerMessageListener() {
        AnchorRequestManager.getInstance().request(roomId, new ToggleStateListener(this));
    }

    private void requestShareInfo() {
        FragmentActivity activity = getActivity();
        if (roomInfo != null && activity != null) {
            isAutoScroll = false;
            // The share info is set directly and also posted as what 2, where MessageHandler sets
            // it again on the main thread.
            AnchorInfoApi.instance.fetchShareInfo(activity, roomInfo.getRid(), shareInfo -> {
                isAutoScroll = true;
                if (shareInfo != null) {
                    roomInfo.setShare(shareInfo);
                    Message obtain = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shareinfo", shareInfo);
                    obtain.setData(bundle);
                    obtain.what = 2;
                    handler.sendMessage(obtain);
                }
                return null;
            });
        }
    }

    /** 送出神仙水 */
    final void sendSpecialGift() {
        // A confirm dialog still open from the first tap is closed before sending.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
        GiftInfo gift = new GiftInfo();
        gift.setGid(2000470);
        gift.setName("神仙水");
        // Without a panel one is built and the handler registered with ChatCacheManager before
        // sending; both branches increment currentTab so later taps skip the confirm dialog.
        if (giftPanel == null) {
            initGiftHelper();
            ChatCacheManager.getInstance().register(handler, footerView.getGiftView());
            giftPanel.sendGiftDirect(gift, "1");
            currentTab++;
        } else {
            giftPanel.sendGiftDirect(gift, "1");
            currentTab++;
        }
    }

    private void hideDanmuAndContainer() {
        // Uses INVISIBLE so refreshPanels can bring exactly these views back.
        hideInvisible(danmuView);
        hideInvisible(containerLayout);
    }

    public void pauseLiveController() {
        if (blackHouseHelper != null) {
            blackHouseHelper.pausePk();
        }
    }

    public void resumeLiveController() {
        if (blackHouseHelper != null) {
            blackHouseHelper.resumePk();
        }
    }

    public LivePkManager getLiveController() {
        return blackHouseHelper;
    }

    public void refreshOnResume() {
        // Refreshes the more-menu red point and clears pending AnchorRequestManager requests.
        updateMoreRedPoint();
        AnchorRequestManager.getInstance().clear();
    }

    /**
     * 隐藏锁屏
     */
    public void hideLockView() {
        // The cupid game flag is cleared even if the lock view was never inflated.
        cupidGameOpen = false;
        if (hotWordContainer != null && getActivity() != null) {
            if (hotWordContainer.getVisibility() == View.VISIBLE) {
                // isSvgPlaying stays set while the slide-out runs; HideLockListener handles the
                // end of the animation.
                isSvgPlaying = true;
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lockview_bottom_out);
                animation.setAnimationListener(new HideLockListener(this));
                hotWordContainer.startAnimation(animation);
            }
        }
        lastSeatIndex = 0;
    }

    public void cancelRefreshMessage() {
        if (handler != null) {
            // What 51 is the delayed follow prompt scheduled by scheduleRefreshMessage.
            handler.removeMessages(51);
        }
    }

    public void performFullScreenClick() {
        if (bgImage != null) {
            bgImage.performClick();
        }
    }

    public void scrollToLastItem() {
        // Jumps without animation; scrollToBottomSmooth is the animated variant.
        if (recyclerView != null && chatAdapter != null && chatAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    public void showFollowDialog() {
        if (getActivity() != null) {
            // The keyboard is hidden from the focused view first; a new follow dialog is built on
            // each call.
            if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                KeyboardUtils.hideSoftInput(getActivity().getCurrentFocus());
            }
            anchorFollowDialog = new RoomAnchorFollowDialog(getActivity());
            anchorFollowDialog.showDialog(roomInfo);
            anchorFollowDialog.setOnFollowInterface(new AnchorFollowListener(this));
        }
    }

    public void scheduleRefreshMessage() {
        if (roomInfo == null) return;

        // Rooms 8 and 10 never prompt. For others any pending prompt is cancelled first, so at
        // most one is queued.
        if (roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
            cancelRefreshMessage();
            if (AppGlobals.currentUser != null && !roomInfo.isfollow()) {
                // Logged-in users not yet following get the prompt after 2 minutes, or after 5
                // minutes when their wealth level is above 3 (e.g. level 4 waits 300000 ms).
                long duration = 120000;
                if (AppGlobals.currentUser.getWealthlevel() > 3) {
                    duration = 300000;
                }
                handler.sendEmptyMessageDelayed(51, duration);
            }
        }
    }

    public void showAnchorPanel2() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
            return;
        }
        // Without anchor info this loads it with needGuard true; loadAnchorInfo then opens this
        // panel or the guard panel when it returns.
        if (anchorInfo == null) {
            loadAnchorInfo(roomId, true);
        } else {
            // In landscape the request is parked in isBannerShown and the screen toggle is
            // clicked; setEnterRoom opens the panel after the reload.
            if (isLandscape) {
                isBannerShown = true;
                bgImage.performClick();
            } else {
                audienceChatShown = true;
                if (audienceView == null) {
                    audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
                    audienceView.setLandscape(isLandscape);
                }
                Bundle bundle = new Bundle();
                bundle.putString("anchorHeadUrl", anchorInfo.getHeadimage());
                bundle.putString("anchorUid", anchorInfo.getUid());
                bundle.putInt("fromPage", 0);
                audienceView.openPage(10, bundle);
            }

        }
    }

    public void showGuardPanel() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
            return;
        }
        // Same flow as showAnchorPanel2: load first if needed, park isAudioOn in landscape,
        // otherwise open page 2 with the guard list and info.
        if (anchorInfo == null) {
            loadAnchorInfo(roomId, true);
        } else {
            if (isLandscape) {
                isAudioOn = true;
                bgImage.performClick();
            } else {
                updateVideoHeight();
                audienceChatShown = true;
                if (audienceView == null) {
                    audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
                    audienceView.setLandscape(isLandscape);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("guardList", (ArrayList) anchorInfo.getGuardList());
                if (anchorInfo != null) {
                    bundle.putSerializable("guardInfo", anchorInfo.getGuardInfo());
                    bundle.putString("anchorUid", anchorInfo.getUid());
                }
                audienceView.openPage(2, bundle);
                EventTracker.track("90034");
            }
        }
    }

    /**
     * 显示锁屏
     */
    public void showLockView() {
        // Returns while the fragment is detached, since inflating and animating need an activity.
        if (!isAdded()) {
            LogUtil.log("MBLiveChatFragment showLockView getActivity  = " + getActivity());
            return;
        }
        lastSeatIndex = 1;
        // The lock view is inflated once from bannerStub; later calls reuse it and its click
        // listener.
        if (hotWordContainer == null) {
            bannerStub.setLayoutResource(R.layout.ns_mb_lockview_layout);
            hotWordContainer = bannerStub.inflate();
            lockText = hotWordContainer.findViewById(R.id.tv_lock);

            hotWordContainer.setOnClickListener(new LockViewClickListener(this));
        }
        lockText.setText(AppGlobals.appContext.getResources().getString(R.string.unread_msg, "" + lastSeatIndex));
        hotWordContainer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lockview_bottom_in);
        hotWordContainer.startAnimation(animation);
    }

    public void showDefaultPanel() {
        audienceChatShown = true;
        if (audienceView == null) {
            audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
            audienceView.setLandscape(isLandscape);
        }
        // Page 1 of the float panel; the song item of the more menu opens it.
        audienceView.openPage(1, null);
    }

    public void releaseVideoController() {
        if (inputHelper != null) {
            // Cancels all pending voice helper work; leaveRoom calls this through
            // releaseResources.
            inputHelper.cancelAll();
        }
    }

    public void scrollToBottomSmooth() {
        if (recyclerView != null && chatAdapter != null && chatAdapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    public void updateMoreRedPoint() {
        if (footerView != null) {
            // The dot shows if any of the game red point, a new game or the diamond shop notice is
            // set.
            if (hasGameRedPoint || GameCenterHelper.haveNewGame() || diamondShopNotice) {
                ViewVisibilityUtil.show(footerView.getMoreRedPoint());
            } else {
                ViewVisibilityUtil.hide(footerView.getMoreRedPoint());
            }
        }
    }

    /**
     * 全屏切换
     */
    public void toggleFullScreen() {
        // Only swaps the icon; the layout itself changes through the orientation request made by
        // onClick for room type 5.
        if (liveFragment == null) return;
        if (liveFragment.isPkPlaying()) {
            ToastUtil2.show(AppGlobals.appContext, "双视频模式中无法全屏!");
            return;
        }
        if (bgImage != null) {
            if (isFullScreen) {
                // The half-screen icon shows while full screen is on, the full-screen icon while
                // it is off.
                bgImage.setImageResource(R.drawable.mb_live_btn_halfscreen);
            } else {
                bgImage.setImageResource(R.drawable.mb_live_btn_fullscreen);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Ids come from two resource packages; both must stay in the switch for footer and
            // layout taps to arrive.
            case com.ixvavel.miyu.R.id.constraintFirstRecharge1:
            case com.ixvavel.miyu.R.id.constraintFirstRecharge2:
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                    return;
                }
                if (AppGlobals.currentUser != null && footerView != null ) {
                    // With pay state 1 the footer first-recharge icon is shown again before the
                    // new-user pay dialog opens.
                    if (NewUserPayHelper.instance.getPayState() == 1) {
                        footerView.showFirstRechargeIcon();
                    }
                }
                showNewUserPayDialog();
                break;

            case com.ixvavel.sixninexiu.R.id.fl_souds_anchor_info:
                if (audienceView == null) {
                    audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
                    audienceView.setLandscape(isLandscape);
                }
                audienceView.showBar(6, null);
                break;

            case com.ixvavel.sixninexiu.R.id.iv_add_attention: // 关注
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                    return;
                }
                // A blacklisted user only gets a message.
                if (roomInfo.getIsBlack() == 1) {
                    RoomNavigator.showMessage(AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.blacktips_success));
                    return;
                }
                // The follow button is disabled before the request so repeated taps send one
                // request.
                attentionButton.setEnabled(false);
                attentionButton.setClickable(false);
                openRoom(roomInfo, AppGlobals.currentUser.getToken());
                if (roomType == 18 || roomType == 19) {
                    EventTracker.track("51004");
                } else {
                    EventTracker.track("90021");
                }
                break;
            // Same follow flow for the voice room button, without disabling the button or
            // tracking.
            case com.ixvavel.sixninexiu.R.id.iv_sounds_attention: // 关注
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                    return;
                }
                if (roomInfo.getIsBlack() == 1) {
                    RoomNavigator.showMessage(AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.blacktips_success));
                    return;
                }
                openRoom(roomInfo, AppGlobals.currentUser.getToken());
                break;
            case com.ixvavel.miyu.R.id.iv_voiceroom_phiz: // 语聊房表情
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (roomInfo != null && rootView != null) {
                    // The phiz popup is built once and reused; fast repeat taps are ignored.
                    if (phizPopup == null) {
                        phizPopup = new LiveMoreVoicePhizPopup(this, 1, roomInfo);
                    }
                    phizPopup.showAt(rootView);
                } else {
                    return;
                }
                break;
            case com.ixvavel.miyu.R.id.iv_voiceroom_public_chat: // 语聊房聊天
            case com.ixvavel.miyu.R.id.tv_liveroom_public_chat: // 普通直播间聊天
                if (clickStats != null) {
                    int count = EventCounters.INSTANCE.getInt("Live_Room_05") + 1;
                    EventCounters.INSTANCE.setValue("Live_Room_05", count);
                }
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                    return;
                }
                if (ActivityUtils.systemUpdateStatus == 1) {
                    ToastUtil2.show(AppGlobals.appContext.getString(com.ixvavel.sixninexiu.R.string.system_update_not_use));
                    return;
                }
                if (hotWordView != null) {
                    hotWordView.setViewShowState(false);
                    hotWordView.setStop(true);
                }
                // The BELOW rule is removed in portrait non-19 rooms so the list can slide up with
                // the keyboard.
                isPaused = true;
                if (!isLandscape && recyclerView != null && roomType != 19) {
                    RelativeLayout.LayoutParams recyclerViewLp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    recyclerViewLp.removeRule(RelativeLayout.BELOW);
                    recyclerView.setLayoutParams(recyclerViewLp);
                }
                ViewVisibilityUtil.hide(hotWordView);
                openChatInput();
                switchInputMode(true, false);
                if (roomType == 18 || roomType == 19) {
                    EventTracker.track("51005");
                } else {
                    EventTracker.track("90022");
                }
                break;
            case com.ixvavel.miyu.R.id.iv_liveroom_bidding: // 普通直播间竞拍
                // In landscape the request is parked in biddingPending; setEnterRoom replays it
                // only for shop mall rooms.
                if (isLandscape) {
                    // 横屏时先触发切换按钮，记下待处理的操作
                    biddingPending = true;
                    bgImage.performClick();
                    return;
                }
                // The first bid tap only shows the service description and records it; later taps
                // open the bottom tab (page 8).
                if (!AppConfig.getInstance().isBidingBidFirst()) {
                    if (!getActivity().isFinishing()) {
                        biddingDialog = new BiddingServiceDescriptionDialog(getActivity());
                        biddingDialog.show();
                        AppConfig.getInstance().setBidingBidFirst(true);
                    }
                    return;
                }
                showBottomTab();
                break;
            case com.ixvavel.miyu.R.id.iv_liveroom_private_chat: // 普通直播间私聊
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (isLandscape) {
                    // 横屏时先触发切换按钮，记下待处理的操作
                    privateChatPending = true;
                    bgImage.performClick();
                    return;
                }
                openPrivateChat();
                break;
            case com.ixvavel.miyu.R.id.iv_liveroom_more: // 更多
                if (clickStats != null) {
                    int count = EventCounters.INSTANCE.getInt("Live_Room_07") + 1;
                    EventCounters.INSTANCE.setValue("Live_Room_07", count);
                }
                if (isLandscape) {
                    // 横屏时先触发切换按钮，记下待处理的操作
                    isRedPacketOn = true;
                    bgImage.performClick();
                    return;
                }
                showMoreDialog();
                break;
            case com.ixvavel.sixninexiu.R.id.iv_mb_liveroom_screenmod: // 切换全屏
                EventTracker.track("999044");
                if (clickStats != null) {
                    int count = EventCounters.INSTANCE.getInt("Live_Room_09") + 1;
                    EventCounters.INSTANCE.setValue("Live_Room_09", count);
                }
                // Battle types 2 to 9 block the toggle with a toast.
                if (battleHelper != null) {
                    int battleType = battleHelper.battleType;
                    if (battleType > 1 && battleType < 10) {
                        ToastUtil2.show("\u56e2\u6218\u6a21\u5f0f\u4e2d\u65e0\u6cd5\u5168\u5c4f");
                        return;
                    }
                }
                // The full screen flag is flipped before the later checks.
                isFullScreen ^= true;
                if (roomInfo == null) {
                    return;
                }
                if (liveFragment.isDoubleVideoMode() && !isLandscape) {
                    ToastUtil2.showToast(AppGlobals.appContext, "\u53cc\u89c6\u9891\u6a21\u5f0f\u4e2d\u65e0\u6cd5\u5168\u5c4f!");
                    return;
                }
                int currentRoomType = roomInfo.getRoomType();
                Log.e("RRRRRR", "\u5207\u6362roomType" + currentRoomType);
                // Room type 5 swaps the icon and then requests an orientation, which brings
                // onConfigurationChanged; other types resize in place through
                // toggleFullScreen(true).
                if (currentRoomType == 5) {
                    toggleFullScreen();
                } else {
                    changeScreenMode(true);
                }
                if (attentionHandler != null && roomInfo != null) {
                    attentionHandler.refresh(roomInfo);
                }
                if (isFullScreen) {
                    if (currentRoomType == 5 && getActivity() != null) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    EventTracker.track("97001");
                } else {
                    if (currentRoomType == 5 && getActivity() != null) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    EventTracker.track("97002");
                }
                break;
            case com.ixvavel.miyu.R.id.liveroom_svga_rl:
                if (clickStats != null) {
                    int count = EventCounters.INSTANCE.getInt("Live_Room_11") + 1;
                    EventCounters.INSTANCE.setValue("Live_Room_11", count);
                }
                onGiftButtonClick();
                break;
            case com.ixvavel.sixninexiu.R.id.view_touch:
                if (isLandscape) {
                    refreshLiveFragment();
                }
                break;
            case com.ixvavel.sixninexiu.R.id.iv_lovefans:
            case com.ixvavel.sixninexiu.R.id.ll_lovefans_hint:
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                    return;
                }
                if (attentionHandler != null) {
                    attentionHandler.reset();
                }
                openLoveFans();
                break;
            case com.ixvavel.miyu.R.id.iv_anchor_avatar: // 点击主播头像
            case com.ixvavel.sixninexiu.R.id.iv_pk_punishment:
            case com.ixvavel.sixninexiu.R.id.ll_liveroom_liveinfo:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (clickStats != null) {
                    int count = EventCounters.INSTANCE.getInt("Live_Room_19") + 1;
                    EventCounters.INSTANCE.setValue("Live_Room_19", count);
                }
                // With no black house the mic views are hidden and the user card opened; while the
                // anchor is in the black house the PK manager refreshes its gift view instead.
                if (roomInfo.getBlackHouse() == 0) {
                    hideMicViews();
                    openUserCard();
                } else {
                    if (blackHouseHelper != null) {
                        blackHouseHelper.refreshGift();
                    }
                }
                if (roomType == 18 || roomType == 19) {
                    EventTracker.track("51000");
                } else {
                    EventTracker.track("90015");
                }
                break;
            case com.ixvavel.sixninexiu.R.id.tv_liveroom_anchor_name:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openUserCard();
                break;
            case com.ixvavel.sixninexiu.R.id.iv_immortal_water:
                // The first tap asks for confirmation in a dialog; once currentTab is above 0 the
                // gift is sent at once.
                if (currentTab == 0) {
                    alertDialog = RoomNavigator.showDialog(getActivity(), new ActionClickListener2(this));
                } else {
                    openImmortalWater();
                }
                break;
            case com.ixvavel.sixninexiu.R.id.tvAnnouncement:
                // true shows the announcement even if it was seen today.
                showAnnouncePop(Boolean.valueOf(true));
                break;
            case com.ixvavel.sixninexiu.R.id.tvAnchorCoinNew:
            case com.ixvavel.miyu.R.id.tv_anchor_name:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                    return;
                }
                showRoomInfoPanel();
                if (roomType == 18 || roomType == 19) {
                    EventTracker.track("51008");
                } else {
                    EventTracker.track("90025");
                }
                break;
            case com.ixvavel.sixninexiu.R.id.view_contribution_users: // 贡献榜用户
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (clickStats != null) {
                    int count = EventCounters.INSTANCE.getInt("Live_Room_22") + 1;
                    EventCounters.INSTANCE.setValue("Live_Room_22", count);
                }
                // A logged-in user first has the input dialog closed so it does not cover the room
                // info panel.
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                    return;
                } else {
                    if (inputDialogHelper != null) {
                        inputDialogHelper.dismiss();
                    }
                    if (AppGlobals.currentUser != null) {
                        showRoomInfoPanel();
                    }
                    if (roomType == 18 || roomType == 19) {
                        EventTracker.track("51009");
                    } else {
                        EventTracker.track("90028");
                    }
                }
                break;
            case com.ixvavel.sixninexiu.R.id.vv_float_click:
                if (inputDialogHelper != null) {
                    inputDialogHelper.dismiss();
                }
                // Hides the float panel and brings back the footer unless the float window is
                // already marked hidden.
                if (!floatHidden) {
                    hideFloatWindow();
                    restoreFooter();
                }
                break;
            case com.ixvavel.miyu.R.id.rl_voiceroom_mic: // 语聊房麦位
                // A compere refreshes the seats and hides the mic tag while the request count is
                // not negative.
                if (RoomInfo.isCompere) {
                    if (inputHelper != null) {
                        inputHelper.refresh();
                    }
                    if (ConnectVoiceInfo.myRequsetLianMaiNumber >= 0) {
                        if (footerView != null) {
                            footerView.getMicTag().setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (inputHelper != null) {
                        // An audience member requests a mic: with a current index the target comes
                        // from AnnouncementPopWindow.Companion.nextWarnType(index) - 1, otherwise
                        // index 0.
                        if (connectStatus != null
                                && connectStatus.getIndex() != -1) {
                            int index = AnnouncementPopWindow.Companion.nextWarnType(connectStatus.getIndex()) - 1;
                            LogUtil.log("AudienceDialogs 1 : ", connectStatus.getIndex() + " , " + index);
                            inputHelper.requestMic(index);
                        } else {
                            inputHelper.requestMic(0);
                        }
                    }
                }
                break;
            case com.ixvavel.sixninexiu.R.id.tv_guard_gateway:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                    return;
                }
                // loadAnchorInfo with true opens the guard panel or the anchor panel when the data
                // returns.
                loadAnchorInfo(roomId, true);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ViewGroup root = (ViewGroup) getView();
        // Rooms other than type 5 only post ConfigRetryTask after 3 s; their layout is not
        // rebuilt.
        if (roomType != 5) {
            handler.postDelayed(new ConfigRetryTask(this), 3000);
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // A fresh layout is inflated and assigned to rootView before resetAndReload, so
                // initView looks up the views of the new layout.
                rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.mb_liveroom_chat_layout, null);
                isLandscape = false;
                resetAndReload(isLandscape);
                scheduleRefreshMessage();
                toggleFullScreen();
                ViewVisibilityUtil.showBanner(bannerView);
                scrollToBottomSmooth();
            } else {
                isLandscape = true;
                rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.mb_liveroom_chat_layout_land, null);
                resetAndReload(isLandscape);
                // Landscape drops the follow prompt and reschedules timed messages without the
                // alpha video.
                cancelRefreshMessage();
                scheduleTimedMessages(false);
                toggleFullScreen();
                ViewVisibilityUtil.hideBanner(bannerView);
            }
            // The old view tree is swapped for the new one inside the existing root.
            if (root != null) {
                root.removeAllViews();
                root.addView(rootView);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // getArguments must carry roomId and roomType, as newInstance sets them.
        roomId = args.getString("roomId");
        clickTarget = roomId;
        roomType = args.getInt("roomType");
        // The room type is also written to a static field of GiftPanel, shared by all panels.
        com.ixvavel.sixninexiu.common.util.GiftPanel.sRoomType = roomType;

        // Room data is requested early; RoomDataCallback receives it.
        requestRoomData(roomId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once per fragment; later onCreateView calls return the same rootView
        // without running the init steps again.
        if (rootView == null) {
            rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.mb_liveroom_chat_layout, null);

            initView();
            initData();
            scheduleTimedMessages(true);
            if (AppGlobals.currentUser != null) {
                if (handler != null) {
                    // Logged-in users register the room listener after 2 minutes through what 108.
                    handler.sendEmptyMessageDelayed(108, 120 * 1000);
                }
            }
            LockViewDialog.getInstance().attach(recyclerView);

        }

        // Cleared here because onDestroy set it and the red packet path checks it.
        destroyed = false;
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Resets the cached chat height so the next room measures it again.
        chatListHeight = -1;
        DynamicStats.instance.stop();

        destroyed = true;
        if (giftPanel != null) {
            giftPanel.resetSelectedGift();
        }

        if (handler != null) {
            // Pending messages are dropped first, so no delayed task reaches the helpers released
            // below.
            handler.removeCallbacksAndMessages(null);
        }

        if (connectStatus != null) {
            // Detaches from the shared voice manager, which outlives this fragment.
            connectStatus.removeListener(liveStateListener);
        }

        if (inputHelper != null) {
            inputHelper.release();
        }

        if (audienceView != null) {
            audienceView.release();
            audienceView = null;
        }

        if (chatHelper != null) {
            chatHelper.release();
            chatHelper = null;
        }

        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the lock view binding made in onCreateView.
        LockViewDialog.getInstance().unbind(recyclerView);

        LiveMsgSvgaHelper.INSTANCE.setEnabled(false);
        // App-wide flags and singletons are reset here so the next room starts clean.
        NineShowApplication.liveRoomDestroyed = true;
        PersonalDialogManager.getBroadcastRegistry().release();
        SettingsManager.INSTANCE.release();

        AppGlobals.liveRoomState = 0;

        if (attentionHandler != null) {
            attentionHandler.stop();
        }

        if (alphaGiftView != null) {
            alphaGiftView.release();
        }

        if (keyboardHelper != null) {
            keyboardHelper.release();
        }

        if (bannerView != null) {
            bannerView.release();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (inputHelper != null) {
            inputHelper.release();
            inputHelper = null;
        }
        if (seatManager != null) {
            seatManager.release();
        }
        // Static state of ApiRequester goes back to 0 together with the voice helper.
        ApiRequester.state = 0;
        if (aiHelper != null) {
            aiHelper.release();
            aiHelper = null;
        }
        if (battleHelper != null) {
            battleHelper.release();
            battleHelper = null;
        }
        if (giftSendHelper != null) {
            giftSendHelper.release();
            giftSendHelper = null;
        }
        if (contributionManager != null) {
            contributionManager.release();
        }
        if (chatHelper3 != null) {
            chatHelper3.clearContext();
            chatHelper3 = null;
        }
        if (timeGiftUpgradeManager != null) {
            timeGiftUpgradeManager.release();
            timeGiftUpgradeManager = null;
        }
        if (effectManager != null) {
            effectManager.release();
            effectManager = null;
        }
        if (luckyBagManager != null) {
            luckyBagManager.release();
            luckyBagManager = null;
        }
        if (anchorHelper != null) {
            anchorHelper.release();
            anchorHelper = null;
        }
        if (carManager != null) {//座驾销毁
            carManager.release(enterAnimStub);
            carManager = null;

        }
        if (floatEffectManager != null) {
            floatEffectManager.release();
            floatEffectManager = null;
        }

        if (confessionWallView != null) { // 七夕表白墙
            confessionWallView.release();
            confessionWallView = null;
        }

        if (groupGiftController != null) {
            groupGiftController.release();
            groupGiftController = null;
        }
        if (giftViewManager != null) {
            giftViewManager.getBroadcastRegistry();
            giftViewManager = null;
        }
        // The VIP seat flag on the shared user object is cleared when leaving the room.
        if (AppGlobals.currentUser != null) {
            AppGlobals.currentUser.setIsVipSeat(0);
        }

        if (giftPanel != null) {
            giftPanel.release();
            giftPanel = null;
        }

        if (attentionHandler != null) {
            attentionHandler.release();
            attentionHandler = null;
        }

        if (blackHouseHelper != null) {
            blackHouseHelper.release();
            blackHouseHelper = null;
        }

        if(configManager != null){
            configManager.release();
            configManager = null;
        }
        if(redPacketHelper != null){
            redPacketHelper.release();
        }


        if (biddingDialog != null && biddingDialog.isShowing()) {
            biddingDialog.dismiss();
        }

        // Both gift singletons are cleared so the next room loads its own gift data.
        PersonalDialogManager.getBroadcastRegistry().release();
        GiftManager.Companion.getInstance().clear();
        com.ixvavel.sixninexiu.common.util.gift.GiftHelper.Companion.getInstance().clear();
        // The chat is left only while it is bound to this room's handler: a room opened since keeps its own.
        if (ChatCacheManager.getInstance().getHandler() == handler) {
            ChatCacheManager.getInstance().clear();
            ChatSocketManager.getInstance().disconnect();
        }
        // A games activity opened from this room is finished with it.
        NineShowApplication.getInstance().finishActivity(LiveRoomGamesActivity.class);
    }

    /**
     * Back handling goes in order: the input layout, then interceptBack, then the gift panel,
     * then the audience view. Returning true stops the host from handling the key. Returning false
     * lets it act, and every non-back key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inputDialogHelper != null && inputDialogHelper.goneInputLayout()) {
                // The first back press closes the input layout, restores the footer and mic views
                // and consumes the key.
                ViewVisibilityUtil.updateVisibility(footerView);
                showMicViews();
                return true;
            }
            // interceptBack re-shows the footer and returns false, so the chain continues.
            if (interceptBack()) {
                return true;
            }
            // The private chat panel is dismissed without consuming the key; only an open audience
            // panel returns true.
            if (chatShown) {
                chatShown = !chatShown;
                if (chatHelper != null) {
                    chatHelper.dismiss();
                }
            }
            if (audienceChatShown) {
                audienceChatShown = !audienceChatShown;
                if (audienceView != null) {
                    audienceView.dismiss();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 处理直播间内的广播动作
     */
    @Override
    public void onReceive(String action, int flag, Bundle bundle) {
        super.onReceive(action, flag, bundle);

        if ("action_mblive_back".equals(action)) {
            // The back action hides both panels without dismissing them, unlike onKeyDown.
            if (chatShown) {
                chatShown = !chatShown;
                if (chatHelper != null)
                    chatHelper.hide();
            }
            if (audienceChatShown) {
                audienceChatShown = !audienceChatShown;
                if (audienceView != null)
                    audienceView.hide();
            }
        } else if ("action_show_chat_and_footer_view".equals(action)) {
            setFooterVisible(true);
        } else if ("action_hide_chat_and_footer_view".equals(action)) {
            setFooterVisible(false);
        } else if ("action_hide_background_view".equals(action)) {
            setFooterVisible(false);
            hideDanmuAndContainer();
        } else if ("action_show_background_view".equals(action)) {
            audienceChatShown = false;
            setFooterVisible(true);
            refreshPanels();
        } else if ("action_hide_audience_view".equals(action)) {
            if (audienceView != null)
                audienceView.hide();
        } else if ("action_hide_footer_and_show_clickbg".equals(action)) {
            hideFooter();
            setClickBackgroundVisible(true);
        } else if ("action_attention_success".equals(action)) {
            // Nothing is done before room data arrives or without a bundle.
            if (roomInfo == null || bundle == null) {
                return;
            }

            // A follow of another uid is ignored; a missing followuid is taken as this anchor.
            if (bundle.getString("followuid") != null && !TextUtils.equals(bundle.getString("followuid"), String.valueOf(roomInfo.getArtistuid())))
                return;
            if (anchorInfo != null) anchorInfo.setIsfollow(1);   // 关注状态
            roomInfo.setIsfollow(true);

            if (attentionHandler != null) {
                attentionHandler.updateFollowState(roomInfo);
            }
        } else if ("action_attention_cancel".equals(action)) {
            if (roomInfo == null || bundle == null) {
                return;
            }
            if (bundle.getString("followuid") != null && !TextUtils.equals(bundle.getString("followuid"), String.valueOf(roomInfo.getArtistuid())))
                return;
            roomInfo.setIsfollow(false);
            if (anchorInfo != null) anchorInfo.setIsfollow(0);   // 关注状态
            if (attentionHandler != null) {
                attentionHandler.updateFollowState(roomInfo);
            }
        } else if ("action_is_pk_attention".equals(action)) {
            if (blackHouseHelper != null) {
                boolean isFollow = bundle.getBoolean("is_follow");
                blackHouseHelper.setFollow(isFollow);
            }
        } else if ("action_refersh".equals(action)) {
            // Only room 666 and room types 8 and 10 mark the voice mic user as followed.
            if (roomId.equals("666") || (roomInfo != null && (roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10))) {
                roomInfo.getVoiceMicInfo().setIsFollow(1);
                attentionHandler.updateVoiceMicFollow(roomInfo);
            }
        } else if ("show_true_love".equals(action)) {
            showTrueLove();
        } else if ("navice_layout_dismiss".equals(action)) {
        } else if ("act_guard_list_dialog".equals(action)) {
            showGuardListDialog();
        } else if ("act_guard_pay_dialog".equals(action)) {
            showGuardPayDialog();
        } else if ("act_guard_pay_success".equals(action)) {
            loadAnchorInfo(roomId, true);
        } else if ("show_guard".equals(action)) {
            if (AppGlobals.currentUser == null) {
                RoomNavigator.toLogin(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                return;
            } else {
                loadAnchorInfo(roomId, true);
                EventTracker.onEvent("90034");
            }
        } else if ("pk_immortal_water_visible".equals(action)) {
            if (!isLandscape)
                if (chatPanelView != null) {
                    chatPanelView.setVisibility(View.VISIBLE);
                }
        } else if ("pk_immortal_water_invisible".equals(action)) {
            if (!isLandscape)
                if (chatPanelView != null) {
                    chatPanelView.setVisibility(View.GONE);
                    currentTab = 0;
                }
        } else if ("end_the_pk".equals(action)) {
            // end_the_pk asks for FULLSCREEN and cut_screen_type for SCREEN;
            // onPhoneVideoTypeChanged acts only in room type 6.
            onPhoneVideoTypeChanged(PKEnumUtils.PhoneVideoType.FULLSCREEN);
        } else if ("cut_screen_type".equals(action)) {
            onPhoneVideoTypeChanged(PKEnumUtils.PhoneVideoType.SCREEN);
        } else if ("click_home_anchor".equals(action)) {
            // Replays the anchor-info tap through onClick with the live info view.
            View view = rootView.findViewById(R.id.ll_liveroom_liveinfo);
            onClick(view);
        } else if ("show_opt_dialog".equals(action)) {
            MoreVoiceUserInfo moreVoiceUserInfo = (MoreVoiceUserInfo) bundle.getSerializable("user_info");
            onVoiceUserClick(moreVoiceUserInfo);
        } else if (TextUtils.equals("show_gift_dialog", action)) {
            onGiftButtonClick();
        } else if (TextUtils.equals("action_new_toclose_liveroom", action)) {
            leaveRoom();
        } else if (TextUtils.equals("action_gift_switch_chat", action)) {
            if (giftPanel != null) {
                giftPanel.onTabChanged(0);
            }

            ViewVisibilityUtil.hide(hotWordView);
            switchToChat();
        } else if (TextUtils.equals("action_more_voice_mic_operation_per", action)) {
            // Role and mic number are stored before refreshRoomState reads them.
            isHost = bundle.getInt("isHost");
            giftIndex = bundle.getInt("micNum");
            showMicOperation();
        } else if (TextUtils.equals("action_more_voice_mic_mute_operation", action)) {
            int micNum = bundle.getInt("micNum");
            int actType = bundle.getInt("actType");
            boolean isMute = bundle.getBoolean("isMute");
            if (connectStatus != null) {
                connectStatus.setMicMute(micNum, isMute, actType);
            }
        } else if (TextUtils.equals("action_more_voice_mic_down_operation", action)) {
            int actType = bundle.getInt("actType");
            // The voice helper is reset before the mic goes down.
            if (inputHelper != null) inputHelper.reset();
            if (connectStatus != null) {
                connectStatus.downMic(actType);
            }
        } else if (TextUtils.equals("action_red_package_hint", action)) {
            boolean isShow = bundle.getBoolean("isShow");
            // The banner is hidden while a red packet hint shows and restored afterwards, except
            // in room type 8.
            if (isShow) {
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            } else {
                if (bannerView != null && roomType != 8) {
                    bannerView.setVisibility(View.VISIBLE);


                }

            }

        } else if (TextUtils.equals("action_hide_mblive_chat", action)) {
            int hideType = bundle.getInt("chat_type");
            // chat_type 1 hides the audience panel, 2 hides the private chat, 3 opens a
            // conversation from the given ChatInfo and 4 opens the conversation list.
            if (hideType == 1) {
                if (audienceChatShown) {
                    audienceChatShown = !audienceChatShown;
                    if (audienceView != null) {
                        audienceView.hide();
                    }
                }

            } else if (hideType == 2) {
                if (chatShown) {
                    chatShown = !chatShown;
                    if (chatHelper != null) {
                        chatHelper.hide();
                    }
                }

            } else if (hideType == 3) {
                chatShown = true;
                // The private chat panel is built lazily with the current landscape flag.
                if (chatHelper == null) {
                    chatHelper = new PrivateChatFloatPanel(getActivity(), chatStub2, LiveRoomFragment.this, getActivity().getSupportFragmentManager());
                    chatHelper.setLandscape(isLandscape);
                }
                ChatInfo chatInfo = (ChatInfo) bundle.getSerializable(ChatConstants.chatInfoKey());
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 1);
                bundle3.putSerializable(ChatConstants.chatInfoKey(), chatInfo);
                chatHelper.show(1, bundle3);
            } else if (hideType == 4) {
                chatShown = true;
                if (chatHelper == null) {
                    chatHelper = new PrivateChatFloatPanel(getActivity(), chatStub2, LiveRoomFragment.this, getActivity().getSupportFragmentManager());
                    chatHelper.setLandscape(isLandscape);
                }
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 2);
                chatHelper.show(2, bundle4);
            }
        } else if (TextUtils.equals(action, "action_systemmessage_refresh")
                || TextUtils.equals(action, "action_dynamic_message_unread")
                || TextUtils.equals(action, "action_chat_message_unread")) {
            updatePrivateChatUnread();
        }
        //上传日志
        else if (TextUtils.equals(action, "live_more_voice_log_upload")) {
            if (connectStatus != null) {
                connectStatus.uploadLog();
            }

        } else if (TextUtils.equals(action, "action_voice_hostoffline")) {
            onVoiceHostOffline();
        } else if (TextUtils.equals(action, "action_paygame_off")) {
            // The screen toggle is clicked and the gift panel reset to its first tab before the
            // cupid game is closed.
            bgImage.performClick();
            if (giftPanel != null) {
                giftPanel.resetSelectedGift();
                giftPanel.onTabChanged(0);
            }
            closePayGame();
        } else if (TextUtils.equals(action, "ACTION_REFRESH_NEW_GIFT_COUNT")) {
            if (giftPanel != null)
                giftPanel.refreshBagTab("pushType == 1");
        } else if (TextUtils.equals(action, "navice_pay_succeed")) {
            updateFirstPayState(4);
        } else if (TextUtils.equals(action, "first_pay_succeed")) {
            updateFirstPayState(2);
        } else if (TextUtils.equals(action, "ACTION_REFERSH_GAME_LIVE_RATIO")) {
            // Example for type 5: screenHeight 2000, video height 800, 50 dp at density 3 = 150 px
            // and a 60 px margin give a list height of 990 px.
            float ascal = bundle.getFloat("ascal");
            int height = bundle.getInt("height");
            LogUtil.debug("Other", "height = " + height);
            if (contentView != null) {
                contentView.getLayoutParams().height = height;
                if (roomType == 5) {
                    if (screenHeight == 0)
                        screenHeight = AppGlobals.getScreenHeight(getActivity());
                    // 列表高度 = 屏幕高度 - 视频高度 - 50dp - 视频上边距
                    recyclerView.getLayoutParams().height = screenHeight - height - SizeUtils.dp2px(50f) - (int) AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top);
                }
                // The list is anchored below the resized video.
                setListBelowVideo(false);
                if (hotWordView != null) {
                    boolean isShow = hotWordView.getVisibility() == View.VISIBLE ? true : false;
                    hotWordView.refreshPosition(isShow);
                }
            }
        } else if (TextUtils.equals(action, "action_im_gift_tab_update")) {
            if (giftPanel != null) {
                String suppertabidname = bundle.getString("giftUpdateTabIndex");
                giftPanel.switchTabByName(suppertabidname, "im : 更新礼物面板其他 tab");
            }
        } else if (TextUtils.equals(action, "action_im_gift_tab_bag_update")) {
            if (giftPanel != null)
                giftPanel.refreshBagTab("im : 更新包裹数据 pushType = 9");
        } else if (TextUtils.equals(action, "action_live_show_gift_pop")) {
            if (audienceView != null)
                audienceView.hide();
            if (giftPanel != null) {
                giftPanel.show();
            }
        } else if ("act_mb_play_state".equals(action)) {
            if (bundle != null && roomType == 19) {
                boolean isPlay = bundle.getBoolean("is_play");
                int playState = isPlay ? 100 : 0;
                if (connectStatus != null)
                    connectStatus.setPlayState(playState);
            }
        } else if ("action_on_ar_pay_succes".equals(action)) {
            ViewVisibilityUtil.hide(alphaGiftView);
        } else if (TextUtils.equals("action_show_gift_and_selected_tab", action)) {
            if (bundle != null && giftPanel != null) {
                String giftTabName = bundle.getString("gift_tab_selected");
                giftPanel.openPanelWithTab(giftTabName);
            }
        } else if (TextUtils.equals("ACTION_LIVE_ROOM_SEND_CHAT", action)) {
            if (handler != null) {
                // The public chat tap is replayed after 500 ms.
                handler.postDelayed(new FooterPublicChatClickRunnable(this), 500);
            }
        } else if (TextUtils.equals("action_unlock_gift_notify_money", action)) {
            if (giftPanel != null) {
                giftPanel.refreshBalance();
            }
        } else if (TextUtils.equals("action_super_make_call", action)) {
            makeSuperCall();
        } else if (TextUtils.equals("action_open_cupid_game", action)) {
            openCupidGame();
            audienceView.show(11, null);
        } else if (TextUtils.equals("action_close_cupid_game", action)) {
            if (audienceView != null)
                audienceView.closeCupidGame();
        } else if (TextUtils.equals("action_send_to_gift", action)) {
            if (bundle != null) {
                refreshVoiceUser(bundle.getLong("uid") + "");
            }
        } else if (TextUtils.equals("action_new_user_pay_success_event", action)) {
            // The shared user is marked as charged; the rest runs only while the page state is 1,
            // which onResume sets.
            AppGlobals.currentUser.setIsCharge(1);
            int popupType = EggSwitchConfig.EggEffectProvider.getPageState();
            if (popupType != 1) {
                return;
            }
            Activity activity = getContext();
            if (activity != null && bundle != null) {
                NewUserPaySuccessBean dataBean = (NewUserPaySuccessBean) bundle.getSerializable("new_user_pay_result_data");
                String roomId = roomInfo != null ? String.valueOf(roomInfo.getRid()) : null;
                if (dataBean != null) {
                    handleNewUserPay(dataBean);
                    NewUserPayResultDialog dialog = new NewUserPayResultDialog(activity, dataBean, roomId);
                    dialog.setSendGiftToUser((uid, gid) -> {
                        // A gift id that is not a number is caught and logged instead of sent.
                        try {
                            if (giftPanel != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(gid)) {
                                GiftInfo giftInfo = new GiftInfo();
                                giftInfo.setGid(Integer.parseInt(gid));
                                giftPanel.requestSendGiftDirect(giftInfo, "1", uid, false);
                            }
                        } catch (Exception e) {
                            LogUtil.debug("首充赠送失败 : ", e.getMessage());
                        }
                        return null;
                    });
                    dialog.show();
                }
            }
        } else if (TextUtils.equals("action_show_share", action)) {
            onShareClick();
        } else if (TextUtils.equals("action_show_privatechat", action)) {
            // In landscape the request is only recorded in privateChatPending and the background
            // is clicked; openPrivateChat runs directly only in portrait.
            if (isLandscape) {
                privateChatPending = true;
                bgImage.performClick();
            } else {
                openPrivateChat();
            }
        } else if (TextUtils.equals("com.nineshow.login", action)) {
            if (handler != null) {
                // After a login the room listener is registered again in 2 minutes.
                handler.sendEmptyMessageDelayed(108, 2 * 60 * 1000);
            }
        }
    }

    /**
     * onResume：处理页面恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        // Marks this page as the one EggEffectProvider reports; the new user pay broadcast checks
        // this state.
        EggSwitchConfig.EggEffectProvider.setPageState(1);
        if (handler != null) {
            // ResumeCheckRunnable runs 3 s after resume.
            handler.postDelayed(new ResumeCheckRunnable(LiveRoomFragment.this), 3000);
        }

        if (AccountManager.loginChanged) {
            RoomNavigator.onLoginChanged();
        }

        if (roomInfo != null && roomInfo.getRid() != 0) {
            DynamicStats.instance.setRoomId(String.valueOf(roomInfo.getRid()));
        }

        UserBase user = AppGlobals.currentUser;
        // A charged user loses the first-recharge entry, and the state is set to 2.
        if (user != null && user.getIsCharge() == 1) {
            if (footerView != null) {
                footerView.hideFirstRecharge();
            }
            updateFirstPayState(2);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The room info reference is dropped from EggEffectProvider when the page stops.
        EggSwitchConfig.EggEffectProvider.setRoomInfo((RoomInfo) null);
    }

    /**
     * 未读消息计数加一，并刷新锁定提示上的未读数
     */
    public void updateLockView() {
        // The count grows for every line, even while chat is paused or the lock view is disabled;
        // only the label update is skipped then.
        lastSeatIndex++;
        if (!RoomNavigator.isChatPaused() && !lockViewDisabled) {
            if (!isAdded()) {
                LogUtil.error("MBLiveChatFragment updateLockView  getActivity  = " + getActivity());
                return;
            }
            if (hotWordContainer != null) {
                // Only the label is capped: any count from 1000 up shows "999+" while lastSeatIndex
                // keeps its real value.
                if (lastSeatIndex > 999) {
                    lockText.setText(AppGlobals.appContext.getResources().getString(R.string.unread_msg, "999+"));
                } else {
                    lockText.setText(AppGlobals.appContext.getResources().getString(R.string.unread_msg, "" + lastSeatIndex));
                }
            }
        }
    }

    public void handleMoreClick(int id) {

        if (getActivity() == null) {
            return;
        }

        switch (id) {
            // id is the drawable resource of the tapped more-menu item, so these cases must match
            // the drawables the more dialog uses.
            case R.drawable.live_more_guard:
                if (ClickUtil.isFastClick()) return;
                // With guard info the guard panel opens, without it the anchor panel; missing
                // anchor info is loaded with needGuard true.
                if (anchorInfo != null) {
                    if (anchorInfo.getGuardInfo() != null) {
                        showGuardPanel();
                    } else {
                        showAnchorPanel2();
                    }
                } else {
                    loadAnchorInfo(roomId, true);
                }
                break;
            case R.drawable.live_more_broadcast:
                UserBase user = AppGlobals.currentUser;
                if (user == null) {
                    RoomNavigator.showLoginDialog(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                } else {
                    // Users with family module 1 get the parents hint instead of the broadcast
                    // input.
                    if (user != null && user.getFamily_module() == 1) {
                        new ParentsModleHintDialog(getActivity()).show();
                        return;
                    }
                    setInputDialogVisible(true);
                }
                EventTracker.onEvent("90032");
                break;
            case R.drawable.live_more_song:
                // Room type 6 and a room that is not live refuse song requests, and guests go to
                // the login dialog.
                if (roomInfo != null && roomInfo.getRoomType() == 6) {
                    ToastUtil2.show("亲，主播正在使用手机直播，暂时没法儿接受点歌呢");
                    return;
                }
                if (roomInfo != null && roomInfo.getStatus() == 0) {
                    ToastUtil2.show("亲，主播还没有开播呢，暂时没法儿接受点歌呢");
                    return;
                }
                if (!NineShowApplication.accountManager.isLoggedIn()) {
                    RoomNavigator.showLoginDialog(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                    return;
                }
                if (null != roomId && !roomId.equals("") && roomInfo != null) {
                    showDefaultPanel();
                } else {
                    ToastUtil2.show("数据尚未获取完整，您暂时无法使用该功能");
                }
                EventTracker.onEvent("90031");
                break;
            case R.drawable.live_more_service:
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
                getActivity().startActivity(intent);
                EventTracker.onEvent("90033");
                break;
            case R.drawable.ns_live_more_netchek: //  流畅度检查
                if (roomInfo != null) {
                    Intent dIntent = new Intent(getContext(), FeedbackActivity.class);
                    dIntent.putExtra("intoType", 1);
                    dIntent.putExtra("roomId", roomInfo.getRid() + "");
                    dIntent.putExtra("chatIp", roomInfo.getG_ip());// 聊天室域名
                    String video_domain = roomInfo.getVideo_domain();
                    if (TextUtils.isEmpty(video_domain)) return;
                    // 取协议之后、"com:" 之前的部分作为视频地址
                    int comEnd = video_domain.indexOf("com:");
                    if (comEnd < 0) return;
                    String videoIp = video_domain.substring(
                    video_domain.indexOf("://") + 3, comEnd);
                    dIntent.putExtra("videoIp", videoIp + "com");
                    startActivity(dIntent);
                }
                break;
            case R.drawable.live_more_shop: //商城
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                } else {
                    Intent intent1 = new Intent(getActivity(), SubPageActivity.class);
                    intent1.putExtra("CLASSFRAMENT", com.ixvavel.sixninexiu.fragment.store.DressShopFragment.class);
                    startActivity(intent1);
                }
                EventTracker.onEvent("90029");
                break;
            case R.drawable.live_more_charge:
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
                } else {
                    Intent intentTwo = new Intent(getActivity(), ZhiFuActivity.class);
                    // roomId is parsed as an int for the payment page.
                    intentTwo.putExtra("rid", Integer.parseInt(roomId));
                    startActivity(intentTwo);
                }
                EventTracker.onEvent("90041");
                break;
            case R.drawable.live_more_task:     //任务
                EventTracker.onEvent("999045");
                onTaskClick();
                break;
            case R.drawable.mb_live_setting_btn://设置
                EventTracker.onEvent("999046");
                if (getActivity()!=null)
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    public void toggleFullScreen(boolean isFull) {
        // Blocked during PK playback; otherwise the player gets the already flipped isFullScreen
        // and the requested mode.
        if (liveFragment.isPkPlaying()) {
            ToastUtil2.showToast(AppGlobals.appContext, "双视频模式中无法全屏!");
            return;
        }
        liveFragment.setPlayControl(isFullScreen, bgImage, isFull);
        // isFullScreen doubles as the half-mode flag, so full screen sets the list to one third of
        // the screen.
        adjustChatListHeight(isFullScreen, false, true);
        if (bgImage != null) {
            if (isFullScreen) {
                bgImage.setImageResource(R.drawable.mb_live_btn_halfscreen_normal);
            } else {
                bgImage.setImageResource(R.drawable.mb_live_btn_fullscreen_normal);
            }
        }
    }

    @Override
    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    private void setFooterBottomMargin(boolean margin, int iMargin) {
        if (footerView == null) return;
        // shown true removes the list's BELOW rule and raises the footer by the input height, e.g.
        // 840 px; false sets the margin to 0 and anchors the list below the video again.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) footerView.getLayoutParams();
        setListBelowVideo(margin);
        if (margin) {
            layoutParams.bottomMargin = iMargin;
        } else {
            layoutParams.bottomMargin = 0;
        }
        footerView.setLayoutParams(layoutParams);
    }

    public void setLianMaiState(int lianMaiState) {
        this.lianMaiState = lianMaiState;
    }

    private void restoreVisibility(View view) {
        // Only INVISIBLE views come back; GONE views stay hidden.
        if (view != null && view.getVisibility() == View.INVISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    private void adjustVoiceLayout(boolean restore) {
        // Only voice rooms 18 and 19; restore removes the BELOW rule, otherwise the list is placed
        // below the voice root.
        if (roomType == 18 || roomType == 19) {
            if (recyclerView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                if (restore) {
                    layoutParams.removeRule(RelativeLayout.BELOW);
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                }
                recyclerView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onPublicChatClick() {
        if (footerView != null)
            footerView.getPublicChatIv().performClick();
    }

    private void refreshVoiceUser(String uid) {
        // In room 19 the panel gets the current voice users, and the user with the given uid
        // becomes the single target and is passed to onUserAction.
        if (giftPanel != null && roomType == 19) {
            if (inputHelper != null) {
                List<MoreVoiceUserInfo> voiceUserInfos = inputHelper.getVoiceUsers();
                giftPanel.setMicUsers(voiceUserInfos);
                for (int i = 0; i < voiceUserInfos.size(); i++) {
                    MoreVoiceUserInfo userInfo = voiceUserInfos.get(i);
                    if (userInfo != null && TextUtils.equals(userInfo.userId, "" + uid)) {
                        giftPanel.setSingleTarget(userInfo);
                        onUserAction(new UserBase(Long.valueOf(userInfo.userId == null ? "0" : userInfo.userId).longValue(), userInfo.userName));
                    }
                }
            }
        }
        // The gift panel is shown in every room, even when no voice user matched.
        dismissPopup();
    }

    private void removeBannerType(int type) {
        if (bannerQueue != null && bannerView != null) {
            if (bannerQueue.size() > 0) {
                // The iterator's remove allows deletion during the walk; the banner hides once the
                // queue is empty and refreshes after each removal.
                Iterator<BannerItem> iterator = bannerQueue.iterator();
                while (iterator.hasNext()) {
                    BannerItem item = iterator.next();
                    if (item.getType() == type) {
                        iterator.remove();
                        if (bannerQueue.size() == 0) {
                            bannerView.setVisibility(View.GONE);
                        }
                        bannerView.refresh();
                    }
                }
            }
        }
    }

    private void handleFollowResult(NewUserPaySuccessBean event) {
        // The payment event's owner must match this anchor and report a follow before the room is
        // marked followed.
        if (roomInfo != null && event.getOwner() != null && event.getOwner()>0 && roomInfo.getArtistuid()>0
                && TextUtils.equals(event.getOwner().toString(), String.valueOf(roomInfo.getArtistuid())) && event.isFollow()==1) {
            if (roomInfo != null) roomInfo.setIsfollow(true);
            if (attentionHandler != null) attentionHandler.setFollowed(true);
        }
        // The first-recharge entry and the type 2 banner item are removed in every case.
        if (footerView != null) {
            footerView.hideFirstRecharge();
        }
        removeBannerType(2);
    }

    void exitRoom(String uid) {
        // The main tab page opens first, then the uid is broadcast and the room left.
        startActivity(new Intent(getContext(), MainTabActivity.class));
        BroadcastUtils.sendBroadcast(getContext(), "receiver_get_exit_live_room", uid);
        leaveRoom();
    }

    public void showDanmu(ChatMessage message) {
        // Only text lines (3 and -33) that are not flying lines become danmu.
        if (!(message.getMsgId() == 3 || message.getMsgId() == -33))
            return;
        if (message.getIsFly() == 1) return;
        DanmuItem item = new DanmuItem();
        item.key = "" + System.currentTimeMillis();
        item.postContent = message.getContent();
        item.posterName = message.getNickname();
        // Danmu shows only in landscape and never for lines containing a link.
        if (chatDanmuView != null && isLandscape &&
                !item.postContent.contains(HTTPS_PREFIX)) {
            chatDanmuView.addDanmu(item);
        }
    }

    public void updateFragmentState(boolean open) {
        if (liveFragment != null)
            liveFragment.setPkClosed(open);
    }

    @Override
    public void setGiftUnread(int unread) {
        // The gift badge shows for any unread count above 0.
        ViewUtils.setVisible(footerView.getGiftUnread(), unread > 0);
    }

    @Override
    public void markReadAndHide(UserBase userBase) {
        // The footer is hidden, the unread count cleared and the close button hidden through a
        // broadcast.
        setFooterVisible(false);
        userBase.setUnRead(0);
        BroadcastManager.getInstance().sendAction("action_hide_mblive_close_btn", 1048581, null);
    }

    @Override
    public void dismissPopup() {
        if (giftPanel != null) {
            giftPanel.show();
            // The panel pops up over the hidden chat list and footer; the dismiss listener, attached
            // again after show, brings both back when it closes.
            giftPanel.setOnDismissListener(dismissListener);
        }
        setFooterVisible(false);
    }

    private void requestRoomData(String roomId) {
        // Also called after a PK ends (message 94 with is_pk 2) to reload the room.
        AnchorRequestManager.getInstance().loadRoomData(roomId, new RoomDataCallback(this));
    }

    private void handleVoiceMessage(ChatMessage message) {
        // Messages without link-mic info are ignored.
        ConnectVoiceInfo voiceInfo = message.getVoiceLianMaiInfo();
        if (voiceInfo == null) return;

        switch (voiceInfo.type) {
            // Type 0 shows the mic tag to the compere; type 1 with actRes 6 and type 3 with no own
            // requests clear or hide it for the compere.
            case 0:
                if (RoomInfo.isCompere) {
                    if (footerView != null)
                        footerView.getMicTag().setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (voiceInfo.actRes == 6 && RoomInfo.isCompere) {
                    clearMicTag();
                }
                break;
            case 3:
                if (RoomInfo.isCompere && ConnectVoiceInfo.myRequsetLianMaiNumber <= 0) {
                    if (footerView != null)
                        footerView.getMicTag().setVisibility(View.GONE);
                }
                break;
            // Type 5 swaps the phiz button for the more button, clears the mic index and tag and
            // shows a tip dialog whose callback leaves the room.
            case 5:
                if (footerView != null) {
                    ViewVisibilityUtil.hide(footerView.getPhizView());
                    ViewVisibilityUtil.show(footerView.getMoreView());
                }
                clearMicTag();
                if (connectStatus != null) {
                    connectStatus.setMicIndex(-1);
                }
                if (getActivity() != null) {
                    RoomNavigator.showTipDialog(getActivity(), "恭喜您获得1个棒棒糖，请到包裹内查看", "取消", "再领一次",
                            R.color.color_333333, R.color.color_ff3030, clicked -> leaveRoom());
                }
                if (connectStatus != null) {
                    connectStatus.refresh();
                }
                break;
            // Type 21 resets the user's own mic state when the source mic number is 0, and swaps
            // the footer buttons for the user's own messages.
            case 21:
                if (voiceInfo.srcMicNum == 0) {
                    if (CommonUtils.isSelf(voiceInfo.srcuid)) {
                        clearMicTag();
                        if (connectStatus != null) {
                            connectStatus.reset();
                        }
                    }
                }
                if (CommonUtils.isSelf(voiceInfo.srcuid) && footerView != null) {
                    ViewVisibilityUtil.hide(footerView.getPhizView());
                    ViewVisibilityUtil.show(footerView.getMoreView());
                }
                break;
        }
    }

    private void updateFooterState(boolean clickable) {
    }

    /**
     * 更新“更多”红点状态
     */
    private void updateGameRedPoint(String localGameProgramKey, boolean value) {
        // An open more dialog updates its view and the stored flag; otherwise only the stored flag
        // changes.
        if (moreDialog != null)
            moreDialog.updateGameRedPointDateAndView(localGameProgramKey, value);
        else
            GameCenterHelper.updateGameRedPointDate(localGameProgramKey, value);
        updateMoreRedPoint();
    }

    public void setViewPager(ViewPager viewPager) {
        this.tabPager = viewPager;
    }

    /**
     * 设置声音
     */
    void setVoiceVolume(String uid, float value) {
        // The volume is set on both players when they exist.
        if (inputHelper != null) {
            if (inputHelper.getFirstPlayer() != null)
                inputHelper.getFirstPlayer().setVolume(uid, value);
            if (inputHelper.getSecondPlayer() != null)
                inputHelper.getSecondPlayer().setVolume(uid, value);
        }
    }

    @Override
    public void onUserClicked(UserBase entity) {
        userCardPanel.showUserCard(entity);
    }

    public void fetchAnchorInfo(String roomId) {
        AnchorInfoApi.instance.loadAnchorInfo(roomId, result -> {
            // The UI update runs on the main thread and only for code 200 with data while
            // attached.
            if (result != null && result.getCode() == 200 && result.getData() != null && getActivity() != null) {
                getActivity().runOnUiThread(new AnchorInfoUpdateTask(LiveRoomFragment.this, result, roomId));
            }
            return null;
        });
    }

    public static LiveRoomFragment newInstance(String roomId, int roomType) {
        // The arguments set here are read back in onCreate.
        LiveRoomFragment fragment = new LiveRoomFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("roomType", roomType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onUserAction(UserBase entity) {
        // The selected user becomes both the card target and the gift target.
        if (userCardPanel != null) userCardPanel.selectUser(entity);
        notifyGiftUser(entity);
    }

    @Override
    public void leaveRoom() {
        // The activity is finished first; the flags and helpers are then cleared on the same call.
        if (getActivity() != null) {
            getActivity().finish();
        }
        ActivityUtils.isInRoom = false;
        PushContants.ISINLIVEROOM = false;
        // Leaves the voice room as well when this is a more-voice room.
        checkRoomState();
        releaseResources();

        if (danmuView != null) danmuView.release();
        if (chatDanmuView != null) chatDanmuView.release();

        if (chatAdapter != null) chatAdapter.clearCaches();
        if (blackHouseHelper != null) blackHouseHelper.hideTopView();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // Other screens learn through broadcasts that the room is closing and the badge needs
        // refreshing.
        BroadcastManager.getInstance().sendAction("action_closeing_liveroom", 1048581, null);
        BroadcastManager.getInstance().sendAction("action_refersh_badge", 1048581, null);
    }

    void showActivityInfo(ActivityInformation bean) {
        if (getActivity() != null && bean != null) {
            // ClickUtil prepares the activity and the SVGA offset is refreshed before the activity
            // dialog opens.
            ClickUtil.prepareActivity(getActivity());
            updateVideoHeight();
            WebActivityDialog.create(getActivity(), bean, roomInfo, roomId, isLandscape);
        }
    }

    public void routeMessage(ChatMessage message) {
        // Messages go to handleVoiceRoomChat only while liveFragment exists and is not showing
        // all. Otherwise, including when liveFragment is null, they go to handlePublicChat.
        if (liveFragment != null && !liveFragment.isShowAll()) {
            handleVoiceRoomChat(message);
        } else {
            handlePublicChat(message);
        }
    }

    public void openRoom(RoomInfo room, String fromDesc) {
        openRoomWithView(room, fromDesc, false, null);
    }

    public void openRoomWithView(RoomInfo room, String fromDesc, boolean checkIsOpen, View view) {
        // EnterRoomCallback receives the result together with the room and the tapped view.
        AnchorRequestManager.getInstance().enterRoom(room, fromDesc, checkIsOpen, new EnterRoomCallback(this, room, view));

    }

	/**
	 * 处理长连接发送来的回调消息
	 */
	public void dispatchMessage(Message msg, ChatMessage chatMessage) {
		switch (msg.what) {
			// what 80000 is a socket chat message, 80001 adds the voice topic line, 80004 reports
			// a lost chat connection.
			case 80000: {
				if (chatMessage == null) {
					return;
				}
				// 隐身卡进场：只插入缓存的聊天记录
				if (chatMessage.getMsgId() == 1001 && chatMessage.getStealthCard() == 1) {
					if (chatAdapter != null) {
						lastMicIndex = chatAdapter.getItemCount();
						if (jsonData != null) {
							chatAdapter.addMessagesFromJson(jsonData, lastMicIndex);
							jsonData = null;
							scrollToLastItem();
						}
					}
					return;
				}

				// Entry messages (1001) from uids below 10000000 are not routed to the chat; every
				// other message is.
				if (chatMessage.getMsgId() != 1001 || chatMessage.getUid() >= 10000000L) {
					routeMessage(chatMessage);

					// For the user's own entry the history goes in just before the entry line that
					// was added, e.g. at index 19 when the list now holds 20 items.
					if (chatMessage.getMsgId() == 1001 && AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMessage.getUid()) {
						LiveConfig.instance.setLoveTagStyle(chatMessage.getLoveTagStyle());
						if (chatAdapter != null) {
							lastMicIndex = chatAdapter.getItemCount() - 1;
							if (jsonData != null) {
								chatAdapter.addMessagesFromJson(jsonData, lastMicIndex);
								jsonData = null;
								scrollToLastItem();
							}
						}
					}
				}

				// The second switch applies side effects by msgId, whether or not the line was
				// routed to the chat.
				switch (chatMessage.getMsgId()) {
					case 8:
					case 1010: {
						LogUtil.logInfo("gift", "\u9001\u793c\u6d88\u606f---------------");
						// The two special gift ids are skipped here and in handlePublicChat.
						if (isSpecialGiftId(chatMessage.getGid())) {
							break;
						}
						// With gift effects on, the gift goes into the gift view queue; rooms
						// other than 8 and 10 in portrait also get a float effect sized at the
						// screen width and 3/4 of it.
						if (appConfigHelper.isGiftEffectOn()) {
							if (giftViewManager != null) {
								LogUtil.logWithTag("MBLiveGiftViewNewManager", "\u6dfb\u52a0\u5230\u6d88\u606f\u961f\u5217  chatMsg = " + giftViewManager.getManager().prepare(chatMessage));
								giftViewManager.getManager().add(chatMessage);
								handleVoiceMessage(chatMessage);
							}
							if (roomInfo != null && floatEffectManager != null && roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10 && !isLandscape) {
								floatEffectManager.showGiftEffect(chatMessage, AppGlobals.getScreenWidth(getActivity()), AppGlobals.getScreenWidth(getActivity()) * 3 / 4);
							}
						}
						if (roomInfo != null) {
							roomInfo.setHotprice(chatMessage.getHotprice());
						}
						if (roomInfo != null && (roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10 || roomInfo.getRoomType() == 19)) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(roomInfo.getHotprice());
							}
						}
						// The hot price is shown in rooms 8, 10 and 19, and for gifts to the
						// anchor except three gift ids.
						if (chatMessage.getDstuid() == roomInfo.getArtistuid() && chatMessage.getGid() != 2000084 && chatMessage.getGid() != 2000085 && chatMessage.getGid() != 2000086) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(roomInfo.getHotprice());
							}
						}
						// The gift resource is downloaded into a file named "mgift" plus gid plus
						// "_" plus its version.
						if (chatMessage.getGid() != 0) {
							String makeUrl = ChatGiftVersionCache.Companion.getInstance().getVersion("" + chatMessage.getGid());
							File file = RoomNavigator.getGiftCacheDir();
							File cacheFile = new File(file, "/mgift" + chatMessage.getGid() + "_" + makeUrl);
							GiftResourceCache.Companion.getInstance().download(cacheFile, "" + chatMessage.getGid(), makeUrl);
						}
						break;
					}
					case 9:
						// Only wins of 500 times or more with lucky effects on show the effect;
						// the multiplier is passed in the gid field.
						if (chatMessage.getWin_beishu() >= 500 && appConfigHelper.isLuckyEffectOn() && floatEffectManager != null) {
							ChatMessage chatMessage1 = new ChatMessage();
							chatMessage1.setGid(chatMessage.getWin_beishu());
							chatMessage1.setSource_type(1);
							floatEffectManager.showLuckyGift(chatMessage1);
						}
						break;
					case 35:
						break;
					case 36:
						if (giftPanel != null) {
							giftPanel.updateBagGiftCount(chatMessage.getGid(), chatMessage.getGiftCount());
						}
						break;
					case 49:
						// on_off 0 closes the room: the room list is refreshed and the user
						// leaves.
						if (chatMessage.getOn_off() == 0) {
							ToastUtil2.show(getActivity(), "\u623f\u95f4\u5df2\u5173\u95ed");
							BroadcastManager.getInstance().sendAction("action_sounds_room_list");
							leaveRoom();
						}
						break;
					case 45:
					case 50:
						BroadcastManager.getInstance().sendAction("action_sounds_room_list");
						break;
					case 62:
						if (chatMessage.getInVoiceLive() == 1) {
							if (liveFragment != null) {
								liveFragment.enterVoiceRoom(chatMessage.getInRid());
							}
						}
						break;
					case 63:
						if (chatMessage.getNatureType() == 2) {
							if (aiHelper != null) {
								aiHelper.hide();
							}
						} else if (chatMessage.getNatureType() == 1) {
							// Nature type 1 stores the star key in pendingUrl and shows the score
							// bar; type 2 hides it.
							pendingUrl = chatMessage.getStarKey();
							if (aiHelper != null) {
								aiHelper.show();
							}
						}
						break;
					case 81:
						// Only the user's own dan, and only a rise, is recorded. It goes onto
						// blackHouseHelper with danChanged set; AppGlobals.currentUser is not changed
						// here.
						if (AppGlobals.currentUser != null && chatMessage.getUid() == AppGlobals.currentUser
								.getUid() && AppGlobals.currentUser.getDan() < chatMessage.getDan()) {
							if (blackHouseHelper != null) {
								blackHouseHelper.danLevel = chatMessage.getDan();
								blackHouseHelper.danChanged = true;
							}
						}
						break;
					case 82:
						if (blackHouseHelper != null) {
							// Starts a 10 s countdown on the PK manager.
							blackHouseHelper.startCountdown(10);
						}
						break;
					case 221:
					case 222:
						if (battleHelper != null) {
							battleHelper.onMessage(chatMessage);
						}
						break;
					case 2: {
						JSONObject jsonObj = chatMessage.getJsonObj();
						if (jsonObj == null) {
							return;
						}
						int total = jsonObj.optInt("roomcount");
						// A positive count updates the room user count while attached.
						if (total > 0 && attentionHandler != null && getActivity() != null && !getActivity().isFinishing()) {
							roomInfo.setUsercount(total);
							attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
						}
						// The anchor-offline toast appears only for the room's anchor, outside
						// rooms 666, 999 and type 19.
						if (!TextUtils.isEmpty(roomId) && !roomId.equals("666") && !roomId.equals("999") && roomInfo != null
								&& chatMessage.getUid() == roomInfo.getArtistuid() && roomInfo.getRoomType() != 19) {
							RoomNavigator.showToast("\u4e3b\u64ad\u4e0b\u64ad\u4e86\uff0c\u53bb\u522b\u7684\u623f\u95f4\u770b\u770b\u5427\u3002");
						}
						break;
					}
					case 11:
						if (!isLandscape) {
							setChatState(chatMessage.getGiftCount());
						}
						break;
					case 12: // 喇叭
						if (redPacketHelper != null) {
							redPacketHelper.show(chatMessage);
						}
						break;
					case 13: // 弹幕
						addRoomDanmu(chatMessage);
						if (attentionHandler != null) {
							attentionHandler.updateHotPrice(roomInfo.getHotprice());
						}
						break;
					case 14: {
						UserBase mUserInfo1 = AppGlobals.currentUser;
						// The user's own manager level becomes 1 with message 14 and 0 with
						// message 15.
						if (mUserInfo1 != null && mUserInfo1.getUid() == Long.valueOf(chatMessage.getDstuid()).longValue()) {
							AppGlobals.currentUser.setManagerLevel(1);
						}
						break;
					}
					case 15: {
						UserBase mUserInfo2 = AppGlobals.currentUser;
						if (mUserInfo2 != null && mUserInfo2.getUid() == Long.valueOf(chatMessage.getDstuid()).longValue()) {
							AppGlobals.currentUser.setManagerLevel(0);
						}
						break;
					}
					case 16: { // 禁言
						UserBase mUserInfo3 = AppGlobals.currentUser;
						if (mUserInfo3 != null && mUserInfo3.getUid() == chatMessage.getDstuid()) {
							RoomNavigator.showToast("\u60a8\u88ab\u7981\u8a00");
							muteState.isMuted = true;
						}
						break;
					}
					case 17: { // 解禁
						UserBase mUserInfo4 = AppGlobals.currentUser;
						if (mUserInfo4 != null && mUserInfo4.getUid() == chatMessage.getDstuid()) {
							RoomNavigator.showToast("\u60a8\u88ab\u89e3\u9664\u7981\u8a00");
							muteState.isMuted = false;
						}
						break;
					}
					case 18: // 踢出房间
						if (CommonUtils.isSelf(chatMessage.getDstuid())) {
							if (ActivityUtils.isLinkRoom(roomType)) {
								// A link room is reset first when it has a link room id.
								if (connectStatus != null && connectStatus.getLinkRoomId() != -1)
									MoreVoiceManager.getInstance().reset();
							}
							RoomNavigator.showToast("\u60a8\u88ab\u8e22\u51fa\u623f\u95f4");
							// The user leaves through KickOutRunnable 800 ms after the toast.
							handler.postDelayed(new KickOutRunnable(this), 800L);
						}
						break;
					case 19: { // 关闭房间
						int code = chatMessage.getCode();
						// Code 200 is ignored; code 2 and any other code leave the room with
						// different toasts.
						if (code != 200) {
							if (code == 2) {
								ToastUtil2.show(getActivity(), "\u60a8\u7684\u5e10\u53f7\u5728\u5176\u4ed6\u5730\u65b9\u767b\u5f55\u4e86\uff0c\u76f4\u64ad\u95f4\u8fde\u63a5\u5df2\u65ad\u5f00\u3002");
								leaveRoom();
							} else {
								ToastUtil2.show(getActivity(), "\u8d26\u53f7\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55   code = " + code);
								leaveRoom();
							}
						}
						break;
					}
					case 21:
					case 41:
					case 56:
						break;
					case 31:
						if (roomInfo != null) {
							// The fans count is stored; the user count display is refreshed only
							// when the new count is positive.
							roomInfo.setFans_count(chatMessage.getAttCount());
						}
						if (getActivity() != null && !getActivity().isFinishing() && chatMessage.getAttCount() > 0) {
							if (attentionHandler != null) {
								attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
							}
						}
						break;
					case 59:
						if (roomInfo != null)
							roomInfo.setSendType(chatMessage.getSendType());
						break;
					case 71: // 发红包
						// Red packets show only in portrait; the first creates PopupDialog unless
						// the fragment is destroyed, later ones update it.
						if (!isLandscape) {
							RedPacket redbag = new RedPacket();
							redbag.setRedbag_downtime(chatMessage.getRedbag_downtime());
							redbag.setRedbag_key(chatMessage.getRedbag_key());
							redbag.setRedbag_count(chatMessage.getRedbag_count());
							redbag.setRedbag_status(chatMessage.getRedbag_status());
							if (audioPlayer == null) {
								if (!destroyed) {
									roomInfo.setRedbag(redbag);
									audioPlayer = new PopupDialog(getActivity(), containerLayout2, roomInfo);
								}
							} else {
								audioPlayer.updateRedPacket(redbag);
							}
						}
						break;
					case 79:
						if (roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
							if (bannerView != null) {
								bannerView.setVisibility(View.VISIBLE);
								// Type -1 queue items are activity entries; the one with the same
								// id gets the new fields and the banner refreshes.
								for (BannerItem item : bannerQueue) {
									if (item.getType() == -1) {
										ActivityInformation info = (ActivityInformation) item;
										if (info.getId() == chatMessage.getId()) {
											info.setId(chatMessage.getId());
											info.setActivity_type(chatMessage.getActivity_type());
											info.setCurGeneration(chatMessage.getCurGeneration());
											info.setOpenType(chatMessage.getOpenType());
											info.setPosterbg(chatMessage.getPosterbg());
											info.setPosterurl(chatMessage.getPosterurl());
											info.setTotalGeneration(chatMessage.getTotalGeneration());
											bannerView.refresh();
										}
									}
								}
							}
						}
						break;
					case 135: {
						if (bannerView == null) {
							return;
						}
						Long anchoruseCardDownTime = chatMessage.getAnchoruseCardDownTime();
						int cardType = chatMessage.getCard_type();
						if (anchoruseCardDownTime > 0L) {
							bannerView.setVisibility(View.VISIBLE);
							String tip = "";
							if (cardType == 1) {
								tip = AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.contenttalent_singtip);
							} else if (cardType == 2) {
								tip = AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.contenttalent_dancetip);
							} else if (cardType == 3) {
								tip = AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.contenttalent_gametip);
							}
							// The countdown is sent in milliseconds and shown in seconds, e.g.
							// 90000 becomes 90; card types other than 1 to 3 leave the title
							// empty.
							CountdownBannerItem bannerItem = new CountdownBannerItem(3, anchoruseCardDownTime / 1000L);
							bannerItem.setTitle(tip);
							UserBase userBase = AppGlobals.currentUser;
							// Old users with a non-empty queue get the card in second place,
							// everyone else at the front.
							if (userBase != null && userBase.getIs_old_user() > 0 && bannerQueue.size() > 0) {
								bannerQueue.add(1, bannerItem);
							} else {
								bannerQueue.addFirst(bannerItem);
							}
							bannerView.refresh();
						}
						break;
					}
					case 201:
						if (chatMessage.getType().equals("1")) {
							ToastUtil2.showShort(getActivity(), "\u89e3\u6551\u6210\u529f");
						}
						// An open confirm dialog is closed and the rescue view hidden in portrait.
						if (alertDialog != null && alertDialog.isShowing()) {
							alertDialog.cancel();
							ToastUtil2.showShort(getActivity(), "\u89e3\u6551\u6210\u529f");
						}
						if (!isLandscape) {
							if (rescueView != null) {
								rescueView.setVisibility(View.GONE);
							}
						}
						break;
					case 210: {
						VoiceData audoData = chatMessage.getAudoData();
						if (roomInfo != null && audoData != null && (roomType == 19 || roomType == 18)) {
							// Without a voice helper one is created here with a plain listener and
							// the voice data; otherwise the data is replaced and the seats
							// refreshed.
							if (inputHelper == null && footerView != null) {
								inputHelper = new ApiRequester(getActivity(), chatContainerView, voiceGameSvgView, voicePkSvgView, footerView.getVoiceHeartIcon(), footerView.getVoicePkIcon(), roomInfo, false);
								inputHelper.setListener(this);
								if (roomType == 18) {
									ViewUtils.setVisibility(bgImage, View.GONE);
									inputHelper.setRoomType(18);
								} else if (roomType == 19) {
									ViewUtils.setVisibility(bgImage, View.GONE);
									inputHelper.setRoomType(19);
								}
								inputHelper.setVoiceData(audoData);
							} else {
								inputHelper.setVoiceData(audoData);
								inputHelper.refresh();
							}

							// isSend 1 adds the topic as a system line.
							if (audoData.getIsSend() == 1)
								addTopicMessage(audoData);
							toggleMorePanel();
						}
						break;
					}
					case 212:
						if (chatMessage.getVoiceLianMaiInfo() == null) {
							return;
						}
						handleVoiceMessage(chatMessage);
						// The voice helper receives the link-mic state and the message itself.
						if (inputHelper != null) {
							inputHelper.updateLinkMic(chatMessage);
							inputHelper.onLinkMicMessage(chatMessage);
						}
						break;
					case 219:
						if (aiHelper != null) {
							aiHelper.updateScore(chatMessage.getScoreBean());
						}
						break;
					case 240:
						if (chatMessage.getLiveTaskBean() != null && chatMessage.getLiveTaskBean().getCode() == 200
								&& chatMessage.getLiveTaskBean().getData() != null) {
							// Task status 2 marks the task as completed; the more dialog also
							// refreshes when open.
							taskCompleted = chatMessage.getLiveTaskBean().getData().getStatus() == 2;
							updateMoreRedPoint();
						}
						if (moreDialog != null) {
							moreDialog.refreshTaskState(chatMessage.getLiveTaskBean());
						}
						break;
					case 336:
						if (getActivity() != null) {
							// The room background changes only when the host is
							// MBLiveRoomActivity; other hosts throw and the error is printed.
							try {
								((MBLiveRoomActivity) getActivity()).setLiveRoomBg(-1, chatMessage.getUrl());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case 406: // 贡献榜
						if (chatMessage.getContributionTopUserList() != null && contributionUsersView != null) {
							// Type 1 with data shows the list at once; otherwise the list is
							// fetched again after a random 0 to 1999 ms delay.
							if (chatMessage.getContributionTopUserList().getType() == 1
									&& chatMessage.getContributionTopUserList().getData() != null
									&& !chatMessage.getContributionTopUserList().getData().isEmpty()) {
								contributionUsersView.showTopUsers(chatMessage.getContributionTopUserList());
							} else {
								contributionUsersView.postDelayed(() -> contributionUsersView.requestTopUsers((long) roomInfo.getRid()), random.nextInt(2000));
							}
						}
						break;
					case 407:
						// Type "1" turns the game red point on, anything else off.
						hasGameRedPoint = TextUtils.equals(chatMessage.getType(), "1");
						updateGameRedPoint("9999", hasGameRedPoint);
						break;
					case 408:
						if (chatMessage != null && chatAdapter != null) {
							// The line is copied into a new message with msgId 34 before it is
							// added.
							ChatMessage mChatMessage = new ChatMessage();
							mChatMessage.setContent(chatMessage.getContent());
							mChatMessage.setRoomType(chatMessage.getRoomType());
							mChatMessage.setRid(chatMessage.getRid());
							mChatMessage.setType(chatMessage.getType());
							mChatMessage.setMsgId(34);
							chatAdapter.addMessage(mChatMessage);
						}
						scrollToLastItem();
						break;
					case 410:
						updateGameRedPoint("10001", true);
						break;
					case 421:
						// The wealth grade dialog is built once and gets the root view and room id
						// before showing the result.
						if (chatMessage.getWealthGradeResult() != null && getActivity() != null && !getActivity().isFinishing()) {
							if (wealthGradeDialog == null) {
								wealthGradeDialog = WealthGradeDialog.create(getActivity());
							}
							if (rootView != null && wealthGradeDialog.getAnchorView() == null) {
								wealthGradeDialog.setAnchorView(rootView);
							}
							if (!TextUtils.isEmpty(roomId)) {
								wealthGradeDialog.setRoomId(roomId);
							}
							wealthGradeDialog.showResult(chatMessage.getWealthGradeResult());
						}
						break;
					case 450:
						// Kick-all messages are ignored in landscape.
						if (isLandscape) {
							break;
						}
						if (ActivityUtils.isLinkRoom(roomType)) {
							if (connectStatus != null && connectStatus.getLinkRoomId() != -1)
								MoreVoiceManager.getInstance().reset();
						}
						// is_all_kick 0 exits only when the message names this room; any other
						// value exits from every room.
						if (chatMessage.getIs_all_kick() == 0) {
							if (roomInfo != null && TextUtils.equals(String.valueOf(roomInfo.getRid()), chatMessage.getRid())) {
								exitRoom(chatMessage.getMessage());
							}
						} else {
							exitRoom(chatMessage.getMessage());
						}
						break;
					case 451:
						// An invite to another room shows a countdown dialog in portrait.
						if (!isLandscape && !TextUtils.equals(chatMessage.getRid(), roomId)) {
							showCountdownDialog(chatMessage.getMessage(), chatMessage.getIs_force(), chatMessage.getRid(), chatMessage.getTimer_num());
						}
						break;
					case 500:
						if (anchorHelper != null) {
							anchorHelper.onContestUpdate(chatMessage.getSummerUnionContestLiveBean());
						}
						break;
					case 501:
						if (chatHelper3 != null) {
							chatHelper3.handleGameResult(chatMessage.getActiveGuildGameResult());
						}
						break;
					case 505: // 老用户回归
						if (effectManager != null && chatMessage.getOldUserReturnBean() != null) {
							effectManager.startAnimator(chatMessage.getOldUserReturnBean());
						}
						break;
					case 515:
						if (chatMessage.getQiXiBloodArticleBean() == null) {
							return;
						}
						// Both festival views are skipped in room type 5 and in rooms 666 and 999;
						// the article also skips room type 19.
						if (roomType != 5 && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")) {
							if (bloodArticleView != null && roomType != 19) {
								bloodArticleView.showArticle(chatMessage.getQiXiBloodArticleBean());
							}
						}
						break;
					case 516:
						if (roomType != 5 && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")) {
							if (confessionWallView != null) {
								confessionWallView.showWall(chatMessage.getQiXiConfessionWallBean());
							}
						}
						break;
					case 518:
						break;
					case 521:
						if (roomType == 19) {
							if (inputHelper != null)
								inputHelper.onGameMessage(chatMessage);
						}
						break;
					case 1001: { // 进场心跳
						if (roomInfo == null) {
							return;
						}
						UserBase mUserInfo = AppGlobals.currentUser;
						// The user's own entry refreshes the shared user's wealth, manager level,
						// dan, grade, star and identity and the room's love and guard values.
						if (mUserInfo != null && mUserInfo.getUid() == chatMessage.getUid()) {
							AppGlobals.currentUser.setWealthlevel(RoomNavigator.getWealthLevel(Long.valueOf(chatMessage.getWealth())));
							AppGlobals.currentUser.setWealth(chatMessage.getWealth());
							AppGlobals.currentUser.setManagerLevel(chatMessage.getManagerLevel());
							AppGlobals.currentUser.setDan(chatMessage.getDan());
							AppGlobals.currentUser.setGrade(chatMessage.getGrade());
							AppGlobals.currentUser.setStar(chatMessage.getStar());
							AppGlobals.currentUser.setIdentity(chatMessage.getSrcidentity());

							roomInfo.setLoveLevel(chatMessage.getLoveLevel());
							roomInfo.setScore(chatMessage.getScore());
							roomInfo.setGuardId(chatMessage.getGuardId());
							roomInfo.setGuardLevel(chatMessage.getGuardLevel());
							// A score of exactly 20 with love level 0 shows the love tip.
							if (roomInfo.getScore() == 20L && roomInfo.getLoveLevel() == 0) {
								if (attentionHandler != null)
									attentionHandler.showLoveTip();
							}
						}

						// Special entries play an SVGA, and the entry banner shows or queues, only
						// in portrait.
						if (!TextUtils.isEmpty(chatMessage.getSpecialId()) && !isLandscape
								&& getActivity() != null && !getActivity().isFinishing()) {
							giftSendHelper = SeatHelper.with(giftSvgView);
							giftSendHelper.play(chatMessage);
						}
						if (enterAnimController != null && !isLandscape)
							enterAnimController.showOrQueue(chatMessage);

						String car_download_url = GiftDownloadHelper.INSTANCE.getResourceUrl("" +
								chatMessage.getCarId(), 3);
						// A car entry needs portrait, a visible entrant, a car resource URL and a
						// logged-in viewer.
						if (!isLandscape && chatMessage.getStealthCard() != 1 && !TextUtils.isEmpty(car_download_url)
								&& AppGlobals.currentUser != null) {
							if (carManager != null)
								carManager.showEntry(chatMessage);
						}

						if (chatMessage.getRoomcount() > 0 && attentionHandler != null
								&& getActivity() != null && !getActivity().isFinishing()) {
							roomInfo.setUsercount(chatMessage.getRoomcount());
							attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
						}
						if (chatMessage.getUid() < 10000000L) {
							return;
						}
						break;
					}
					case 1006: //成就通知
						if (roomInfo != null) {
							LogUtil.log("MESSAGE_ACHIEVE_EFFECT----- show");
							// The achievement effect shows whenever room data exists.
							floatEffectManager.showAchievement(chatMessage);
						}
						break;
					case 1008: {
						if (appConfigHelper.isGiftEffectOn()) {
							if (giftViewManager != null) {
								LogUtil.logWithTag("MBLiveGiftViewNewManager", "\u6dfb\u52a0\u5230\u6d88\u606f\u961f\u5217  chatMsg = " + giftViewManager.getManager().prepare(chatMessage));
								giftViewManager.getManager().add(chatMessage);
								handleVoiceMessage(chatMessage);
							}
							if (roomInfo != null && floatEffectManager != null && roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10 && !isLandscape) {
								floatEffectManager.showGiftEffect(chatMessage, AppGlobals.getScreenWidth(getActivity()), AppGlobals.getScreenWidth(getActivity()) * 3 / 4);
							}
						}
						// A 1008 relayed from a viewer carries no hot price (0): the room's value stays, as for 98.
						if (roomInfo != null && chatMessage.getHotprice() > 0L) {
							roomInfo.setHotprice(chatMessage.getHotprice());
						}
						if (roomInfo != null && (roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10 || roomInfo.getRoomType() == 19)) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(roomInfo.getHotprice());
							}
						}
						if (chatMessage.getDstuid() == roomInfo.getArtistuid() && chatMessage.getGid() != 2000084 && chatMessage.getGid() != 2000085 && chatMessage.getGid() != 2000086) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(roomInfo.getHotprice());
							}
						}
						if (chatMessage.getGid() != 0) {
							String makeUrl = ChatGiftVersionCache.Companion.getInstance().getVersion("" + chatMessage.getGid());
							File file = RoomNavigator.getGiftCacheDir();
							File cacheFile = new File(file, "/mgift" + chatMessage.getGid() + "_" + makeUrl);
							GiftResourceCache.Companion.getInstance().download(cacheFile, "" + chatMessage.getGid(), makeUrl);
						}
						break;
					}
					case 1009:
						// Refreshes the bag tab of the gift panel.
						refreshGiftPanel(true);
						break;
					case 1100:
						if (chatMessage.getRoomcount() > 0 && attentionHandler != null
								&& getActivity() != null && !getActivity().isFinishing()) {
							roomInfo.setUsercount(chatMessage.getRoomcount());
							attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
						}
						break;
					case 1101: { // 房间人数
						JSONObject jsonObj = chatMessage.getJsonObj();
						if (jsonObj == null) {
							return;
						}
						int total = jsonObj.optInt("roomcount");
						if (total > 0 && attentionHandler != null && getActivity() != null && !getActivity().isFinishing()) {
							roomInfo.setUsercount(total);
							attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
						}
						break;
					}
					case 3001:
						// Codes 8 and 1 mean the user is muted and show a toast.
						if (chatMessage.getCode() == 8 || chatMessage.getCode() == 1) {
							ToastUtil2.show(getActivity(), "\u60a8\u5df2\u7ecf\u88ab\u7981\u8a00\u4e86\u3002");
						}
						break;
					case 4001: {
						int code = chatMessage.getCode();
						// Send failures: code 3 offers to remove the other user from the
						// blacklist; every other code shows a toast.
						switch (code) {
							case 1:
								ToastUtil2.show(getActivity(), "\u60a8\u5df2\u88ab\u7981\u8a00!");
								break;
							case 2:
								ToastUtil2.show(getActivity(), "\u53d1\u9001\u5931\u8d25\uff0c\u53d1\u9001\u5185\u5bb9\u7591\u4f3c\u5e7f\u544a!");
								break;
							case 3:
								RoomNavigator.showConfirmDialog(getActivity(), "\u786e\u5b9a", "\u53d6\u6d88",
										"\u5bf9\u65b9\u5df2\u88ab\u60a8\u62c9\u9ed1\uff0c\u662f\u5426\u5c06\u5176\u4ece\u9ed1\u540d\u5355\u5185\u79fb\u51fa\uff1f",
										1, new BlacklistConfirmListener(this));
								break;
							case 4:
								ToastUtil2.show(getActivity(), "\u4f60\u5df2\u88ab\u5bf9\u65b9\u62c9\u9ed1\uff01");
								break;
							case 8:
								ToastUtil2.show(getActivity(), "\u53d1\u9001\u5931\u8d25\uff0c\u53d1\u9001\u5185\u5bb9\u5305\u542b\u654f\u611f\u8bcd\uff01");
								break;
							default:
								ToastUtil2.show(getActivity(), "\u804a\u5929\u4fe1\u606f\u5f02\u5e38\uff01code = " + chatMessage.getCode());
								break;
						}
						break;
					}
					case 4310:
						// A toast is shown and, in portrait, the rescue view animates.
						ToastUtil2.show("\u5df2\u9001\u51fa10\u4e2a\u795e\u4ed9\u6c34");
						if (!isLandscape) {
							if (rescueView != null) {
								ViewAnimations.play(rescueView);
							}
						}
						break;
					case 24:
						if (AppGlobals.currentUser != null && chatMessage.getUpdateUsers() != null && giftPanel != null) {
							// Only the user's own balance entry updates money, token coins and the
							// panel's balance.
							for (UserBase base : chatMessage.getUpdateUsers()) {
								if (AppGlobals.currentUser.getUid() == base.getUid() && giftPanel != null) {
									AppGlobals.currentUser.setMoney(base.getMoney());
									AppGlobals.currentUser.setTokencoin(base.getTokencoin());
									giftPanel.refreshBalance();
								}
							}
						}
						break;
					case 25:
						if (isSpecialGiftId(chatMessage.getGid())) {
							return;
						}
						// roomheader 1 uses the header effect, 518 a flying SVGA in portrait, and
						// any other value the headline strip.
						if (chatMessage.getRoomheader() == 1) {
							if (headerEffectManager != null) {
								headerEffectManager.show(chatMessage);
							}
						} else if (chatMessage.getRoomheader() == 518) {
							if (!TextUtils.isEmpty(chatMessage.getSpecialId()) && !isLandscape && getActivity() != null
									&& giftFlySvgView != null && !getActivity().isFinishing() && roomInfo != null) {
								headerSvgaHelper = RoomHeaderSvgaHelper.create(getActivity(), giftFlySvgView, roomInfo);
								headerSvgaHelper.play(chatMessage);
							}
						} else {
							if (configManager != null) {
								configManager.show(chatMessage);
							}
						}
						break;
					case 26:
						break;
					case 46: {
						LogUtil.log("up ---------");
						// The stream URL is video_linedown plus video_flow, or plus the anchor rid
						// when the flow is empty, e.g. "L" and "F" give "LF".
						String streamUrl = TextUtils.isEmpty(chatMessage.getVideo_flow())
								? chatMessage.getVideo_linedown() + chatMessage.getAnchorRid()
								: chatMessage.getVideo_linedown() + chatMessage.getVideo_flow();
						if (aiHelper != null && !isLandscape && roomInfo.getRoomType() == 8) {
							aiHelper.show();
						}
						liveFragment.playVoiceStream("" + chatMessage.getAnchorRid(), chatMessage.getVideo_linedown(), streamUrl, chatMessage.getVideo_line());
						liveFragment.updatePlayerView(isFullScreen, bgImage, true);
						BroadcastManager.getInstance().sendAction("action_sounds_room_list");
						if (giftPanel != null) {
							giftPanel.updateSendObjectName(chatMessage.getUid(), chatMessage.getNickname());
						}
						fetchAnchorInfo("" + chatMessage.getAnchorRid());
						break;
					}
					case 47:
						// When the ended mic matches the room's mic rid the anchor info is fetched
						// again and the voice stream stopped.
						if (roomInfo != null && roomInfo.getVoiceMicInfo() != null && !TextUtils.isEmpty(chatMessage.getRid())
								&& Integer.parseInt(chatMessage.getRid()) == roomInfo.getVoiceMicInfo().getMicRid()) {
							fetchAnchorInfo("" + roomInfo.getRid());
							liveFragment.stopVoiceStream();
						}
						BroadcastManager.getInstance().sendAction("action_sounds_room_list");
						break;
					case 94: // PK状态
						// is_pk 1 and 3 send PK data; 2 stops the PK, clears the data, shows the
						// result and reloads the room.
						if (chatMessage.getIs_pk() == 1) {
							if (blackHouseHelper != null) {
								blackHouseHelper.sendPkData(chatMessage.getmPkData());
							}
						} else if (chatMessage.getIs_pk() == 2) {
							if (blackHouseHelper != null) {
								blackHouseHelper.stopPkState();
							}
							liveFragment.setPkData(null);
							if (blackHouseHelper != null) {
								blackHouseHelper.showPkResult(chatMessage.getPkresult());
								blackHouseHelper.routeGiftMessage(chatMessage, this);
							}
							requestRoomData(roomId);
						} else if (chatMessage.getIs_pk() == 3) {
							if (blackHouseHelper != null) {
								blackHouseHelper.sendPkData(chatMessage.getmPkData());
							}
						}
						lianMaiState = chatMessage.getIs_pk();
						break;
					case 95:
						if (blackHouseHelper != null) {
							// The PK manager counts down for the message's timer.
							blackHouseHelper.startCountdown(chatMessage.getTimer_num());
						}
						break;
					case 96:
						if (blackHouseHelper != null) {
							blackHouseHelper.updatePkPrice("" + chatMessage.getPkPriceAnchorUid(), chatMessage.getPkPrice(), chatMessage.getUserReward());
						}
						break;
					case 97: // 小黑屋
						// Save types 1 and 2 rescue a room; for this room the black house is
						// cleared.
						if (chatMessage.getSaveType() == 1 || chatMessage.getSaveType() == 2) {
							if (TextUtils.isEmpty(chatMessage.getSaveRid())) {
								return;
							}
							if (chatMessage.getSaveRid().equals("" + roomInfo.getRid())) {
								roomInfo.setBlackHouse(0);
								roomInfo.setBhouse(null);
							}
							if (blackHouseHelper != null) {
								blackHouseHelper.onRescued("" + chatMessage.getSaveRid());
							}
							if (isAdded() && attentionHandler != null) {
								attentionHandler.updateBlackHouse(roomInfo);
							}
						} else if (chatMessage.getSaveType() == 3 || chatMessage.getSaveType() == 4) {
							PKBlackHouse bhouse = chatMessage.getBhouse();
							if ("1".equals(bhouse.getStatus())) {
								roomInfo.setBlackHouse(1);
							} else {
								roomInfo.setBlackHouse(0);
							}
							roomInfo.setBhouse(bhouse);
							if (isAdded() && attentionHandler != null) {
								attentionHandler.updateBlackHouse(roomInfo);
							}
						}
						break;
					case 98:
						// Wins of 500 times or more with lucky effects on show the win effect; a
						// positive hot price updates the display.
						if (chatMessage.getWin_beishu() >= 500 && appConfigHelper.isLuckyEffectOn()) {
							floatEffectManager.showWinEffect(chatMessage);
						}
						if (chatMessage.getHotprice() > 0L) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(chatMessage.getHotprice());
							}
						}
						break;
					case 99: // 升级心跳（更新等级和小心值）
						// Only signed rooms react. A score of 20 with love level 0 posts what 3
						// after 5 s to show the love tip; a positive love level is stored.
						if (roomInfo.getSigned() == 1) {
							if (chatMessage.getScore() == 20L && chatMessage.getLoveLevel() == 0) {
								if (attentionHandler != null && attentionHandler.shouldShowLoveTip(destroyed)) {
									handler.sendEmptyMessageDelayed(3, 5000L);
								}
							} else if (chatMessage.getLoveLevel() > 0) {
								roomInfo.setLoveLevel(chatMessage.getLoveLevel());
							}
						}
						break;
					default:
						break;
				}
				break;
			}
			case 80001:
				// Adds the room's voice topic as a chat line.
				if (roomInfo != null && roomInfo.getAudoData() != null) {
					addTopicMessage(roomInfo.getAudoData());
				}
				break;
			case 80004: {
				ChatMessage message = new ChatMessage();
				message.setMsgId(1000);
				message.setContent("\u804a\u5929\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\uff0c\u6b63\u5728\u91cd\u65b0\u8fde\u63a5...");
				routeMessage(message);
				break;
			}
			default:
				break;
		}
	}

    @Override
    public void setRefreshEnabled(boolean canRefresh) {
        // Stored so later code can tell whether refreshing is allowed.
        this.canShowMore = canRefresh;
    }

    private void queryCardRemainTime(String rid) {
        // Rooms 8, 18 and 19 and a missing banner skip the card time query.
        if (bannerView == null || roomType == 8
                || roomType == 19
                || roomType == 18) {
            return;
        }
        final HttpClient2 client = HttpClient2.getInstance();
        // URL encoding is turned off on the client before this request.
        client.setURLEncodingEnabled(false);
        final String url = "https://api.live.example/api/useCard/getCardHaveTime";
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        client.request(url, params
                , new CardTimeHandler(this));

    }

    public void notifyGiftUser(UserBase userBase) {
        // Sets the gift target when the panel exists.
        if (giftPanel != null) {
            giftPanel.setTargetUser(userBase);
        }
    }

    private void hideInvisible(View view) {
        // Only visible views become INVISIBLE, so GONE views stay GONE.
        if (ViewVisibilityUtil.isVisible(view)) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 前往房间的提示弹窗，type 为 1 时倒计时结束后自动前往
     */
    private void showCountdownDialog(String roomName, int type, String rid, int sec) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                CurrencyDialog dialog = CurrencyDialog.create(getActivity());
                // Type 1 counts down sec seconds in 1 s steps, e.g. 5 gives 5000 ms, hides cancel
                // and goes to the room when time is up.
                if (type == 1) {
                    dialog.setTitleText(roomName + "，" + (sec) + "秒后自动前往");
                    dialog.goneCancelBt();
                    dialog.setCurrencyText("立即前往");
                    CountdownTimer countdownTimer = new CountdownTimer(this, sec * 1000, 1000L, dialog, roomName, rid);
                    countdownTimer.start();
                } else {
                    dialog.setTitleText(roomName);
                }
                dialog.setOnDismiss();
                // Callback type 2 opens the invited room.
                dialog.setOnClickCallback(type1 -> {
                    if (type1 == 2) {
                        openRoomPage(rid);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    void openRoomPage(String rid) {
        // A more-voice room with an active state is left before the new room starts.
        if (ActivityUtils.isMoreVoiceRoom(roomType)
                && connectStatus != null && connectStatus.getState() != -1) {
            MoreVoiceManager.getInstance().leaveRoom();
        }
        RoomNavigator.startLiveRoom(getActivity(), 0, rid, 0, "");
    }

    // 把语音房话题作为一条系统消息加入聊天列表
    private void addTopicMessage(VoiceData data) {
        // Lines with empty topic text are not added.
        if (chatAdapter != null && data != null) {
            String topicContent = data.getTopicContent();
            if (!TextUtils.isEmpty(topicContent)) {
                ChatMessage message = new ChatMessage();
                message.setContent(topicContent);
                message.setMsgId(-9);
                message.setActivity_type(2);
                message.setSrcidentity("1");
                message.setDstidentity("1");
                message.setType("8");
                message.setIntoRoomIdentity("");
                chatAdapter.addMessage(message);
            }
        }
    }

    @Override
    public void bindView(View view) {
        // Ends the PK display: refreshing is allowed again and the player gets the room type.
        setRefreshEnabled(true);
        if (liveFragment != null) {
            liveFragment.setPlayerRoomType(roomType);
        }
        // Room type 6 keeps full play control, other types except 5 return to half mode.
        if (roomType == 6) {
            liveFragment.setPlayControl(true, bgImage, false);
        } else if (roomType != 5) {
            liveFragment.setPlayControl(false, bgImage, false);
        }
        liveFragment.closePkVideo(view);//关闭连麦浮窗
    }

    public void setEnterRoom(RoomInfo roomInfo) {
        LogUtil.log("---LiveChatFragment  void setEnterRoom--");
        // Needs setLiveFragment to have run; otherwise nothing is bound.
        if (roomInfo == null || liveFragment == null) {
            LogUtil.log("---LiveChatFragment  void error--");
            return;
        }
        // The loaded room type replaces the type from the arguments.
        this.roomType = roomInfo.getRoomType();
        this.roomInfo = roomInfo;

        EggSwitchConfig.EggEffectProvider.setRoomInfo(this.roomInfo);
        if (this.roomInfo != null && this.roomInfo.getGashapon_notice() > 0) {
            updateGameRedPoint("10001", true);
        }

        // The diamond shop notice sets the "9999" red point.
        diamondShopNotice = this.roomInfo.getDiamond_shop_notice() == 1;
        updateGameRedPoint("9999", diamondShopNotice);//钻石特惠
        if (footerView != null) {
            footerView.bindRoomInfo(this.roomInfo);
        }
        if (contributionUsersView != null) {
            contributionUsersView.bindRoom(this.roomInfo, this);
        }

        if (this.roomInfo != null && this.roomInfo.getRid() != 0) {
            int rid = this.roomInfo.getRid();
            DynamicStats.instance.setRoomRid(String.valueOf(rid));
        }
        // Shop mall rooms replay a pending bid tap; other rooms bind the hot word view.
        if (this.roomInfo.getIs_shop_mall() == 1 && getActivity() != null && rootView != null) {//商城房间
            if (biddingPending) {
                showBottomTab();
                biddingPending = false;
            }

        } else {
            if (hotWordView != null) {
                hotWordView.bind(1, this);
            }
        }
        if (energyProgramView != null
                && !TextUtils.isEmpty(this.roomInfo.getPositive_room_url())) {
            energyProgramView.setActionUrl(this.roomInfo.getPositive_room_url());
            ViewVisibilityUtil.show(energyProgramView);
        }
        // Each pending landscape action runs here once and is cleared.
        if (privateChatPending) {
            openPrivateChat();
            privateChatPending = false;
        }
        if (isRedPacketOn) {
            showMoreDialog();
            isRedPacketOn = false;
        }
        if (isBannerShown) {
            showAnchorPanel2();
            isBannerShown = false;
        }
        if (isAudioOn) {
            showGuardPanel();
            isAudioOn = false;
        }
        if (isAlphaPlaying) {
            openFloatContentPanel();
            isAlphaPlaying = false;
        }

        if (this.roomInfo.getRoomType() != 19 && this.roomInfo.getRoomType() != 18 &&
                !TextUtils.isEmpty(this.roomInfo.getYearAnchorBadge())) {
            ViewVisibilityUtil.show(anchorBadgeView);
            ImageLoader.display(getActivity(), this.roomInfo.getYearAnchorBadge(), anchorBadgeView);
        }

        // Room type 19 stores the connect token, sets a non-zero sound quality and binds the voice
        // manager to this room.
        if (this.roomInfo.getRoomType() == 19) {
            final RoomInfo.ConnectDataBean data = this.roomInfo.getConnectData();
            if (data != null) {
                ConnectVoiceInfo.agoia_token = data.getAgoraToken();
            }
            final int quality = this.roomInfo.getAgoraSoundQuality();
            if (quality != 0) {
                AgoraEngine.getInstance().setSoundQuality(quality);
            }
            MoreVoiceManager.getInstance().bindRoom(roomId);
        }
        if (chatAdapter != null) {
            chatAdapter.setRoomInfo(this.roomInfo);
        }
        // The chat manager of liveFragment replaces the AppConfigHelper built in initData.
        this.appConfigHelper = liveFragment.getChatManager();

        if (danmuView != null) {
            danmuView.clear();
        }
        if (chatDanmuView != null) {
            chatDanmuView.clear();
        }

        if (footerView != null) {
            ChatCacheManager.getInstance().registerGiftView(handler, footerView.getGiftView());
        }
        // The chat socket connects for this room; SpeakManager sends through the same socket
        // manager.
        ChatSocketManager.getInstance().connect(this.roomInfo);
        speakManager = new SpeakManager(this.getActivity(), ChatSocketManager.getInstance(), this, true);
        speakManager.setCallback(new SpeakCallback(this));
        if (this.roomInfo.isbanspeek()) {
            //禁止该用户说话
            speakManager.speechBanned = true;
        }

        // Rooms 8 and 10 target the mic user when a mic rid is set, otherwise the anchor, and keep
        // the voice key in pendingUrl.
        if (this.roomInfo.getRoomType() == 8 || this.roomInfo.getRoomType() == 10) {
            if (this.roomInfo.getVoiceMicInfo().getMicRid() == 0) {
                currentUser = new UserBase(Long.valueOf(this.roomInfo.getArtistuid()).longValue(), this.roomInfo.getNickname());
            } else {
                //使用连麦用户的id
                currentUser = new UserBase(Long.valueOf(this.roomInfo.getVoiceMicInfo().getMicUid()).longValue(), this.roomInfo.getVoiceMicInfo().getMicNickname());
            }
            pendingUrl = this.roomInfo.getVoiceKey();
        } else {
            currentUser = new UserBase(Long.valueOf(this.roomInfo.getArtistuid()).longValue(), this.roomInfo.getNickname());
        }

        speakManager.setTargetUser(currentUser);
        // With no root view the update is posted as what 5 after 1 s.
        if (attentionHandler == null && rootView != null) {
            attentionHandler = new GiftHelper(this, getActivity(),
                    rootView, roomType);

        } else {
            if (rootView != null) {
                attentionHandler.setRoomInfo(this.roomInfo);
            } else {
                handler.removeMessages(5);
                handler.sendEmptyMessageDelayed(5, 1000);
            }
        }

        if (giftPanel == null) {
            initGiftHelper();
        }

        if (footerView != null) {
            ChatCacheManager.getInstance().registerGiftView(handler, footerView.getGiftView());
        }

        // The gift panel targets the same user as speech.
        giftPanel.setTargetUser(currentUser);
        giftPanel.showGiftPanel();

        if (dismissListener == null) {
            dismissListener = new DismissHandler(this);
        }

        // The ScoreBarController is created once, only in portrait and only for room type 8.
        if (!isLandscape && aiHelper == null && this.roomInfo.getRoomType() == 8) {
            aiHelper = new ScoreBarController(getActivity(), this, giftBarContainer, roomType);
        }

        roomType = this.roomInfo.getRoomType();

        // switchMicMode acts only on its first call, so later setEnterRoom runs do not change the
        // screen mode.
        switchMicMode(roomType);//分场景显示模式

        if (this.roomInfo != null && this.roomInfo.getRedbag() != null && audioPlayer == null) {
            audioPlayer = new PopupDialog(getActivity(), containerLayout2, this.roomInfo);
        }

        // A new PK manager is built on each call, including after reloads.
        blackHouseHelper = new LivePkManager(getActivity(), pkRankStub, contentHolder, this, this.roomInfo, rootView, groupGiftController);
        updateVideoHeight();
        blackHouseHelper.setCustomParent(bottomBarView);
        if (battleHelper == null && leftPanel != null) {
            battleHelper = new RoomController(getActivity(), rootView, leftPanel, roomId, roomType);
        }

        LiveMsgSvgaHelper.INSTANCE.setSuffixList(roomInfo.getChat_path());

        if (chatHelper3 == null) {
            chatHelper3 = new LoverSectionManager(getActivity());
        }
        if (footerView != null) {
            initVoiceHelper();
        }

        scheduleRefreshMessage();
        queryCardRemainTime(roomId);
        //创建一个默认的江湖对话
        if (ActivityUtils.isAnchorConversationRoom(roomType)) {
            SysAndAnchorBean sysAndAnchorBean = new SysAndAnchorBean();
            sysAndAnchorBean.setContent("喜欢主播，就去打声招呼吧~");
            sysAndAnchorBean.setTitle(this.roomInfo.getNickname());
            sysAndAnchorBean.setMessagType(2);
            sysAndAnchorBean.setUnReadCount(0);
            sysAndAnchorBean.setLastMessageTime(0L);
            sysAndAnchorBean.setConversationId(this.roomInfo.getArtistuid() + "");
            sysAndAnchorBean.setMessageIcon(this.roomInfo.getHeadimage());
            PushContants.anchorBean = sysAndAnchorBean;
        } else {
            PushContants.anchorBean = null;
        }

        // Family war status 1 outside room type 5 and rooms 666 and 999 sets up the contest helper
        // once and wires gift and panel callbacks.
        if (this.roomInfo != null && this.roomInfo.getFamily_war_status() == 1 && getActivity() != null
                && rootView != null && roomType != 5 && (this.roomInfo.getRid() != 999 && this.roomInfo.getRid() != 666)) {

            //如果主播当前启动的家族战状态为1
            if (anchorHelper == null) {
                anchorHelper = SummerUnionContestManager.Companion.getInstance();
                anchorHelper.init(getActivity(), roomId, rootView, this.roomInfo.getRoomType());
            }
            anchorHelper.setGiftListener(new GiftCallback(this));
            if (giftPanel != null) {
                giftPanel.setPanelCallback(new FamilyWarPanelCallback(LiveRoomFragment.this));
            }
        }
        if (clickStats == null) {
            clickStats = EventCounters.INSTANCE.getRoomState();
        }
        // The room id and room type label are stored in EventCounters.
        if (this.roomInfo != null) {
            EventCounters.INSTANCE.setValue("Live_Room_02", Integer.valueOf(this.roomInfo.getRid()));
            EventCounters.INSTANCE.setValue("Live_Room_04", ActivityUtils.getRoomTypeLabel(this.roomInfo.getRoomType(), this.roomInfo.getRid()));
        }
        //七夕表白墙
        if (!isLandscape && this.roomInfo != null && this.roomInfo.getIs_seventh_festival() == 1
                && confessionWallView != null && bloodArticleView != null && getActivity() != null
                && (this.roomInfo.getRid() != 999 && this.roomInfo.getRid() != 666)) {

            // The festival wall goes below the voice root in room 19, otherwise below the video;
            // the article view is added outside room 19.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) confessionWallView.getLayoutParams();
            if (this.roomInfo.getRoomType() == 19) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ns_live_video);
            }

            confessionWallView.setLayoutParams(layoutParams);
            confessionWallView.setVisibility(View.VISIBLE);

            confessionWallView.bind(getActivity(), this.roomInfo, this);
            if (this.roomInfo.getRoomType() != 19) {
                bloodArticleView.setVisibility(View.VISIBLE);
                bloodArticleView.bind(getActivity(), "" + this.roomInfo.getRid(), this);
            }
        }

        // Banners are built last, once the room fields above are set.
        refreshBannerData();
    }

    void onVoiceUserClick(MoreVoiceUserInfo info) {
        // 用户信息，id,昵称，等级
        if (clickStats != null){
            int count = EventCounters.INSTANCE.getInt("Live_Room_19");
            count++;
            EventCounters.INSTANCE.setValue("Live_Room_19", Integer.valueOf(count));
        }
        if (info != null && AppGlobals.currentUser != null) {
            UserBase userBase = new UserBase(Long.valueOf(info.userId == null ? "0" : info.userId).longValue(), info.userName);
            // Identity "3" opens the dialog with role 8; others get 2 for managers, 3 otherwise,
            // and 1 when they are the anchor.
            if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
                PersonalDialogManager.getBroadcastRegistry().
                        showPersonalDialog(getActivity(), this, new UserBean(null, userBase, roomInfo, roomType, 5, 8));
            } else {
                //判断是否是超管
                int value = AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3;
                if (AppGlobals.currentUser.getUid() == roomInfo.getArtistuid()) //判断是否是主播
                    value = 1;
                PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(getActivity(), this, new UserBean(null, userBase, roomInfo, roomType, 5, value));
            }
        }
    }

    @Override
    public void showAnchor(PKAnchorInfo pkAnchorInfo) {
        // A PK anchor with uid 0 does not open a dialog.
        if (pkAnchorInfo != null && pkAnchorInfo.getUid() != 0) {
            PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(getActivity(), this, new UserBean(this.roomInfo, pkAnchorInfo.getUid()));
        }
    }

    @Override
    public void showAnchorWithTip(PKAnchorInfo pkAnchorInfo, String string) {
        // Refreshing is blocked while the PK video plays.
        setRefreshEnabled(false);
        if (liveFragment != null) {
            liveFragment.setPlayerRoomType(0);
            liveFragment.setPlayControl(false, bgImage, false);
            liveFragment.startPkPlay(pkAnchorInfo, string);
        }
    }

    @Override
    public void bindAnchorView(View view, PKAnchorInfo pkAnchorInfo) {
        //判断有没有登录
        if (AppGlobals.currentUser == null) {
            RoomNavigator.openLoginPage(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
            return;
        }
        AnchorInfoApi.instance.follow(getActivity(), pkAnchorInfo.getUid(), (aBoolean) -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> view.setVisibility(View.GONE));
                ToastUtil2.showToast(getActivity(), "关注成功！");
            }
            return null;
        });
    }

    public void setLiveFragment(MBLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    /**
     * 声音房房间公告弹框
     */
    private void showAnnouncePop(Boolean isAlways) {
        TextView innerView = rootView.findViewById(R.id.tvAnnouncement);
        if (innerView == null && roomInfo == null) {
            LogUtil.log("AnnouncePop : ", "null");
            return;
        }
        // The popup is built once and reused.
        if (announceDialog == null) {
            announceDialog = new AnnouncementPopWindow(getContext());
        }
        // Only room 19 with a voice helper and an anchor nickname shows the announcement.
        if (!TextUtils.isEmpty(roomInfo.getNickname()) && roomInfo.getRoomType() == 19 && inputHelper != null) {
            String title = roomInfo.getNickname() + "欢迎您";
            String text = inputHelper.getAnnounceText();
            if (isAlways) {//一直展示不管有没有读取
                announceDialog.showAnnouncement(innerView, title, text, false);
            } else {
                AnnouncementPopWindow.Companion.resetDailyFlagIfNewDay();
                // Automatic display needs both the warn preference and the helper's shown flag to
                // be false.
                boolean automatic = !ConfigPrefs.getInstance().isVoiceRoomAnnounceWarn() && !inputHelper.isAnnounceShown();//根据是否已被点击处理
                if (automatic) {
                    announceDialog.showAnnouncement(innerView, title, text, true);
                }
            }
        }
    }

    void sendGift(GiftInfo giftInfo) {
        // Without a panel one is built and the gift view registered first.
        if (giftPanel == null) {
            initGiftHelper();
            ChatCacheManager.getInstance().registerGiftView(handler, footerView.getGiftView());
        }
        giftPanel.sendGiftDirect(giftInfo, "1", true);
    }

    //对输入框提示
    @Override
    public void showInputDialog(String filter) {
        // Guests go to login; a non-empty filter becomes the input hint.
        if (AppGlobals.currentUser == null) {
            RoomNavigator.openLoginPage(getActivity(), LoginEntryActivity.FROM_LIVEROOM);
            return;
        }
        if (inputDialogHelper != null) {
            inputDialogHelper.show(false, false);
            if (!TextUtils.isEmpty(filter))
                inputDialogHelper.setInputViewHint(filter);
        }
    }

    public void switchInputMode(boolean visible, boolean flag) {
        // Visible shows the input, hides the footer as INVISIBLE, targets a uid 0 user and sets
        // the hint.
        if (visible) {
            setInputDialogVisible(true);
            hideFooterIfVisible();
            if (inputDialogHelper != null) {
                inputDialogHelper.show(false, flag);
                onUserClicked(new UserBase(0L, "所有人"));
                inputDialogHelper.setInputViewHint("主播");
            }
        } else {
            // Hidden closes the input and restores a GONE footer.
            if (inputDialogHelper != null) inputDialogHelper.goneInputLayout();
            if (footerView != null && footerView.getVisibility() == View.GONE) {
                footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void closeInputPanel() {
        if (inputDialogHelper != null) {
            inputDialogHelper.goneInputLayout();
        }
    }

    private void onShareShown() {
        notifyShareShown = false;
    }

    private void initListeners() {
        initPanelManager();
        registerMessageListener();
    }

    private void refreshChatList() {
        chatAdapter.notifyDataSetChanged();
        scrollToLastItem();
    }

    private void openChatInput() {
        if (inputDialogHelper != null) {
            inputDialogHelper.show(isLandscape, false);
        }
    }

    private void changeScreenMode(boolean fullScreen) {
        toggleFullScreen(fullScreen);
    }

    /** The true-love (love fans) page of the float panel. */
    private void openLoveFans() {
        if (audienceView == null) {
            audienceView = new RoomFloatPanel(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
            audienceView.setLandscape(isLandscape);
        }
        audienceView.show(9, null);
    }

    private void showTrueLove() {
        openLoveFans();
    }

    private void openImmortalWater() {
        sendSpecialGift();
    }

    private void hideFloatWindow() {
        // The float window is marked hidden and the panel hidden.
        floatHidden = true;
        if (audienceView != null) {
            audienceView.hide();
        }
    }

    private void setClickBackgroundVisible(boolean visible) {
        if (floatClickView != null) {
            floatClickView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showGuardListDialog() {
        showGuardPanel();
    }

    private void showGuardPayDialog() {
        showGuardPanel();
    }

    private void switchToChat() {
        if (giftPanel != null) {
            giftPanel.dismissPopup();
        }
        openChatInput();
    }

    private void showMicOperation() {
        // Runs refreshRoomState with the role and mic from the broadcast.
        refreshRoomState();
    }

    private void onVoiceHostOffline() {
        if (inputHelper != null) {
            inputHelper.onRoomNotLive();
        }
    }

    private void closePayGame() {
        cupidGameOpen = false;
        if (audienceView != null) {
            audienceView.closeCupidGame();
        }
    }

    private void openCupidGame() {
        cupidGameOpen = true;
    }

    /** 2 = the first recharge was used, 4 = the new-user offer was paid. */
    private void updateFirstPayState(int state) {
        EggSwitchConfig.setFirstRechargeState(state);
    }

    private void makeSuperCall() {
        sendSayCallTask();
    }

    private void handleNewUserPay(NewUserPaySuccessBean bean) {
        handleFollowResult(bean);
    }

    /** Leaving the room also leaves its voice room. */
    private void checkRoomState() {
        // The voice manager must exist and have a state other than -1.
        if (ActivityUtils.isMoreVoiceRoom(roomType) && connectStatus != null && connectStatus.getState() != -1) {
            MoreVoiceManager.getInstance().leaveRoom();
        }
    }

    private void releaseResources() {
        releaseVideoController();
    }

    private void refreshGiftPanel(boolean refresh) {
        if (giftPanel != null && refresh) {
            giftPanel.refreshBagTab("pushType == 1009");
        }
    }

    /**
     * Handles delayed work and socket messages on the main thread.
     */
    static class MessageHandler extends Handler {
        /**
         * A SoftReference lets the fragment be reclaimed; each message first checks that it is
         * still there.
         */
        private final SoftReference<LiveRoomFragment> fragmentRef;
        private TeensModelDialog teensDialog;

        public MessageHandler(LiveRoomFragment fragment) {
            this.fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            LiveRoomFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                switch (message.what) {
                    case 0:
                        if (fragment.flagDa) {
                            boolean background = fragment.isBackground;
                        }
                        break;
                    case 2:
                        ShareInfo info = (ShareInfo) message.getData().getSerializable(
                                "shareinfo");
                        fragment.roomInfo.setShare(info);
                        break;
                    case 3:
                        if (fragment.attentionHandler != null) {
                            if (fragment.getActivity() != null) {
                                fragment.attentionHandler.show(fragment.getActivity(), fragment.isLandscape);
                            }
                        }
                        break;
                    case 5:
                        if (fragment.attentionHandler != null)
                            fragment.attentionHandler.update(fragment.roomInfo);
                        break;
                    case 6:
                        break;
                    case 10011:
                        ChatCacheManager.getInstance().clear();
                        break;
                    case 11:
                        if (fragment.chatPanel != null)
                            fragment.chatPanel.refresh();
                        break;
                    case 12:
                        if (null != fragment.footerView)
                            fragment.footerView.playGiftAnimation();
                        // What 12 re-posts itself every 65 s.
                        fragment.handler.sendEmptyMessageDelayed(12, 65000);
                        break;
                    case 16:
                        // Removes any duplicate 16 before starting the next heartbeat.
                        fragment.handler.removeMessages(16);
                        if (!ActivityUtils.isVoiceRoom(fragment.roomType)) {
                            fragment.startWatchHeartbeat();
                        } else if (MoreVoiceManager.getInstance().connected) {
                            fragment.startWatchHeartbeat();
                        }

                        break;
                    case 51:
                        // The follow prompt is skipped when already following, destroyed or in
                        // teenager mode.
                        if (!fragment.roomInfo.isfollow() && !fragment.destroyed
                                && !LoginChecker.TeenagersModeConfig.isTeensModeOn()) {
                            fragment.showFollowDialog();
                        }
                        break;
                    case 2000:
                        if (LoginChecker.TeenagersModeConfig.shouldShowTeensDialog()) {
                            // The teenager dialog is built once per handler.
                            if (teensDialog == null) {
                                teensDialog = new TeensModelDialog(fragment.getActivity());
                            }
                            if (!teensDialog.isShowing()) {
                                teensDialog.show();
                            }
                        }
                        break;
                    case 106:
                        if (fragment.roomInfo == null) {
                            return;
                        }
                        // Voice rooms 18 and 19 skip the alpha video.
                        if (fragment.roomInfo.getRoomType() == 19 || fragment.roomInfo.getRoomType() == 18) {
                            return;
                        }
                        fragment.showAlphaVideo();
                        break;
                    case 107:
                        // Gift view mode 1 shares the room, mode 2 opens the new user pay dialog.
                        int giftViewMode = EggSwitchConfig.EggEffectProvider.getGiftViewMode();
                        if (giftViewMode == 1) {
                            ShareHelper shareHelper = new ShareHelper();
                            EventTracker.trackEvent("999154");
                            shareHelper.share(fragment.getActivity(), fragment.roomId);
                        } else if (giftViewMode == 2) {
                            fragment.showNewUserPayDialog();
                        }
                        break;
                    case 108:
                        fragment.registerRoomListener();
                        break;
                    case 80000:
                    case 80001:
                    case 80004:
                        fragment.dispatchMessage(message, (ChatMessage) message.obj);
                        break;
                }
            }
        }
    }

    public void onPhoneVideoTypeChanged(PKEnumUtils.PhoneVideoType type) {
        // Only room type 6 reacts, and only when the requested mode differs from the current one.
        if (type == PKEnumUtils.PhoneVideoType.SCREEN && roomType == 6 && isFullScreen) {
            onClick(bgImage);
        } else if (type == PKEnumUtils.PhoneVideoType.FULLSCREEN && roomType == 6 && !isFullScreen) {
            onClick(bgImage);
        }
    }

    @Override
    public void setMuted(boolean toMute) {
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {
    }

    @Override
    public void setDisplayMode(int newMode) {
    }

    @Override
    public void onResumeState() {
    }

    @Override
    public void setChatVisible(boolean visible) {
    }

    @Override
    public void setChatState(int newState) {
    }

    @Override
    public void onUserChanged(UserBase base) {
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onRoomEnter() {

    }

    @Override
    public void onRoomLeave() {

    }

    @Override
    public void onRoomRefresh() {

    }

    @Override
    public boolean isChatEnabled() {
        return false;
    }

    @Override
    public ViewPager getViewPager() {
        return null;
    }

    @Override
    public boolean isLiveActive() {
        return false;
    }

    @Override
    public void refreshView() {

    }

    /**
     * 调整聊天界面高度
     */
    public void adjustChatListHeight(boolean isHalfModeHideRM, boolean setVoiceHeight,
                                     boolean isHorizontalLayout) {
        if (getActivity() == null)
            return;
        if (roomType == 5) {
            return;
        }
        if (footerView == null) return;
        MBLiveRoomActivity activity = (MBLiveRoomActivity) getActivity();
        RelativeLayout.LayoutParams layoutParams;
        // Video height is 3/4 of the screen width, e.g. 1080 px wide gives 810 px.
        int videoHeight = AppGlobals.getScreenWidth(getActivity()) * 3 / 4;
        if (roomType == MODE_LANDSCAPE && isHorizontalLayout) {
            videoHeight = AppGlobals.getScreenWidth(getActivity()) * 9 / 16;
        }
        float chatHeight = AppGlobals.appContext.getResources()
                .getDimension(R.dimen.mb_live_chat_height);
        int screenHeight = AppGlobals.getScreenHeight(getActivity());
        layoutParams = (RelativeLayout.LayoutParams) recyclerView
                .getLayoutParams();
        int otherHeight = activity.getVideoViewYPos();

        // Half mode uses one third of the screen, e.g. 2340 / 3 = 780 px.
        if (isHalfModeHideRM) {
            layoutParams.height = screenHeight / 3;
        } else if (activity != null) {
            // chatListHeight is computed once and cached until onDestroy resets it.
            if (chatListHeight < 1) {
                float chatMarginTop = AppGlobals.appContext.getResources()
                        .getDimension(R.dimen.mb_live_chat_margin_top);
                if (otherHeight > 1) {
                    int[] location = new int[2];
                    footerView.getLocationOnScreen(location);

                    if (null != activity && roomType != 18 && roomType != 19) {
                        int margin = ClickUtil.dip2px(getActivity(), 0);
                        // Example: footer at y 2100, video 810, video y 200 give 2100 - 810 - 200
                        // = 1090 px.
                        chatListHeight = location[1]
                                - videoHeight - margin
                                - otherHeight;
                        Log.e("RRRRRR", "switchChatListHeight halfModeChatLvHeight" + chatListHeight);
                    } else {
                        chatListHeight = location[1] + 120
                                - otherHeight - videoHeight
                                - ClickUtil.dip2px(getActivity(), 5);
                    }
                } else {
                    float videoMarginTop = AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top);
                    layoutParams.height = (int) (videoMarginTop + videoHeight + chatMarginTop + footerView.getHeight());
                    int halfModeChatLvHeight = ViewVisibilityUtil.getContentHeight(getActivity()) - layoutParams.height;
                    chatListHeight = halfModeChatLvHeight + 0
                            - ClickUtil.dip2px(getActivity(), 0);
                }
            }
            // Room type 6 fills the space below the video when positions are known, otherwise the
            // cached height minus chatHeight / 1.8.
            if (roomType == 6) {
                if (otherHeight != 0 && videoHeight != 0) {
                    layoutParams.height = screenHeight - otherHeight
                            - videoHeight - footerView.getHeight() - ClickUtil.dip2px(getActivity(), 0);
                } else {
                    layoutParams.height = (int) (chatListHeight - chatHeight / 1.8f);

                }
            } else if (roomType == 18 || roomType == 19) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                recyclerView.setVisibility(View.GONE);
                bannerView.setVisibility(View.GONE);
                chatContainerView.post(new ResizeLayoutRunnable(this, layoutParams));
            } else {
                layoutParams.height = chatListHeight - ClickUtil.dip2px(getActivity(), 0);
            }
            // setVoiceHeight overrides the height with the cached height minus chatHeight / 1.8.
            if (setVoiceHeight) {
                layoutParams.height = (int) (chatListHeight - chatHeight / 1.8f);
            }
        }
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public RoomDataSource getRoomSource() {
        return null;
    }


    // ---------> Anchor Data <----------
    public void loadAnchorInfo(String roomId, final boolean needGuard) {
        // On success anchorInfo is stored; with needGuard the guard panel or the anchor panel
        // opens.
        AnchorInfoApi.instance.requestAnchorInfo(roomId, anchorInfoResponse -> {
            if (anchorInfoResponse != null && anchorInfoResponse.getCode() == 200 && anchorInfoResponse.getData() != null) {
                anchorInfo = anchorInfoResponse.getData();
                if (needGuard) {
                    if (anchorInfo != null) {
                        // 弹出主播面板
                        if (anchorInfo.getGuardInfo() == null) {
                            showAnchorPanel2();
                        } else {
                            showGuardPanel();
                        }
                    }
                }
            }
            return null;
        });
    }

    // 分享
    void showShareDialog(Activity context) {
        // Fast repeat taps are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }
        ShareDialog.create(context, roomInfo, roomId);
    }

    /**
     * Ids skipped in chat and side effects, and chosen between in showBlindBoxSvg.
     */
    private boolean isSpecialGiftId(int giftId) {
        return giftId == 2000731 || giftId == 2000732;
    }


    @Override
    public int getPlayerMode() {
        return 0;
    }

    /**
     * 活动Banner变更
     */
    @Override
    public void onActivityChanged(ActivityInformation activityInfo) {
        showActivityInfo(activityInfo);
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // Adds this fragment's actions to the base filter so onReceive gets them.
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_mblive_back");
        intentFilter.addAction("action_hide_background_view");
        intentFilter.addAction("action_show_background_view");
        intentFilter.addAction("action_show_chat_and_footer_view");
        intentFilter.addAction("action_hide_audience_view");
        intentFilter.addAction("action_hide_footer_and_show_clickbg");
        intentFilter.addAction("action_hide_chat_and_footer_view");
        intentFilter.addAction("action_attention_success");
        intentFilter.addAction("action_attention_cancel");
        intentFilter.addAction("action_is_pk_attention");
        intentFilter.addAction("action_refersh");
        intentFilter.addAction("show_true_love");
        intentFilter.addAction("navice_layout_dismiss");
        intentFilter.addAction("act_guard_pay_dialog");
        intentFilter.addAction("act_guard_pay_success");
        intentFilter.addAction("act_guard_list_dialog");
        intentFilter.addAction("pk_immortal_water_visible");
        intentFilter.addAction("pk_immortal_water_invisible");
        intentFilter.addAction("end_the_pk");
        intentFilter.addAction("cut_screen_type");
        intentFilter.addAction("click_home_anchor");
        intentFilter.addAction("show_opt_dialog");
        intentFilter.addAction("show_gift_dialog");
        intentFilter.addAction("action_gift_switch_chat");
        intentFilter.addAction("action_chat_emojy_animation");
        intentFilter.addAction("action_more_voice_mic_operation_per");
        intentFilter.addAction("action_more_voice_mic_mute_operation");
        intentFilter.addAction("action_more_voice_mic_down_operation");
        intentFilter.addAction("action_red_package_hint");
        intentFilter.addAction("action_hide_mblive_chat");
        intentFilter.addAction("live_more_voice_log_upload");
        intentFilter.addAction("action_voice_hostoffline");
        intentFilter.addAction("action_paygame_off");
        intentFilter.addAction("ACTION_REFRESH_NEW_GIFT_COUNT");
        intentFilter.addAction("action_systemmessage_refresh");
        intentFilter.addAction("action_dynamic_message_unread");
        intentFilter.addAction("action_chat_message_unread");
        intentFilter.addAction("navice_pay_succeed");
        intentFilter.addAction("ACTION_REFERSH_GAME_LIVE_RATIO");
        intentFilter.addAction("act_mb_play_state");
        intentFilter.addAction("action_im_gift_tab_update");
        intentFilter.addAction("action_im_gift_tab_bag_update");
        intentFilter.addAction("action_live_show_gift_pop");
        intentFilter.addAction("action_new_toclose_liveroom");
        intentFilter.addAction("action_show_gift_and_selected_tab");
        intentFilter.addAction("ACTION_LIVE_ROOM_SEND_CHAT");
        intentFilter.addAction("action_new_autumn_buy_success");
        intentFilter.addAction("action_on_ar_pay_succes");
        intentFilter.addAction("action_unlock_gift_notify_money");
        intentFilter.addAction("action_super_make_call");
        intentFilter.addAction("show_guard");
        intentFilter.addAction("action_open_cupid_game");
        intentFilter.addAction("action_close_cupid_game");
        intentFilter.addAction("action_send_to_gift");
        intentFilter.addAction("action_show_share");
        intentFilter.addAction("action_show_privatechat");
        intentFilter.addAction("com.nineshow.login");
        intentFilter.addAction("action_new_user_pay_success_event");
    }

    private void scheduleTimedMessages(boolean showEffect) {
        // Only non-old users get the timed one-bag and alpha video messages; 104 comes after 60 s,
        // 106 after 5 minutes when allowed.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_old_user() == 0) {
            if (AppGlobals.currentUser.getIsOneBag() == 1 && AppGlobals.oneBagState == 0
                    && !LoginChecker.TeenagersModeConfig.isOpen()) {
                handler.removeMessages(104);
                handler.sendEmptyMessageDelayed(104, 60 * 1000);
            }
            if (AppGlobals.currentUser.getHasBuyOneAr() == 0) {
                handler.removeMessages(106);
                if (showEffect) {
                    handler.sendEmptyMessageDelayed(106, 5 * 60 * 1000);
                }
            }
        }
        // What 107 after 15 s runs for everyone; earlier 104, 106 and 107 are removed first so
        // only one of each is pending.
        handler.removeMessages(107);
        handler.sendEmptyMessageDelayed(107, 15 * 1000);
    }

    private void setListBelowVideo(boolean below) {
        // Only portrait non-voice rooms; true removes the BELOW rule, false anchors the list below
        // the video.
        if (roomType != 18 && roomType != 19 && !isLandscape) {
            if (recyclerView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                if (below) {
                    layoutParams.removeRule(RelativeLayout.BELOW);
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ns_live_video);
                }
                recyclerView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A panel opened over the room hides the gift icon (show false), its close brings it back. The
     * footer is updated only while attached to an activity and while its gift view exists.
     */
    @Override
    public void notifyGiftViewState(boolean show) {
        if (liveFragment != null) {
            liveFragment.setGiftIcon(show);
        }
        if (getActivity() != null && footerView != null && footerView.getGiftView() != null) {
            this.updateFooterState(show);
        }
    }

    private void resetAndReload(boolean refreshIcon) {
        // The panels are dropped so they are rebuilt with the stubs of the new layout.
        isLoading = false;
        isMuted = false;
        audienceView = null;
        chatHelper = null;
        // Init steps rerun against the new rootView, then setEnterRoom binds the same roomInfo
        // again.
        initView();
        initData();
        setEnterRoom(roomInfo);
        adjustChatListHeight(refreshIcon, false, true);
    }

    private void showBlindBoxSvg(int giftId) {
        // A second request while the animation shows rewinds it to frame 0 instead of adding
        // another window.
        if (this.isBlindBoxShowing) {
            this.isRecording = true;
            this.blindBoxSvgView.stopAnimation();
            this.blindBoxSvgView.stepToFrame(0, true);
            return;
        }
        this.isBlindBoxShowing = true;
        android.view.WindowManager windowManager = getActivity().getWindowManager();
        android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
        layoutParams.format = android.graphics.PixelFormat.TRANSLUCENT;
        layoutParams.format = android.graphics.PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER;
        // full-screen overlay that takes neither focus nor touches
        layoutParams.flags |= android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The overlay is inflated once and reused.
        if (this.blindBoxView == null) {
            this.blindBoxView = android.view.LayoutInflater.from(getActivity()).inflate(R.layout.mb_blind_box_svga, null);
            this.blindBoxSvgView = blindBoxView.findViewById(R.id.svga_blind_box);
            this.blindBoxSvgView.setCallback(new SvgaAnimationListener(this, windowManager));
        }
        this.blindBoxView.setLayoutParams(new android.view.WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        windowManager.addView(this.blindBoxView, layoutParams);
        if (!this.blindBoxSvgView.isAnimating()) {
            // Id 2000731 loads the silver animation, any other id the gold one.
            if (giftId == 2000731) {
                com.ixvavel.sixninexiu.common.util.ImageLoaderManager.getInstance().with(this.getContext()).loadSvga(this.blindBoxSvgView, "svga_blind_box_silver");
            } else {
                com.ixvavel.sixninexiu.common.util.ImageLoaderManager.getInstance().with(this.getContext()).loadSvga(this.blindBoxSvgView, "svga_blind_box_gold");
            }
        }
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public View getContentView() {
        return getView();
    }

    /** The page holding this chat gave its video area back; the chat shows its latest line. */
    void onVideoExpanded() {
        scrollToBottomSmooth();
    }

    /** The page holding this chat gave the chat the whole height; the chat shows its latest line. */
    void onChatExpanded() {
        scrollToBottomSmooth();
    }

    /** The page holding this chat restored its layout; the chat shows its latest line. */
    void onLayoutReset() {
        scrollToBottomSmooth();
    }

    @Override
    public ArrayList<UserBase> getUserList() {
        return userHelper.getUserList();
    }

    @Override
    public void onScreenModeChanged() {
        openFloatContentPanel();
    }

    @Override
    public UserBase getCurrentUser() {
        return userHelper.getCurrentUser();
    }

    @Override
    public void hideLoading() {
        if (blackHouseHelper != null) {
            blackHouseHelper.hideTopView();
        }
    }

    @Override
    public void hideKeyboard() {
        try {
            // Errors while hiding the keyboard are ignored; the footer is shown again either way.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
        setFooterVisible(true);
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    public void setInputDialogVisible(boolean visible) {
        if (inputDialogView == null) return;
        // Hiding also dismisses the input dialog.
        if (visible) {
            inputDialogView.setVisibility(View.VISIBLE);
        } else {
            if (inputDialogHelper != null) {
                inputDialogHelper.dismiss();
            }
            inputDialogView.setVisibility(View.GONE);
        }
    }

    @Override
    public RoomUserHelper getUserHelper() {
        return userHelper;
    }

    public void switchMicMode(int micMode) {
        // Runs only once: the first call clears isChatVisible.
        if (!isChatVisible) return;
        isChatVisible = !isChatVisible;
        // The screen toggle shows only for mode 5; mode 6 starts full screen, 0, 5 and 7 start
        // half, other modes keep the current value.
        if (micMode == 5) {
            ViewVisibilityUtil.showView(bgImage);
        } else {
            ViewVisibilityUtil.hideView(bgImage);
        }
        switch (micMode) {
            case 0:
            case 5:
                isFullScreen = false;
                break;
            case 6:
                isFullScreen = true;
                break;
            case 7:
                isFullScreen = false;
                break;
        }
        toggleFullScreen(false);
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public boolean isShowAll() {
        return liveFragment.isShowAll();
    }

    @Override
    public boolean interceptBack() {
        setFooterVisible(true);
        return false;
    }

    @Override
    public UserBase getLoginUser() {
        return AppGlobals.currentUser;
    }

    @Override
    public ViewStub getBottomStub() {
        return bottomStub;
    }

    private void showHotWordEffect(ChatMessage bean) {
        // A closed effect switch stops all hot word effects.
        if (EffectSwitch.isClosed()) {
            return;
        }
        if (bean.getMsgId() == -33 || bean.getMsgId() == 3) {
            // The hot word list is loaded lazily once.
            if (hotWordList == null) {
                hotWordList = HotWordRoomView.Companion.getHotWords();
            }
            String svgaUrl = null;
            // A hot word id is matched by id, otherwise one fixed phrase is matched by text while
            // RoomEventConfig is enabled.
            if (!TextUtils.isEmpty(bean.getHotWordId())) {
                String hotWordId = bean.getHotWordId();
                svgaUrl = ChatMessageConstants.INSTANCE.getHotWordFilterSvg(hotWordList,
                        word -> TextUtils.equals(word.getId(), hotWordId));
            } else if (!TextUtils.isEmpty(bean.getContent())
                    && TextUtils.equals(bean.getContent(), "\u529b\u633d\u72c2\u6f9c")
                    && RoomEventConfig.INSTANCE.isEnabled()) {
                svgaUrl = ChatMessageConstants.INSTANCE.getHotWordFilterSvg(hotWordList,
                        word -> TextUtils.equals(word.getChatWord(), "\u529b\u633d\u72c2\u6f9c"));
            }
            if (!TextUtils.isEmpty(svgaUrl) && giftSvgView != null) {
                com.ixvavel.sixninexiu.common.util.ImageLoaderManager.getInstance().with(getContext()).load(giftSvgView, svgaUrl);
            }
        }
    }

    private void handleVoiceRoomChat(ChatMessage bean) {
        // Lines -33 and 1000 are added at once unless filtered; without an adapter they fall
        // through to the text path.
        switch (bean.getMsgId()) {
            case -33:
            case 1000:
                if (chatAdapter != null) {
                    if (ChatMessageFilter.shouldHide(bean)) {
                        return;
                    }
                    chatAdapter.addMessage(bean);
                    scrollToBottomSmooth();
                    showDanmu(bean);
                    return;
                }
                // fall through
            case 3:
                // The user's own text lines are ignored; in room 19 the mic SVGA updates before
                // filtering.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == bean.getUid()) {
                    return;
                }
                if (roomType == 19) {
                    if (inputHelper != null) {
                        Logger.logObjects(new Object[]{LOG_TAG, "updateUserMicSvg -----" + bean});
                        inputHelper.updateUserMicSvg(bean);
                    }
                    if (ChatMessageFilter.shouldHide(bean)) {
                        return;
                    }
                }
                break;
            case -4:
            case -1:
            case 34:
                break;
            default:
                return;
        }
        if (bean.getMsgId() == 8 && (bean.getGid() == 2000084 || bean.getGid() == 2000085
                || bean.getGid() == 2000086 || bean.getGid() == 2000240)) {
            return;
        }
        // Apart from -8, a line with a type passes only for types 1 to 7.
        if (bean.getMsgId() != -8 && !TextUtils.isEmpty(bean.getType())) {
            switch (Integer.valueOf(bean.getType())) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                default:
                    return;
            }
        }
        // With no adapter one is created, and this line is not added.
        if (null == chatAdapter) {
            initPublicChatAdapter();
            chatAdapter.setRoomInfo(roomInfo);
        } else {
            hasNewChat = true;
            chatAdapter.addMessage(bean);
            toggleMorePanel();
            showDanmu(bean);
        }
    }

    @Override
    public void onGiftUserChanged(UserBase userBase) {
        notifyGiftUser(userBase);
    }

    public void setFooterVisible(boolean visible) {
        if (recyclerView != null && footerView != null) {
            // Showing re-anchors the list below the video in portrait; hiding keeps layout space
            // with INVISIBLE.
            if (visible) {
                if (!isLandscape) {
                    setListBelowVideo(false);
                }
                ViewStateUtil.setVisibility(recyclerView, footerView, View.VISIBLE);
            } else {
                ViewStateUtil.setVisibility(recyclerView, footerView, View.INVISIBLE);
            }
            // In landscape the list stays GONE.
            if (isLandscape) {
                ViewStateUtil.setVisibility(recyclerView, View.GONE);
            }
        }
    }

    private void handlePublicChat(ChatMessage bean) {
        Logger.logChat(bean);
        // The hot word effect runs for every line before filtering.
        showHotWordEffect(bean);

        switch (bean.getMsgId()) {
            case 4:
            case 35:
            case -6:
            case -3:
            case -2:
                return;
            case 27:
                // Only real wealth upgrades show, and only if upgrade is not 2; hidden users'
                // upgrades show only to themselves.
                if (bean.getIsUpWealthLevel() != 1 || bean.getUpgrade() == 2) {
                    return;
                }

                if (bean.getStealthState() == 1 && AppGlobals.currentUser != null
                        && !TextUtils.equals("" + AppGlobals.currentUser.getUid(), "" + bean.getUid())) {
                    return;
                }
                if (chatAdapter == null) {
                    LogUtil.info("MBLiveChatFragment", "publicChatAdapter 被销毁");
                    initPublicChatAdapter();
                    chatAdapter.setRoomInfo(roomInfo);
                } else {
                    hasNewChat = true;
                    chatAdapter.addMessage(bean);
                    toggleMorePanel();
                    showDanmu(bean);
                }
                return;
            case 1011:
                // Sets the top true love uid on the adapter.
                chatAdapter.setLoveUid(bean.getTruelove_numberone());
                return;
            case -33:
            case 1000:
                if (chatAdapter != null) {
                    if (ChatMessageFilter.shouldHide(bean)) {
                        return;
                    }
                    chatAdapter.addMessage(bean);
                    scrollToBottomSmooth();
                    showDanmu(bean);
                    return;
                }
                // fall through
            case 3:
                // In room 19 the mic SVGA updates before filtering, then the user's own lines are
                // dropped.
                if (roomType == 19) {
                    if (inputHelper != null) {
                        Logger.logObjects(new Object[]{LOG_TAG, "updateUserMicSvg -----" + bean});
                        inputHelper.updateUserMicSvg(bean);
                    }
                    if (ChatMessageFilter.shouldHide(bean)) {
                        return;
                    }
                }
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == bean.getUid()) {
                    return;
                }
                // fall through
            case 8:
                // Special gifts and lines marked hidden from chat are skipped.
                if (isSpecialGiftId(bean.getGid()) || bean.getIs_hide_chat() == 1) {
                    return;
                }
                break;
            case 9:
            case 26:
            case 34:
            case 1001:
            case 1010:
            case 11:
            case 23:
            case 61:
            case 74:
            case 78:
            case 90:
            case 212:
            case 335:
            case 1008:
            case 1013:
            case -8:
            case -7:
            case -5:
            case -4:
            case -1:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                break;
            default:
                return;
        }
        // A 212 line also needs shouldShow to pass.
        if (bean.getMsgId() == 212 && !ChatMessageFilter.shouldShow(bean)) {
            return;
        }
        if (bean.getMsgId() == 8 && (bean.getGid() == 2000084 || bean.getGid() == 2000085
                || bean.getGid() == 2000086 || bean.getGid() == 2000240)) {
            return;
        }
        if (bean.getMsgId() != -8 && !TextUtils.isEmpty(bean.getType())) {
            switch (Integer.valueOf(bean.getType())) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                default:
                    return;
            }
        }
        if (null == chatAdapter) {
            LogUtil.info("MBLiveChatFragment", "publicChatAdapter 被销毁");
            initPublicChatAdapter();
            chatAdapter.setRoomInfo(roomInfo);
        } else {
            hasNewChat = true;
            // Public chat adds or replaces by key, while the voice path only adds.
            chatAdapter.addOrReplaceMessage(bean);
            toggleMorePanel();
            showDanmu(bean);
        }

    }

    private void showDialogView(View id) {
        // Builds the comment popup with CommentPopupListener.
        CommentPopupView commentView = new CommentPopupView();
        commentView.setActivity(getActivity());
        commentView.setAnchorView(id);
        commentView.setListener(new CommentPopupListener(this));
    }

    @Override
    public void hideFooter() {
        setFooterVisible(false);
    }

    private void cancelGiftNotice(String str) {
        if (giftViewManager != null) {
            // Slot 1 free cancels with event 3910; slot 1 showing another message with slot 2 free
            // cancels with 3911; the same message cancels nothing.
            if (giftViewManager.oneShow) {
                if (!TextUtils.isEmpty(giftViewManager.oneMsg) && giftViewManager.oneMsg.equals(str)) {
                } else {
                    if (giftViewManager.twoShow) {
                        return;
                    }
                    LogUtil.info("MBLiveGiftViewNewManager", "2号展示位   开始取消消息");
                    giftViewManager.dispatchEvent(3911, "");
                }
            } else {
                LogUtil.info("MBLiveGiftViewNewManager", "1号展示位   开始取消消息");
                giftViewManager.dispatchEvent(3910, "");
            }
        }
    }

    public void addRoomDanmu(ChatMessage chatMessage) {
        // The portrait danmu view also shows the avatar and wealth level; the key is the current
        // time in ms.
        if (danmuView == null) return;
        DanmuItem danmuItem = new DanmuItem();
        danmuItem.key = System.currentTimeMillis() + "";
        danmuItem.postContent = chatMessage.getContent();
        danmuItem.posterName = chatMessage.getNickname();
        danmuItem.posterAvatarUrl = chatMessage.getAvatarUrl120();
        danmuItem.wealthlevel = chatMessage.getSrclevel();
        danmuView.addItem(danmuItem);
    }
}

package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.audio.DynamicStats;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.BlackHouseHelper;
import com.ixvavel.sixninexiu.common.util.ChatHelper;
import com.ixvavel.sixninexiu.common.util.ChatNameBar;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.GiftHelper;
import com.ixvavel.sixninexiu.common.util.GiftPanel2;
import com.ixvavel.sixninexiu.common.util.LiveGiftManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.PopupDialog;
import com.ixvavel.sixninexiu.common.util.RoomController;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LockViewDialog;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.NewUserPayHelper;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementPopWindow;
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.popuwindo.LiveMoreVoicePhizPopup;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Overlay fragment for a live room. One click handler routes every control by view id; the ids
 * come from two resource packages, so both must stay in the switch.
 */
public class LiveRoomFragment extends BaseFragment implements View.OnClickListener, BaseAnchorView, PKAnchorView, ActivityBannerManager.ActivityChangeListener {
    static final String TAG = LiveRoomFragment.class.getSimpleName();
    private static final String LOG_TAG = LiveRoomFragment.class.getSimpleName();
    public RoomInfo roomInfo;
    public RecyclerView recyclerView;
    public boolean floatHidden;
    public boolean isFullScreen = false; // 控制全屏，true时表示全屏
    public MBLiveFragment liveFragment;
    public View rootView;
    ImageView bgImage;
    String roomId;
    MBInputDialogHelper inputDialogHelper;
    private View bottomBarView;
    int roomType;
    private boolean destroyed = false;
    private View contentView;
    private ViewStub floatContentStub;
    private ChatHelper chatHelper2;
    private ChatNameBar audienceView;
    private View attentionButton; // 关注按鈕
    private ImageView screenModeButton;
    private GiftPanel2 chatHelper;
    BiddingServiceDescriptionDialog biddingDialog;
    private RoomController battleHelper;
    private BlackHouseHelper blackHouseHelper;
    public MBLiveRoomFooterView footerView1;
    private PopupDialog audioPlayer;
    private boolean isLandscape = false;
    private int currentTab = 0;
    private int selectedPosition = -1;
    private HotWordRoomView hotWordView;
    private LiveMoreVoicePhizPopup phizPopup;
    protected ApiRequester inputHelper;
    HashMap<String, Object> clickStats;
    LiveGiftManager giftPanel;
    GiftHelper attentionHandler;
    int lastMicIndex = -1;
    JSONArray jsonData = null;
    boolean isPaused;
    MoreVoiceManager connectStatus;
    private boolean biddingPending = false;
    private boolean privateChatPending = false;
    private boolean isRedPacketOn = false;
    int chatListHeight = -1;

    final MessageHandler handler = new MessageHandler(this);

    private AlertDialog alertDialog;
    private MBLiveMoreDialog moreDialog;

    private static final int ACTIVITY_TYPE = 51;
    BannerView bannerView;

    public static final int MAX_RELAY_SLOTS = 11;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixvavel.miyu.R.id.constraintFirstRecharge1:
            case com.ixvavel.miyu.R.id.constraintFirstRecharge2:
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    RoomNavigator.openLogin(getActivity(), 12);
                    return;
                }
                // The icon is refreshed only for pay state 1. The dialog below opens either way
                // for a logged-in user.
                if (AppGlobals.currentUser != null && footerView1 != null ) {
                    if (NewUserPayHelper.instance.getPayState() == 1) {
                        footerView1.showFirstRechargeIcon();
                    }
                }
                showNewUserPayDialog();
                break;

            case com.ixvavel.sixninexiu.R.id.fl_souds_anchor_info:
                if (audienceView == null) {
                    // The bar is created lazily on first tap. setLandscape runs only at creation,
                    // so later orientation changes don't reach it from here.
                    audienceView = new ChatNameBar(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
                    audienceView.setLandscape(isLandscape);
                }
                audienceView.showBar(6, null);
                break;

            case com.ixvavel.sixninexiu.R.id.iv_add_attention: // 关注
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), 12);
                    return;
                }
                // When getIsBlack() is 1, only the tip is shown and no request is made.
                if (roomInfo.getIsBlack() == 1) {
                    RoomNavigator.showMessage(AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.blacktips_success));
                    return;
                }
                // The button is disabled before the request so repeat taps can't send it twice.
                // Nothing in this method enables it again.
                attentionButton.setEnabled(false);
                attentionButton.setClickable(false);
                openRoom(roomInfo, AppGlobals.currentUser.getToken());
                // Room types 18 and 19 report their own event id. All other types share the second
                // id.
                if (roomType == 18 || roomType == 19) {
                    EventTracker.track("51004");
                } else {
                    EventTracker.track("90021");
                }
                break;
            case com.ixvavel.sixninexiu.R.id.iv_sounds_attention: // 关注
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), 12);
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
                    // Read-modify-write of the counter, so a stored 4 becomes 5. It runs only
                    // while clickStats is set, even though clickStats itself is never written
                    // here.
                    int count = EventCounters.instance.getInt("Live_Room_05") + 1;
                    EventCounters.instance.setValue("Live_Room_05", count);
                }
                // The counter above is bumped even for logged-out users, because the login check
                // comes after it.
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), 12);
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
                isPaused = true;
                // Applies only in portrait, for room types other than 19. Dropping the BELOW rule
                // lets the list layout move while the input is open.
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
                // In landscape, the pending flag is set and the tap is replayed on the screen-mode
                // button, so the switch runs through the same handler as a direct tap.
                if (isLandscape) {
                    // 横屏时先触发切换按钮，记下待处理的操作
                    biddingPending = true;
                    screenModeButton.performClick();
                    return;
                }
                // The first bidding tap only shows the description dialog and records that it was
                // seen. The bottom tab opens on a later tap. If the activity is finishing, the
                // flag stays unset and the dialog is offered again next time.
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
                // Same landscape handling as bidding, but this one has its own flag.
                if (isLandscape) {
                    // 横屏时先触发切换按钮，记下待处理的操作
                    privateChatPending = true;
                    screenModeButton.performClick();
                    return;
                }
                handleLiveAction();
                break;
            case com.ixvavel.miyu.R.id.iv_liveroom_more: // 更多
                if (clickStats != null) {
                    int count = EventCounters.instance.getInt("Live_Room_07") + 1;
                    EventCounters.instance.setValue("Live_Room_07", count);
                }
                // Landscape taps on "more" set isRedPacketOn and replay the screen-mode tap
                // instead of opening the dialog.
                if (isLandscape) {
                    // 横屏时先触发切换按钮，记下待处理的操作
                    isRedPacketOn = true;
                    screenModeButton.performClick();
                    return;
                }
                showMoreDialog();
                break;
            case com.ixvavel.sixninexiu.R.id.iv_mb_liveroom_screenmod: // 切换全屏
                EventTracker.track("999044");
                if (clickStats != null) {
                    int count = EventCounters.instance.getInt("Live_Room_09") + 1;
                    EventCounters.instance.setValue("Live_Room_09", count);
                }
                if (battleHelper != null) {
                    int battleType = battleHelper.battleType;
                    // Only battle types 2 to 9 block the toggle. Types 1 and 10 or more fall
                    // through.
                    if (battleType > 1 && battleType < 10) {
                        ToastUtil2.show("\u56e2\u6218\u6a21\u5f0f\u4e2d\u65e0\u6cd5\u5168\u5c4f");
                        return;
                    }
                }
                // The flag flips before the room and double-video checks below, so it keeps its
                // new value even when those checks return early.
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
                // Room type 5 uses toggleFullScreen. Every other type goes through
                // changeScreenMode(true).
                if (currentRoomType == 5) {
                    toggleFullScreen();
                } else {
                    changeScreenMode(true);
                }
                if (attentionHandler != null && roomInfo != null) {
                    attentionHandler.refresh(roomInfo);
                }
                // Orientation is requested only for room type 5. Other types change mode through
                // changeScreenMode(true) alone.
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
                    int count = EventCounters.instance.getInt("Live_Room_11") + 1;
                    EventCounters.instance.setValue("Live_Room_11", count);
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
                    RoomNavigator.openLogin(getActivity(), 12);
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
                    int count = EventCounters.instance.getInt("Live_Room_19") + 1;
                    EventCounters.instance.setValue("Live_Room_19", count);
                }
                // getBlackHouse() of 0 opens the user card. Any other value only refreshes through
                // blackHouseHelper.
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
                // Tab 0 opens a confirm dialog, and its reference is kept in alertDialog. Other
                // tabs open directly.
                if (currentTab == 0) {
                    alertDialog = RoomNavigator.showDialog(getActivity(), new ActionClickListener2(this));
                } else {
                    openImmortalWater();
                }
                break;
            case com.ixvavel.sixninexiu.R.id.tvAnnouncement:
                showAnnouncement(Boolean.valueOf(true));
                break;
            case com.ixvavel.sixninexiu.R.id.tvAnchorCoinNew:
            case com.ixvavel.miyu.R.id.tv_anchor_name:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), 12);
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
                    int count = EventCounters.instance.getInt("Live_Room_22") + 1;
                    EventCounters.instance.setValue("Live_Room_22", count);
                }
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.openLogin(getActivity(), 12);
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
                // Acts only while the float is showing. Repeated taps after hiding do nothing
                // beyond dismissing input.
                if (!floatHidden) {
                    hideFloatWindow();
                    restoreFooter();
                }
                break;
            case com.ixvavel.miyu.R.id.rl_voiceroom_mic: // 语聊房麦位
                // The compere path only refreshes and hides the mic tag once a request number (0
                // or more) exists. Audience members request a mic slot instead.
                if (RoomInfo.isCompere) {
                    if (inputHelper != null) {
                        inputHelper.refresh();
                    }
                    if (ConnectVoiceInfo.myRequsetLianMaiNumber >= 0) {
                        if (footerView1 != null) {
                            footerView1.getMicTag().setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (inputHelper != null) {
                        if (connectStatus != null
                                && connectStatus.getIndex() != -1) {
                            // The slot passed is one less than getMicIndex's result, so a result
                            // of 3 requests slot 2. With no index (-1), slot 0 is requested.
                            int index = AnnouncementPopWindow.Companion.getMicIndex(connectStatus.getIndex()) - 1;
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
                    RoomNavigator.openLogin(getActivity(), 12);
                    return;
                }
                loadAnchorInfo(roomId, true);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ViewGroup root = (ViewGroup) getView();
        // Room types other than 5 keep their layout and only post ConfigRetryTask after 3000 ms.
        // Type 5 inflates a fresh portrait or landscape layout.
        if (roomType != 5) {
            handler.postDelayed(new ConfigRetryTask(this), 3000);
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.mb_liveroom_chat_layout, null);
                // isLandscape must be set before resetAndReload, which receives it. Landscape sets
                // it before inflating, portrait after; both orders work.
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
                // Landscape stops the refresh messages and schedules timed messages with false.
                // Portrait restarts refresh and scrolls chat to the bottom.
                cancelRefreshMessage();
                scheduleTimedMessages(false);
                toggleFullScreen();
                ViewVisibilityUtil.hideBanner(bannerView);
            }
            // rootView is replaced even when getView() is null. The new layout is attached only
            // when a root exists.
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
        // Requires arguments. A null bundle throws here, and a missing roomType reads as 0.
        roomId = args.getString("roomId");
        roomType = args.getInt("roomType");
        // A static field, so the most recently created room fragment sets the value for every
        // reader.
        LiveGiftManager.sRoomType = roomType;

        requestRoomData(roomId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once per instance. Later calls return the cached rootView, which may
        // be the layout swapped in by onConfigurationChanged, and skip init and scheduling.
        if (rootView == null) {
            rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.mb_liveroom_chat_layout, null);

            initView();
            initData();
            scheduleTimedMessages(true);
            if (AppGlobals.currentUser != null) {
                if (handler != null) {
                    // Message 108 is queued only for a user logged in at view creation, after 120
                    // * 1000 = 120000 ms.
                    handler.sendEmptyMessageDelayed(108, 120 * 1000);
                }
            }
            LockViewDialog.getInstance().attach(recyclerView);

        }

        // Cleared on every view return, so a fragment whose view is recreated counts as live
        // again.
        destroyed = false;
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Teardown runs before super.onDestroy so helpers are released while the fragment is still
        // attached.
        chatListHeight = -1;
        DynamicStats.instance.stop();

        destroyed = true;
        if (giftPanel != null) {
            giftPanel.resetSelectedGift();
        }

        if (handler != null) {
            // A null token removes every pending message and callback, including message 108 and
            // ConfigRetryTask, so none fires after destroy.
            handler.removeCallbacksAndMessages(null);
        }

        if (inputHelper != null) {
            inputHelper.release();
        }

        // These helpers are released and nulled. A later onCreateView on the same instance would
        // rebuild audienceView lazily but not the others.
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
}

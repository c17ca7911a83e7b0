package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveChatAdapter;
import com.ixvavel.sixninexiu.audio.DynamicStats;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.AudioManager2;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ChatCacheManager;
import com.ixvavel.sixninexiu.common.util.ChatHelper;
import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.GiftHelper;
import com.ixvavel.sixninexiu.common.util.GiftPanelHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveMsgSvgaHelper;
import com.ixvavel.sixninexiu.common.util.LivePkManager;
import com.ixvavel.sixninexiu.common.util.LivePresenter;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.LoverSectionManager;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.common.util.PopupDialog;
import com.ixvavel.sixninexiu.common.util.RoomController;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.SharedPrefsHelper;
import com.ixvavel.sixninexiu.common.util.SpeakManager;
import com.ixvavel.sixninexiu.common.util.SummerUnionContestManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.VoiceRoomHelper;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.fragment.anchor.AnchorInfoApi;
import com.ixvavel.sixninexiu.preferences.ChatManager;
import com.ixvavel.sixninexiu.thirdfunc.agora.AgoraEngine;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.QixiBloodArticleView;
import com.ixvavel.sixninexiu.view.QixiConfessionWallView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementPopWindow;
import com.ixvavel.sixninexiu.view.effect.EggEffectProvider;
import com.ixvavel.sixninexiu.view.liveroom.EnergyPastProgramView;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean;
import java.util.HashMap;

import org.json.JSONArray;

public class LiveRoomFragment extends BaseFragment implements View.OnClickListener, BaseAnchorView, PKAnchorView,
        ActivityBannerManager.ActivityChangeListener {

    static final String TAG;
    public final static int TYPE_TWO = 2;//两个
    public final static int TYPE_THREE = 3;//三个
    private final static int CHECK_DELAY_CODE = 0x69;
    private static final String HTTPS_PREFIX = "https://";
    private boolean isRedPacketOn;
    public View rootView;
    // -- 头部关注用户头像布局
    public LiveRoomContributionUsersView contributionUsersView;

    public MBLiveRoomFooterView footerView;
    public ChatManager appConfigHelper;
    public RoomInfo roomInfo;
    public SpeakManager speakManager;

    private boolean isLandscape;
    protected ApiRequester inputHelper;
    private PopupDialog audioPlayer;
    private XCDanmuView danmuView;
    private XCDanmuView chatDanmuView;
    private boolean isAlphaPlaying;
    private LivePkManager blackHouseHelper;
    private View pkRankStub;
    private LivePresenter groupGiftController;
    private View contentHolder;
    private View bottomBarView;
    private RoomController battleHelper;
    private RelativeLayout leftPanel;
    private RelativeLayout secondaryContainer;
    private RelativeLayout giftBarContainer;
    private LoverSectionManager chatHelper3;
    private ChatHelper chatHelper2;
    UserBase currentUser;
    private boolean isAudioOn;
    private FrameLayout containerLayout2;
    public MBLiveFragment liveFragment;
    public PopupWindow.OnDismissListener dismissListener;
    private HotWordRoomView hotWordView;
    private boolean isBannerShown;
    SummerUnionContestManager anchorHelper;

    // 添加HTML贴片
    private QixiConfessionWallView confessionWallView;
    private QixiBloodArticleView bloodArticleView;
    private ImageView bgImage;
    private ImageView anchorBadgeView;
    String roomId;
    int roomType;
    MoreVoiceManager connectStatus;
    private int lastMicIndex;
    private int currentIndex = -1;
    int pendingIndex = -1;
    JSONArray dataArray = null;

    MBInputDialogHelper inputDialogHelper;
    GiftPanelHelper giftPanel;
    BannerView bannerView;
    private EnergyPastProgramView energyProgramView;
    HashMap<String, Object> clickStats;
    private AudioManager2 aiHelper;
    GiftHelper attentionHandler;
    LiveChatAdapter chatAdapter;
    final SharedPrefsHelper prefsHelper = new SharedPrefsHelper(AppGlobals.appContext,
            "nslive");
    private boolean canShowMore = true;
    public String pendingUrl = "";
    private boolean biddingPending;
    private boolean privateChatPending;
    final MessageHandler handler = new MessageHandler(this);
    private boolean diamondShopNotice;

    @Override
    public void setRefreshEnabled(boolean canRefresh) {
        this.canShowMore = canRefresh;
    }

    private void queryCardRemainTime(String rid) {
        // The card-time query is skipped for room types 8, 18 and 19, and when there is no banner
        // view to show the result.
        if (bannerView == null || roomType == 8
                || roomType == 19
                || roomType == 18) {
            return;
        }
        final HttpClient2 client = HttpClient2.getInstance();
        // URL encoding is switched off on the instance returned by getInstance() before the
        // request is sent.
        client.setURLEncodingEnabled(false);
        final String url = "https://api.live.example/api/useCard/getCardHaveTime";
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        client.request(url, params
                , new CardTimeHandler(this));

    }

    public void notifyGiftUser(UserBase userBase) {
        if (giftPanel != null) {
            giftPanel.setTargetUser(userBase);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the view's layout space.
     */
    private void hideInvisible(View view) {
        if (ViewVisibilityUtil.isVisible(view)) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 前往房间的提示弹窗，type 为 1 时倒计时结束后自动前往
     */
    private void showCountdownDialog(String roomName, int type, String rid, int sec) {
        // The dialog is skipped once the activity is gone or finishing, and any exception while
        // building it is printed and swallowed.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                CurrencyDialog dialog = CurrencyDialog.create(getActivity());
                if (type == 1) {
                    dialog.setTitleText(roomName + "，" + (sec) + "秒后自动前往");
                    dialog.goneCancelBt();
                    dialog.setCurrencyText("立即前往");
                    // Total duration is sec * 1000 ms with a tick every 1000 ms, e.g. sec = 5
                    // gives 5000 ms and five ticks. The product is int arithmetic, so sec must
                    // stay below about 2,147,483.
                    CountdownTimer countdownTimer = new CountdownTimer(this, sec * 1000, 1000L, dialog, roomName, rid);
                    countdownTimer.start();
                } else {
                    dialog.setTitleText(roomName);
                }
                dialog.setOnDismiss();
                dialog.setOnClickCallback(type1 -> {
                    // Only callback type 2 navigates to the target room. Other callback types just
                    // let the dialog close.
                    if (type1 == 2) {
                        openRoomPage(rid);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void openRoomPage(String rid) {
        // In a multi-voice room with a connection state other than -1, the current voice room is
        // left before the new room opens.
        if (ActivityUtils.isMoreVoiceRoom(roomType)
                && connectStatus != null && connectStatus.getState() != -1) {
            VoiceRoomHelper.leaveVoiceRoom(roomId);
        }
        RoomNavigator.startLiveRoom(getActivity(), 0, rid, 0, "");
    }

    // 把语音房话题作为一条系统消息加入聊天列表
    private void addTopicMessage(VoiceData data) {
        if (chatAdapter != null && data != null) {
            String topicContent = data.getTopicContent();
            // An empty topic adds nothing to the chat list.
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
        setRefreshEnabled(true);
        if (liveFragment != null) {
            liveFragment.setRoomType2(roomType);
        }
        // Room type 6 enables play control. Type 5 is left untouched, and every other type
        // disables it.
        if (roomType == 6) {
            liveFragment.setPlayControl(true, bgImage, false);
        } else if (roomType != 5) {
            liveFragment.setPlayControl(false, bgImage, false);
        }
        liveFragment.closePkVideo(view);//关闭连麦浮窗
    }

    public void setEnterRoom(RoomInfo roomInfo) {
        LogUtil.log("---LiveChatFragment  void setEnterRoom--");
        if (roomInfo == null || liveFragment == null) {
            LogUtil.log("---LiveChatFragment  void error--");
            return;
        }
        this.roomType = roomInfo.getRoomType();
        this.roomInfo = roomInfo;

        EggEffectProvider.setRoomInfo(this.roomInfo);
        // The "10001" red point is only ever switched on here. "9999" follows the diamond-shop
        // flag both ways.
        if (this.roomInfo != null && this.roomInfo.getGashapon_notice() > 0) {
            updateGameRedPoint("10001", true);
        }

        diamondShopNotice = this.roomInfo.getDiamond_shop_notice() == 1;
        updateGameRedPoint("9999", diamondShopNotice);//钻石特惠
        if (footerView != null) {
            footerView.bindRoomInfo(this.roomInfo);
        }
        if (contributionUsersView != null) {
            contributionUsersView.bindRoom(this.roomInfo, this);
        }

        // A rid of 0 is not passed on, so DynamicStats keeps whatever rid it had before.
        if (this.roomInfo != null && this.roomInfo.getRid() != 0) {
            int rid = this.roomInfo.getRid();
            DynamicStats.instance.setRoomRid(String.valueOf(rid));
        }
        if (this.roomInfo.getIs_shop_mall() == 1 && getActivity() != null && rootView != null) {//商城房间
            // The pending bottom-tab request is replayed only for a shop-mall room with an
            // activity and a root view; otherwise the flag stays set for a later call.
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
        // The pending flags below record requests made before room info arrived; each is replayed
        // once here and then cleared, so a later setEnterRoom call does not replay it again.
        if (privateChatPending) {
            handleLiveAction();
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
            handleScreenModeAction();
            isAlphaPlaying = false;
        }

        if (this.roomInfo.getRoomType() != 19 && this.roomInfo.getRoomType() != 18 &&
                !TextUtils.isEmpty(this.roomInfo.getYearAnchorBadge())) {
            ViewVisibilityUtil.show(anchorBadgeView);
            ImageLoader.display(getActivity(), this.roomInfo.getYearAnchorBadge(), anchorBadgeView);
        }

        if (this.roomInfo.getRoomType() == 19) {
            final RoomInfo.ConnectDataBean data = this.roomInfo.getConnectData();
            if (data != null) {
                // The Agora token goes into a static field before MoreVoiceManager binds the room.
                // A sound quality of 0 leaves the engine's current setting unchanged.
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
        this.appConfigHelper = liveFragment.getChatManager();

        // Barrage views are cleared so messages from the previous room do not carry over.
        if (danmuView != null) {
            danmuView.clear();
        }
        if (chatDanmuView != null) {
            chatDanmuView.clear();
        }

        if (footerView != null) {
            ChatCacheManager.getInstance().registerGiftView(handler, footerView.getGiftView());
        }
        speakManager = new SpeakManager(this.getActivity(), ChatSocketManager.getInstance(), this, true);
        speakManager.setCallback(new SpeakCallback(this));
        // The ban is only switched on here. A fresh SpeakManager is created on every call, so the
        // flag is never carried over from the previous room.
        if (this.roomInfo.isbanspeek()) {
            //禁止该用户说话
            speakManager.speechBanned = true;
        }

        if (this.roomInfo.getRoomType() == 8 || this.roomInfo.getRoomType() == 10) {
            // For room types 8 and 10, gifts and speech target the mic user when a mic rid is set,
            // otherwise the room's artist. The voice key is kept in pendingUrl.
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
        // The GiftHelper is created only once a root view exists. Later calls just update its room
        // info.
        if (attentionHandler == null && rootView != null) {
            attentionHandler = new GiftHelper(this, getActivity(),
                    rootView, roomType);

        } else {
            if (rootView != null) {
                attentionHandler.setRoomInfo(this.roomInfo);
            } else {
                // When the root view is not ready yet, the room-info update is retried through
                // message 5 one second later; removing any queued message 5 first keeps at most
                // one retry pending.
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

        // This relies on initGiftHelper having assigned giftPanel when it was null.
        giftPanel.setTargetUser(currentUser);
        giftPanel.showGiftPanel();

        if (dismissListener == null) {
            dismissListener = new DismissHandler(this);
        }

        // The AudioManager2 is created once, only in portrait and only for room type 8.
        if (!isLandscape && aiHelper == null && this.roomInfo.getRoomType() == 8) {
            aiHelper = new AudioManager2(getActivity(), this, giftBarContainer, roomType);
        }

        // roomType is read again from roomInfo here, so switchMicMode and every helper built below
        // see the room type of the room being entered.
        roomType = this.roomInfo.getRoomType();

        switchMicMode(roomType);//分场景显示模式

        // The red-packet PopupDialog is created once, and only when the room has a redbag.
        if (this.roomInfo != null && this.roomInfo.getRedbag() != null && audioPlayer == null) {
            audioPlayer = new PopupDialog(getActivity(), containerLayout2, this.roomInfo);
        }

        // A new LivePkManager is built on every room entry. updateVideoHeight runs after it exists
        // and before its custom parent is set.
        blackHouseHelper = new LivePkManager(getActivity(), pkRankStub, contentHolder, this, this.roomInfo, rootView, groupGiftController);
        updateVideoHeight();
        blackHouseHelper.setCustomParent(bottomBarView);
        if (battleHelper == null && leftPanel != null) {
            battleHelper = new RoomController(getActivity(), rootView, leftPanel, roomId, roomType);
        }

        LiveMsgSvgaHelper.INSTANCE.setCurrentSuffix(roomInfo.getChat_path());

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

        // The family-war helper starts only when status is 1, the activity and root view exist,
        // the room type is not 5 and the rid is neither 999 nor 666. The helper is fetched and
        // initialised once per fragment, but its listeners are rebound on every call.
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
        // clickStats is fetched once. Its presence also gates the voice-user click counter.
        if (clickStats == null) {
            clickStats = EventCounters.instance.getRoomState();
        }
        if (this.roomInfo != null) {
            EventCounters.instance.setValue("Live_Room_02", Integer.valueOf(this.roomInfo.getRid()));
            EventCounters.instance.setValue("Live_Room_04", ActivityUtils.getRoomTypeLabel(this.roomInfo.getRoomType(), this.roomInfo.getRid()));
        }
        //七夕表白墙
        if (!isLandscape && this.roomInfo != null && this.roomInfo.getIs_seventh_festival() == 1
                && confessionWallView != null && bloodArticleView != null && getActivity() != null
                && (this.roomInfo.getRid() != 999 && this.roomInfo.getRid() != 666)) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) confessionWallView.getLayoutParams();
            // Type 19 rooms place the confession wall below the voice root, all other rooms below
            // the video view. The blood article view is never shown for type 19.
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

        refreshBannerData();
    }


    private void onVoiceUserClick(MoreVoiceUserInfo info) {
        // 用户信息，id,昵称，等级
        if (clickStats != null){
            // Read, increment, write: two concurrent clicks could both read the same count.
            int count = EventCounters.instance.getInt("Live_Room_19");
            count++;
            EventCounters.instance.setValue("Live_Room_19", Integer.valueOf(count));
        }
        if (info != null && AppGlobals.currentUser != null) {
            // A null userId is treated as "0".
            UserBase userBase = new UserBase(Long.valueOf(info.userId == null ? "0" : info.userId).longValue(), info.userName);
            // Identity "3" opens the user card with value 8. Otherwise value is 2 for a manager
            // level above 0, else 3, and it becomes 1 when the current user is this room's artist.
            if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
                PersonalDialogManager.getBroadcastRegistry().
                        showUserCard(getActivity(), this, new UserBean(null, userBase, roomInfo, roomType, 5, 8));
            } else {
                //判断是否是超管
                int value = AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3;
                if (AppGlobals.currentUser.getUid() == roomInfo.getArtistuid()) //判断是否是主播
                    value = 1;
                PersonalDialogManager.getBroadcastRegistry().showUserCard(getActivity(), this, new UserBean(null, userBase, roomInfo, roomType, 5, value));
            }
        }
    }

    @Override
    public void showAnchor(PKAnchorInfo pkAnchorInfo) {
        if (pkAnchorInfo != null && pkAnchorInfo.getUid() != 0) {
            PersonalDialogManager.getBroadcastRegistry().showUserCard(getActivity(), this, new UserBean(this.roomInfo, pkAnchorInfo.getUid()));
        }
    }

    @Override
    public void showAnchorWithTip(PKAnchorInfo pkAnchorInfo, String string) {
        // Entering PK play disables refresh and passes room type 0 to the live fragment.
        setRefreshEnabled(false);
        if (liveFragment != null) {
            liveFragment.setRoomType2(0);
            liveFragment.setPlayControl(false, bgImage, false);
            liveFragment.startPkPlay(pkAnchorInfo, string);
        }
    }

    @Override
    public void bindAnchorView(View view, PKAnchorInfo pkAnchorInfo) {
        //判断有没有登录
        if (AppGlobals.currentUser == null) {
            RoomNavigator.openLoginPage(getActivity(), 12);
            return;
        }
        AnchorInfoApi.Companion.follow(getActivity(), pkAnchorInfo.getUid(), (aBoolean) -> {
            if (getActivity() != null) {
                // The follow callback may arrive off the main thread, so the view is hidden
                // through runOnUiThread. The lambda returns null to satisfy its Unit result.
                getActivity().runOnUiThread(() -> view.setVisibility(View.GONE));
                ToastUtil2.showToast(getActivity(), "关注成功！");
            }
            return null;
        });
    }

    public void setLiveFragment(MBLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    private AnnouncementPopWindow announceDialog;

    /**
     * 声音房房间公告弹框
     */

    private void showAnnouncePop(Boolean isAlways) {
        TextView innerView = rootView.findViewById(R.id.tvAnnouncement);
        if (innerView == null && roomInfo == null) {
            LogUtil.log("AnnouncePop : ", "null");
            return;
        }
        if (announceDialog == null) {
            announceDialog = new AnnouncementPopWindow(getContext());
        }
        if (!TextUtils.isEmpty(roomInfo.getNickname()) && roomInfo.getRoomType() == 19 && inputHelper != null) {
            String title = roomInfo.getNickname() + "欢迎您";
            String text = inputHelper.getAnnounceText();
            // With isAlways the announcement is shown regardless of whether it was read. Otherwise
            // the shared state is reset and the popup opens automatically only when neither the
            // warning preference nor the announce-shown flag is set.
            if (isAlways) {//一直展示不管有没有读取
                announceDialog.showAnnouncement(innerView, title, text, false);
            } else {
                AnnouncementPopWindow.Companion.reset();
                boolean automatic = !ConfigPrefs.getInstance().isVoiceRoomAnnounceWarn() && !inputHelper.isAnnounceShown();//根据是否已被点击处理
                if (automatic) {
                    announceDialog.showAnnouncement(innerView, title, text, true);
                }
            }
        }
    }

    private void sendGift(GiftInfo giftInfo) {
        // The gift helper is built lazily here, and the footer's gift view is registered with the
        // handler at the same time.
        if (giftPanel == null) {
            initGiftHelper();
            ChatCacheManager.getInstance().registerGiftView(handler, footerView.getGiftView());
        }
        giftPanel.sendGiftCountStock(giftInfo, "1", true);
    }

    //对输入框提示
    @Override
    public void showInputDialog(String filter) {
        if (AppGlobals.currentUser == null) {
            RoomNavigator.openLoginPage(getActivity(), 12);
            return;
        }
        if (inputDialogHelper != null) {
            inputDialogHelper.show(false, false);
            if (!TextUtils.isEmpty(filter))
                inputDialogHelper.setInputViewHint(filter);
        }
    }

    public void switchInputMode(boolean visible, boolean flag) {
        if (visible) {
            setInputDialogVisible(true);
            hideFooterIfVisible();
            if (inputDialogHelper != null) {
                inputDialogHelper.show(false, flag);
                // Opening the input targets everyone, using uid 0 with the name "所有人", and sets
                // the hint to the anchor.
                onUserClicked(new UserBase(0L, "所有人"));
                inputDialogHelper.setInputViewHint("主播");
            }
        } else {
            if (inputDialogHelper != null) inputDialogHelper.goneInputLayout();
            // The footer is restored only from GONE. A footer left INVISIBLE stays hidden.
            if (footerView != null && footerView.getVisibility() == View.GONE) {
                footerView.setVisibility(View.VISIBLE);
            }
        }
    }

}

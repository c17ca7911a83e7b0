package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.DynamicStats;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ChatNameBar;
import com.ixvavel.sixninexiu.common.util.GiftHelper;
import com.ixvavel.sixninexiu.common.util.GiftPanel2;
import com.ixvavel.sixninexiu.common.util.LiveGiftManager;
import com.ixvavel.sixninexiu.common.util.LivePkManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.LoverSectionManager;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils;
import com.ixvavel.sixninexiu.common.util.PopupDialog;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.CommonCountTextView;
import com.ixvavel.sixninexiu.view.DynamicFilterDialog;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftView;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.NewUserPayResultDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.json.JSONArray;

/**
 * Live room screen that reacts to room broadcasts, covering follow state, chat panels, voice mics,
 * gifts, banners and first-pay prompts.
 */
public class LiveRoomFragment extends BaseFragment2
        implements View.OnClickListener, BaseAnchorView, PKAnchorView, ActivityBannerManager.ActivityChangeListener {

    private static final int CHAT_PAGE_SIZE = 16;
    private static final int CHAT_ITEM_SPACING = 6;
    private static final String HTTPS_PREFIX = "https://";
    static final String TAG;
    private RelativeLayout backgroundLayout;
    private ImageView bgImage;
    private View chatContainerView;
    private View contentView;
    LiveGiftManager giftPanel;
    private AlertDialog alertDialog;
    private int isHost;
    String roomId;                // 房间 id
    MoreVoiceManager connectStatus;
    int roomType;
    BannerView bannerView;
    public RoomInfo roomInfo;           // 房间信息
    VideoGiftView alphaGiftView;
    public View rootView;
    private DynamicFilterDialog chatPanel;
    public MBLiveRoomFooterView footerView;// 底部栏
    private HotWordRoomView hotWordView;
    private ViewStub chatStub2;
    public AnchorInfo anchorInfo;       // 主播信息
    private ChatNameBar audienceView;
    private GiftPanel2 chatHelper;
    private LinearLayout bottomLayout;
    private CommonCountTextView countTextView;
    private FrameLayout containerLayout2;
    View lockView;
    private LoverSectionManager chatHelper3;
    private TextView lockText;
    private int unreadCount;
    private LivePkManager blackHouseHelper;
    private PopupDialog audioPlayer;
    protected ApiRequester inputHelper;
    GiftHelper attentionHandler;  // 关注 / 取消关注处理器
    private View chatPanelView;
    public RecyclerView recyclerView;
    private RelativeLayout midLayout;
    private boolean audienceChatShown = false;
    private boolean chatShown = false;             // 聊天面板显示状态
    boolean isSvgPlaying = false;
    private boolean isLandscape = false;
    private int currentTab = 0;
    private int giftIndex = -1;
    JSONArray jsonData = null;
    private boolean privateChatPending = false;
    private boolean cupidGameOpen = false;
    final MessageHandler handler = new MessageHandler(LiveRoomFragment.this);
    int screenHeight = 0;
    boolean lockViewDisabled = false;

    /**
     * 处理直播间内的广播动作
     */
    @Override
    public void onReceive(String action, int flag, Bundle bundle) {
        super.onReceive(action, flag, bundle);

        // Actions are matched by exact string; an action that matches none of them does nothing
        // here.
        if ("action_mblive_back".equals(action)) {
            // Negating a true flag sets it to false; each panel is hidden only if it was marked as
            // shown.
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
            hideBackgroundViews();
        } else if ("action_show_background_view".equals(action)) {
            // The audience chat flag is cleared without calling hide on audienceView.
            audienceChatShown = false;
            setFooterVisible(true);
            showBackgroundViews();
        } else if ("action_hide_audience_view".equals(action)) {
            if (audienceView != null)
                audienceView.hide();
        } else if ("action_hide_footer_and_show_clickbg".equals(action)) {
            hideFooter();
            setClickBackgroundVisible(true);
        } else if ("action_attention_success".equals(action)) {
            // Both follow actions need roomInfo and a bundle; without them the broadcast is
            // dropped.
            if (roomInfo == null || bundle == null) {
                return;
            }

            // A followuid that names another anchor is ignored, but a bundle with no followuid at
            // all is applied to this room's anchor.
            if (bundle.getString("followuid") != null && !TextUtils.equals(bundle.getString("followuid"), String.valueOf(roomInfo.getArtistuid())))
                return;
            // anchorInfo stores the follow state as 1 or 0, while roomInfo stores it as a boolean.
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
            if (roomId.equals("666") || (roomInfo != null && roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10)) {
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
            showGuard(roomId, true);
        } else if ("show_guard".equals(action)) {
            // A logged-out user is sent to login and the guard view is not shown.
            if (AppGlobals.currentUser == null) {
                RoomNavigator.toLogin(getActivity(), 12);
                return;
            } else {
                showGuard(roomId, true);
                EventTracker.onEvent("90034");
            }
        } else if ("pk_immortal_water_visible".equals(action)) {
            // This only applies in portrait; in landscape the panel view is left untouched.
            if (!isLandscape)
                if (chatPanelView != null) {
                    chatPanelView.setVisibility(View.VISIBLE);
                }
        } else if ("pk_immortal_water_invisible".equals(action)) {
            if (!isLandscape)
                if (chatPanelView != null) {
                    chatPanelView.setVisibility(View.GONE);
                    // Hiding the panel also resets the selected tab to 0.
                    currentTab = 0;
                }
        } else if ("end_the_pk".equals(action)) {
            setPhoneVideoType(PKEnumUtils.PhoneVideoType.FULLSCREEN);
        } else if ("cut_screen_type".equals(action)) {
            setPhoneVideoType(PKEnumUtils.PhoneVideoType.SCREEN);
        } else if ("click_home_anchor".equals(action)) {
            View view = rootView.findViewById(R.id.ll_liveroom_liveinfo);
            onClick(view);
        } else if ("show_opt_dialog".equals(action)) {
            MoreVoiceUserInfo moreVoiceUserInfo = (MoreVoiceUserInfo) bundle.getSerializable("user_info");
            showUserOptDialog(moreVoiceUserInfo);
        } else if (TextUtils.equals("show_gift_dialog", action)) {
            showGiftDialog();
        } else if (TextUtils.equals("action_gift_switch_chat", action)) {
            if (giftPanel != null) {
                giftPanel.switchTab(0);
            }

            // The gift panel goes back to tab 0 and the hot words are hidden before the switch to
            // chat.
            ViewVisibilityUtil.hide(hotWordView);
            switchToChat();
        } else if (TextUtils.equals("action_more_voice_mic_operation_per", action)) {
            // Both values are stored in fields before showMicOperation is called.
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
            // inputHelper is reset before connectStatus takes the user off the mic.
            if (inputHelper != null) inputHelper.reset();
            if (connectStatus != null) {
                connectStatus.downMic(actType);
            }
        } else if (TextUtils.equals("action_red_package_hint", action)) {
            boolean isShow = bundle.getBoolean("isShow");
            if (isShow) {
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            } else {
                // Type 8 rooms never get the banner back when the red packet hint goes away.
                if (bannerView != null && roomType != 8) {
                    bannerView.setVisibility(View.VISIBLE);


                }

            }

        } else if (TextUtils.equals("action_hide_mblive_chat", action)) {
            int hideType = bundle.getInt("chat_type");
            // chat_type 1 hides the audience chat, 2 hides the chat panel, 3 opens panel type 1
            // with the given ChatInfo, and 4 opens panel type 2; a missing key reads as 0 and does
            // nothing.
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
                // The panel is built from chatStub2 on first use, and its landscape flag is set
                // only at that point.
                if (chatHelper == null) {
                    chatHelper = new GiftPanel2(getActivity(), chatStub2, LiveRoomFragment.this, getActivity().getSupportFragmentManager());
                    chatHelper.setLandscape(isLandscape);
                }
                ChatInfo chatInfo = (ChatInfo) bundle.getSerializable(ChatConstants.instance.getChatInfoKey());
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 1);
                bundle3.putSerializable(ChatConstants.instance.getChatInfoKey(), chatInfo);
                chatHelper.show(1, bundle3);
            } else if (hideType == 4) {
                chatShown = true;
                if (chatHelper == null) {
                    chatHelper = new GiftPanel2(getActivity(), chatStub2, LiveRoomFragment.this, getActivity().getSupportFragmentManager());
                    chatHelper.setLandscape(isLandscape);
                }
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 2);
                chatHelper.show(2, bundle4);
            }
        } else if (TextUtils.equals(action, "action_systemmessage_refresh")
                || TextUtils.equals(action, "action_dynamic_message_unread")
                || TextUtils.equals(action, "action_chat_message_unread")) {
            refreshUnreadMessage();
        }
        //上传日志
        else if (TextUtils.equals(action, "live_more_voice_log_upload")) {
            if (connectStatus != null) {
                connectStatus.uploadLog();
            }

        } else if (TextUtils.equals(action, "action_voice_hostoffline")) {
            onVoiceHostOffline();
        } else if (TextUtils.equals(action, "action_paygame_off")) {
            // Order: the background click comes first, then the gift panel is reset to tab 0, and
            // the pay game is closed last.
            bgImage.performClick();
            if (giftPanel != null) {
                giftPanel.reset();
                giftPanel.switchTab(0);
            }
            closePayGame();
        } else if (TextUtils.equals(action, "ACTION_REFRESH_NEW_GIFT_COUNT")) {
            if (giftPanel != null)
                giftPanel.refreshBag("pushType == 1");
        } else if (TextUtils.equals(action, "navice_pay_succeed")) {
            // A navice payment passes 4; a first payment and a charged user on resume both pass 2.
            updateFirstPayState(4);
        } else if (TextUtils.equals(action, "first_pay_succeed")) {
            updateFirstPayState(2);
        } else if (TextUtils.equals(action, "ACTION_REFERSH_GAME_LIVE_RATIO")) {
            float ascal = bundle.getFloat("ascal");
            int height = bundle.getInt("height");
            LogUtil.debug("Other", "height = " + height);
            if (contentView != null) {
                contentView.getLayoutParams().height = height;
                if (roomType == 5) {
                    // screenHeight is read once and cached; 0 means it has not been read yet.
                    if (screenHeight == 0)
                        screenHeight = AppGlobals.getScreenHeight((Context) getActivity());
                    // 列表高度 = 屏幕高度 - 视频高度 - 50dp - 视频上边距
                    recyclerView.getLayoutParams().height = screenHeight - height - SizeUtils.dp2px(50f) - (int) AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top);
                }
                setListBelowVideo(false);
                if (hotWordView != null) {
                    // The current visibility is passed on so the repositioned hot word view keeps
                    // its state.
                    boolean isShow = hotWordView.getVisibility() == View.VISIBLE ? true : false;
                    hotWordView.refreshPosition(isShow);
                }
            }
        } else if (TextUtils.equals(action, "action_im_gift_tab_update")) {
            if (giftPanel != null) {
                String suppertabidname = bundle.getString("giftUpdateTabIndex");
                giftPanel.updateTab(suppertabidname, "im : 更新礼物面板其他 tab");
            }
        } else if (TextUtils.equals(action, "action_im_gift_tab_bag_update")) {
            if (giftPanel != null)
                giftPanel.refreshBag("im : 更新包裹数据 pushType = 9");
        } else if (TextUtils.equals(action, "action_live_show_gift_pop")) {
            if (audienceView != null)
                audienceView.hide();
            if (giftPanel != null) {
                giftPanel.showPop();
            }
        } else if ("act_mb_play_state".equals(action)) {
            if (bundle != null && roomType == 19) {
                boolean isPlay = bundle.getBoolean("is_play");
                // The playing flag is passed on as 100 or 0, and only for room type 19.
                int playState = isPlay ? 100 : 0;
                if (connectStatus != null)
                    connectStatus.setPlayState(playState);
            }
        } else if ("action_on_ar_pay_succes".equals(action)) {
            ViewVisibilityUtil.hide(alphaGiftView);
        } else if (TextUtils.equals("action_show_gift_and_selected_tab", action)) {
            if (bundle != null && giftPanel != null) {
                String giftTabName = bundle.getString("gift_tab_selected");
                giftPanel.selectTab(giftTabName);
            }
        } else if (TextUtils.equals("ACTION_LIVE_ROOM_SEND_CHAT", action)) {
            if (handler != null) {
                // The public chat click from the footer runs 500 ms later rather than right away.
                handler.postDelayed(new FooterPublicChatClickRunnable(this), 500);
            }
        } else if (TextUtils.equals("action_unlock_gift_notify_money", action)) {
            if (giftPanel != null) {
                giftPanel.refreshMoney();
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
                // A missing uid reads as 0 from the Bundle, so "0" is passed on.
                sendGiftTo(bundle.getLong("uid") + "");
            }
        } else if (TextUtils.equals("action_new_user_pay_success_event", action)) {
            AppGlobals.currentUser.setIsCharge(1);
            int popupType = EggSwitchConfig.EggEffectProvider.getPageState();
            // isCharge is set to 1 before this check, so it stays set even when the dialog is
            // skipped because the page state is not 1.
            if (popupType != 1) {
                return;
            }
            Activity activity = getContext();
            if (activity != null && bundle != null) {
                NewUserPaySuccessBean dataBean = (NewUserPaySuccessBean) bundle.getSerializable("new_user_pay_result_data");
                // This local roomId shadows the field and holds roomInfo's rid as text, or null
                // when roomInfo is missing.
                String roomId = roomInfo != null ? String.valueOf(roomInfo.getRid()) : null;
                if (dataBean != null) {
                    handleNewUserPay(dataBean);
                    NewUserPayResultDialog dialog = new NewUserPayResultDialog(activity, dataBean, roomId);
                    dialog.setSendGiftToUser((uid, gid) -> {
                        try {
                            // An empty uid or gid sends nothing; a non-numeric gid throws in
                            // parseInt, which is caught and logged below.
                            if (giftPanel != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(gid)) {
                                GiftInfo giftInfo = new GiftInfo();
                                giftInfo.setGid(Integer.parseInt(gid));
                                giftPanel.sendGift(giftInfo, "1", uid, false);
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
            showShare();
        } else if (TextUtils.equals("action_show_privatechat", action)) {
            // In landscape the request is only recorded in privateChatPending and the background
            // is clicked; showPrivateChat runs directly only in portrait.
            if (isLandscape) {
                privateChatPending = true;
                bgImage.performClick();
            } else {
                showPrivateChat();
            }
        } else if (TextUtils.equals("com.nineshow.login", action)) {
            if (handler != null) {
                // Message 108 is sent 2 * 60 * 1000 = 120000 ms (two minutes) after login.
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
        // Page state 1 is what the new-user pay handler in onReceive requires before it shows its
        // result dialog.
        EggSwitchConfig.EggEffectProvider.setPageState(1);
        if (handler != null) {
            // The resume check runs 3000 ms after every resume.
            handler.postDelayed(new ResumeCheckRunnable(LiveRoomFragment.this), 3000);
        }

        if (AccountManager.loginChanged) {
            RoomNavigator.onLoginChanged();
        }

        if (roomInfo != null && roomInfo.getRid() != 0) {
            DynamicStats.instance.setRoomId(String.valueOf(roomInfo.getRid()));
        }

        UserBase user = AppGlobals.currentUser;
        // An already charged user gets the same state 2 as the first_pay_succeed broadcast, and
        // the first recharge entry is hidden.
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
        // Clears the room held by EggEffectProvider whenever the fragment stops.
        EggSwitchConfig.EggEffectProvider.setRoomInfo((RoomInfo) null);
    }

    /**
     * 未读消息计数加一，并刷新锁定提示上的未读数
     */
    public void updateLockView() {
        // The counter grows on every call, even while chat is paused, the lock view is disabled or
        // the fragment is detached; those cases only skip the label update.
        unreadCount++;
        if (!RoomNavigator.isChatPaused() && !lockViewDisabled) {
            // A detached fragment must not touch views, so the label update stops here after
            // logging.
            if (!isAdded()) {
                LogUtil.error("MBLiveChatFragment updateLockView  getActivity  = " + getActivity());
                return;
            }
            if (lockView != null) {
                // Only the label is capped: any count from 1000 up shows "999+" while unreadCount
                // keeps its real value.
                if (unreadCount > 999) {
                    lockText.setText(AppGlobals.appContext.getResources().getString(R.string.unread_msg, "999+"));
                } else {
                    lockText.setText(AppGlobals.appContext.getResources().getString(R.string.unread_msg, "" + unreadCount));
                }
            }
        }
    }
}

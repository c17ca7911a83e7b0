package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.adapter.MBLiveRoomAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ChatMessageConstants;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ChatMessageFilter;
import com.ixvavel.sixninexiu.common.util.ChatNameBar;
import com.ixvavel.sixninexiu.common.util.EffectSwitch;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;
import com.ixvavel.sixninexiu.common.util.GiftPanel2;
import com.ixvavel.sixninexiu.common.util.LiveGiftViewManager;
import com.ixvavel.sixninexiu.common.util.LiveMsgSvgaHelper;
import com.ixvavel.sixninexiu.common.util.LivePkManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.RoomEventConfig;
import com.ixvavel.sixninexiu.common.util.RoomUserHelper;
import com.ixvavel.sixninexiu.common.util.ViewStateUtil;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.comment.CommentPopupView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;

public class ToggleHostFragment extends BaseFragment implements View.OnClickListener, BaseAnchorView,
        PKAnchorView, ActivityBannerManager.ActivityChangeListener {

    public static final int TYPE_TWO = 2;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_ELEVEN = 11;

    public View rootView;
    private XCDanmuView chatDanmuView;
    public MBLiveFragment liveFragment;
    public RoomInfo roomInfo;
    public RecyclerView recyclerView;
    public MBLiveRoomFooterView footerView;
    private ChatNameBar audienceView;
    public LiveRoomContributionUsersView contributionUsersView;
    private SVGAImageView giftSvgView;

    static final String TAG;
    LiveRoomChatAdapter chatAdapter;
    private GiftPanel2 chatHelper;
    private LivePkManager blackHouseHelper;
    protected ApiRequester inputHelper;

    private boolean isLandscape = false;

    private boolean hasNewChat = false;

    private ViewStub bottomStub;
    private View chatPanelView;
    private MBLiveRoomAdapter mbLiveAdapter;

    final GiftListHolder liveLogHelper = new GiftListHolder(AppGlobals.appContext, "nslive");

    private static final String LOG_TAG;
    int roomType;
    private ImageView bgImage;

    private int isHost;

    private LiveGiftViewManager giftViewManager;
    public boolean isFullScreen = false;

    private static final int CHAT_PAGE_SIZE = 16;
    private static final int CHAT_ITEM_SPACING = 6;

    private static final String HTTPS_PREFIX = "https://";

    public boolean isLoading = false;
    public boolean isMuted = false;

    private static final int ACTIVITY_TYPE = 51;


    private static final int CHECK_DELAY_CODE = 105;
    final MessageHandler handler = new MessageHandler(this);
    private HotWordListBean hotWordList = null;
    private static final int MSG_AR_TIMER = 107;
    private static final int DANMU_DELAY_MS = 2000;
    private ViewStub bannerStub;
    private ViewStub giftNumInputStub;
    private RelativeLayout giftBarContainer;
    MBInputDialogHelper inputDialogHelper;
    private XCDanmuView danmuView;
    public RoomUserHelper userHelper;
    public PopupWindow.OnDismissListener dismissListener;

    View inputDialogView;
    String roomId;

    private boolean isChatVisible = true;

    View blindBoxView;
    SVGAImageView blindBoxSvgView;
    boolean isBlindBoxShowing = false;
    boolean isRecording = false;

    /**
     * Only actions added here, plus those the base class adds, reach this fragment's receiver.
     */
    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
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
    /**
     * Each message is removed before it is sent again, so repeated calls restart its delay instead
     * of queueing copies. The delays are 60 s for 104, 5 min for 106 and 15 s for 107.
     */
    private void scheduleTimedMessages(boolean showEffect) {
        // The 104 and 106 timers apply only to a logged-in user whose is_old_user is 0. The 107
        // timer is rescheduled every time, even with no user.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_old_user() == 0) {
            if (AppGlobals.currentUser.getIsOneBag() == 1 && AppGlobals.oneBagState == 0
                    && !LoginChecker.TeenagersModeConfig.isOpen()) {
                handler.removeMessages(104);
                handler.sendEmptyMessageDelayed(104, 60 * 1000);
            }
            if (AppGlobals.currentUser.getHasBuyOneAr() == 0) {
                handler.removeMessages(106);
                // 106 is cancelled even when showEffect is false, so a false call stops a pending
                // 106 without starting a new one.
                if (showEffect) {
                    handler.sendEmptyMessageDelayed(106, 5 * 60 * 1000);
                }
            }
        }
        handler.removeMessages(107);
        handler.sendEmptyMessageDelayed(107, 15 * 1000);
    }
    /**
     * Passing true removes the BELOW rule, so the list is no longer held under the video. Passing
     * false places it below ns_live_video. Room types 18 and 19 and landscape are left unchanged.
     */
    private void setListBelowVideo(boolean below) {
        if (roomType != 18 && roomType != 19 && !isLandscape) {
            if (recyclerView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                if (below) {
                    layoutParams.removeRule(RelativeLayout.BELOW);
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ns_live_video);
                }
                // Setting the params again is what applies the changed rule to the layout.
                recyclerView.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * The footer is updated only while attached to an activity and while its gift view exists.
     */
    private void notifyGiftViewState(boolean show) {
        if (liveFragment != null) {
            liveFragment.setGiftIcon(show);
        }
        if (getActivity() != null && footerView != null && footerView.getGiftView() != null) {
            this.updateFooterState(show);
        }
    }
    /**
     * Order matters. The flags and the cached audience view and gift panel are cleared first, so
     * initView and initData rebuild them. Then the room is re-entered and the list height
     * adjusted.
     */
    private void resetAndReload(boolean refreshIcon) {
        isLoading = false;
        isMuted = false;
        audienceView = null;
        chatHelper = null;
        initView();
        initData();
        setEnterRoom(roomInfo);
        adjustChatListHeight(refreshIcon, false, true);
    }
    /**
     * Shows the blind-box animation as a full-screen window overlay. When one is already showing,
     * the existing view is only restarted and isRecording is set. This keeps addView from being
     * called twice for the same view.
     */
    private void showBlindBoxSvg(int giftId) {
        if (this.isBlindBoxShowing) {
            this.isRecording = true;
            this.blindBoxSvgView.stopAnimation();
            this.blindBoxSvgView.stepToFrame(0, true);
            return;
        }
        this.isBlindBoxShowing = true;
        // Needs an attached activity; getActivity must not be null here.
        android.view.WindowManager windowManager = getActivity().getWindowManager();
        android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
        layoutParams.format = android.graphics.PixelFormat.TRANSLUCENT;
        layoutParams.format = android.graphics.PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER;
        // full-screen overlay that takes neither focus nor touches
        layoutParams.flags |= android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The overlay view and its callback are created once and kept. The callback gets the
        // window manager so it can act on the added view.
        if (this.blindBoxView == null) {
            this.blindBoxView = android.view.LayoutInflater.from(getActivity()).inflate(R.layout.mb_blind_box_svga, null);
            this.blindBoxSvgView = blindBoxView.findViewById(R.id.svga_blind_box);
            this.blindBoxSvgView.setCallback(new SvgaAnimationListener(this, windowManager));
        }
        this.blindBoxView.setLayoutParams(new android.view.WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        windowManager.addView(this.blindBoxView, layoutParams);
        // Gift 2000731 selects the silver asset and any other gift id the gold one.
        if (!this.blindBoxSvgView.isAnimating()) {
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
    @Override
    public ArrayList<UserBase> getUserList() {
        // userHelper must be set before this is called.
        return userHelper.getUserList();
    }
    @Override
    public void onShareClick() {
        if (getActivity() != null)
            showShareDialog(getActivity());
    }
    @Override
    public void onScreenModeChanged() {
        handleScreenModeAction();
    }
    @Override
    public UserBase getCurrentUser() {
        return userHelper.getCurrentUser();
    }
    @Override
    public void hideLoading() {
        if (blackHouseHelper != null) {
            blackHouseHelper.hide();
        }
    }
    /**
     * Any failure hiding the keyboard, including no attached activity, is ignored so the footer is
     * still shown.
     */
    @Override
    public void hideKeyboard() {
        try {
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
    /**
     * Does nothing until the input dialog view exists. Hiding dismisses the helper's dialog before
     * the view goes away.
     */
    public void setInputDialogVisible(boolean visible) {
        if (inputDialogView == null) return;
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
    /**
     * Acts only while isChatVisible is true and then clears it, so later calls do nothing until it
     * is set again. Mode 5 shows the background image and any other mode hides it.
     */
    public void switchMicMode(int micMode) {
        if (!isChatVisible) return;
        isChatVisible = !isChatVisible;
        if (micMode == 5) {
            ViewVisibilityUtil.showView(bgImage);
        } else {
            ViewVisibilityUtil.hideView(bgImage);
        }
        // Only mode 6 turns full screen on. Modes 0, 5 and 7 turn it off, and other modes keep the
        // current value.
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

    /**
     * Shows the footer again but returns false, so the back press is never consumed here.
     */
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

    /**
     * Plays a hot-word animation for ids -33 and 3 unless effects are switched off. A message with
     * a hot-word id is matched by id. Without one, only the fixed phrase matches, by chat word,
     * and only while RoomEventConfig is enabled.
     */
    private void showHotWordEffect(ChatMessage bean) {
        if (EffectSwitch.isClosed()) {
            return;
        }
        if (bean.getMsgId() == -33 || bean.getMsgId() == 3) {
            // The hot-word list is fetched on first use and kept. If the fetch yields null, it is
            // tried again on the next message.
            if (hotWordList == null) {
                hotWordList = HotWordRoomView.Companion.getHotWords();
            }
            String svgaUrl = null;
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
            // Nothing plays when no URL matched or giftSvgView is not set.
            if (!TextUtils.isEmpty(svgaUrl) && giftSvgView != null) {
                LiveMsgSvgaHelper svgaHelper = new LiveMsgSvgaHelper(giftSvgView);
                svgaHelper.prepare();
                svgaHelper.play(svgaUrl);
            }
        }
    }

    /**
     * Voice-room filter. Ids -33 and 1000 are appended and scrolled to when the adapter exists;
     * otherwise they fall through to the id 3 rules. Ids -4, -1 and 34 go on to the shared checks,
     * and any other id is dropped.
     */
    private void handleVoiceRoomChat(ChatMessage bean) {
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
                // The current user's own messages are never added here.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == bean.getUid()) {
                    return;
                }
                if (roomType == 19) {
                    if (inputHelper != null) {
                        Logger.log(new Object[]{LOG_TAG, "updateUserMicSvg -----" + bean});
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
        // The same type rule applies as in the public chat: a present type must be numeric and
        // within 1 to 7.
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
        // With no adapter, one is created and this message is not added.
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

    /**
     * Passing true shows the list and footer and, in portrait, places the list under the video
     * again. Passing false makes them INVISIBLE so they keep their space. In landscape the list
     * always ends GONE.
     */
    public void setFooterVisible(boolean visible) {
        if (recyclerView != null && footerView != null) {
            if (visible) {
                if (!isLandscape) {
                    setListBelowVideo(false);
                }
                ViewStateUtil.setVisibility(recyclerView, footerView, View.VISIBLE);
            } else {
                ViewStateUtil.setVisibility(recyclerView, footerView, View.INVISIBLE);
            }
            if (isLandscape) {
                ViewStateUtil.setVisibility(recyclerView, View.GONE);
            }
        }
    }
    /**
     * Logging and the hot-word effect run on every message before any filtering, so a message
     * whose id is dropped below can still play an animation.
     */
    private void handlePublicChat(ChatMessage bean) {
        Logger.logChat(bean);
        showHotWordEffect(bean);

        switch (bean.getMsgId()) {
            case 4:
            case 35:
            case -6:
            case -3:
            case -2:
                return;
            // A wealth-level upgrade is shown only when the upgrade flag is 1 and upgrade is not
            // 2. A stealth user's upgrade is shown only to that user, with uids compared as
            // strings.
            case 27:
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
                if (roomType == 19) {
                    if (inputHelper != null) {
                        Logger.log(new Object[]{LOG_TAG, "updateUserMicSvg -----" + bean});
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
        // Id 212 must also pass ChatMessageFilter.shouldShow after the shared checks.
        if (bean.getMsgId() == 212 && !ChatMessageFilter.shouldShow(bean)) {
            return;
        }
        // Id 8 messages for these gift ids are never shown in the chat list.
        if (bean.getMsgId() == 8 && (bean.getGid() == 2000084 || bean.getGid() == 2000085
                || bean.getGid() == 2000086 || bean.getGid() == 2000240)) {
            return;
        }
        // A type that is present must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. Only types 1 to 7 pass. Id -8 and an empty type skip this check.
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
        // When the adapter is missing it is rebuilt instead, and the current message is not added
        // to it.
        if (null == chatAdapter) {
            LogUtil.info("MBLiveChatFragment", "publicChatAdapter 被销毁");
            initPublicChatAdapter();
            chatAdapter.setRoomInfo(roomInfo);
        } else {
            hasNewChat = true;
            // Here the message may replace an existing entry; the voice-room path only appends.
            chatAdapter.addOrReplaceMessage(bean);
            toggleMorePanel();
            showDanmu(bean);
        }

    }
    private void showDialogView(View id) {
        CommentPopupView commentView = new CommentPopupView();
        commentView.setActivity(getActivity());
        commentView.setAnchorView(id);
        commentView.setListener(new CommentPopupListener(this));
    }
    @Override
    public void hideFooter() {
        setFooterVisible(false);
    }
    /**
     * If slot one is idle, event 3910 cancels slot one. If slot one shows the same text as str,
     * nothing happens. Otherwise event 3911 cancels slot two, unless slot two is showing.
     */
    private void cancelGiftNotice(String str) {
        if (giftViewManager != null) {
            if (giftViewManager.isOneShowing) {
                if (!TextUtils.isEmpty(giftViewManager.pendingOneText) && giftViewManager.pendingOneText.equals(str)) {
                } else {
                    if (giftViewManager.isTwoShowing) {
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
    public void showDanmu2(ChatMessage chatMessage) {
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

package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import base.ui.keyboard.KeyboardUtils;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ChatMessageAdapter;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.AudioManager2;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ChatCacheManager;
import com.ixvavel.sixninexiu.common.util.ChatHelper;
import com.ixvavel.sixninexiu.common.util.ChatNameBar;
import com.ixvavel.sixninexiu.common.util.GiftHelper;
import com.ixvavel.sixninexiu.common.util.LiveGiftManager;
import com.ixvavel.sixninexiu.common.util.LivePkManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.LoverSectionManager;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.PopupDialog;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.ixvavel.sixninexiu.fragment.api.AnchorInfoApi;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.MySharedPrefs;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.banner.live.LiveBannerItem;
import com.ixvavel.sixninexiu.view.dialog.NewUserPayDialog;
import com.ixvavel.sixninexiu.view.dialog.RoomAnchorFollowDialog;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LiveRoomFragment extends BaseFragment implements View.OnClickListener, BaseAnchorView, PKAnchorView, ActivityBannerManager.ActivityChangeListener {
    static final String TAG;
    private ImageView anchorBadgeView;
    public MBLiveFragment liveFragment;
    private ImageView bgImage;
    LiveGiftManager giftPanel;
    private AlertDialog alertDialog;
    private FrameLayout containerLayout;
    private ViewStub bannerStub;
    String roomId;
    int roomType;
    /**
     * 资讯轮播
     */
    BannerView bannerView;
    public RoomInfo roomInfo;
    public MBLiveRoomFooterView footerView;
    private ViewStub bottomStub;
    private ViewStub floatContentStub;
    private ViewStub chatStub2;
    public AnchorInfo anchorInfo;
    private ChatNameBar audienceView;
    private AudioManager2 aiHelper;
    private FrameLayout containerLayout2;
    View hotWordContainer;
    private PopupDialog audioPlayer;
    private TextView lockText;
    private int lastSeatIndex;
    private View contentHolder;
    RoomAnchorFollowDialog anchorFollowDialog;
    private LivePkManager blackHouseHelper;
    private GiftHelper attentionHandler;
    private LoverSectionManager loverSectionManager;
    private ActivityInformation activityInfo;
    protected ApiRequester inputHelper;
    ChatHelper chatHelper2;
    ChatMessageAdapter chatAdapter;
    private View bottomBarView;
    public RecyclerView recyclerView;
    private View headerView;
    private XCDanmuView danmuView;
    private RelativeLayout leftPanel;
    private List<UserBase> userList = new ArrayList<>();
    private boolean audienceChatShown = false;
    public boolean isFullScreen = false;
    private boolean flagDa = false;
    private boolean flagEa = false;
    private boolean destroyed = false;
    boolean cupidGameOpen = false;
    private boolean canShowMore = true;
    public String pendingUrl = "";
    private boolean isLandscape = false;
    private int currentTab = 0;
    private int selectedPosition = -1;
    private boolean isBannerShown = false;
    private boolean isAudioOn = false;
    final LiveRoomFragment.MessageHandler handler = new LiveRoomFragment.MessageHandler(this);
    boolean hasGameRedPoint = false;
    private boolean diamondShopNotice = false;
    LinkedList<BannerItem> bannerQueue = new LinkedList<>();
    private boolean isAutoScroll = true;
    boolean isSvgPlaying = false;

    private void refreshLiveFragment() {
        if (liveFragment != null) {
            liveFragment.setPagerPosition(true);
        }
    }

    private void removeStealthUsers() {
        if (userList.size() > 0) {
            // Walking the list by index while removing from it: after each removal the next user
            // slides into slot i, so i is stepped back to check that slot again. For [A, B, C]
            // with A and B hidden, A goes at i=0, i returns to 0, B goes, then C is kept.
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
        if (audienceView == null) {
            audienceView = new ChatNameBar(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager(), isLandscape);
        }
    }

    final void showNewUserPayDialog() {
        EventTracker.track("95111");
        if (getContext() != null) {
            EggSwitchConfig.EggEffectProvider.setActive(true);
            // The egg effect stays active only while this dialog is up. The dismiss callback turns
            // it off. Both tracking events fire even when there is no context.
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
        // The queue is rebuilt from scratch on every call, so repeated refreshes never stack
        // duplicate items.
        bannerQueue.clear();

        // The hit value is stored per uid; with no logged-in user it is empty and never matches
        // the guide key.
        String chargeGuideHitData = AppGlobals.currentUser != null
                ? MySharedPrefs.read(AppGlobals.appContext, "" + AppGlobals.currentUser.getUid(), "ChargeGuideHitData") : "";

        // The charge guide is hidden for users who have charged, returning users, users whose
        // stored hit value equals the current guide key while the guide is not dismissed, and room
        // rid 99003. Otherwise a banner of type 2 is queued unless the footer showed its own
        // guide.
        if (AppGlobals.currentUser != null && (AppGlobals.currentUser.getIsCharge() != 0 || AppGlobals.currentUser.getIs_old_user() != 0
                || (RoomNavigator.getChargeGuideKey().equals(chargeGuideHitData) && !NineShowApplication.chargeGuideDismissed) || roomInfo.getRid() == 99003)) {
            if (footerView != null) {
                footerView.hideChargeGuideTip();
            }
        } else {
            // In room type 19 the footer guide is never tried, so type 2 always goes into the
            // banner there. In other room types it goes into the banner only when the footer could
            // not show the guide. With no roomInfo, the banner item is used.
            boolean isNeedNew = false;
            if (roomInfo != null && roomInfo.getRoomType() == 19 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
                isNeedNew = false;
            } else {
                if (roomInfo != null && roomInfo.getRoomType() != 19) {
                    isNeedNew = footerView != null && footerView.tryShowChargeGuide(roomInfo.getRoomType());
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
        // Logged-out users also get the type 4 item.
        if (AppGlobals.currentUser == null || (AppGlobals.currentUser != null && AppGlobals.currentUser.getIsOneBag() == 1)) {
            bannerQueue.add(new LiveBannerItem(4, 0L));
        }

        if (roomInfo.getActivity() != null) {
            activityInfo = new ActivityInformation();
            // Only the first activity named "pfrks8" that carries a dan value is copied. The whole
            // activity list is still appended to the banner queue.
            for (int i = 0; i < roomInfo.getActivity().size(); i++) {
                if (TextUtils.equals(((ActivityInformation) roomInfo.getActivity().get(i)).getActivity_name(), "pfrks8") && ((ActivityInformation) roomInfo.getActivity().get(i)).getDan() != null) {
                    activityInfo.setDan(((ActivityInformation) roomInfo.getActivity().get(i)).getDan());
                    break;
                }
            }
            bannerQueue.addAll(roomInfo.getActivity());
        }

        // Room type 8 never shows the banner, even with items queued. Data is still set so the
        // view stays current.
        if (bannerQueue.size() > 0 && roomType != 8) {
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }

        bannerView.setData(bannerQueue);
        bannerView.setIndicatorDrawables(R.drawable.select, R.drawable.default_select);
        bannerView.setInterval(5000L); // 默认设置为5秒
        bannerView.setOnItemClickLinstener(new BannerItemClickListener(this));
    }

    private void registerRoomListener() {
        // Message 108 is posted once, 10 × 60 × 1000 = 600,000 ms (10 min) after registering.
        handler.sendEmptyMessageDelayed(108, 10 * 60 * 1000);
        AnchorRequestManager.getInstance().request(roomId, (ApiCallbacks.OnResultListener) result -> {
            // A result of 1 adds a chat row with message id -34 and scrolls the chat to it.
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
            // Auto scroll stays off while the share request runs. It is turned back on in the
            // callback even when no share info comes back.
            isAutoScroll = false;
            AnchorInfoApi.instance.fetchShareInfo(activity, roomInfo.getRid(), shareInfo -> {
                isAutoScroll = true;
                if (shareInfo != null) {
                    roomInfo.setShare(shareInfo);
                    Message obtain = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shareinfo", shareInfo);
                    obtain.setData(bundle);
                    // Share info is sent to the handler as message 2 under the "shareinfo" key.
                    // Nothing is sent when the result is null.
                    obtain.what = 2;
                    handler.sendMessage(obtain);
                }
                return null;
            });
        }
    }

    /** 送出神仙水 */
    final void sendSpecialGift() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
        GiftInfo gift = new GiftInfo();
        gift.setGid(2000470);
        gift.setName("神仙水");
        // On the first send the gift helper is created and registered with the footer's gift view,
        // so footerView must already exist on this path. currentTab grows by one on every send in
        // both branches.
        if (giftPanel == null) {
            initGiftHelper();
            ChatCacheManager.getInstance().register(handler, footerView.getGiftView());
            giftPanel.sendGiftCount(gift, "1");
            currentTab++;
        } else {
            giftPanel.sendGiftCount(gift, "1");
            currentTab++;
        }
    }

    private void hideDanmuAndContainer() {
        hideInvisible(danmuView);
        hideInvisible(containerLayout);
    }

    public void pauseLiveController() {
        if (blackHouseHelper != null) {
            blackHouseHelper.stopPk();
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
        updateMoreRedPoint();
        AnchorRequestManager.getInstance().clear();
    }

    /**
     * 隐藏锁屏
     */
    public void hideLockView() {
        cupidGameOpen = false;
        if (hotWordContainer != null && getActivity() != null) {
            // The exit animation runs only when the lock view is visible. The seat index and the
            // cupid flag are reset either way.
            if (hotWordContainer.getVisibility() == View.VISIBLE) {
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
            handler.removeMessages(51);
        }
    }

    public void performFullScreenClick() {
        if (bgImage != null) {
            bgImage.performClick();
        }
    }

    public void scrollToLastItem() {
        // The item count check keeps the target position at 0 or above. An empty adapter would
        // give -1.
        if (recyclerView != null && chatAdapter != null && chatAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    public void showFollowDialog() {
        if (getActivity() != null) {
            if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                KeyboardUtils.hideSoftInput(getActivity().getCurrentFocus());
            }
            anchorFollowDialog = new RoomAnchorFollowDialog(getActivity());
            anchorFollowDialog.showDialog(roomInfo);
            anchorFollowDialog.setOnFollowInterface(new AnchorFollowListener(this));
        }
    }

    /**
     * Only one refresh message 51 is ever pending: any earlier one is removed before rescheduling.
     * It is scheduled only for logged-in users who don't follow the room, outside room types 8 and
     * 10. The delay is 120,000 ms (2 min), or 300,000 ms (5 min) above wealth level 3.
     */
    public void scheduleRefreshMessage() {
        if (roomInfo == null) return;

        if (roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
            cancelRefreshMessage();
            if (AppGlobals.currentUser != null && !roomInfo.isfollow()) {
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
        // Logged-out users are sent to login (request code 12) first. With no anchor info yet, it
        // is loaded instead of opening the panel.
        if (AppGlobals.currentUser == null) {
            RoomNavigator.openLogin(getActivity(), 12);
            return;
        }
        if (anchorInfo == null) {
            loadAnchorInfo(roomId, true);
        } else {
            // In landscape no panel opens here. A flag is set and the full screen button is
            // clicked instead.
            if (isLandscape) {
                isBannerShown = true;
                bgImage.performClick();
            } else {
                audienceChatShown = true;
                // The panel bar is created lazily and shared by every page that opens it,
                // whichever method creates it first.
                if (audienceView == null) {
                    audienceView = new ChatNameBar(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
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
        // Same gate as showAnchorPanel2: login first, then anchor info, then landscape or panel.
        if (AppGlobals.currentUser == null) {
            RoomNavigator.openLogin(getActivity(), 12);
            return;
        }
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
                    audienceView = new ChatNameBar(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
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
        if (!isAdded()) {
            LogUtil.log("MBLiveChatFragment showLockView getActivity  = " + getActivity());
            return;
        }
        lastSeatIndex = 1;
        // A ViewStub can be inflated only once, so the lock view is inflated lazily and kept in
        // hotWordContainer for later calls.
        if (hotWordContainer == null) {
            bannerStub.setLayoutResource(R.layout.ns_mb_lockview_layout);
            hotWordContainer = bannerStub.inflate();
            lockText = hotWordContainer.findViewById(R.id.tv_lock);

            hotWordContainer.setOnClickListener(new LockViewClickListener(this));
        }
        // lastSeatIndex was just set to 1, so the unread count shown here is always 1.
        lockText.setText(AppGlobals.appContext.getResources().getString(R.string.unread_msg, "" + lastSeatIndex));
        hotWordContainer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lockview_bottom_in);
        hotWordContainer.startAnimation(animation);
    }

    public void showDefaultPanel() {
        audienceChatShown = true;
        if (audienceView == null) {
            audienceView = new ChatNameBar(getActivity(), floatContentStub, this, getActivity().getSupportFragmentManager());
            audienceView.setLandscape(isLandscape);
        }
        audienceView.openPage(1, null);
    }

    public void releaseVideoController() {
        if (inputHelper != null) {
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
            // The red dot on "more" shows if any of the three sources has something new.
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
        if (liveFragment == null) return;
        // Full screen is refused while a PK dual video is playing. The icon shows the mode to
        // switch to, so full screen shows the half screen icon. isFullScreen is not changed here.
        if (liveFragment.isPkPlaying()) {
            ToastUtil2.show(AppGlobals.appContext, "双视频模式中无法全屏!");
            return;
        }
        if (bgImage != null) {
            if (isFullScreen) {
                bgImage.setImageResource(R.drawable.mb_live_btn_halfscreen);
            } else {
                bgImage.setImageResource(R.drawable.mb_live_btn_fullscreen);
            }
        }
    }
}

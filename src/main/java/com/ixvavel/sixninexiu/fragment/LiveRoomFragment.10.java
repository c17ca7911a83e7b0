package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ChatCacheManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.GiftHelper;
import com.ixvavel.sixninexiu.common.util.LiveGiftManager;
import com.ixvavel.sixninexiu.common.util.LivePresenter;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils;
import com.ixvavel.sixninexiu.common.util.PopupDialog;
import com.ixvavel.sixninexiu.common.util.RoomDataSource;
import com.ixvavel.sixninexiu.common.util.RoomViewController;
import com.ixvavel.sixninexiu.common.util.ShareHelper;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.fragment.api.AnchorInfoApi;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.ChatPanel;
import com.ixvavel.sixninexiu.view.CommonCountTextView;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.ShareDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;
import java.lang.ref.SoftReference;

/**
 * 直播间页面
 **/
public class LiveRoomFragment extends BaseFragment2 implements
        View.OnClickListener, BaseAnchorView, PKAnchorView, ActivityBannerManager.ActivityChangeListener {
    public static final int MODE_LANDSCAPE = 5;
    String roomId;
    int roomType;
    private CommonCountTextView countTextView;
    private View chatPanelView;
    public MBLiveRoomFooterView footerView;
    private XCDanmuView danmuView;
    PopupDialog audioPlayer;
    protected ApiRequester inputHelper;
    private LiveGiftManager giftPanel;
    GiftHelper attentionHandler;
    private LivePresenter groupGiftController;
    private ChatPanel chatPanel;
    public RecyclerView recyclerView;
    public RoomInfo roomInfo;
    private FrameLayout containerLayout2;
    BannerView bannerView;
    private View chatContainerView;
    public boolean isFullScreen = false;
    public AnchorInfo anchorInfo;
    private ImageView bgImage;
    public String extraParam = "";
    private static final String HTTPS_PREFIX = "https://";
    private static final int CHECK_DELAY_CODE = 105;
    private static final int MSG_R = 108;
    static final String TAG = LiveRoomFragment.class.getSimpleName();
    private static final int ACTIVITY_TYPE = 51;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private static final int CHAT_ITEM_SPACING = 6;
    private static final int DANMU_DELAY_MS = 2000;
    private boolean flagDa = false;
    private boolean isBackground = false;
    private boolean isLandscape = false;
    private boolean destroyed = false;
    final MessageHandler handler = new MessageHandler(this);
    /**
     * Holds the fragment through a SoftReference, so queued messages do not pin it strongly, and
     * handleMessage drops any message once the reference has been cleared.
     */
    static class MessageHandler extends Handler {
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
                        // Expects the ShareInfo under the "shareinfo" key of the message bundle
                        // and overwrites the room's share data with it.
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
                            fragment.footerView.onTimerTick();
                        // Re-posts itself, so one message 12 keeps the footer timer ticking every
                        // 65 seconds for as long as this handler runs it.
                        fragment.handler.sendEmptyMessageDelayed(12, 65000);
                        break;
                    case 16:
                        // Drops any queued duplicates first, so a burst of message 16 starts the
                        // watch heartbeat at most once. Voice rooms start it only while
                        // MoreVoiceManager reports a connection.
                        fragment.handler.removeMessages(16);
                        if (!ActivityUtils.isVoiceRoom(fragment.roomType)) {
                            fragment.startWatchHeartbeat();
                        } else if (MoreVoiceManager.getInstance().connected) {
                            fragment.startWatchHeartbeat();
                        }

                        break;
                    case 51:
                        // Assumes roomInfo is already set. The follow dialog is skipped if the
                        // user already follows, the fragment is destroyed, or teens mode is on.
                        if (!fragment.roomInfo.isfollow() && !fragment.destroyed
                                && !LoginChecker.TeenagersModeConfig.isTeensModeOn()) {
                            fragment.showFollowDialog();
                        }
                        break;
                    case 2000:
                        if (LoginChecker.TeenagersModeConfig.shouldShowTeensDialog()) {
                            // The dialog is created once per handler and reused, and the isShowing
                            // check keeps repeated 2000 messages from stacking dialogs.
                            if (teensDialog == null) {
                                teensDialog = new TeensModelDialog(fragment.getActivity());
                            }
                            if (!teensDialog.isShowing()) {
                                teensDialog.show();
                            }
                        }
                        break;
                    case 106:
                        // Returns before showAlphaVideo when room info has not loaded yet, and for
                        // room types 18 and 19.
                        if (fragment.roomInfo == null) {
                            return;
                        }
                        if (fragment.roomInfo.getRoomType() == 19 || fragment.roomInfo.getRoomType() == 18) {
                            return;
                        }
                        fragment.showAlphaVideo();
                        break;
                    case 107:
                        // Mode 1 shares the room and records the event, mode 2 shows the new-user
                        // pay dialog, and any other value does nothing.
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
                }
            }
        }
    }

    // 缓存的聊天列表高度，小于 1 时重新计算
    int chatListHeight = -1;

    public void onPhoneVideoTypeChanged(PKEnumUtils.PhoneVideoType type) {
        // Fires only when the requested type differs from the current isFullScreen state, so a
        // repeated type does not toggle the layout back. Only room type 6 reacts.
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
    public UserBase getCurrentUser() {
        return null;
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
                                     boolean isHorizontalLayout2) {
        if (getActivity() == null)
            return;
        if (roomType == 5) {
            return;
        }
        if (footerView == null) return;
        // Assumes the host activity is MBLiveRoomActivity; any other host makes this cast throw.
        MBLiveRoomActivity activity = (MBLiveRoomActivity) getActivity();
        RelativeLayout.LayoutParams layoutParams;
        // Video height defaults to 4:3 of the screen width, for example 1080 px wide gives 810.
        int videoHeight = AppGlobals.getScreenWidth(getActivity()) * 3 / 4;
        if (roomType == MODE_LANDSCAPE && isHorizontalLayout2) {
            videoHeight = AppGlobals.getScreenWidth(getActivity()) * 9 / 16;
        }
        float mHeight1 = AppGlobals.appContext.getResources()
                .getDimension(R.dimen.mb_live_chat_height);
        int mHeight2 = AppGlobals.getScreenHeight((Context) getActivity());
        layoutParams = (RelativeLayout.LayoutParams) recyclerView
                .getLayoutParams();
        int otherHeight = activity.getVideoViewYPos();

        if (isHalfModeHideRM) {
            // In this mode the chat list takes a third of the screen height, for example 2400
            // gives 800, and the cached chatListHeight is left untouched.
            layoutParams.height = mHeight2 / 3;
        } else if (activity != null) {
            // The height is computed once and cached; later calls reuse it until chatListHeight is
            // reset below 1.
            if (chatListHeight < 1) {
                float mHeight3 = AppGlobals.appContext.getResources()
                        .getDimension(R.dimen.mb_live_chat_margin_top);
                if (otherHeight > 1) {
                    int[] location = new int[2];
                    footerView.getLocationOnScreen(location);

                    if (null != activity && roomType != 18 && roomType != 19) {
                        int margin = ClickUtil.dip2px(getActivity(), 0);
                        // The space between the video bottom and the footer top, for example
                        // footer at 1800, video 810, video Y 200 gives 790.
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
                    // Fallback when the video Y position is not known yet: the content height
                    // minus the fixed top area (video margin, video, chat margin, footer).
                    float videoMarginTop = AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top);
                    layoutParams.height = (int) (videoMarginTop + videoHeight + mHeight3 + footerView.getHeight());
                    int halfModeChatLvHeight = ViewVisibilityUtil.getContentHeight(getActivity()) - layoutParams.height;
                    chatListHeight = halfModeChatLvHeight + 0
                            - ClickUtil.dip2px(getActivity(), 0);
                }
            }
            if (roomType == 6) {
                if (otherHeight != 0 && videoHeight != 0) {
                    layoutParams.height = mHeight2 - otherHeight
                            - videoHeight - footerView.getHeight() - ClickUtil.dip2px(getActivity(), 0);
                } else {
                    // Used when the video offset or height is zero, falling back to the cached
                    // height shortened by the chat height dimension divided by 1.8.
                    layoutParams.height = (int) (chatListHeight - mHeight1 / 1.8f);

                }
            } else if (roomType == 18 || roomType == 19) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                recyclerView.setVisibility(View.GONE);
                bannerView.setVisibility(View.GONE);
                // Voice rooms hide the list and banner, and the final size is applied after the
                // chat container has been laid out.
                chatContainerView.post(new ResizeLayoutRunnable(this, layoutParams));
            } else {
                layoutParams.height = chatListHeight - ClickUtil.dip2px(getActivity(), 0);
            }
            // Overrides every room-type branch above with the voice-room height.
            if (setVoiceHeight) {
                layoutParams.height = (int) (chatListHeight - mHeight1 / 1.8f);
            }
        }
        // Runs on every path that passed the early returns, including the half-mode path.
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public RoomDataSource getRoomSource() {
        return null;
    }

    @Override
    public RoomViewController getRoomViewController() {
        return null;
    }

    // ---------> Anchor Data <----------
    public void loadAnchorInfo(String roomId, final boolean needGuard) {
        AnchorInfoApi.instance.requestAnchorInfo(roomId, anchorInfoResponse -> {
            // Only a 200 code with non-null data replaces anchorInfo; any other response leaves
            // the previous value in place.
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
    private void showShareDialog(Activity context) {
        // Drops taps that come too quickly after the last one, so repeated clicks do not open
        // several share dialogs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        ShareDialog.create(context, roomInfo, roomId);
    }

    private boolean isSpecialGiftId(int giftId) {
        return giftId == 2000731 || giftId == 2000732;
    }

    @Override
    public PlayerStateFragment getPlayerState() {
        return null;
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
        // Banner changes are passed straight on to showActivityInfo.
        showActivityInfo(activityInfo);
    }


}

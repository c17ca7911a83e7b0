package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.FeedbackActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SettingActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.AudioManager2;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.GiftHelper;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;
import com.ixvavel.sixninexiu.common.util.LiveGiftManager;
import com.ixvavel.sixninexiu.common.util.LivePkManager;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.PopupDialog;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.UserUtil;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.fragment.api.AnchorInfoApi;
import com.ixvavel.sixninexiu.fragment.store.StoreFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 直播间主界面
 */
public class LiveRoomFragment extends BaseFragment implements View.OnClickListener, BaseAnchorView,
        PKAnchorView, ActivityBannerManager.ActivityChangeListener {
    private FrameLayout containerLayout2;

    private static final String LOG_TAG;
    private static final int CHECK_DELAY_CODE = 105;
    private static final String HTTPS_PREFIX = "https://";
    private static final int DANMU_DELAY_MS = 2000;
    private static final int CHAT_PAGE_SIZE = 16;
    private static final int CHAT_ITEM_SPACING = 6;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int MODE_LANDSCAPE = 5;
    public static final int MAX_RELAY_SLOTS = 11;
    static final String TAG;

    public RecyclerView recyclerView;
    private XCDanmuView danmuView;
    private XCDanmuView chatDanmuView;
    private ViewPager tabPager;
    private ViewStub giftNumInputStub;

    public boolean isFullScreen = false;
    private ImageView bgImage;
    private boolean isLandscape = false;

    int lianMaiState = 0;

    private int giftIndex = -1;

    private AudioManager2 aiHelper;
    public PopupWindow.OnDismissListener dismissListener;
    private PopupDialog audioPlayer;
    private LivePkManager blackHouseHelper;
    MoreVoiceManager connectStatus;

    public UserCardManager userCardPanel;

    private MBLiveMoreDialog moreDialog;

    String roomId;

    public RoomInfo roomInfo;
    public AnchorInfo anchorInfo;

    int roomType;
    public MBLiveRoomFooterView footerView;

    public MBLiveFragment liveFragment;

    BannerView bannerView;

    private boolean isBannerShown = false;

    protected ApiRequester inputHelper;
    LiveRoomChatAdapter chatAdapter;
    GiftHelper attentionHandler;

    LiveGiftManager giftPanel;

    final MessageHandler handler = new MessageHandler(this);
    LinkedList<BannerItem> bannerQueue = new LinkedList<>();
    final GiftListHolder liveLogHelper = new GiftListHolder(AppGlobals.appContext,
            "nslive");


    /**
     * Each id is the drawable resource of a more-panel item, not a view id. A detached fragment
     * returns at once, so none of the branches below ever sees a null activity.
     */
    public void handleMoreClick(int id) {

        if (getActivity() == null) {
            return;
        }

        switch (id) {
            case R.drawable.live_more_guard:
                // Fast repeat clicks are dropped before the anchor check, so a double tap cannot
                // open two panels or start two loads.
                if (ClickUtil.isFastClick()) return;
                if (anchorInfo != null) {
                    if (anchorInfo.getGuardInfo() != null) {
                        showGuardPanel();
                    } else {
                        showAnchorPanel2();
                    }
                } else {
                    // With no anchor info yet, a load is started instead of opening a panel.
                    loadAnchorInfo(roomId, true);
                }
                break;
            case R.drawable.live_more_broadcast:
                UserBase user = AppGlobals.currentUser;
                if (user == null) {
                    RoomNavigator.showLoginDialog(getActivity(), 12);
                } else {
                    // In family mode the hint dialog returns from the method before event 90032 is
                    // tracked. A logged-out user still reaches the event after the login dialog.
                    if (user != null && user.getFamily_module() == 1) {
                        new ParentsModleHintDialog(getActivity()).show();
                        return;
                    }
                    setInputDialogVisible(true);
                }
                EventTracker.onEvent("90032");
                break;
            case R.drawable.live_more_song:
                // The checks run in a fixed order: room type 6, not yet live (status 0), not
                // logged in, then incomplete data. Each early return skips the 90031 event below,
                // so only the incomplete-data toast and the success path are tracked.
                if (roomInfo != null && roomInfo.getRoomType() == 6) {
                    ToastUtil2.show("亲，主播正在使用手机直播，暂时没法儿接受点歌呢");
                    return;
                }
                if (roomInfo != null && roomInfo.getStatus() == 0) {
                    ToastUtil2.show("亲，主播还没有开播呢，暂时没法儿接受点歌呢");
                    return;
                }
                if (!NineShowApplication.accountManager.isLoggedIn()) {
                    RoomNavigator.showLoginDialog(getActivity(), 12);
                    return;
                }
                // Both an empty and a null roomId count as incomplete, just like a missing
                // roomInfo.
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
                    String videoIp = video_domain.substring(
                    video_domain.indexOf("://") + 3, video_domain.indexOf("com:"));
                    // "com" is appended again because the substring's end index excludes it,
                    // leaving host text that ends in "com" with no scheme and no port.
                    dIntent.putExtra("videoIp", videoIp + "com");
                    startActivity(dIntent);
                }
                break;
            case R.drawable.live_more_shop: //商城
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), 12);
                } else {
                    Intent intent1 = new Intent(getActivity(), SubPageActivity.class);
                    intent1.putExtra("CLASSFRAMENT", StoreFragment.class);
                    startActivity(intent1);
                }
                EventTracker.onEvent("90029");
                break;
            case R.drawable.live_more_charge:
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showLoginDialog(getActivity(), 12);
                } else {
                    Intent intentTwo = new Intent(getActivity(), ZhiFuActivity.class);
                    // roomId must be a plain decimal integer string here, because Integer.parseInt
                    // throws NumberFormatException on null, empty or non-numeric input.
                    intentTwo.putExtra("rid", Integer.parseInt(roomId));
                    startActivity(intentTwo);
                }
                EventTracker.onEvent("90041");
                break;
            case R.drawable.live_more_task:     //任务
                EventTracker.onEvent("999045");
                showTaskDialog();
                break;
            case R.drawable.mb_live_setting_btn://设置
                EventTracker.onEvent("999046");
                if (getActivity()!=null)
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * During PK playback the toggle is refused and nothing changes. Otherwise the icon is picked
     * from isFullScreen as it stands after setPlayControl: the half-screen icon when full, the
     * full-screen icon when not.
     */
    public void toggleFullScreen(boolean isFull) {
        if (liveFragment.isPkPlaying()) {
            ToastUtil2.showToast(AppGlobals.appContext, "双视频模式中无法全屏!");
            return;
        }
        liveFragment.setPlayControl(isFullScreen, bgImage, isFull);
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

    /**
     * setListBelowVideo runs first for both values of margin. A false margin resets bottomMargin
     * to 0 and ignores iMargin.
     */
    private void setFooterBottomMargin(boolean margin, int iMargin) {
        if (footerView == null) return;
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

    /**
     * Only INVISIBLE views are shown again. GONE views keep their state.
     */
    private void restoreVisibility(View view) {
        if (view != null && view.getVisibility() == View.INVISIBLE)
            view.setVisibility(View.VISIBLE);
    }


    /**
     * This applies only to room types 18 and 19. Restoring removes the BELOW rule so the chat list
     * is no longer placed under rl_voice_root.
     */
    private void adjustVoiceLayout(boolean restore) {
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

    /**
     * Only room type 19 refreshes the voice users. Every entry whose userId string equals uid gets
     * selected and passed to onUserAction, with a null userId turned into uid 0. The popup is
     * dismissed in every case, even when nothing matched.
     */
    private void refreshVoiceUser(String uid) {
        if (giftPanel != null && roomType == 19) {
            if (inputHelper != null) {
                List<MoreVoiceUserInfo> voiceUserInfos = inputHelper.getVoiceUsers();
                giftPanel.setVoiceUsers(voiceUserInfos);
                for (int i = 0; i < voiceUserInfos.size(); i++) {
                    MoreVoiceUserInfo userInfo = voiceUserInfos.get(i);
                    if (userInfo != null && TextUtils.equals(userInfo.userId, "" + uid)) {
                        giftPanel.selectVoiceUser(userInfo);
                        onUserAction(new UserBase(Long.valueOf(userInfo.userId == null ? "0" : userInfo.userId).longValue(), userInfo.userName));
                    }
                }
            }
        }
        dismissPopup();
    }

    /**
     * Removal goes through the iterator so the LinkedList can change during the loop without a
     * ConcurrentModificationException. The banner is hidden once the queue empties and is
     * refreshed once for each removed item.
     */
    private void removeBannerType(int type) {
        if (bannerQueue != null && bannerView != null) {
            if (bannerQueue.size() > 0) {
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

    /**
     * The follow flag is set only when the owner is positive, the artist uid is positive, both are
     * equal as strings, and isFollow is 1. The first-recharge entry and type-2 banners are removed
     * for any event.
     */
    private void handleFollowResult(NewUserPaySuccessBean event) {
        if (roomInfo != null && event.getOwner() != null && event.getOwner()>0 && roomInfo.getArtistuid()>0
                && TextUtils.equals(event.getOwner().toString(), String.valueOf(roomInfo.getArtistuid())) && event.isFollow()==1) {
            if (roomInfo != null) roomInfo.setIsfollow(true);
            if (attentionHandler != null) attentionHandler.setFollowed(true);
        }
        if (footerView != null) {
            footerView.hideFirstRecharge();
        }
        removeBannerType(2);
    }

    /**
     * The main tab screen is started before the exit broadcast and before leaveRoom finishes the
     * current activity.
     */
    private void exitRoom(String uid) {
        startActivity(new Intent(getContext(), MainTabActivity.class));
        BroadcastUtils.sendBroadcast(getContext(), "receiver_get_exit_live_room", uid);
        leaveRoom();
    }

    public void showDanmu(ChatMessage message) {
        if (!(message.getMsgId() == 3 || message.getMsgId() == -33))
            return;
        if (message.getIsFly() == 1) return;
        DanmuItem item = new DanmuItem();
        // The key is the current time in milliseconds, so two items made in the same millisecond
        // share a key.
        item.key = "" + System.currentTimeMillis();
        item.postContent = message.getContent();
        item.posterName = message.getNickname();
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
        // footerView is used without a null check, so it must already be set before this is
        // called.
        ViewUtils.setVisible(footerView.getGiftUnread(), unread > 0);
    }

    @Override
    public void markReadAndHide(UserBase userBase) {
        setFooterVisible(false);
        userBase.setUnRead(0);
        BroadcastManager.getInstance().sendAction("action_hide_mblive_close_btn", 1048581, null);
    }

    @Override
    public void dismissPopup() {
        if (giftPanel != null) {
            giftPanel.hide();
            // The dismiss listener is attached again after hide, so later dismissals report to the
            // current listener.
            giftPanel.setOnDismissListener(dismissListener);
        }
        setFooterVisible(false);
    }



    private void requestRoomData(String roomId) {
        AnchorRequestManager.getInstance().loadRoomData(roomId, new RoomDataCallback(this));
    }


    private void handleVoiceMessage(ChatMessage message) {
        ConnectVoiceInfo voiceInfo = message.getVoiceLianMaiInfo();
        if (voiceInfo == null) return;

        // Type 1 clears the mic tag only when actRes is 6. Type 3 hides it only when this user's
        // pending request count is zero or less. Types 0, 1 and 3 act only for the compere.
        switch (voiceInfo.type) {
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
            case 5:
                if (footerView != null) {
                    ViewVisibilityUtil.hide(footerView.getPhizView());
                    ViewVisibilityUtil.show(footerView.getMoreView());
                }
                clearMicTag();
                if (connectStatus != null) {
                    // A mic index of -1 is set before the tip dialog, so the index is cleared even
                    // when no activity is attached.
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
            case 21:
                // The mic tag and connection state are reset only when both srcMicNum is 0 and the
                // source user is this user. The footer views are switched for this user on any mic
                // number.
                if (voiceInfo.srcMicNum == 0) {
                    if (UserUtil.isSelf(voiceInfo.srcuid)) {
                        clearMicTag();
                        if (connectStatus != null) {
                            connectStatus.reset();
                        }
                    }
                }
                if (UserUtil.isSelf(voiceInfo.srcuid) && footerView != null) {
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
        // Without an open dialog, only the stored red-point date is updated. The "more" red point
        // is refreshed in both cases.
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
    private void setVoiceVolume(String uid, float value) {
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
            // The update runs only for code 200 with data while an activity is attached, and it is
            // posted with runOnUiThread so views are touched on the UI thread.
            if (result != null && result.getCode() == 200 && result.getData() != null && getActivity() != null) {
                getActivity().runOnUiThread(new AnchorInfoUpdateTask(LiveRoomFragment.this, result, roomId));
            }
            // The callback's value is not used, so null is returned.
            return null;
        });
    }

    /**
     * The keys "roomId" and "roomType" must match the ones the fragment reads back from its
     * arguments.
     */
    public static LiveRoomFragment newInstance(String roomId, int roomType) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("roomType", roomType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onUserAction(UserBase entity) {
        if (userCardPanel != null) userCardPanel.selectUser(entity);
        notifyGiftUser(entity);
    }

    @Override
    public void leaveRoom() {
        // finish() is called first, but the steps below still run in the same call, so the in-room
        // flags are cleared and resources released even when the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
        ActivityUtils.isInRoom = false;
        PushContants.ISINLIVEROOM = false;
        checkRoomState();
        releaseResources();

        if (danmuView != null) danmuView.release();
        if (chatDanmuView != null) chatDanmuView.release();

        if (chatAdapter != null) chatAdapter.clearCaches();
        if (blackHouseHelper != null) blackHouseHelper.hideTopView();
        // A null token removes every pending callback and message on this handler, so nothing
        // queued runs after leaving.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        BroadcastManager.getInstance().sendAction("action_closeing_liveroom", 1048581, null);
        BroadcastManager.getInstance().sendAction("action_refersh_badge", 1048581, null);
    }

    private void showActivityInfo(ActivityInformation bean) {
        if (getActivity() != null && bean != null) {
            ClickUtil.prepareActivity(getActivity());
            updateVideoHeight();
            WebActivityDialog.create(getActivity(), bean, roomInfo, roomId, isLandscape);
        }
    }

    public void routeMessage(ChatMessage message) {
        // Messages go to dispatchChatMessage only while liveFragment exists and is not showing
        // all. Otherwise, including when liveFragment is null, they go to handlePublicChat.
        if (liveFragment != null && !liveFragment.isShowAll()) {
            dispatchChatMessage(message);
        } else {
            handlePublicChat(message);
        }
    }

    public void openRoom(RoomInfo room, String fromDesc) {
        openRoomWithView(room, fromDesc, false, null);
    }

    public void openRoomWithView(RoomInfo room, String fromDesc, boolean checkIsOpen, View view) {
        AnchorRequestManager.getInstance().enterRoom(room, fromDesc, checkIsOpen, new EnterRoomCallback(this, room, view));

    }
}

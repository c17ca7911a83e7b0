/*
 * Drives the "mine" tab: it inflates one cached layout, fills it from the logged-in user in
 * AppGlobals.currentUser, and routes taps on its tiles to login, profile, wallet, shop, sign-in
 * and other pages. Data reaches it in four ways: HTTP requests whose callback classes hold a
 * reference to this fragment, app broadcasts handled in onReceive, EventBus reminder events, and
 * user-change notifications registered in onCreate. Most refresh methods read currentUser afresh
 * and branch on null, so refreshAll or showLoggedOutView rebuilds the whole screen after a login,
 * a logout or a user-info reload. Reminder dots come from IMManager remind records, where a status
 * of 1 means a dot is due.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.callback.StoreHelper;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.holder.LabeledValue;
import com.ixvavel.sixninexiu.common.util.DeviceInfoHelper;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.SignUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ViewStateUtil;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.LiveEntryHelper;
import com.ixvavel.sixninexiu.common.util.PhoneBindPrompt;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;
import com.ixvavel.sixninexiu.preferences.PersonalCenterHelper;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.AccountSeeManagerActivity;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.PersonRankActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SettingActivity;
import com.ixvavel.sixninexiu.activity.SignActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.activity.UserReturnWelfareAndLiveActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.Badge;
import com.ixvavel.sixninexiu.bean.BadgesData;
import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.bean.ServiceAgentInfo;
import com.ixvavel.sixninexiu.bean.SignDataNew;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.friend.FriendListFragment;
import com.ixvavel.sixninexiu.fragment.store.DressShopFragment;
import com.ixvavel.sixninexiu.fragment.store.MyPropsParentFragment;
import com.ixvavel.sixninexiu.fragment.store.PropShopFragment;
import com.ixvavel.sixninexiu.fragment.store.StoreBuyDialog;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.im.IMManager;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.login.LoginResultHandler;
import com.ixvavel.sixninexiu.login.UserChangeListener;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.ActivityStateHelper;
import com.ixvavel.sixninexiu.view.CustomNestedScrollView;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.PersonCenterItemView;
import com.ixvavel.sixninexiu.view.PersonCenterToggleImageView;
import com.ixvavel.sixninexiu.view.PersonFriendItemView;
import com.ixvavel.sixninexiu.view.PersonRecentItemView;
import com.ixvavel.sixninexiu.view.PersonShopItemView;
import com.ixvavel.sixninexiu.view.PersonWealthItemView;
import com.ixvavel.sixninexiu.view.RedDotUtil;
import com.ixvavel.sixninexiu.view.SlideUserReturnFrameLayout;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.dialog.PersonHelpBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.StartLiveDialog;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Callback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.statusbar.helper.StatusBarHelper;

/**
 * Fragment for the personal center. It is its own click listener, so every tile registered in
 * initView and bindCell lands in onClick, which dispatches on the view id.
 */
public class PersonalCenterFragment extends BaseFragment2 implements View.OnClickListener {
    private static final String TAG = "PersonalCenterFragment >> ";
    private TextView tvTaskAnthorNo;
    private RelativeLayout rlTitle;
    private TextView tvTitle, tvUserName, tvUserId, tvAge, tvCopy;
    private ImageView ivPersonalCenterArrow;
    /**
     * 我的帮助
     */
    private PersonCenterItemView itemHelp;
    private PersonCenterItemView itemMyProp;
    /**
     * Icon for each grid cell, indexed by the same position as itemTitles; bindCell reads both
     * tables with that position, and nine entries are set here.
     */
    private int[] iconResIds;
    /**
     * Cell titles read from a string array resource in initData. When the array is shorter than
     * the position bindCell asks for, bindCell falls back to a sign-in title and icon.
     */
    private String[] itemTitles;
    private static final int DEFAULT_ZERO = 0;
    private View rlPhoneRoot;

    private ImageView ivVip;
    private ImageView ivUserLevel;
    //我喜欢的主播
    private PersonCenterItemView itemLoveGuard;
    //我的视频
    private PersonCenterItemView itemMyVideo;


    /**
     * Friend count last seen in currentUser. updateUserInfoView compares each new count against it
     * to tell a real change from a repeated refresh, and showLoggedOutView resets it to 0.
     */
    private int recordFriendCount = 0;
    /**
     * Static count that the friend tile shows instead of the server count while that count is
     * unchanged; -1 means there is none. Example: recordFriendCount is 5, the server still says 5
     * and this is 2, so the tile shows 2. When the server then says 6, the tile shows 6 and this
     * resets to -1.
     */
    public static int friendReadCount = -1;

    private RelativeLayout rlActivity;
    private FrameLayout flLive;
    private ConstraintLayout llLoginLayout;
    private ConstraintLayout llLoginedLayout;

    /**
     * Click counters keyed by names such as "Mine_Mine", "Mine_Recharge" and "Mine_Props_mall".
     * They are fetched from EventCounters in initData and fetched again in onClick if the map is
     * still null.
     */
    private HashMap<String, Integer> statCountMap;
    private CustomNestedScrollView rootScrollView;
    private RelativeLayout rlReturnReward;
    private TextView tvReturnRewardNum;
    private SlideUserReturnFrameLayout slideReturnLayout;

    private UserChangeListener userInfoListener;
    private ImageView ivPersonalInfoRemind;
    private HeadBoxView headBox;
    private PersonFriendItemView itemFan;
    private PersonFriendItemView itemVisitor;

    private PersonFriendItemView itemFollow;
    private PersonFriendItemView itemFriend;
    private PersonCenterItemView itemFamily;
    private PersonCenterItemView itemMySuper;
    private LinearLayout userWealth;
    private PersonWealthItemView itemLastWealth;
    private PersonWealthItemView itemEarnWelath;

    private PersonShopItemView itemMiddlePropShop;
    private PersonShopItemView itemMiddleDressShop;
    PersonShopItemView itemMiddlePassCheck;
    private PersonShopItemView itemActiveCenter;

    private PersonShopItemView itemMiddleGame;
    private BGABanner banner;
    PersonRecentItemView recentRecy;
    private ImageView iv_setting;
    ConstraintLayout constraintRecent;
    /**
     * Thresholds for the balance display in updateWealthView. A value from WAN_UNIT up to and
     * including YI_UNIT is shown in 万, and a value above YI_UNIT is shown in 亿.
     */
    public static final long WAN_UNIT = 10000;
    public static final long YI_UNIT = 100000000;

    private TextView tvStealthDueTime;
    private PersonCenterToggleImageView toggleStealth;
    /**
     * Inflated once in onCreateView and kept when the view is recreated. onDestroyView detaches it
     * from its parent so the same tree can be returned again.
     */
    private View rootView;
    private RelativeLayout titleLayout;
    private int titleBarHeight;
    private PersonalCenterHelper personalCenterHelper;
    LoginResultHandler loginHelper;
    private LinearLayout lyTeensModelGone;
    private PersonCenterItemView itemLiveStartReminder;
    private PersonCenterItemView itemMyRoom;
    private TextView tvPersonalFlag;
    private ImageView ivPersonalFlag;
    private PersonCenterItemView itemRank;
    /**
     * Badge image URLs for the header row. buildBadgeUrls fills it, or refreshBadges fills it from
     * the locally stored list for a logged-out user; showBadges renders whatever it holds.
     */
    List<String> badgeUrls = new ArrayList<>();
    /**
     * Service contact data. showServiceDialog reads its QQ id and level limit, and loadRecruitQq
     * requests it while it, servicePhone or serviceHotline is missing.
     */
    ServiceAgentInfo serviceAgentInfo;
    private ImageView ivPersonalSettingRemind;
    /**
     * Numbers that the help dialog dials for items 1 and 2. When a number is empty, that item does
     * nothing except send the help report.
     */
    String servicePhone, serviceHotline;

    PersonCenterItemView itemSign;

    private PersonCenterItemView itemStartLive;

    private View guideView;

    /**
     * Loading dialog that openSign shows before requesting sign-in data. It is held in a field so
     * it outlives that method.
     */
    Dialog progressDialog;
    /**
     * Created lazily and reused by showReturnRewardCloseDialog, so repeated calls re-show the same
     * dialog instead of stacking new ones.
     */
    AlertDialog rewardCloseDialog;
    BadgesData badgesData;

    /**
     * onCreate and the "action_refersh_badge" broadcast set this back to 0, and refreshBadges
     * requests the user's badges only while it is 0.
     */
    public int badgeLoadState = 0;//徽章加载情况 0:未加载
    /**
     * Endpoint that loadRecruitQq posts to for the service contact data.
     */
    private String recruitQqUrl = "https://api.streamapp.example/common/getRecruitQQ";

    /**
     * Returns the cached root view and builds it only on the first call. The helper, the item
     * tables, all view lookups and listeners, and the single charge-banner request therefore
     * happen once per fragment instance, not each time the view is recreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.debug(TAG, " onCreateView ");
        if (rootView == null) {
            personalCenterHelper = new PersonalCenterHelper(getActivity());
            rootView = inflater.inflate(R.layout.fragment_personal_root, container, false);
            // initData fills the icon and title tables and the counter map before the views are
            // wired.
            initData();
            initView();
            loadChargeBanner();

        }
        return rootView;
    }

    /**
     * Requests a permission through PermissionHelper only for a logged-in user, passing a listener
     * that holds this fragment; a logged-out user just gets a toast. Returns without action when
     * the fragment is detached from an activity.
     */
    final void checkLoginAndOpen() {
        if (getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            RoomNavigator.showToast(getActivity(), getString(R.string.mian_tab_play_no_login));
        } else {
            PermissionHelper.getInstance().requestPermission(getActivity(), new PermissionGrantedListener(this));
        }
    }

    /**
     * Shows the slide-in return panel only when a user is logged in and ActivityStateHelper
     * reports the activity as open; otherwise hides it. Called from onResume and on the
     * "ACTION_USER_RETURN_PERSONALCENTER" broadcast.
     */
    private void refreshSlideReturn() {
        if (AppGlobals.currentUser == null || !ActivityStateHelper.INSTANCE.isActivityOpen()) {
            ViewVisibilityUtil.hide(slideReturnLayout);
        } else {
            ViewVisibilityUtil.show(slideReturnLayout);
        }
    }


    /**
     * Opens the start-live dialog for the user's room type, with a callback that holds this
     * fragment. Does nothing when detached or logged out; onClick reaches it only for anchors who
     * are not in a floating voice call.
     */
    private void showStartLiveDialog() {
        if (getActivity() == null || AppGlobals.currentUser == null) {
            return;
        }
        StartLiveDialog.create(getActivity(), AppGlobals.currentUser.getRoomType())
                .setOnClickCallback(new PersonalCenterDialogListener(this));
    }

    private void showServiceDialog() {
        // Help sheet with three contact choices, numbered 0 to 2 by the item value passed back.
        PersonHelpBottomDialog dialog = new PersonHelpBottomDialog(getContext(), item -> {
            // Item 0 calls contactQq, gated by the agent's level limit. With a limit of 10, a user
            // at wealth level 8, or no user at all, gets the notice naming level 10, while a user
            // at level 12 goes straight to contact; a limit of 0 or less always goes straight to
            // contact. Item 0 does nothing before serviceAgentInfo has loaded.
            if (item == 0 && serviceAgentInfo != null) {
                int levelLimit = serviceAgentInfo.getLimit_level();
                if (levelLimit > 0) {
                    if ((AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() < levelLimit) || AppGlobals.currentUser == null) {
                        RoomNavigator.showNotice(getString(R.string.service_qq_notice, "" + serviceAgentInfo.getLimit_level()));
                    } else {
                        RoomNavigator.contactQq(getActivity(), serviceAgentInfo.getQq());
                    }
                } else {
                    RoomNavigator.contactQq(getActivity(), serviceAgentInfo.getQq());
                }
            } else if (item == 1 && !TextUtils.isEmpty(servicePhone)) {
                dialPhone(servicePhone);
                EventTracker.onEvent("999082");
            } else if (item == 2 && !TextUtils.isEmpty(serviceHotline)) {
                dialPhone(serviceHotline);
            }
            // Runs after every choice, whether or not a contact was opened, and reports type "2"
            // with no id.
            reportHelpValid("2", null);
            return null;
        });

        dialog.show();
    }

    /**
     * Shows a notice that cannot be cancelled and whose only exit is the tv_affirm button. The
     * dialog is stretched to the screen width and centered.
     */
    private void showReturnRewardCloseDialog() {
        if (getActivity() == null) {
            return;
        }
        // Built once and reused. A later call re-shows the dialog if it is hidden and sets its
        // content again.
        if (rewardCloseDialog == null) {
            rewardCloseDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        }
        // The dialog is shown first; its window is then given the custom layout and sizing, which
        // replace the AlertDialog's default content.
        if (!rewardCloseDialog.isShowing()) {
            rewardCloseDialog.show();
        }
        // Back presses and outside taps are disabled, so the tv_affirm listener is the way out.
        rewardCloseDialog.setCancelable(false);
        rewardCloseDialog.setCanceledOnTouchOutside(false);
        Window window = rewardCloseDialog.getWindow();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_return_reward_close, null);
        WindowManager.LayoutParams attributes = rewardCloseDialog.getWindow().getAttributes();
        attributes.width = AppGlobals.getScreenWidth(getActivity());
        rewardCloseDialog.getWindow().setAttributes(attributes);
        if (window != null) {
            window.setContentView(contentView);
        }
        window.setGravity(Gravity.CENTER);
        // An AlertDialog without focusable views sets FLAG_ALT_FOCUSABLE_IM, which keeps its
        // window from working with the soft keyboard. Clearing the flag removes that restriction.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        contentView.findViewById(R.id.tv_affirm).setOnClickListener(new VoDismissClickListener(this));
    }

    /**
     * Prepares the icon and title tables that bindCell uses for each cell, and fetches the
     * click-counter map.
     */
    private void initData() {
        iconResIds = new int[]{
                R.drawable.icon_personal_gamecenter,
                R.drawable.icon_personal_recharge,
                R.drawable.icon_personal_props,
                R.drawable.icon_personal_my_live,
                R.drawable.icon_personal_short_video,
                R.drawable.icon_personal_badges,
                R.drawable.icon_personal_loveanchor,
                R.drawable.ic_person_my_super,
                R.drawable.icon_personal_service};
        itemTitles = getResources().getStringArray(R.array.personal_center_item_tilte_new);
        statCountMap = EventCounters.INSTANCE.getMineCounts();
    }

    /**
     * Looks up every view, attaches this fragment as the click listener of the tiles, and sets the
     * starting visibility. The logged-in header and the anchor-only tiles start hidden until user
     * data arrives.
     */
    private void initView() {
        itemFan = rootView.findViewById(R.id.itemFan);
        itemFollow = rootView.findViewById(R.id.itemFollow);
        itemVisitor = rootView.findViewById(R.id.itemVisitor);
        itemFriend = rootView.findViewById(R.id.itemFriend);
        itemFamily = rootView.findViewById(R.id.itemFamily);
        tvCopy = rootView.findViewById(R.id.tvCopy);

        userWealth = rootView.findViewById(R.id.userWealth);
        itemLastWealth = rootView.findViewById(R.id.itemLastWealth);
        itemEarnWelath = rootView.findViewById(R.id.itemEarnWelath);

        itemLiveStartReminder = rootView.findViewById(R.id.itemLiveStartReminder);

        itemMyProp = rootView.findViewById(R.id.itemMyProp);

        itemLoveGuard = rootView.findViewById(R.id.itemLoveGuard);


        itemSign = rootView.findViewById(R.id.itemSign);

        itemMiddleDressShop = rootView.findViewById(R.id.itemMiddleDressShop);

        itemActiveCenter = rootView.findViewById(R.id.itemActiveCenter);

        itemMiddlePassCheck = rootView.findViewById(R.id.itemMiddlePassCheck);

        itemMiddlePropShop = rootView.findViewById(R.id.itemMiddlePropShop);

        itemMySuper = rootView.findViewById(R.id.itemMySuper);

        itemHelp = rootView.findViewById(R.id.itemHelp);

        itemStartLive = rootView.findViewById(R.id.itemStartLive);

        itemMiddleGame = rootView.findViewById(R.id.itemMiddleGame);

        constraintRecent = rootView.findViewById(R.id.constraintRecent);

        itemRank = rootView.findViewById(R.id.itemRank);
        tvAge = rootView.findViewById(com.ixvavel.miyu.R.id.tvAge);
        itemMyRoom = rootView.findViewById(R.id.itemMyRoom);

        itemMyVideo = rootView.findViewById(R.id.itemMyVideo);

        banner = rootView.findViewById(R.id.banner);

        recentRecy = rootView.findViewById(R.id.recentRecy);

        ivVip = rootView.findViewById(com.ixvavel.miyu.R.id.ivVip);

        guideView = rootView.findViewById(R.id.personal_center_guide);
        titleLayout = rootView.findViewById(com.ixvavel.miyu.R.id.title_layout);
        // Pads the title bar by the status bar height and styles the status bar of the host
        // activity.
        StatusBarHelper.fitTitleBar(getActivity(), titleLayout);
        StatusBarHelper.applyStatusBar(getActivity());

        lyTeensModelGone = rootView.findViewById(R.id.ly_teens_model_gone);
        llLoginLayout = rootView.findViewById(R.id.ll_login_layout);
        llLoginedLayout = rootView.findViewById(R.id.ll_logined_layout);
        llLoginLayout.setOnClickListener(this);
        llLoginedLayout.setOnClickListener(this);
        // The logged-in header stays hidden until updateUserInfoView runs for a non-null user.
        llLoginedLayout.setVisibility(View.GONE);

        itemStartLive.setOnClickListener(this);
        constraintRecent.setOnClickListener(this);
        itemRank.setOnClickListener(this);

        itemLoveGuard.setOnClickListener(this);
        itemMyVideo.setOnClickListener(this);
        itemMyRoom.setOnClickListener(this);
        itemFamily.setOnClickListener(this);
        itemLastWealth.setOnClickListener(this);
        itemEarnWelath.setOnClickListener(this);
        itemFriend.setOnClickListener(this);
        itemActiveCenter.setOnClickListener(this);

        RedDotUtil.hide(itemRank);

        // HeadBoxView wraps the head image so refreshAll can set the avatar, frame and scale on
        // one object. Its tag stores the avatar URL that was last loaded.
        headBox = new HeadBoxView(getActivity());
        headBox.bindHeadImage(rootView.findViewById(R.id.head_img));

        tvUserId = rootView.findViewById(R.id.tv_user_id);
        iv_setting = rootView.findViewById(R.id.iv_setting);
        tvUserName = rootView.findViewById(R.id.textView_personal_userName);
        tvUserName.setOnClickListener(this);
        ivUserLevel = rootView.findViewById(R.id.icon_user_level);
        ivPersonalCenterArrow = rootView.findViewById(R.id.personal_center_arrow);
        tvTitle = rootView.findViewById(R.id.tv_title);
        rootScrollView = rootView.findViewById(R.id.root_scroll_view);
        rlTitle = rootView.findViewById(R.id.rl_title);
        rlPhoneRoot = rootView.findViewById(R.id.rl_phone_root);
        rlPhoneRoot.setOnClickListener(this);
        rootView.findViewById(R.id.iv_dissmiss_phone_binding).setOnClickListener(this);
        rootView.findViewById(R.id.iv_binding_btn).setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        ivPersonalCenterArrow.setOnClickListener(this);
        itemMySuper.setOnClickListener(this);
        itemFan.setOnClickListener(this);
        itemVisitor.setOnClickListener(this);

        itemFollow.setOnClickListener(this);
        headBox.getIv_head().setOnClickListener(this);
        itemMiddleDressShop.setOnClickListener(this);
        itemHelp.setOnClickListener(this);
        itemMiddleGame.setOnClickListener(this);

        rlActivity = rootView.findViewById(R.id.rl_activity);
        flLive = rootView.findViewById(R.id.fl_live);
        tvTaskAnthorNo = rootView.findViewById(R.id.tv_task_anthor_no);
        rlReturnReward = rootView.findViewById(R.id.rl_return_reward);
        tvReturnRewardNum = rootView.findViewById(R.id.tv_return_reward_num);
        slideReturnLayout = rootView.findViewById(R.id.slideHomeFramelayout);
        // A logged-out tap opens login and hides the panel. A logged-in tap opens the
        // return-welfare page, unless ActivityStateHelper reports the activity expired, in which
        // case a toast is shown instead.
        slideReturnLayout.setOnUserReturnClick(() -> {
            if (AppGlobals.currentUser == null && getActivity() != null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                ViewVisibilityUtil.hide(slideReturnLayout);
            } else {
                if (!ActivityStateHelper.INSTANCE.isActivityExpired()) {
                    UserReturnWelfareAndLiveActivity.Companion.startActivity(getContext());
                } else {
                    ToastUtil2.showCenterToast("当前活动已过期");
                }
            }
            return null;
        });
        // When AppConfig's show-live value is 0, the game tile's red dot is hidden.
        if (AppConfig.getInstance().getShowLive() == 0) {
            RedDotUtil.hide(itemMiddleGame);
        }

        flLive.setVisibility(View.GONE);
        itemLiveStartReminder.setOnClickListener(this);

        itemMyProp.setOnClickListener(this);
        itemMiddlePassCheck.setOnClickListener(this);
        itemSign.setOnClickListener(this);
        itemMiddlePropShop.setOnClickListener(this);

        rlActivity.setOnClickListener(this);
        flLive.setOnClickListener(this);
        rlReturnReward.setOnClickListener(this);
        ivPersonalSettingRemind = rootView.findViewById(R.id.iv_personal_setting_remind);
        // The stealth views are bound here and refreshed once at once; the stealth row itself
        // becomes a click target routed to onClick.
        initStealthView(rootView.findViewById(R.id.layout_my_stealth));
        ivPersonalInfoRemind = rootView.findViewById(R.id.iv_personal_info_remind);
        updateTeenMode();

        // The level icon is fixed at 33 by 14 dp, whatever image is loaded into it later.
        ViewGroup.LayoutParams params = ivUserLevel.getLayoutParams();
        params.width = ClickUtil.dip2px(getActivity(), 33f);
        params.height = ClickUtil.dip2px(getActivity(), 14f);
        ivUserLevel.setLayoutParams(params);
        // Copies the numeric uid as plain text. With no context, no user, or a uid of 0 or less,
        // the tap does nothing, and the success toast appears only when a clipboard service
        // exists.
        tvCopy.setOnClickListener(v -> {
            UserBase user = AppGlobals.currentUser;
            if (getContext() == null || user == null || user.getUid() <= 0) {
                return;
            }
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, String.valueOf(user.getUid()));
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil2.showToast("复制成功");
            }
        });
        // The anchor tiles start hidden; updateUserInfoView reveals the room and video tiles for
        // anchors.
        ViewUtils.setVisible(false, itemStartLive, itemMyRoom, itemMyVideo);
    }

    /**
     * Rebuilds badgeUrls from badgesData: activity badges first, then anchor task badges for an
     * anchor (is_anchor 1) or user task badges otherwise, with "?9696" appended to each task URL.
     * Returns false when there is no data or no URL was collected. Example: two activity badges
     * and one user badge give three URLs and true.
     */
    boolean buildBadgeUrls() {
        BadgesData data = badgesData;
        if (data == null) {
            return false;
        }
        // Cleared before filling, so a rebuild replaces the earlier URLs instead of appending to
        // them.
        badgeUrls.clear();
        List<Badge> actList = badgesData.getActBageList();
        if (actList != null && actList.size() > 0) {
            for (int i = 0; i < actList.size(); i++) {
                badgeUrls.add(actList.get(i).getUrl());
            }
        }
        // Raw list; its elements are cast to TaskBadge one at a time below.
        List list;
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
            list = badgesData.getAnchorBadgeList();
        } else {
            list = badgesData.getUserBadgeList();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                badgeUrls.add(((TaskBadge) list.get(i)).getUrl() + "?9696");
            }
        }
        return badgeUrls.size() > 0;
    }


    /** The badges of badgeUrls in a row under the user's id. */
    void showBadges() {
        // Old children are removed first, so repeated calls redraw the row instead of adding
        // duplicates. Each URL gets a 20 dp square image with a 4 dp gap on its right, loaded
        // through ImageLoader.
        LinearLayout row = rootView.findViewById(R.id.ll_badges);
        row.removeAllViews();
        for (String url : badgeUrls) {
            ImageView image = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ClickUtil.dip2px(getContext(), 20f), ClickUtil.dip2px(getContext(), 20f));
            params.rightMargin = ClickUtil.dip2px(getContext(), 4f);
            row.addView(image, params);
            ImageLoader.load(getContext(), url, image);
        }
    }

    /**
     * Requests charge banners with no parameters, and ChargeBannerCallback receives the result
     * with a reference to this fragment. Called once, from onCreateView.
     */
    private void loadChargeBanner() {
        HttpClient.getInstance().get("https://api.streamapp.example/channel/main/getUserChargeBanner", (NSRequestParams) null, (Callback) new ChargeBannerCallback(this));
    }

    /**
     * For logged-out users and anchors, hides the recent-visits block without a request. For other
     * users, fetches the history on every onResume.
     */
    private void loadVisitHistory() {
        if (AppGlobals.currentUser == null || AppGlobals.currentUser.getIs_anchor() == 1) {
            ViewUtils.setVisible(constraintRecent, false);
        } else {
            HttpClient.getInstance().get("https://api.streamapp.example/channel/mobileuser/getHistoryList", new NSRequestParams(), new VisitHistoryCallback(this));
        }
    }

    /**
     * Logged out: uses the locally stored badge URLs if there are any, and otherwise asks the
     * server for the system badges. Logged in: requests the user's badges only while
     * badgeLoadState is 0, so repeated refreshAll calls do not send a new request once the state
     * has moved on.
     */
    private void refreshBadges() {
        if (AppGlobals.currentUser == null) {
            List<String> badges = RoomNavigator.getLocalBadgeUrls();
            if (badges != null && badges.size() > 0) {
                badgeUrls.clear();
                badgeUrls.addAll(badges);
            } else {
                loadSysBadge();
            }
        } else {
            if (badgeLoadState == 0) loadMyBadge();
        }
    }

    /**
     * Both badge loaders use HttpClient2 with empty params. The system list goes to
     * BadgesResponseHandler, and the user's own badges go to BadgesResponseHandler2.
     */
    private void loadSysBadge() {
        HttpClient2.getInstance().get("https://api.streamapp.example/ucenter/my/sysBadge", new NSRequestParams(), new BadgesResponseHandler(this));
    }

    private void loadMyBadge() {
        HttpClient2.getInstance().get("https://api.streamapp.example/ucenter/my/myBadge", new NSRequestParams(), new BadgesResponseHandler2(this));
    }

    /**
     * Hides the lyTeensModelGone block while teenager mode is on and shows it otherwise. Runs in
     * initView and at the start of refreshAll.
     */
    private void updateTeenMode() {

        if (LoginChecker.TeenagersModeConfig.isEnabled()) {
            lyTeensModelGone.setVisibility(View.GONE);
        } else {
            lyTeensModelGone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dress-shop dot shows when either dress reminder has status 1; a missing reminder counts
     * as off.
     */
    private void refreshDressDot() {
        NewsRemind dressRemind = IMManager.getInstance().getRemind("mine_dressup");
        NewsRemind newItemRemind = IMManager.getInstance().getRemind("personality_dress_up_new");
        if ((dressRemind != null && dressRemind.getStatus() == 1) || (newItemRemind != null && newItemRemind.getStatus() == 1)) {
            itemMiddleDressShop.setDotVisible(true);
        } else {
            itemMiddleDressShop.setDotVisible(false);
        }
    }

    /**
     * Expiry reminders take priority over new-item reminders. If any of the four expiry records
     * has status 1, the prop tile shows the "即将到期" tip and hides its dot. Only when there is no
     * expiry can a new-item or gift reminder turn the dot on.
     */
    private void refreshPropDot() {
        NewsRemind uidRemind = IMManager.getInstance().getRemind("accountid_expired");
        NewsRemind stealthRemind = IMManager.getInstance().getRemind("stealthcard_expired");
        NewsRemind privilegeRemind = IMManager.getInstance().getRemind("mine_prop_privilege");
        NewsRemind giftRemind = IMManager.getInstance().getRemind("gift_expired");
        if ((privilegeRemind != null && privilegeRemind.getStatus() == 1) || (uidRemind != null && uidRemind.getStatus() == 1) || (stealthRemind != null && stealthRemind.getStatus() == 1) || (giftRemind != null && giftRemind.getStatus() == 1)) {
            itemMyProp.setExpiringTip(true, "即将到期");
            itemMyProp.setDotVisible(false);
        } else {
            itemMyProp.setExpiringTip(false, "即将到期");
            NewsRemind newItemRemind = IMManager.getInstance().getRemind("mine_get_new_item");
            NewsRemind expressGiftRemind = IMManager.getInstance().getRemind("mine_prop_gift");
            if ((expressGiftRemind != null && expressGiftRemind.getStatus() == 1) || (newItemRemind != null && newItemRemind.getStatus() == 1)) {
                itemMyProp.setDotVisible(true);
            } else {
                itemMyProp.setDotVisible(false);
            }
        }
    }

    /**
     * Hides the return-reward entry, then shows it again only for users whose is_old_user is 1 or
     * 2. The task number appears only when it is above 0; INVISIBLE keeps its space when it is 0
     * or less.
     */
    private void updateTaskReward() {
        rlReturnReward.setVisibility(View.GONE);
        if (AppGlobals.currentUser != null && (AppGlobals.currentUser.getIs_old_user() == 1 || AppGlobals.currentUser.getIs_old_user() == 2)) {
            int taskNum = AppGlobals.currentUser.getTask_num();
            tvReturnRewardNum.setVisibility(taskNum > 0 ? View.VISIBLE : View.INVISIBLE);
            tvReturnRewardNum.setText(String.valueOf(taskNum));
            rlReturnReward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the "action_mine_message_num" broadcast through BroadcastManager, with flag 1048581
     * and no data.
     */
    final void sendMessageNumBroadcast() {
        BroadcastManager.getInstance().sendBroadcast("action_mine_message_num", 1048581, null);
    }

    /**
     * Fills the logged-in header from currentUser: name, level icon, id, follow, fan, visitor and
     * friend counts, the age and sex tag, the VIP icon and the anchor-only tiles. Does nothing
     * when logged out, because showLoggedOutView handles that case.
     */
    final void updateUserInfoView() {
        if (AppGlobals.currentUser == null) {
            return;
        }

        llLoginLayout.setVisibility(View.GONE);
        llLoginedLayout.setVisibility(View.VISIBLE);

        tvUserName.setText(AppGlobals.currentUser.getNickname()); //用户名名字

        ivUserLevel.setVisibility(View.VISIBLE);
        // Anchors (is_anchor 1) get a local credit-level icon; all other users get an icon loaded
        // by wealth level and uid.
        if (AppGlobals.currentUser.getIs_anchor() == 1) {
            ivUserLevel.setImageResource(RoomNavigator.getCreditLevelIcon(AppGlobals.currentUser.getCreditlevel()));
        } else
            RoomNavigator.loadLevelIcon("" + AppGlobals.currentUser.getWealthlevel(), ivUserLevel, AppGlobals.currentUser.getUid() + "", getActivity());
        tvUserId.setText("ID : " + AppGlobals.currentUser.getUid());
        // The follow and fan counts are cast to int before display.
        itemFollow.setNumber((int) AppGlobals.currentUser.getFollowNum());
        itemFan.setNumber((int) AppGlobals.currentUser.getFansNum());

        // The visitor tile is revealed only when there are unread visits. With 0 unread it keeps
        // its current visibility and shows 0.
        if (AppGlobals.currentUser.getUnread_looked() > 0) {
            ViewVisibilityUtil.show(itemVisitor);
            itemVisitor.setNumber(AppGlobals.currentUser.getUnread_looked());
        } else {
            itemVisitor.setNumber(0);
        }
        if (AppGlobals.currentUser.getAge() > 0) {
            tvAge.setText(String.valueOf(AppGlobals.currentUser.getAge()));
        } else {
            tvAge.setText("");
        }
        LogUtil.debug("PersonInfo", "age : " + AppGlobals.currentUser.getAge());
        LogUtil.debug("PersonInfo", "sex : " + AppGlobals.currentUser.getSex());
        String sexStr = AppGlobals.currentUser.getSex();
        // Sex "1" gets the male icon and gradient, "2" gets the female ones, and any other value
        // gets no icon and a neutral background. setCompoundDrawables uses each drawable's bounds,
        // so the bounds are first set from its minimum size.
        if (getContext() != null) {
            if (TextUtils.equals(sexStr, "1")) {
                Drawable drawableBoy = ContextCompat.getDrawable(getContext(), R.drawable.ic_person_center_man);
                drawableBoy.setBounds(0, 0, drawableBoy.getMinimumWidth(), drawableBoy.getMinimumHeight());
                tvAge.setCompoundDrawables(drawableBoy, null, null, null);
                tvAge.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_man));

            } else if (TextUtils.equals(sexStr, "2")) {
                Drawable drawableGirl = ContextCompat.getDrawable(getContext(), R.drawable.ic_person_center_woman);
                drawableGirl.setBounds(0, 0, drawableGirl.getMinimumWidth(), drawableGirl.getMinimumHeight());
                tvAge.setCompoundDrawables(drawableGirl, null, null, null);
                tvAge.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_woman));
            } else {
                tvAge.setCompoundDrawables(null, null, null, null);
                tvAge.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_no));
            }
        }
        // The age tag is shown when there is an age above 0 or a known sex, and the level icon
        // then sits 8 dp to its right. Otherwise the tag is hidden and the margin is 0.
        int leftMargin = 0;
        if (AppGlobals.currentUser.getAge() > 0 || TextUtils.equals(sexStr, "1") || TextUtils.equals(sexStr, "2")) {
            ViewUtils.setVisible(tvAge, true);
            leftMargin = ViewUtils.dp2px(getContext(), 8);
        } else {
            ViewUtils.setVisible(tvAge, false);
        }
        ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) ivUserLevel.getLayoutParams();
        marginLp.leftMargin = leftMargin;
        ivUserLevel.setLayoutParams(marginLp);

        // VIP levels 1 to 4 each have an icon; any other value, including 0, hides it.
        int getVipLevel = AppGlobals.currentUser.getViplevel();
        if (getVipLevel == 1) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.drawable.ns_live_audience_vip_one); //VIP图标修改

        } else if (getVipLevel == 2) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.drawable.ns_live_audience_vip_two); //VIP图标修改

        } else if (getVipLevel == 3) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.drawable.ns_live_audience_vip_three); //VIP图标修改

        } else if (getVipLevel == 4) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.drawable.ns_live_audience_vip_four); //VIP图标修改

        } else {
            ivVip.setVisibility(View.GONE);
        }
        LogUtil.debug("getTheUserInfo", "count : " + AppGlobals.currentUser.getFriend_count());

        // The friend number is set to the server count first and may then be overridden by
        // friendReadCount, as described on that field.
        int count = AppGlobals.currentUser.getFriend_count();
        itemFriend.setNumber(count);
        LogUtil.debug("FriendCount : ", "recordCount :" + recordFriendCount + " , getCount : " + count + " , readCount : " + friendReadCount);
        if (count != recordFriendCount) {
            itemFriend.setNumber(count);
            recordFriendCount = count;
            friendReadCount = -1;
        } else {
            if (friendReadCount >= 0) {
                itemFriend.setNumber(friendReadCount);
            }
        }
        // is_anchor 1 shows the room and video tiles and hides start-live. A value of 0 hides all
        // three, and any other non-zero value leaves their visibility unchanged.
        UserBase user = AppGlobals.currentUser;
        if (user != null && user.getIs_anchor() != 0) {
            if (user.getIs_anchor() == 1) {
                ViewUtils.setVisible(true, itemMyRoom, itemMyVideo);
                ViewUtils.setVisible(false, itemStartLive);
                itemHelp.setDividerVisible(false);
            }
        } else {
            ViewUtils.setVisible(false, itemStartLive, itemMyRoom, itemMyVideo);
            itemHelp.setDividerVisible(false);
        }
    }


    /**
     * Rebuilds the whole screen from currentUser. Teen mode and the reminder dots are refreshed
     * before the login check, so both states get them. A logged-out user then gets
     * showLoggedOutView; a logged-in user gets the avatar, header, wealth, badges, activity entry
     * and return reward, in that order.
     */
    final void refreshAll() {
        updateTeenMode();
        refreshRemindDots();
        if (AppGlobals.currentUser == null) {
            showLoggedOutView();
            return;
        }

        //获取用户的信息
        LogUtil.debug("getTheUserInfo", "info is not null");
        if (AppGlobals.currentUser.getAvatarUrl120() != null) {
            // The avatar URL is stored in the head box's tag. The image is reloaded, and the URL
            // saved to shared preferences, only when that tag differs from the current URL, so
            // repeated refreshes skip the reload.
            if (headBox.getTag() == null || !TextUtils.equals(headBox.getTag().toString(), AppGlobals.currentUser.getAvatarUrl120())) {
                SharedPreferenceUtils.putStringData("sp_user_header", AppGlobals.currentUser.getAvatarUrl120());
                ImageLoader.load(getActivity(), AppGlobals.currentUser.getAvatarUrl120(), headBox.getIv_head());
            }
            // An empty head frame enlarges the head to a scale of 1.4.
            if (TextUtils.isEmpty(AppGlobals.currentUser.getHeadframe())) {
                LogUtil.debug("PersonHeadFrame : ", AppGlobals.currentUser.getHeadframe());
                headBox.setScale(1.4f);
            }
            headBox.setHeadFrame(AppGlobals.currentUser.getHeadframe());
            headBox.setTag(AppGlobals.currentUser.getAvatarUrl120());
        }
        tvUserName.setText("" + AppGlobals.currentUser.getNickname()); //用户名名字
        updateUserInfoView();
        updateWealthView();
        refreshBadges();
        updateActivityEntry();
        updateTaskReward();
    }

    /**
     * Puts the screen in its logged-out state: it shows the login prompt, resets friend tracking,
     * clears the avatar and frame, hides the wealth panel, anchor tiles, return reward and recent
     * visits, shows the banner, and zeroes the four counters. The item views are used without null
     * checks, so initView must have run first.
     */
    public void showLoggedOutView() {
        recordFriendCount = 0;
        friendReadCount = -1;
        if (llLoginLayout != null) {
            llLoginLayout.setVisibility(View.VISIBLE);
        }
        if (llLoginedLayout != null) {
            llLoginedLayout.setVisibility(View.GONE);
        }
        if (ivUserLevel != null) {
            ivUserLevel.setVisibility(View.INVISIBLE);
        }
        if (headBox != null) {
            headBox.getIv_head().setImageResource(R.drawable.icon_login_avatar);
            headBox.setHeadFrame("");
            headBox.setTag(null);
        }
        itemHelp.setDividerVisible(false);
        ViewUtils.setVisible(false, itemStartLive, itemMyRoom, itemMyVideo);

        ViewUtils.setVisible(userWealth, false);
        ViewUtils.setVisible(banner, true);
        if (rlReturnReward != null) {
            rlReturnReward.setVisibility(View.GONE);
        }
        ViewUtils.setVisible(constraintRecent, false);
        itemFriend.setNumber(DEFAULT_ZERO);
        itemFollow.setNumber(DEFAULT_ZERO);
        itemFan.setNumber(DEFAULT_ZERO);
        itemVisitor.setNumber(DEFAULT_ZERO);
        if (tvStealthDueTime != null && AppGlobals.currentUser == null) {
            tvStealthDueTime.setVisibility(View.GONE);
        }
    }

    /**
     * For a logged-in user, shows the balance panel instead of the banner and formats the two
     * balances with 万 or 亿 units.
     */
    private void updateWealthView() {
        if (AppGlobals.currentUser == null) {
            ViewUtils.setVisible(userWealth, false);
            ViewUtils.setVisible(banner, true);
            return;
        }

        ViewUtils.setVisible(banner, false);
        ViewUtils.setVisible(userWealth, true);

        // Anchors get no panel background; other users get the white rounded one.
        if (AppGlobals.currentUser.getIs_anchor() == 1) {
            userWealth.setBackground(null);
        } else {
            userWealth.setBackgroundResource(R.drawable.shape_white_8dp);
        }
        String money = "";
        String firstUnit = null;
        String moneytokencoin = "";
        String secondUnit = null;
        // When both balances are negative, both strings stay empty and both units stay null.
        // Otherwise each balance is formatted on its own: 25000 passes 2.5 to formatWan with 万,
        // and 150000000 passes 1.5 to formatYi with 亿. Exactly 100000000 still takes the 万 branch,
        // as 10000.0. A value of 9999, or a negative value, is shown as its plain number.
        if (!(AppGlobals.currentUser.getMoney() < 0 && AppGlobals.currentUser.getTokencoin() < 0)) {
            if (AppGlobals.currentUser.getMoney() >= WAN_UNIT && AppGlobals.currentUser.getMoney() <= YI_UNIT) {
                firstUnit = "万";
                money = RoomNavigator.formatWan(AppGlobals.currentUser.getMoney() / (double) WAN_UNIT);
            } else if (AppGlobals.currentUser.getMoney() > YI_UNIT) {
                firstUnit = "亿";
                money = RoomNavigator.formatYi(AppGlobals.currentUser.getMoney() / (double) YI_UNIT);
            } else {
                money = AppGlobals.currentUser.getMoney() + "";
            }
            if (AppGlobals.currentUser.getTokencoin() >= WAN_UNIT && AppGlobals.currentUser.getTokencoin() <= YI_UNIT) {
                secondUnit = "万";
                moneytokencoin = RoomNavigator.formatWan(AppGlobals.currentUser.getTokencoin() / (double) WAN_UNIT);
            } else if (AppGlobals.currentUser.getTokencoin() > YI_UNIT) {
                secondUnit = "亿";
                moneytokencoin = RoomNavigator.formatYi(AppGlobals.currentUser.getTokencoin() / (double) YI_UNIT);
            } else {
                moneytokencoin = AppGlobals.currentUser.getTokencoin() + "";
            }
        }
        // On the balance tile, the last flag is true whenever getIsCharge is not 1. On the earn
        // tile, the third flag is true only for anchors and the fourth is false.
        itemLastWealth.setWealth(money, firstUnit, true, AppGlobals.currentUser.getIsCharge() != 1);
        itemEarnWelath.setWealth(moneytokencoin, secondUnit, AppGlobals.currentUser.getIs_anchor() == 1, false);
    }


    /**
     * Every branch leaves both the activity entry and the live entry hidden. Logged-in users who
     * are not anchors also log event "93201".
     */
    private void updateActivityEntry() {
        if (AppGlobals.currentUser == null) {
            rlActivity.setVisibility(View.GONE);
            flLive.setVisibility(View.GONE);
        } else if (AppGlobals.currentUser.getIs_anchor() == 1) {
            rlActivity.setVisibility(View.GONE);
            flLive.setVisibility(View.GONE);
            if (!personalCenterHelper.isNeedShow()
                    || AppGlobals.currentUser.getIsCert() == 1) {
                rlActivity.setVisibility(View.GONE);
                flLive.setVisibility(View.GONE);
            }
        } else {
            rlActivity.setVisibility(View.GONE);
            if (AppGlobals.currentUser != null) {
                flLive.setVisibility(View.GONE);
            }
            EventTracker.onEvent("93201");
        }
    }

    /**
     * A logged-out user goes to login. Otherwise the live-reminder dot flag in AppConfig is
     * cleared before LiveStartReminderFragment opens inside SubPageActivity.
     */
    private void openLiveReminder() {
        if (AppGlobals.currentUser == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        EventTracker.onEvent("999023");
        AppConfig.getInstance().setLiveRemindDot(false);
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", LiveStartReminderFragment.class);
        startActivity(intent);
    }

    /**
     * Posts for service contact data only while serviceAgentInfo, servicePhone or serviceHotline
     * is missing, so once all three are set, later onResume calls send nothing.
     */
    public void loadRecruitQq() {
        if (serviceAgentInfo == null || TextUtils.isEmpty(servicePhone) || TextUtils.isEmpty(serviceHotline)) {
            HttpClient2.getInstance().post(recruitQqUrl, new RecruitQqCallback(this));
        }
    }

    /**
     * Logged out: refreshAll runs at once and shows the logged-out view. Logged in: URL encoding
     * is turned off on the HttpClient2 instance, then fresh user info is requested with
     * UserInfoResponseHandler.
     */
    public void loadUserInfo() {
        if (AppGlobals.currentUser == null) {
            refreshAll();
            return;
        }
        HttpClient2 client2 = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        client2.setURLEncodingEnabled(false);
        client2.get("https://api.streamapp.example/user/getuserinfo", params, new UserInfoResponseHandler(this));
    }

    /**
     * Mirrors the stealth state on the toggle and the due-time text. State 1: toggle on, with the
     * remaining days shown while calcDaysLeft is above 0. State 2: toggle off, with the days shown
     * unless calcDaysLeft is negative. State 3: toggle off, with the renew text. Any other state,
     * or no user, hides the text and leaves the toggle off.
     */
    @SuppressLint("SetTextI18n")
    public void refreshStealthView() {
        if (AppGlobals.currentUser == null) {
            tvStealthDueTime.setVisibility(View.GONE);
            toggleStealth.setGiftStatus(false);
            return;
        }
        if (AppGlobals.currentUser.getStealthState() == 1) {
            toggleStealth.setGiftStatus(true);
            if (AppGlobals.currentUser.getStealthDueTime() > 0) {
                // A due time a full day or more in the past makes calcDaysLeft 0 or less, so the
                // text hides. A due time less than a day past still gives 1.
                if (calcDaysLeft(AppGlobals.currentUser.getStealthDueTime()) <= 0) {
                    tvStealthDueTime.setVisibility(View.GONE);
                } else {
                    tvStealthDueTime.setVisibility(View.VISIBLE);
                    tvStealthDueTime.setText("有效期：" + calcDaysLeft(AppGlobals.currentUser.getStealthDueTime()) + "天");
                }
            } else {
                tvStealthDueTime.setVisibility(View.GONE);
            }
        } else if (AppGlobals.currentUser.getStealthState() == 2) {
            tvStealthDueTime.setVisibility(View.VISIBLE);
            // In state 2 the text hides only at -1 or below, which needs a due time at least two
            // full days in the past.
            if (calcDaysLeft(AppGlobals.currentUser.getStealthDueTime()) < 0) {
                tvStealthDueTime.setVisibility(View.GONE);
            } else
                tvStealthDueTime.setText("有效期：" + calcDaysLeft(AppGlobals.currentUser.getStealthDueTime()) + "天");
            toggleStealth.setGiftStatus(false);
        } else if (AppGlobals.currentUser.getStealthState() == 3) {
            tvStealthDueTime.setVisibility(View.VISIBLE);
            tvStealthDueTime.setText("已过期,点击续费");
            toggleStealth.setGiftStatus(false);
        } else {
            tvStealthDueTime.setVisibility(View.GONE);
            toggleStealth.setGiftStatus(false);

        }
    }


    /**
     * Decides the settings dot and the reminder dots on the tiles.
     */
    public void refreshRemindDots() {
        boolean gongao = true;
        boolean imReady = IMManager.getInstance().isReady();
        // gongao becomes false only when the guide has been shown, the stored update status
        // differs from the version name with "1" appended, and the user is absent or has a
        // certify_status other than 3. The imReady test cannot change this result, because the
        // inner check already requires the guide to have been shown.
        if ((!imReady || NineShowApplication.guideState.isGuideShown())
                && !TextUtils.equals(AppConfig.getInstance().getMineUpdateStatus(), DeviceInfoHelper.getInstance().info.getVersionName() + "1")) {
            UserBase user = AppGlobals.currentUser;
            if ((user == null || user.certify_status != 3) && NineShowApplication.guideState.isGuideShown()) {
                gongao = false;
            }
        }
        // The settings dot needs both a logged-in user and gongao.
        if (AppGlobals.currentUser != null && gongao) {
            setViewVisibility(ivPersonalSettingRemind, View.VISIBLE);
        } else {
            setViewVisibility(ivPersonalSettingRemind, View.GONE);
        }
        // Logged out: all six reminder dots are cleared.
        if (AppGlobals.currentUser == null) {
            itemSign.setDotVisible(false);
            itemFan.setDotVisible(false);
            itemLiveStartReminder.setDotVisible(false);
            itemMyProp.setDotVisible(false);
            itemMiddlePassCheck.setDotVisible(false);
            itemMySuper.setDotVisible(false);
        } else {
            NewsRemind fansRemind = IMManager.getInstance().getRemind("mine_fans");
            NewsRemind loverRemind = IMManager.getInstance().getRemind("mine_guard_room");
            NewsRemind expiredRemind = IMManager.getInstance().getRemind("mine_guard_overdue");
            refreshDressDot();
            itemFan.setDotVisible(fansRemind != null && fansRemind.getStatus() == 1);
            refreshImDot();
            refreshPropDot();
            itemMySuper.setDotVisible((loverRemind != null && loverRemind.getStatus() == 1) || (expiredRemind != null && expiredRemind.getStatus() == 1));
            // Registers a remind listener with AnchorRequestManager on each logged-in refresh,
            // passing a callback that holds this fragment.
            AnchorRequestManager.getInstance().registerRemindListener(new VoRemindCallback(this));
        }
    }

    /**
     * The unread count of one fixed C2C conversation drives the live-reminder dot. No
     * conversation, or zero unread messages, means no dot.
     */
    private void refreshImDot() {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "400000");
        if (conversation != null) {
            if (conversation.getUnreadMessageNum() > 0) {
                itemLiveStartReminder.setDotVisible(true);
            } else {
                itemLiveStartReminder.setDotVisible(false);
            }
        } else {
            itemLiveStartReminder.setDotVisible(false);
        }
    }

    /**
     * Central dispatcher for taps. Fast repeated taps and taps while detached are dropped, and
     * every accepted tap hides the phone-binding prompt before the switch runs. Most cases send a
     * logged-out user to LoginActivity and return.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // INVISIBLE rather than GONE, so the prompt's space stays in the layout.
        ViewStateUtil.setVisibility(rlPhoneRoot, View.INVISIBLE);
        switch (id) {
            case R.id.iv_binding_btn:
                AccountBindPhoneActivity.Companion.startActivity(getActivity(), 0);
                break;
            case R.id.textView_personal_userName:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                break;
            case R.id.personal_center_arrow:
            case R.id.ll_logined_layout:
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (LoginChecker.TeenagersModeConfig.isEnabled()) {
                    ToastUtil2.showToast("青少年模式暂不支持此功能哦~");
                    return;
                }
                // If the counter map is still null, it is fetched again; "Mine_Mine" is then read,
                // incremented by one and stored back.
                if (statCountMap == null) {
                    statCountMap = EventCounters.INSTANCE.getMineCounts();
                }
                int headCount = statCountMap.get("Mine_Mine") + 1;
                statCountMap.put("Mine_Mine", headCount);
                EventTracker.onEvent("999019");
                // Opens the profile with an anchor flag and the uid.
                PersonalInforActivity.start(getActivity(), AppGlobals.currentUser.getIs_anchor() == 1, AppGlobals.currentUser.getUid());
                break;
            // Unlike the name and arrow taps, a logged-out tap on the head shows a toast instead
            // of opening the login screen.
            case R.id.head_img:
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    RoomNavigator.showToast(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }
                if (LoginChecker.TeenagersModeConfig.isEnabled()) {
                    ToastUtil2.showToast("青少年模式暂不支持此功能哦~");
                    return;
                }
                if (statCountMap == null) {
                    statCountMap = EventCounters.INSTANCE.getMineCounts();
                }
                int headCount2 = statCountMap.get("Mine_Mine") + 1;
                statCountMap.put("Mine_Mine", headCount2);
                PersonalInforActivity.start(getActivity(), AppGlobals.currentUser.getIs_anchor() == 1, AppGlobals.currentUser.getUid());
                break;
            case R.id.itemFan:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventTracker.onEvent("999022");
                //粉丝
                Intent fansIntent = new Intent(getActivity(), SubPageActivity.class);
                fansIntent.putExtra("CLASSFRAMENT", FansListFragment.class);
                Bundle fansBundle = new Bundle();
                fansBundle.putString("uid", "" + AppGlobals.currentUser.getUid());
                fansIntent.putExtras(fansBundle);
                startActivity(fansIntent);
                break;
            case R.id.itemVisitor:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // The visitor page opens in mode 1 when getIsPerfectLooked is 0, and in mode 0
                // otherwise.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIsPerfectLooked() == 0) {
                    AccountSeeManagerActivity.Companion.startActivity(getActivity(), 1);
                } else if (AppGlobals.currentUser != null) {
                    AccountSeeManagerActivity.Companion.startActivity(getActivity(), 0);
                }

                break;
            case R.id.itemFollow:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventTracker.onEvent("999021");
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", AttentionManagementFragment.class);
                Bundle b = new Bundle();
                b.putString("uid", "" + AppGlobals.currentUser.getUid());
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.itemMySuper:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventTracker.onEvent("999015");
                openGuardManager();
                break;
            case R.id.itemMiddleDressShop:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventTracker.onEvent("999177");
                openDressShop();
                break;
            case R.id.itemMiddleGame:
                EventTracker.onEvent("999172");
                PersonRankActivity.Companion.startActivity(getContext());
                break;
            case R.id.itemHelp:
                EventTracker.onEvent("999017");
                Intent serviceIntent = new Intent(getActivity(), SubPageActivity.class);
                serviceIntent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
                startActivity(serviceIntent);
                break;
            case R.id.iv_setting:
                EventTracker.onEvent("999018");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.layout_my_stealth:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventTracker.onEvent("999020");
                toggleStealthState(toggleStealth.getCurrentStatus());
                break;
            case R.id.rl_return_reward:
                // A user with is_old_user 1 gets a tip and nothing more. Any other user, logged in
                // or not, opens the return-welfare web page.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_old_user() == 1) {
                    RoomNavigator.showOldUserTip(getActivity());
                    return;
                }
                String taskUrl = "https://www.streamapp.example/mobileapp/mobile2020_olduser";
                AdvertiseActivity.start(getActivity(), false, false, taskUrl, "回归福利");
                break;
            case R.id.ll_login_layout:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.itemFriend:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intentFriend = new Intent(getContext(), SubPageActivity.class);
                    intentFriend.putExtra("CLASSFRAMENT", FriendListFragment.class);
                    Bundle friendBundle = new Bundle();
                    intentFriend.putExtra("bundle", friendBundle);
                    startActivity(intentFriend);
                }
                break;
            case R.id.constraintRecent:
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    RoomNavigator.showToast(getActivity(), "请先登录");
                    return;
                }
                Intent intentHistory = new Intent(getActivity(), SubPageActivity.class);
                intentHistory.putExtra("CLASSFRAMENT", HistoryFragment.class);
                startActivity(intentHistory);
                EventTracker.onEvent("91116");
                break;
            case R.id.fl_live:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Starting a live stream is refused while the floating voice-call window is
                // showing.
                if (VoiceCallWindowManager.mIsShowFloatView) {
                    ToastUtil.MakeToastCenterBlack("语音通话中，无法使用此功能");
                    return;
                }
                LiveEntryHelper.startLive(getActivity());
                EventTracker.onEvent("93205");
                EventTracker.onEvent("50001");
                break;
            case R.id.itemStartLive:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Only anchors get the start-live dialog; a tap from anyone else does nothing
                // here.
                if (AppGlobals.currentUser.getIs_anchor() == 1) {
                    if (VoiceCallWindowManager.mIsShowFloatView) {
                        ToastUtil.MakeToastCenterBlack("语音通话中，无法使用此功能");
                        return;
                    }
                    showStartLiveDialog();
                }
                break;
            case R.id.itemLastWealth:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (statCountMap == null) {
                    statCountMap = EventCounters.INSTANCE.getMineCounts();
                }
                int rechargeCount = statCountMap.get("Mine_Recharge") + 1;
                statCountMap.put("Mine_Recharge", rechargeCount);
                ZhiFuActivity.Companion.start(getContext());
                break;
            case R.id.itemEarnWelath:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Anchors open their live-data web page with the uid and token in the query, and
                // the entry is recorded in personalCenterHelper. Other users go to recharge,
                // counted under "Mine_Recharge" like the balance tile.
                if (AppGlobals.currentUser.getIs_anchor() == 1) {
                    Intent liveIntent = new Intent(getActivity(), AdvertiseActivity.class);
                    liveIntent.putExtra("url", "https://www.streamapp.example/mobileapp/mobile_result/mylive?uid="
                            + AppGlobals.currentUser.getUid() + "&token=" + AppGlobals.currentUser.getToken());
                    liveIntent.putExtra("advertiseMentTitle", "我的直播");
                    liveIntent.putExtra("noShare", true);
                    getActivity().startActivity(liveIntent);
                    personalCenterHelper.recordLiveEntry();
                } else {
                    if (statCountMap == null) {
                        statCountMap = EventCounters.INSTANCE.getMineCounts();
                    }
                    int rechargeCount2 = statCountMap.get("Mine_Recharge") + 1;
                    statCountMap.put("Mine_Recharge", rechargeCount2);
                    ZhiFuActivity.Companion.start(getContext());
                }
                break;
            case R.id.itemFamily:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Bundle familyBundle = new Bundle();
                familyBundle.putBoolean("show_title", true);
                SubPageActivity.start(getContext(), familyBundle, DiscoveryFamilyFragment.class);
                break;
            case R.id.itemLiveStartReminder:
                openLiveReminder();
                break;
            case R.id.itemLoveGuard:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventTracker.onEvent("999169");
                openLoveGuard();
                break;
            case R.id.itemSign:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                openSign();
                EventTracker.onEvent("92906");
                break;
            case R.id.itemActiveCenter:
                EventTracker.onEvent("999171");
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_title", true);
                SubPageActivity.start(getContext(), bundle, ActivityListFragment.class);
                break;
            case R.id.itemRank:
                EventTracker.onEvent("999172");
                PersonRankActivity.Companion.startActivity(getContext());
                break;
            case R.id.itemMiddlePassCheck:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventTracker.onEvent("999170");
                Intent passCheckIntent = new Intent(getActivity(), AdvertiseActivity.class);
                // The pass-check page URL carries the token, MAC address, version name and os=1.
                // After the page opens, the task status on the in-memory user is set to 0.
                String URL_EMERCENY = "https://www.streamapp.example/mobileapp/diamondShopV2/fullScreen?openSource=1&token="
                        + AppGlobals.currentUser.getToken() + "&mac=" + DeviceInfoHelper.getInstance().info.getMacAddress() + "&version=" + DeviceInfoHelper.getInstance().info.getVersionName() + "&os=1";
                passCheckIntent.putExtra("url", URL_EMERCENY);
                passCheckIntent.putExtra("advertiseMentTitle", "用户通行证");
                passCheckIntent.putExtra("noShare", true);
                getActivity().startActivity(passCheckIntent);
                AppGlobals.currentUser.setTaskStatus(0);
                break;
            case R.id.itemMyRoom:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                } else if (AppGlobals.currentUser.getIs_anchor() == 1) {
                    Intent myLiveIntent = new Intent(getActivity(), AdvertiseActivity.class);
                    myLiveIntent.putExtra("url", "https://www.streamapp.example/mobileapp/mobile_result/mylive?uid="
                            + AppGlobals.currentUser.getUid() + "&token=" + AppGlobals.currentUser.getToken());
                    myLiveIntent.putExtra("advertiseMentTitle", "我的直播");
                    myLiveIntent.putExtra("noShare", true);
                    getActivity().startActivity(myLiveIntent);
                    personalCenterHelper.recordLiveEntry();
                } else {
                    RoomNavigator.showBecomeAnchorTip(getActivity());
                }
                break;
            case R.id.itemMyVideo:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventTracker.onEvent("999024");
                openMyVideo();
                break;
            case R.id.itemMiddlePropShop:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                openPropShop();
                EventTracker.onEvent("92907");
                break;
            case R.id.itemMyProp:
                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (statCountMap == null) {
                    statCountMap = EventCounters.INSTANCE.getMineCounts();
                }
                int propCount = statCountMap.get("Mine_Props_mall") + 1;
                statCountMap.put("Mine_Props_mall", propCount);
                EventTracker.onEvent("999014");
                openMyProp();
                break;
            default:
                break;
        }
    }


    /**
     * Clears the dress dot on the tile before opening the shop; the IM reminder record is not
     * changed here.
     */
    public void openDressShop() {
        itemMiddleDressShop.setDotVisible(false);
        EventTracker.onEvent("999068");
        SubPageActivity.start(getActivity(), DressShopFragment.class);
    }

    /**
     * 打开守护和管理页
     */
    public void openGuardManager() {
        // SubPageActivity hosts the fragment class passed under "CLASSFRAMENT". Arguments for that
        // fragment travel either in a "bundle" extra or as direct extras, depending on the opener;
        // here type 0 goes in the bundle.
        Intent intentSub = new Intent(getActivity(), SubPageActivity.class);
        intentSub.putExtra("CLASSFRAMENT", GuardAndManagerFragment.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intentSub.putExtra("bundle", bundle);
        startActivity(intentSub);
    }

    /**
     * 打开我喜欢的主播
     */
    public void openLoveGuard() {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", LoveAndGuardFragment.class);
        startActivity(intent);
    }

    public void openMyManagement() {
        Intent intentMyManagement = new Intent(getActivity(), SubPageActivity.class);
        intentMyManagement.putExtra("CLASSFRAMENT", MyManagementFragment.class);
        startActivity(intentMyManagement);

    }

    /**
     * 打开我的视频页
     */
    public void openMyVideo() {
        // Reads currentUser without a null check, so callers must make sure a user is logged in,
        // as onClick does.
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        Bundle b = new Bundle();
        b.putString("uid", "" + AppGlobals.currentUser.getUid());
        intent.putExtras(b);
        intent.putExtra("CLASSFRAMENT", MyVideoFragment.class);
        startActivity(intent);
    }


    /**
     * 打开我的道具
     */
    public void openMyProp() {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", MyPropsParentFragment.class);
        startActivity(intent);
    }


    /**
     * 打开道具商城
     */
    public void openPropShop() {
        // Uses the translucent host activity instead of SubPageActivity.
        TranslucentSubPageActivity.start(getActivity(), PropShopFragment.class);
    }

    /**
     * 打开签到
     */
    public void openSign() {
        // Reuses the cached sign-in data when it is present, not marked dirty by signDirty, and
        // carries a date. Otherwise a loading dialog is shown and SignUtil fetches fresh data,
        // with a callback that holds this fragment.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.mSignDataNew != null && !NineShowApplication.signDirty) {
            SignDataNew nData = AppGlobals.currentUser.mSignDataNew;
            if (nData.date != null) {
                openSignActivity(nData);
                return;
            }
        }
        progressDialog = RoomNavigator.showLoading(getActivity(), "获取签到信息中..", true);
        progressDialog.show();
        SignUtil.getInstance().getSignInfo(new SignInfoCallback(this));
    }

    public void openSignActivity(SignDataNew sdn) {
        // Stores today as the last sign-in load time, then passes the data as a Serializable
        // extra.
        AppConfig.getInstance().setMineSignLoadTime(RoomNavigator.getToday());
        Intent intent = new Intent(getActivity(), SignActivity.class);
        Bundle bundleSign = new Bundle();
        bundleSign.putSerializable("SignCellInfo", sdn);
        intent.putExtras(bundleSign);
        startActivity(intent);
    }

    /**
     * 打开游戏中心服页
     */
    public void openGame() {

        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", GameCenterFragment.class);
        startActivity(intent);
    }


    /**
     * Creates the login handler and the user-change listener and resets badgeLoadState, then
     * registers for user changes and for EventBus. onDestroy undoes both registrations.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginHelper = new LoginResultHandler();
        userInfoListener = new UserChangeHandler(this);
        badgeLoadState = 0;

        if (NineShowApplication.getInstance() != null) {
            NineShowApplication.getInstance().addUserChangeListener(userInfoListener);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before calling super.onDestroy, mirroring the registrations made in
        // onCreate.
        if (userInfoListener != null) {
            NineShowApplication.getInstance().removeUserChangeListener(userInfoListener);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A view can have only one parent, so the cached rootView is detached here; otherwise, when
     * the next onCreateView returns it, adding it to the container would fail.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.debug(TAG, " onDestroyView ");
        ViewGroup group = (ViewGroup) rootView.getParent();
        if (group != null) {
            group.removeView(rootView);
        }
    }

    /**
     * Handles the actions added in setBroadcastFilter. The badge action resets badgeLoadState
     * first, so refreshBadges requests again. "action_ban_anchorrefresh" reruns the whole onResume
     * path, and "refresh_login_view" refreshes the stealth view and then the full screen.
     */
    @Override
    public void onReceive(String action, int flag, Bundle data) {
        super.onReceive(action, flag, data);
        if (action.equals("action_refersh_badge")) {
            badgeLoadState = 0;
            refreshBadges();
        } else if (action.equals("action_user_refresh_view")) {
            loadUserInfo();
        } else if (TextUtils.equals(action, "action_upload_anchorread")) {
            // 该广播无需处理
        } else if (TextUtils.equals(action, "action_mine_refersh_remind")) {
            refreshRemindDots();
        } else if (TextUtils.equals(action, "action_ban_anchorrefresh")) {
            onResume();
        } else if (TextUtils.equals(action, "ACTION_USER_RETURN_PERSONALCENTER")) {
            refreshSlideReturn();
        } else if (TextUtils.equals(action, "com.nineshow.login")) {
            refreshImDot();
        } else if (TextUtils.equals(action, "refresh_login_view")) {
            refreshStealthView();
            refreshAll();
        }
    }

    /**
     * On every resume, in order: the contact data if it is missing, the stealth view, a
     * message-center broadcast, the phone-binding prompt, the return panel, the visit history and,
     * when logged in, the balance.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadRecruitQq();
        if (AppGlobals.currentUser == null) {
            flLive.setVisibility(View.GONE);
        }
        refreshStealthView();
        BroadcastManager.getInstance().sendBroadcast("action_refersh_message_center", 1048581, null);
        // The phone prompt appears for a logged-in user with no phone only while
        // PhoneBindPrompt.shown is 0. The flag is set to 1 right away, so later resumes hide the
        // prompt while it stays 1.
        if (AppGlobals.currentUser != null && TextUtils.isEmpty(AppGlobals.currentUser.getPhone()) && PhoneBindPrompt.shown == 0) {
            ViewStateUtil.setVisibility(rlPhoneRoot, View.VISIBLE);
            PhoneBindPrompt.shown = 1;
        } else {
            ViewStateUtil.setVisibility(rlPhoneRoot, View.GONE);
        }
        refreshSlideReturn();
        loadVisitHistory();
        if (AppGlobals.currentUser != null) {
            updateWealthView();
        }
    }

    /**
     * EventBus delivers these events on the main thread. The two dress labels refresh the dress
     * dot, "event_get_new_item" refreshes the prop dot, and other labels are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReMind(LabeledValue event) {
        switch (event.getLabel()) {
            case "event_mine_dress":
            case "event_personality_dress_up_new":
                refreshDressDot();
                break;
            case "event_get_new_item":
                refreshPropDot();
                break;
        }
    }

    /**
     * Adds the eight actions that onReceive handles to the filter prepared by the base class.
     */
    @Override
    public void setBroadcastFilter(IntentFilter iFilter) {
        super.setBroadcastFilter(iFilter);
        iFilter.addAction("action_refersh_badge");
        iFilter.addAction("action_user_refresh_view");
        iFilter.addAction("action_upload_anchorread");
        iFilter.addAction("action_mine_refersh_remind");
        iFilter.addAction("action_ban_anchorrefresh");
        iFilter.addAction("ACTION_USER_RETURN_PERSONALCENTER");
        iFilter.addAction("com.nineshow.login");
        iFilter.addAction("refresh_login_view");
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Makes the stealth row clickable with this fragment as its listener, keeps its text and
     * toggle views, and syncs them at once.
     */
    private void initStealthView(View layoutStealth) {
        RoomNavigator.setClickable(layoutStealth, true);
        layoutStealth.setOnClickListener(this);
        tvStealthDueTime = layoutStealth.findViewById(R.id.tv_stealthduetime);
        toggleStealth = layoutStealth.findViewById(R.id.mytogglebutton);
        refreshStealthView();
    }

    /**
     * Sends the stealth change: type 0 turns stealth off and any other value turns it on. On a 200
     * code the toggle is set to the new state with a toast; any other code sets it back and shows
     * the server message. User info is reloaded in both cases, and the failure callback also
     * restores the previous toggle state.
     */
    private void changeStealthStatus(int type) {
        StoreHelper.INSTANCE.getUserStatus(type, info -> {
            if (type == 0) {
                if (info.getCode() == 200) {
                    ToastUtil2.showToast("隐身状态已关闭");
                    toggleStealth.setGiftStatus(false);
                } else {
                    toggleStealth.setGiftStatus(true);
                    ToastUtil2.showToast(info.getMessage());
                }
            } else {
                if (info.getCode() == 200) {
                    ToastUtil2.showToast("隐身状态已开启");
                    toggleStealth.setGiftStatus(true);
                } else {
                    toggleStealth.setGiftStatus(false);
                    ToastUtil2.showToast(info.getMessage());
                }
            }
            loadUserInfo();
            return null;
        }, (i, info) -> {
            if (type == 0) {
                toggleStealth.setGiftStatus(true);
            } else {
                toggleStealth.setGiftStatus(false);
            }
            return null;
        });
    }

    /**
     * curState is the toggle's current status. In state 1, which refreshStealthView shows with the
     * toggle on, a true toggle requests turning stealth off. In state 2, a true toggle is only
     * reset to off, and a false one requests turning stealth on. In any other state, a true toggle
     * is reset, and a false one opens the stealth-card purchase dialog.
     */
    public void toggleStealthState(boolean curState) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        if (AppGlobals.currentUser.getStealthState() == 1) {
            if (curState) {
                changeStealthStatus(0);
            }
        } else if (AppGlobals.currentUser.getStealthState() == 2) {
            if (curState) {
                toggleStealth.setGiftStatus(false);
            } else {
                changeStealthStatus(1);
            }
        } else {
            if (curState) {
                toggleStealth.setGiftStatus(false);
            } else {
                showStoreBuyDialog();
            }
        }
    }

    /**
     * Fetches stealth cards and opens a purchase dialog for the first one; a null or empty list
     * shows nothing. No failure callback is given.
     */
    private void showStoreBuyDialog() {
        if (getActivity() == null) {
            return;
        }
        StoreHelper.INSTANCE.getStealthCards(items -> {
            if (items != null && !items.isEmpty()) {
                StoreBuyDialog dialog = StoreBuyDialog.Companion.create(getActivity(), items.get(0), true);
                dialog.show();
                dialog.setBuySucceed(new BuySucceedListener(this));
            }
            return null;
        }, null);
    }

    /**
     * Builds the badge dialog list: activity badges, then user task badges with the "?9696"
     * suffix. Unlike buildBadgeUrls, it does not include anchor badges.
     */
    void showBadgeList(BadgesData data) {
        List<String> urls = new ArrayList<>();
        List<Badge> actList = data.getActBageList();
        if (actList != null && actList.size() > 0) {
            for (int i = 0; i < actList.size(); i++) {
                urls.add(actList.get(i).getUrl());
            }
        }
        List userBadgeList = data.getUserBadgeList();
        if (userBadgeList != null && userBadgeList.size() > 0) {
            for (int i = 0; i < userBadgeList.size(); i++) {
                urls.add(((TaskBadge) userBadgeList.get(i)).getUrl() + "?9696");
            }
        }
        RoomNavigator.showBadgeDialog(urls);
    }

    /**
     * Sizes and fills the charge banner.
     */
    void showBanners(List<Banner> banners) {
        if (getContext() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The height keeps an 80:363 ratio to the screen width minus 12 dp, using integer
        // arithmetic. Example: on a 1080 px screen where 12 dp is 36 px, (1044 * 80) / 363 gives
        // 230 px. The height is set before the null check, so the slot is sized even when there is
        // no data.
        layoutParams.height = (ViewUtils.getScreenWidth(getContext()) - ViewUtils.dp2px(getContext(), 12)) * 80 / 363;
        banner.setLayoutParams(layoutParams);
        if (banners == null) {
            return;
        }
        // With zero or one banner, autoplay is off.
        if (banners.size() <= 1) {
            banner.setAutoPlayAble(false);
        } else {
            banner.setAutoPlayAble(true);
        }
        banner.setData(banners, null);
        banner.setAdapter((BGABanner.Adapter<ImageView, Banner>) (bgaBanner, itemView, bannerItem, position) -> {
            if (itemView != null && bannerItem != null) {
                ImageLoader.loadRounded(getContext(), bannerItem.getBanner(), ViewUtils.dp2px(getContext(), 8), itemView);
            }
        });
        // Every tapped banner opens through openBanner with index 0, whatever its position.
        banner.setDelegate((BGABanner.Delegate<ImageView, Banner>) (bgaBanner, itemView, bannerItem, position) -> {
            if (bannerItem != null) {
                RoomNavigator.openBanner(getActivity(), 0);
            }
        });
    }

    /**
     * Wires one grid cell at a position: icon and title from the tables, this fragment as its
     * listener, and, for position 5, the newRemindText label when that text is not empty.
     */
    private void bindCell(View cell, int position) {
        RoomNavigator.setClickable(cell, true);
        cell.setOnClickListener(this);
        ImageView ivLeftIcon = cell.findViewById(R.id.iv_left_icon);
        ivLeftIcon.setImageResource(iconResIds[position]);
        TextView tvCellTitle = cell.findViewById(R.id.iv_cell_title);
        if (position == 5 && !TextUtils.isEmpty(NineShowApplication.newRemindText)) {
            TextView tvNewRemind = cell.findViewById(R.id.tv_new_remind);
            ViewVisibilityUtil.show(tvNewRemind);
            tvNewRemind.setText(NineShowApplication.newRemindText);
        }
        // A position past the end of itemTitles throws inside the try, and the cell then falls
        // back to the sign-in icon and the "签到" title.
        try {
            ivLeftIcon.setImageResource(iconResIds[position]);
            tvCellTitle.setText(itemTitles[position]);
        } catch (Exception e) {
            ivLeftIcon.setImageResource(R.drawable.icon_personal_sign);
            tvCellTitle.setText("签到");
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Posts the help report with an id and a type; showServiceDialog passes type "2" and a null
     * id.
     */
    private void reportHelpValid(String type, String id) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("id", id);
        params.put("type", type);
        client.post("https://api.streamapp.example/api/help/setValid", params, new UserInfoResultHandler(this));
    }

    /**
     * Null-safe visibility setter, used for the settings dot.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    // endTime 为秒级时间戳，返回距今剩余天数
    public int calcDaysLeft(long endTime) {
        // The difference in seconds is cast to int, divided by 86400 with truncation toward zero,
        // and then increased by 1. With 25 hours left, 90000/24/3600 is 1, so the result is 2.
        // With one hour left the result is 1, and one hour past it is still 1. At 25 hours past it
        // is 0, and at 49 hours past it is -1.
        return (int) (endTime - System.currentTimeMillis() / 1000) / 24 / 3600 + 1;
    }
}

/*
 * Shows a user's profile page: it collapses an image banner under a fading toolbar, fills a header
 * from a loaded profile, and hosts a tab pager of child fragments. initData reads the arguments,
 * sets up the chrome and pager, then requests the profile; PersonalInfoCallback hands the reply to
 * bindPersonalInfo. bindPersonalInfo stores personalInfo, which every click handler reads, and
 * rebuilds the tab titles, banner and photo strip. isSelf is set in updateActionButtons before
 * initViewPager and bindPersonalInfo read it, so that call must stay first. Broadcasts and
 * activity results can trigger reloads or uploads, and results are also passed on to the child
 * fragments.
 */
package com.ixvavel.sixninexiu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.FragmentAdapter;
import com.ixvavel.sixninexiu.adapter.PhotoAdapter;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;
import com.ixvavel.sixninexiu.common.util.AvatarUploader;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.DensityUtil;
import com.ixvavel.sixninexiu.common.util.DisplayUtil;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.UploadManager;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.callback.BranchRunner;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.dialog.GreetDialog;
import com.ixvavel.sixninexiu.view.tablayout.SlidingScaleTabLayout;
import com.selector.picture.EasyPhotos;
import com.selector.picture.entity.Photo;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import ui.statusbar.util.StatusBarHelper;

/**
 * 个人主页
 */
public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    private SlidingScaleTabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private LinearLayout toolbarLayout;
    private CollapsingToolbarLayout collapsingLayout;
    private ViewPager viewPager;
    private TextView statusBarView;
    private RippleImageButton leftButton;
    private TextView titleText;
    private RippleImageButton rightButton;
    private LinearLayout bottomLayout;
    private RecyclerView photoRecycler;
    FrameLayout attentionLayout;
    private FrameLayout greetLayout;
    private TextView nameText;
    private LinearLayout ageLayout;
    private ImageView ageIcon;
    private ImageView vIcon;
    private TextView ageText;
    private TextView certificationText;
    FrameLayout publicLayout;
    TextView publicText;
    private ImageView wealthGradeIcon;
    private RelativeLayout onlineStatusLayout;
    private ImageView livingImage;
    private LinearLayout positionLayout;
    private TextView fansText;
    private TextView followText;
    private TextView positionText;
    private TextView pointText;
    private ImageView liveInIcon;
    private TextView livePointText;
    private TextView liveStateText;
    private ImageView liveArrowIcon;
    private TextView wealthNameText;
    BGABanner banner;

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String ARG_UID = "uid";
    private static final String ARG_DEFAULT_INDEX = "default_index";
    private static final String ARG_IS_ANCHOR = "isAnchor";
    private static final String ARG_IS_SHOW_HI = "isShowHi";

    /**
     * A share result is acted on only when both this request code and this result code match in
     * onActivityResult.
     */
    private static final int SHARE_REQUEST_CODE = 17;
    private static final int SHARE_RESULT_CODE = 18;

    PersonalInfoBean personalInfo;
    PhotoAdapter photoAdapter;

    /**
     * Request code for the cropped single-photo picker that openPhotoPicker starts;
     * onActivityResult uploads the result under this code.
     */
    private static final int PHOTO_REQUEST_CODE = 1013;


    /**
     * Tab chosen by the caller; when above 0 it overrides the profile's showTag on every load.
     */
    private int defaultTabIndex = 0;
    /**
     * 是否显示打招呼
     */
    private boolean isShowHi;
    /**
     * 是不是主播
     */
    private boolean isAnchor;

    /**
     * Shared index into bannerImages that picks the banner page and the highlighted photo; both
     * users fall back to 0 when it is past the end of the list.
     */
    int bannerIndex;

    /**
     * 房间ID
     */
    private long roomId;
    /**
     * 用户ID
     */
    long userId;
    /**
     * 轮播图是否初始化完成
     */
    boolean bannerReady;
    /**
     * 打招呼动作是否在进行中
     */
    boolean greetInProgress;
    /**
     * True only when the logged-in user's uid equals userId; set in updateActionButtons and read
     * by the pager, header and click handlers.
     */
    boolean isSelf;

    // 轮播图片的集合
    private List<String> bannerImages;

    private String toRid;
    private String roomType;


    /**
     * Requested for the "publish" action when PermissionHelper reports that permission is missing.
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    private List<Fragment> fragments;

    /**
     * Builds the pager pages in a fixed order: index 0 is always the about page, and index 1 is
     * the dynamic page, added only when BranchRunner.instance.isAvailable() returns true. Both
     * keep references so bindPersonalInfo and onBackPressed can reach them. isAnchor is read here
     * before any profile has loaded, so the about page gets the value passed in the arguments.
     */
    private List<Fragment> createFragments() {
        fragments = new ArrayList<>();
        //0=关于fragment 1=动态fragment
        aboutFragment = PersonalAboutFragment.newInstance(0, isAnchor, userId);
        fragments.add(aboutFragment);
        if (BranchRunner.instance.isAvailable()) {
            dynamicFragment = PersonalDynamicFragment.newInstance(1, userId);
            fragments.add(dynamicFragment);
        }
        return fragments;
    }

    private PersonalAboutFragment aboutFragment;
    private PersonalDynamicFragment dynamicFragment;
    private boolean profileLoaded;

    /**
     * Packs the arguments into a Bundle so they survive fragment recreation; a uid of 0 makes
     * loadPersonalInfo show an error and close the page.
     */
    public static PersonalInfoFragment newInstance(boolean isAnchor, boolean isShowHi, long uid, int defaultIndex) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_ANCHOR, isAnchor);
        bundle.putInt(ARG_DEFAULT_INDEX, defaultIndex);
        bundle.putLong(ARG_UID, uid);
        bundle.putBoolean(ARG_IS_SHOW_HI, isShowHi);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Missing arguments give userId 0, tab 0 and false flags.
        userId = getArguments() != null ? getArguments().getLong(ARG_UID) : 0;
        defaultTabIndex = getArguments() != null ? getArguments().getInt(ARG_DEFAULT_INDEX) : 0;
        isAnchor = getArguments() != null && getArguments().getBoolean(ARG_IS_ANCHOR);
        isShowHi = getArguments() != null && getArguments().getBoolean(ARG_IS_SHOW_HI);
        StatusBarHelper.setStatusBarWhiteIcons(getActivity());
        // Status bar, toolbar and buttons are set up before the pager, and the pager before the
        // request, so aboutFragment exists when the profile binds.
        adjustStatusBarHeight();
        adjustToolbarHeight();
        updateActionButtons();
        initViewPager();
        loadPersonalInfo();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever the request code.
        AppConfig.getInstance().setInLiveRoom(false);
        if (fragments != null) {
            // Children get every result too; null entries are skipped.
            for (Fragment fragment : fragments) {
                if (fragment == null) {
                    continue;
                }
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (requestCode == SHARE_REQUEST_CODE && resultCode == SHARE_RESULT_CODE) {
            // The share type is re-sent as the "vd_up_ok" broadcast; -1 means the extra was absent
            // and nothing is sent.
            int shareType = data.getIntExtra("share_type", -1);
            if (shareType != -1) {
                Bundle shareBd = new Bundle();
                shareBd.putInt("share_type", shareType);
                BroadcastManager.getInstance().send("vd_up_ok", shareBd);
            }
        }
        if (requestCode == PHOTO_REQUEST_CODE) {
            // A cancelled pick, or an empty or missing photo list, ends handling without an
            // upload; only the first photo's crop path is uploaded.
            if (resultCode != Activity.RESULT_OK) return;

            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos == null || photos.size() <= 0) return;
            String path = photos.get(0).getCropPath();
            AvatarUploader.getInstance().upload(path);
        }

        // Request code 2 re-opens the publish dialog once the permission check passes after the
        // system prompt.
        if (requestCode == 2 && PermissionHelper.getInstance().hasPermission(getActivity())) {
            PersonalDialogManager.getInstance().showDynamic(getActivity());
        }
    }


    @Override
    public void initEvents() {
        super.initEvents();

        // The offset listener drives toolbar fading and status bar icon colour in onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
        wealthGradeIcon.setOnClickListener(this);
        fansText.setOnClickListener(this);
        followText.setOnClickListener(this);
        onlineStatusLayout.setOnClickListener(this);
        publicLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        greetLayout.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        vIcon.setOnClickListener(this);

        // Tab changes are handled by PersonalTabPageListener, which holds a reference to this
        // fragment.
        viewPager.addOnPageChangeListener(new PersonalTabPageListener(PersonalInfoFragment.this));
    }


    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("personal_info_refresh");
        filter.addAction("photo_share_activity");
        filter.addAction("act_set_main_tab_position");
    }

    @Override
    public void onReceive(String action, int errorCode, Bundle bundle) {
        super.onReceive(action, errorCode, bundle);
        // Both refresh actions reload the whole profile through the same request path.
        if (TextUtils.equals(action, "personal_info_refresh")) {
            loadPersonalInfo();
        } else if (TextUtils.equals(action, "photo_share_activity")) {
            loadPersonalInfo();
        } else if (TextUtils.equals(action, "act_set_main_tab_position")) {
            //跳到其他地方了  关了自己
            if (getActivity() != null) {
                // Another part of the app switched the main tab, so the hosting activity closes.
                getActivity().finish();
            }
        }
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_infor;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        tabLayout = (SlidingScaleTabLayout) mRootView.findViewById(R.id.tab_layout);
        // Several ids resolve from a second R class; both sets must exist in the inflated layout
        // or the casts fail on null.
        appBarLayout = (AppBarLayout) mRootView.findViewById(com.ixvavel.miyu.R.id.app_cover);
        toolbarLayout = (LinearLayout) mRootView.findViewById(R.id.ll_toolbar);
        viewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
        collapsingLayout = (CollapsingToolbarLayout) mRootView.findViewById(com.ixvavel.miyu.R.id.ct_layout);
        banner = (BGABanner) mRootView.findViewById(com.ixvavel.miyu.R.id.bg_banner);
        // 状态栏占位
        statusBarView = (TextView) mRootView.findViewById(com.ixvavel.miyu.R.id.tv_bar);
        leftButton = (RippleImageButton) mRootView.findViewById(com.ixvavel.miyu.R.id.iv_left);
        titleText = (TextView) mRootView.findViewById(R.id.tv_title);
        rightButton = (RippleImageButton) mRootView.findViewById(com.ixvavel.miyu.R.id.iv_right);
        bottomLayout = (LinearLayout) mRootView.findViewById(R.id.ll_bottom);
        photoRecycler = (RecyclerView) mRootView.findViewById(R.id.rv_photo);
        attentionLayout = (FrameLayout) mRootView.findViewById(R.id.fl_attention);
        greetLayout = (FrameLayout) mRootView.findViewById(R.id.fl_greet);
        nameText = (TextView) mRootView.findViewById(R.id.tv_name);
        ageLayout = (LinearLayout) mRootView.findViewById(R.id.ll_age);
        ageIcon = (ImageView) mRootView.findViewById(R.id.iv_age);
        vIcon = (ImageView) mRootView.findViewById(R.id.iv_v);
        ageText = (TextView) mRootView.findViewById(R.id.tv_age);
        certificationText = (TextView) mRootView.findViewById(R.id.anchor_tv_certification);
        publicLayout = (FrameLayout) mRootView.findViewById(R.id.fl_public);
        publicText = (TextView) mRootView.findViewById(R.id.tv_public);
        onlineStatusLayout = (RelativeLayout) mRootView.findViewById(R.id.rlOnlineStatus);
        livingImage = (ImageView) mRootView.findViewById(com.ixvavel.miyu.R.id.ivLiving);
        positionLayout = (LinearLayout) mRootView.findViewById(R.id.ll_position_num);
        fansText = (TextView) mRootView.findViewById(R.id.tv_fans);
        followText = (TextView) mRootView.findViewById(R.id.tv_follow);
        positionText = (TextView) mRootView.findViewById(R.id.tv_position);
        pointText = (TextView) mRootView.findViewById(R.id.tv_point);
        liveInIcon = (ImageView) mRootView.findViewById(R.id.iv_live_in);
        livePointText = (TextView) mRootView.findViewById(R.id.tv_live_point);
        liveStateText = (TextView) mRootView.findViewById(R.id.tv_live_state);
        liveArrowIcon = (ImageView) mRootView.findViewById(R.id.tv_live_arrow);
        wealthGradeIcon = (ImageView) mRootView.findViewById(R.id.iv_wealth_grade);
        wealthNameText = (TextView) mRootView.findViewById(R.id.tv_wealth_name);
    }

    /**
     * Guard: userId 0 means the arguments were missing or invalid, so the page shows an error and
     * closes instead of sending a request. Otherwise the reply goes to PersonalInfoCallback and
     * then to bindPersonalInfo.
     */
    public void loadPersonalInfo() {
        if (userId == 0) {
            ToastUtil2.show("参数错误!");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        AnchorRequestManager.getInstance().requestPersonalInfo(0, userId, new PersonalInfoCallback(PersonalInfoFragment.this));
        // Picker job data is initialised on each load, including reloads from broadcasts.
        PickerUntil.create().initJobData(false, null, null);
    }

    /**
     * Lets the dynamic page consume back presses; with no dynamic page this returns false so the
     * host handles back normally.
     */
    public boolean onBackPressed() {
        if (dynamicFragment != null) {
            return dynamicFragment.onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case com.ixvavel.miyu.R.id.iv_left://返回上一页
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_follow://关注
                // Follow and fan lists need the loaded uid and sex, so taps before the profile
                // arrives do nothing.
                if (personalInfo == null) return;
                if (!isSelf) {
                    EventTracker.trackEvent("999062");
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("uid", personalInfo.getUid());
                bundle1.putString("sex", personalInfo.getSex());
                SubPageActivity.start(getActivity(), bundle1, AttentionManagementFragment.class);
                break;
            case R.id.tv_fans://粉丝
                if (personalInfo == null) return;
                if (!isSelf) {
                    EventTracker.trackEvent("999063");
                }
                Bundle bundle = new Bundle();
                bundle.putString("uid", personalInfo.getUid());
                bundle.putString("sex", personalInfo.getSex());
                SubPageActivity.start(getActivity(), bundle, FansListFragment.class);
                break;
            case R.id.fl_attention://主播关注
                followUser();
                break;
            case R.id.fl_greet://主播打招呼
                greetUser();
                break;
            case R.id.fl_public://发布动态
                if (viewPager == null) return;
                // Without storage permission the request goes through PermissionHelper and the
                // dialog opens later from onActivityResult's code-2 branch.
                if (!PermissionHelper.getInstance().hasPermission(getActivity())) {
                    PermissionHelper.getInstance().requestPermission(getActivity(), storagePermissions, new PermissionResultCallback(this));
                } else {
                    PersonalDialogManager.getInstance().showDynamic(getActivity());
                }
                break;
            case com.ixvavel.miyu.R.id.iv_right://更多操作
                if (getActivity() == null) return;

                // Visitors who are not logged in get a toast instead of the menu.
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    RoomNavigator.showToast(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }

                if (personalInfo == null) return;

                if (isSelf) {//是否是本人
                    // When the level-one limit status is 1 the edit action is blocked; the button
                    // is also hidden for that state in updateActionButtons.
                    if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) return;
                    // Editing is refused while UploadManager.uploading is true, so a new edit
                    // cannot start during an upload.
                    if (!UploadManager.uploading) {
                        EventTracker.trackEvent("999067");
                        Bundle bd = new Bundle();
                        bd.putSerializable("personalInfo", personalInfo); // 编辑资料
                        SubPageActivity.start(getActivity(), bd, PersonalInfoEditFragment.class);
                    } else {
                        ToastUtil2.show("资料上传中，上传完毕可再次修改~");
                    }
                } else {//他人主页的更多操作
                    PersonalDialogManager manager = PersonalDialogManager.getInstance();
                    // Room and user ids are passed as strings; roomId is 0 until a profile has
                    // been bound.
                    manager.showReportDialog(getActivity(), isAnchor, String.valueOf(roomId), String.valueOf(userId));
                }
                break;
            case R.id.rlOnlineStatus: // 直播状态
                joinLiveRoom();
                break;
            case R.id.iv_v:
                if (personalInfo == null) {
                    return;
                }
                GreetDialog.create(getActivity(), personalInfo).show();
                break;
            case R.id.iv_wealth_grade://等级规则
                if (personalInfo == null) return;
                if (!isSelf) {
                    EventTracker.trackEvent("999064");
                }
                // Opens the level rules web page with the profile uid appended as a query
                // parameter.
                AdvertiseActivity.start(getActivity(), false, true, "https://www.liveapp.example/mobileapp/mobile_privilege?uid=" + personalInfo.getUid(), "等级详情");
                break;


        }
    }

    /**
     * 加入直播间
     */
    private void joinLiveRoom() {
        if (getActivity() == null) return;
        // Has its own fast-click check in addition to the one in onClick.
        if (ClickUtil.isFastClick()) return;
        // A null or non-positive at_room means the user is not in a room, so nothing happens.
        if (personalInfo == null || personalInfo.at_room == null || personalInfo.at_room <= 0) {
            return;
        }

        String typeStr = personalInfo.getRoom_type();
        // An empty room type defaults to "0"; the value must be numeric text because it goes
        // through Integer.parseInt. Example: at_room 1234 with type "" enters room "1234" with
        // type 0.
        typeStr = TextUtils.isEmpty(typeStr) ? "0" : typeStr;
        RoomNavigator.enterRoom(getActivity(), 0, Integer.parseInt(typeStr), String.valueOf(personalInfo.at_room), 1, "");

    }

    /**
     * 关注
     */
    private void followUser() {
        // Always sends a follow request for userId; the result callback handles the outcome.
        AnchorRequestManager.getInstance().requestAttention(String.valueOf(userId), 1, new AttentionResultCallback2(PersonalInfoFragment.this));
    }

    /**
     * 主播打招呼
     */
    private void greetUser() {
        if (personalInfo == null || getActivity() == null) return;
        //防止多次点击
        if (greetInProgress) return;
        // Set before the request is sent; while it stays true, further greet taps return early.
        greetInProgress = true;
        AnchorRequestManager.getInstance().requestChatOrSayHello(String.valueOf(userId), new ChatOrSayHelloCallback(PersonalInfoFragment.this));
    }

    /**
     * 初始化 banner 控件
     */
    private void initBanner() {
        // bannerReady is false while the banner is being rebuilt and true once adapter, data and
        // listeners are all set.
        bannerReady = false;
        BannerImageAdapter adapter = new BannerImageAdapter(PersonalInfoFragment.this);
        // Auto-play only with more than one image, so a lone avatar stays still.
        banner.setAutoPlayAble(bannerImages.size() > 1);
        banner.setAdapter(adapter);
        banner.setData(R.layout.layout_for_banner_personal, bannerImages, null);
        // Example: bannerIndex 3 with 2 images starts at page 0 instead of an invalid page.
        banner.setCurrentItem(bannerImages.size() <= bannerIndex ? 0 : bannerIndex, false);
        banner.setDelegate(new BannerClickListener2(PersonalInfoFragment.this));
        banner.setOnPageChangeListener(new PageChangeListener3(PersonalInfoFragment.this));
        bannerReady = true;
    }

    /**
     * 根据是否在直播间显示直播状态
     */
    private void updateLiveStatus() {
        // The live badge shows only for a positive at_room, and the animated drawable is loaded
        // with Glide; every other case hides the row.
        if (personalInfo != null && personalInfo.at_room != null && personalInfo.at_room > 0) {
            onlineStatusLayout.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().priority(Priority.NORMAL).centerCrop();
            Glide.with(getActivity()).load(Integer.valueOf(R.drawable.gif_dynamic_liveing)).apply(options).into(livingImage);
            return;
        }
        onlineStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (getActivity() == null) return;
        //向下滑动,偏移量向负方向增大;向上滑动,偏移量向负方向减小
        int maxOffset = banner.getHeight() - DisplayUtil.getStatusBarHeight(getActivity()) - DensityUtil.dp2px(getActivity(), 40.0F);
        // AppBarLayout reports 0 when expanded and negative values as it collapses, so negating
        // gives the scrolled distance.
        int alpha = -offset;
        if (alpha <= 0) {
            setToolbarAlpha(0);
        } else if (alpha < maxOffset) {
            // Simplifies to alpha / maxOffset * 255; example: maxOffset 400 and 100 scrolled gives
            // 63.
            int toolbarAlpha = (int) ((maxOffset - (maxOffset - (float) alpha)) / maxOffset * 255);
            setToolbarAlpha(toolbarAlpha);
        } else {
            setToolbarAlpha(255);
        }

        // Past the full-collapse point the toolbar is white, so status bar icons switch to dark;
        // otherwise they stay white over the banner.
        if (alpha >= maxOffset) {
            StatusBarHelper.setStatusBarDarkIcons(getActivity());
        } else {
            StatusBarHelper.setStatusBarWhiteIcons(getActivity());
        }

    }


    private void adjustToolbarHeight() {
        if (getActivity() == null || collapsingLayout == null) {
            return;
        }
        int barHeight;
        // Collapsing stops at 90dp plus the status bar height, keeping room for the toolbar and
        // tabs.
        barHeight = DensityUtil.dp2px(getActivity(), 90.0F) + DisplayUtil.getStatusBarHeight(getActivity());
        collapsingLayout.setMinimumHeight(barHeight);
    }


    private void setToolbarAlpha(int alpha) {
        if (getActivity() == null) return;

        // Background goes from transparent white to opaque white as alpha rises from 0 to 255.
        toolbarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

        // Below 16, Integer.toHexString gives one digit, which would make the "#%s000000" pattern
        // an invalid colour; this range instead uses white icons and a transparent title.
        if (alpha < 16) {
            leftButton.setColorFilter(0xffffffff);
            rightButton.setColorFilter(0xffffffff);
            titleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        } else {
            // Example: alpha 128 gives "80", so icons become "#80000000", half-transparent black,
            // and the title "#80333333".
            leftButton.setColorFilter(Color.parseColor(String.format("#%s000000", Integer.toHexString(alpha))));
            rightButton.setColorFilter(Color.parseColor(String.format("#%s000000", Integer.toHexString(alpha))));
            titleText.setTextColor(Color.parseColor(String.format("#%s333333", Integer.toHexString(alpha))));
        }
    }

    /**
     * 调节状态栏的高度
     */
    private void adjustStatusBarHeight() {
        if (getActivity() == null || statusBarView == null) {
            return;
        }
        // The placeholder view's height is set to the status bar's so content starts below it.
        statusBarView.setHeight(DisplayUtil.getStatusBarHeight(getActivity()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.setVisibility(View.VISIBLE);
        }
    }


    private void initViewPager() {
        // Title arrays must match the page count from createFragments: two titles with the dynamic
        // page, one without.
        String[] mTitles = {"关于", "动态"};
        String[] mTitlesPro = {"关于"};
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), createFragments());
        viewPager.setAdapter(adapter);
        // ViewPager clamps an index past the last page to the last page.
        viewPager.setCurrentItem(defaultTabIndex, false);
        if (BranchRunner.instance.isAvailable()) {
            tabLayout.setViewPager(viewPager, mTitles);
            // The offscreen limit keeps the other page alive, so switching tabs does not recreate
            // it.
            viewPager.setOffscreenPageLimit(2);
        } else {
            tabLayout.setViewPager(viewPager, mTitlesPro);
            viewPager.setOffscreenPageLimit(1);
        }
        // The publish button shows only on your own profile's page 1; every other case hides it
        // here.
        if (viewPager.getCurrentItem() == 1 && isSelf) {
            publicLayout.setVisibility(View.VISIBLE);
            publicText.setText("发布动态");
        } else if (viewPager.getCurrentItem() == 2 && isSelf && BranchRunner.instance.isAvailable()) {
            publicLayout.setVisibility(View.VISIBLE);
            publicText.setText("发布视频");
        } else {
            publicLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 主页个人信息的返回值
     *
     * @param result
     */
    final void bindPersonalInfo(PersonalInfoResult result) {
        if (getActivity() == null) return;
        // Only code 200 with non-null data is applied; any other reply leaves the page and
        // personalInfo as they were.
        if (result != null && result.getData() != null && result.getCode() == 200) {
            personalInfo = result.getData();
            roomId = RoomNavigator.parseRoomId(personalInfo.getRid());
            toRid = personalInfo.getToRid();
            roomType = personalInfo.getRoom_type();
            int tag = personalInfo.getShowTag();
            updateLiveStatus();
            // Anchor status comes from identity "2" in the reply and replaces the argument value.
            if (TextUtils.equals(personalInfo.getIdentity(), "2")) {
                isAnchor = true;
            } else {
                isAnchor = false;
            }
            RoomNavigator.setRoomChannelText(personalInfo.getRoom_channel(), personalInfo.getRoom_channel_tag(), certificationText);

            // The follow button is hidden once the viewer already follows this user.
            if (personalInfo.isIsfollow()) {//关注
                attentionLayout.setVisibility(View.GONE);
            } else {
                attentionLayout.setVisibility(View.VISIBLE);
            }

            //等级
            RoomNavigator.setUserLevelIcon(getActivity(), personalInfo.getUid(), personalInfo.getUserlevel(), wealthGradeIcon);
            RoomNavigator.setUserLevelBadge(getActivity(), personalInfo.getUid(), personalInfo.getUserlevel(), wealthGradeIcon);
            //财富等级称号
            RoomNavigator.setWealthName(personalInfo.getUid(), personalInfo.getUserlevel(), wealthNameText);
            //31级以上隐藏财富等级称号
            if (personalInfo.getUserlevel() > 31) {
                if (wealthNameText != null) {
                    wealthNameText.setVisibility(View.GONE);
                }
            }
            int age = personalInfo.getAge();
            String sex = personalInfo.getSex();
            if (age > 0) {
                ageText.setVisibility(View.VISIBLE);
                ageText.setText(String.valueOf(age));
            } else {
                ageText.setVisibility(View.GONE);
            }
            // The age badge shows if there is an age or a known sex. Example: age 0 and sex "0"
            // hides it; age 0 and sex "2" shows only the female icon.
            if (age > 0 || TextUtils.equals(sex, "1") || TextUtils.equals(sex, "2")) {
                ageLayout.setVisibility(View.VISIBLE);
            } else {
                ageLayout.setVisibility(View.GONE);
            }
            if (TextUtils.equals(sex, "1")) {//男
                ageIcon.setVisibility(View.VISIBLE);
                ageIcon.setImageResource(R.drawable.icon_personal_man_new);
                ageLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gradient_man_new));
                ageText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else if (TextUtils.equals(sex, "2")) {//女
                ageIcon.setVisibility(View.VISIBLE);
                ageIcon.setImageResource(R.drawable.icon_personal_woman_new);
                ageLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gradient_woman_new));
                ageText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                ageIcon.setVisibility(View.GONE);
                ageLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gradient_no));
            }
            //重新设置tab标题
            if (BranchRunner.instance.isAvailable()) {
                // Pronoun for the tab titles: "Ta" by default, gendered by sex, and "我" on your
                // own page, which wins over sex.
                String pro = "Ta";
                if (TextUtils.equals(sex, "1")) {
                    pro = "他";
                } else if (TextUtils.equals(sex, "2")) {
                    pro = "她";
                }
                if (isSelf) {
                    pro = "我";
                }
                int dynamicNum = personalInfo.getDynamicNum();
                //"关于","动态"
                String[] mTitles = new String[]{String.format("关于%s", pro),
                        dynamicNum > 0 ? String.format("%s的动态%s", pro, dynamicNum) : String.format("%s的动态", pro)};
                tabLayout.setViewPager(viewPager, mTitles);
            }

            // A caller-chosen tab applies on every load. Otherwise showTag picks the tab only on
            // the first load (2 to page 1, 3 to page 2, else 0), so later refreshes keep the
            // user's current tab.
            if (defaultTabIndex > 0) {
                viewPager.setCurrentItem(defaultTabIndex);
            } else {
                if (!profileLoaded) {
                    if (tag == 2) {
                        viewPager.setCurrentItem(1);
                    } else if (tag == 3) {
                        viewPager.setCurrentItem(2);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            }

            String city = personalInfo.getCity();
            String currentCity = personalInfo.getCurrentCity();
            // Your own page shows only the home city. Others show, in order of preference:
            // distance, current city, then city; with none of them the label hides. Example:
            // spaceKm 3 shows "3km".
            if (isSelf) {
                if (!TextUtils.isEmpty(city)) {
                    positionText.setText(city);
                    positionText.setVisibility(View.VISIBLE);
                } else {
                    positionText.setVisibility(View.GONE);
                }
            } else {
                positionText.setVisibility(View.VISIBLE);
                if (personalInfo.getSpaceKm() > 0) {
                    positionText.setText(String.format("%skm", personalInfo.getSpaceKm()));
                } else if (!TextUtils.isEmpty(currentCity)) {
                    positionText.setText(currentCity);
                } else if (!TextUtils.isEmpty(city)) {
                    positionText.setText(city);
                } else {
                    positionText.setVisibility(View.GONE);
                }
            }
            // The dot separator follows the position label's visibility.
            pointText.setVisibility(positionText.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

            // The whole position row shows only for online_status 1 or more.
            if (personalInfo.online_status >= 1) {//在线用户
                positionLayout.setVisibility(View.VISIBLE);
            } else {//离线用户
                positionLayout.setVisibility(View.GONE);
            }

            vIcon.setVisibility(personalInfo.getHeadimgAuth() == 1 ? View.VISIBLE : View.GONE);
            nameText.setText(TextUtils.isEmpty(personalInfo.getNickname()) ? "" : personalInfo.getNickname());
            titleText.setText(!TextUtils.isEmpty(personalInfo.getNickname()) ? personalInfo.getNickname() : "");

            // Counts of 0 hide their labels, so those labels also stop responding to taps.
            fansText.setVisibility(personalInfo.getFansNum() > 0 ? View.VISIBLE : View.GONE);
            fansText.setText(String.format("%s粉丝", personalInfo.getFansNum()));
            followText.setVisibility(personalInfo.getFollowNum() > 0 ? View.VISIBLE : View.GONE);
            followText.setText(String.format("%s关注", personalInfo.getFollowNum()));

            // The list is reused across loads and cleared first, so a reload does not add images
            // twice.
            if (bannerImages == null) {
                bannerImages = new ArrayList<>();
            }
            bannerImages.clear();
            // First entry is the avatar: the 200 size if present, otherwise the 120 size,
            // otherwise an empty string; background images follow.
            bannerImages.add(TextUtils.isEmpty(personalInfo.getHeadimage200()) ? (TextUtils.isEmpty(personalInfo.getHeadimage120()) ? "" : personalInfo.getHeadimage120()) : personalInfo.getHeadimage200());
            if (personalInfo.getBackimg() != null) {
                bannerImages.addAll(personalInfo.getBackimg());
            }
            //初始化轮播图
            initBanner();
            initPhotoList();

            if (aboutFragment != null) {
                aboutFragment.setPersonalInfo(personalInfo);
            }

            // Marks that the first bind has happened, so showTag no longer moves the pager.
            profileLoaded = true;
        }
    }


    private void updateActionButtons() {
        // Compares the logged-in uid with userId; a visitor who is not logged in is never treated
        // as the owner.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == userId) {
            // 自己访问自己的页面999066
            isSelf = true;
            EventTracker.trackEvent("999066");
        } else {
            // 访问其他人的页面999059
            isSelf = false;
            EventTracker.trackEvent("999059");
        }

        if (isShowHi) {
            ViewVisibilityUtil.show(greetLayout);
        } else {
            ViewVisibilityUtil.hide(greetLayout);
        }

        // Owners get the edit icon and no bottom follow/greet bar; visitors get the more icon and
        // the bar.
        if (isSelf) {
            ViewVisibilityUtil.hide(bottomLayout);
            rightButton.setImageResource(R.drawable.icon_personal_edit_white);
            if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
                ViewVisibilityUtil.hide(rightButton);
            } else {
                ViewVisibilityUtil.show(rightButton);
            }
        } else {
            ViewVisibilityUtil.show(bottomLayout);
            rightButton.setImageResource(R.drawable.icon_personal_more_white);
        }

    }


    // 跳转至本地相册
    final void openPhotoPicker() {
        // Single image, crop enabled; the result returns to onActivityResult under
        // PHOTO_REQUEST_CODE.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.ixvavel.wumi.provider")
                .setCount(1).setCrop(true).setCropShape(0).start(PHOTO_REQUEST_CODE);
    }


    /**
     * 初始化照片
     */
    private void initPhotoList() {

        // Adapter, horizontal layout and recycle pool are set up once and reused on later loads.
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter();
            photoRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            photoRecycler.setAdapter(photoAdapter);
            RecyclerView.RecycledViewPool recycledViewPool = photoRecycler.getRecycledViewPool();
            // Keeps up to 6 recycled views of type 0, matching the 6-image cap below.
            recycledViewPool.setMaxRecycledViews(0, 6);
            photoRecycler.setRecycledViewPool(recycledViewPool);
        }
        // Highlighted item follows bannerIndex, falling back to 0 when it is out of range.
        photoAdapter.setSelectedPosition(bannerImages.size() > bannerIndex ? bannerIndex : 0);
        // 本人且不足6张时追加一个添加图片的占位
        if (isSelf && bannerImages.size() < 6 && AppConfig.getInstance().getLimit2021LevelOneStatus() == 0) {
            // An empty string marks the add-photo tile. Example: avatar plus 2 background images
            // is 3 entries, so a 4th blank entry is added; with 6 or more, or a non-zero limit
            // status, none is added.
            bannerImages.add("");
        }
        photoAdapter.setData(bannerImages);
        // The click listener is set again on each load, replacing the previous one.
        photoAdapter.setOnItemClickListener(new PhotoItemClickListener(PersonalInfoFragment.this));
    }

}

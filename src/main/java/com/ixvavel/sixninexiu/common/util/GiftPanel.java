/*
 * Builds and runs a live-room gift popup: it binds the panel views, fills a tab row and an outer
 * pager whose pages each hold an inner pager of eight-gift grids, tracks the picked gift, count
 * and recipient, and posts send requests. Free gifts parsed by parseFreeGifts and tag lists
 * applied by applyGiftList meet in tabGiftMap, which buildGiftPagers turns into pages, with the
 * bag page last at index tabCount. A send click runs checkAndSend, then doSendGift, which takes
 * the single-recipient path or the mic-seat path by room type. The picked gift is shared through
 * the static sSelectedGiftPos and GiftGridAdapter fields, and release() must end the panel's use.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.GiftGridAdapter;
import com.ixvavel.sixninexiu.adapter.LiveFaceGiftPagerAdapter;
import com.ixvavel.sixninexiu.adapter.PagedGiftGridAdapter;
import com.ixvavel.sixninexiu.adapter.SendGiftRvAdapter;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoData;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.GiftWeekItem;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VoiceMicInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.event.ToggleListener;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.callback.MoreVoiceSendGiftManager;
import com.ixvavel.sixninexiu.constant.GiftTabConstants;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.login.UserChangeListener;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.GiftBlindBoxView;
import com.ixvavel.sixninexiu.view.GiftSuitGiftView;
import com.ixvavel.sixninexiu.view.GiftWeekView;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import keyboard.panel.util.KeyboardUtils;
import keyboard.panel.util.PanelSwitchUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物面板管理器
 * 负责礼物弹窗的创建、展示、标签页切换、礼物选择、发送流程。
 * 监听房间关闭广播，并通过 UserChangeListener 监听用户数据变化。
 */
public class GiftPanel extends BroadcastBaseReceiver implements View.OnClickListener {

    /** 更新标签页索引的 key */
    public static final String UPDATE_TAB_INDEX_KEY = "giftUpdateTabIndex";
    public static int sTabOffset;
    public static int sPageSize;
    public static boolean sNeedRefresh;
    /** 上次选中的礼物位置（格式：tab,page,giftId） */
    static String sSelectedGiftPos = "0,0,-1";
    /** 当前房间类型 */
    public static int sRoomType;
    public static final int TYPE_FIRST = 0x42;
    public static final int TYPE_SECOND = 0x43;
    public static final String GIFT_TAB_SELECTED_KEY = "gift_tab_selected";
    public static final String TAB_NAME_KEY = "tabName";
    public static final String GIFT_ID_KEY = "giftId";
    private static final String SWITCH_INDEX_TAG = "GiftSwitchIndex";
    /** 调试日志标识 */
    private static final String LOG_PREFIX = "GiftManager : ";

    // --- 上下文 ---
    Context context;                         // 宿主Activity
    /**
     * Popups are shown at the bottom of this view: the gift panel itself, the count list and the
     * recipient list. After release() sets it to null, show() no longer displays the panel.
     */
    private View anchorView;                 // 弹窗锚点View
    RoomInfo roomInfo;                       // 房间信息
    /**
     * Only the five-argument constructor sets it, and showCustomNumber returns at once without it.
     */
    private ViewStub stub;                   // 自定义礼物数量面板的ViewStub
    /**
     * Null after the three-argument constructor, which makes refreshMicTarget,
     * updateSendObjectName and the recipient-list click return early.
     */
    BaseAnchorView roomController;           // 房间控制器
    View popupView;                          // 弹窗布局View
    private UserChangeListener userListener; // 用户数据变化监听
    /**
     * Captured in showGiftPanel. The charge click dismisses the panel only when this is set, while
     * other methods ask ClickUtil for the orientation again.
     */
    boolean landscape;                       // 是否横屏模式
    /**
     * Message 1 on this handler is the free-gift countdown tick. It is posted with a 1000 ms delay
     * when the first gift of a list has remaintime set and none owned. finishCountdown, onReceive,
     * clearPendingMessages and release remove it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this); // 倒计时Handler

    // --- 弹窗 ---
    PopupWindow popupWindow;                 // 核心弹窗
    /**
     * Held through a weak reference, so this panel alone does not keep the caller's listener
     * reachable. restorePopup sets it on the popup again after the custom-count panel closes.
     */
    private WeakReference<PopupWindow.OnDismissListener> dismissListenerRef;

    // --- Tab ---
    TabLayout tabLayout;                     // 礼物类型标签栏
    private TextView tabHot;                 // 热门标签
    private TextView tabFun;                 // 趣味标签
    private TextView tabLuxury;              // 豪华标签
    private TextView tabSuper;               // 超级标签
    private TextView tabSpecial;             // 特殊标签
    private TextView tabStore;               // 商店标签
    View giftBagIndicator;                   // 包裹标签指示器
    /**
     * Toggled by updateTab for the bag position. Its visibility also feeds the combined dot passed
     * to the room controller.
     */
    private View giftBagDot;                 // 包裹红点
    private ConstraintLayout giftBagLayout;  // 包裹容器
    TextView giftBagText;                    // 包裹标签文字

    // --- ViewPager ---
    public ViewPager giftPager;              // 礼物分页ViewPager
    /**
     * Parallel to pageViews: index i holds the inner grid pager of tab i, and the entry after the
     * tag tabs (index tabCount) is the bag page's pager.
     */
    ArrayList<ViewPager> pagers;             // 每个标签页对应的ViewPager列表
    /**
     * Pages of the outer giftPager, in the same order as pagers. The anonymous PagerAdapter in
     * buildGiftPagers reads this list directly.
     */
    private ArrayList<View> pageViews;       // 每个标签页的页面View列表

    // --- 礼物选择 ---
    GiftInfo selectedGift;                   // 当前选中的礼物
    /**
     * Gift id recalled from sSelectedGiftPos. restoreSelectedGift sets it to the stored id only
     * when the stored tab matches, and to 0 otherwise.
     */
    int lastGiftId = 0;                      // 上次选中的礼物ID
    int lastGiftTab = 0;
    int lastGiftPage = 0;
    /**
     * Grid cell of the picked gift. The send paths read its gift_num text as the stock count, so a
     * send needs both this and selectedGift.
     */
    View giftItemView;                       // 选中礼物的条目View
    /**
     * Outer pager index. The bag page is current when this equals tabCount.
     */
    int currentTab;                          // 当前页面索引

    // --- 礼物适配器 ---
    GiftGridAdapter giftAdapter;             // 竖屏礼物网格适配器
    /**
     * Like the portrait adapter, only the first grid page of tab 0 is kept here. parseFreeGifts
     * prepends refreshed free gifts into it, and getSelectedPosition reads from it.
     */
    PagedGiftGridAdapter giftPagedAdapter;   // 横屏礼物网格适配器

    // --- 发送数量 ---
    protected int giftCount = 1;             // 当前选中的礼物数量
    /**
     * The value -1 means nothing is saved. backupGiftCount fills it and restoreGiftCount puts it
     * back and resets it to -1.
     */
    private int savedGiftCount = -1;         // 连送前保存的原始数量（-1=未保存）
    TextView giftNumText;                    // 数量显示文本
    EditText giftNumInput;                   // 自定义数量输入框
    private TextView confirmButton;          // 自定义数量确认按钮
    LinearLayout giftNumLayout;              // 礼物数量选择按钮
    /**
     * Inflated from the stub on the first showCustomNumber call and then reused. release() drops
     * it.
     */
    public View customNumView;               // 自定义数量面板
    /**
     * Set when the custom-count panel opens and cleared by resetCustomNumber.
     */
    boolean customNumShowing = false;        // 自定义数量面板是否显示

    // --- 发送目标 ---
    LinearLayout sendToLayout;               // 收礼人名字容器
    TextView sendObjectName;                 // 收礼对象名显示
    private LinearLayout sendObjectLayout;   // 收礼对象选择按钮
    /**
     * Recipient in ordinary rooms. sendGiftToTarget, the confirm dialog and sendGiftDirect read
     * its uid, so it must be set before those run.
     */
    UserBase targetUser;                     // 普通房间目标用户
    /**
     * Seat user picked alone in a multi-voice room. While it is set and all-mic is off, sends go
     * to this uid only.
     */
    MoreVoiceUserInfo singleTarget;          // 连麦房间单选目标
    private ArrayList<String> sendToNames;   // 收礼人名字列表
    private ArrayAdapter<String> chatToAdapter; // 收礼人适配器

    // --- 连麦房间 ---
    RecyclerView micRecycler;                // 麦位列表
    SendGiftRvAdapter micAdapter;            // 麦位适配器
    /**
     * Seat users in display order. setMicUsers fills it in place, the seat adapter wraps this same
     * list, and the send paths read each entry's checked flag.
     */
    ArrayList<MoreVoiceUserInfo> micUsers = new ArrayList<>(); // 麦位用户列表
    /**
     * Recipients for rooms with rid 666 or 999. updateSendObjectName rebuilds it and the recipient
     * list shows its nicknames.
     */
    List<UserBase> roomUsers = new ArrayList<>();              // 房间用户列表
    RoundTextView allMicButton;              // 全麦按钮
    private View allMicLayout;               // 全麦容器
    private View micEmptyView;               // 空麦位提示
    View singleTargetRoot;                   // 单选目标容器
    private View profileButton;              // 资料按钮
    View attentionButton;                    // 关注按钮
    private CircleImageFrameView headImage;  // 目标头像
    private TextView targetNicknameText;     // 目标昵称
    private TextView micPositionText;        // 麦位位置
    /**
     * True only while every seat is checked. A send then goes to the checked seats even if a
     * single target is set.
     */
    boolean allMicChecked = false;           // 全麦是否选中
    private int pendingIndex;

    // --- 余额 ---
    private TextView coinText;               // 九币显示
    private TextView diamondText;            // 九点显示
    private RoundTextView chargeLayout;      // 充值按钮
    private TextView sendGiftText;           // 发送按钮
    private View sendGiftBg;                 // 发送按钮背景
    private View giftButtonBg;               // 礼物按钮区域背景

    // --- 新标签 ---
    private TextView hotNewText;             // 热门新标记
    private TextView stockNewText;           // 库存新标记
    private AccountIdentityDialog identityDialog; // 身份验证弹窗

    // --- 标签缓存 ---
    private HashMap<Integer, List<GiftInfo>> tabGiftMap = new HashMap<>();
    /**
     * Grid adapters per tab index, filled by the two-argument buildGiftPage. An empty adapter list
     * leaves an older entry for that index in place.
     */
    private HashMap<Integer, List<BaseAdapter>> pageAdapters = new HashMap<>();

    // --- 免费礼物 ---
    private List<GiftInfo> bagGiftCache;     // 免费礼物列表
    /**
     * Free-flower count seen last. The five-argument constructor seeds it from AppConfig, and
     * parseFreeGifts compares each gift's have value against it.
     */
    int lastHaveCount = 0;                   // 上次拥有数量（用于检测新增）
    private int pageSwitchPosition = 0;
    private ViewPager.OnPageChangeListener bagPageListener; // 包裹页翻页监听

    // --- 包裹 ---
    ArrayList<GiftInfo> bagGifts = new ArrayList<>(); // 包裹礼物列表

    // --- 标签管理 ---
    private int tabCount = 0;                // 标签总数
    /**
     * Tag tab names from applyGiftList. The bag is not among them, and it sits at index
     * tabNames.size().
     */
    private List<String> tabNames = null;    // 标签名列表
    /**
     * Set equal to tabCount by applyGiftList. refreshBagGifts rebuilds pagers[newTabIndex] and
     * returns while it is -1.
     */
    int newTabIndex = -1;                    // 包裹页索引
    /**
     * Outer pager index saved by onGiftTabSelected after a send.
     */
    int tabSelectIndex = 0;
    /**
     * Inner bag page that refreshBagGifts moves to after rebuilding the bag grids.
     */
    int pendingPage = 0;                     // 包裹页刷新后要显示的页码
    private boolean firstLoad = true;

    // --- 回调 ---
    ToggleListener eventListener;
    Function3<Integer, Boolean, ArrayList<BlindBoxGiftResultInfo>, Unit> blindBoxCallback; // 盲盒回调
    private GiftPanelCallback panelCallback; // 面板事件回调
    /**
     * Shown through the runway toggle's selected state and label in portrait.
     */
    boolean runwayEnabled = true;            // 是否上跑道
    TextView runwayText;                     // 跑道开关文本

    // --- 周星 / 盲盒 / 套装 ---
    private GiftWeekView weekView;           // 周星视图
    List<GiftWeekItem> weekItems = null;     // 周星列表
    private GiftBlindBoxView blindBoxView;   // 盲盒视图
    /**
     * Only one thumbnail animates at a time: highlightGiftThumb stops the old one before replacing
     * it, and show() restarts the animation on the kept view.
     */
    private View animTargetView = null;      // 高亮动画目标
    private GiftSuitGiftView suitGiftView;   // 套装礼物视图

    // --- 待发礼物 ---
    GiftInfo pendingGift;                    // 待发礼物
    boolean pendingInStock;                  // 待发库存标志
    /**
     * Decides the path for resendPendingGift: sendGiftToMic when true and sendGiftToTarget
     * otherwise.
     */
    boolean useConfirmDialog;                // 待发时是否走连麦发送
    View pendingView;                        // 待发视图

    /**
     * 构造方法（无ViewStub）
     *
     * @param ctx    宿主Activity
     * @param anchor 弹窗锚点View
     * @param room   房间信息
     */
    public GiftPanel(Activity ctx, View anchor, RoomInfo room) {
        // This form sets no stub or controller, so the custom-count and recipient features stay
        // inactive. The application holds the registered listener until release() removes it.
        context = ctx;
        anchorView = anchor;
        roomInfo = room;
        userListener = new GiftUserChangeListener(this);
        NineShowApplication.getInstance().addUserChangeListener(userListener);
    }

    /**
     * 构造方法（带自定义数量面板ViewStub）
     *
     * @param ctx        宿主Activity
     * @param anchor     弹窗锚点View
     * @param room       房间信息
     * @param viewStub   自定义数量面板的ViewStub
     * @param controller 房间控制器
     */
    public GiftPanel(Activity ctx, View anchor, RoomInfo room, ViewStub viewStub, BaseAnchorView controller) {
        context = ctx;
        anchorView = anchor;
        roomInfo = room;
        stub = viewStub;
        roomController = controller;
        // Baseline for the change check in parseFreeGifts, so a flower count already known when
        // the panel is built does not raise a dot.
        lastHaveCount = AppConfig.getInstance().getFlowerCount();
        // Falls back to the application context when no Activity is passed.
        if (context == null) {
            context = AppGlobals.appContext;
        }
        userListener = new GiftRoomUserChangeListener(this);
        NineShowApplication.getInstance().addUserChangeListener(userListener);
        // The version request is posted at construction, before the panel is ever shown.
        requestGiftVersion();
    }

    /**
     * 根据麦位用户的选中情况刷新全麦按钮状态。
     */
    final void updateAllMicChecked() {
        // Example: three seats with two checked leave allMicChecked false and the button in its
        // unchecked color. An empty list leaves both untouched.
        if (allMicButton != null && !micUsers.isEmpty()) {
            boolean allChecked = true;
            for (int i = 0; i < micUsers.size(); i++) {
                if (!micUsers.get(i).isChecked) {
                    allChecked = false;
                    break;
                }
            }
            allMicChecked = allChecked;
            setAllMicButtonColor(Boolean.valueOf(allChecked));
        }
    }

    /**
     * 还原弹窗（自定义数量关闭后重新弹出并恢复关闭监听）。
     */
    final void restorePopup() {
        // Showing again through show() also refreshes the balance and the mic target. The stored
        // dismiss listener is set again only while the weak reference still holds it.
        show();
        if (dismissListenerRef != null && dismissListenerRef.get() != null && popupWindow != null) {
            popupWindow.setOnDismissListener(dismissListenerRef.get());
        }
    }

    /**
     * 显示自定义数量面板（懒加载）。
     */
    final void showCustomNumber() {
        try {
            // One Timer is shared: the confirm and panel click listeners get it, and it also
            // schedules the keyboard task below.
            Timer focusTimer = new Timer();
            if (context == null || popupWindow == null || stub == null) {
                return;
            }
            customNumShowing = true;
            // 首次打开时加载布局
            if (customNumView == null) {
                // Inflation happens only once. Later calls skip this block, show the kept view and
                // focus the input again.
                stub.setLayoutResource(R.layout.live_custom_giftnum_layout);
                try {
                    customNumView = stub.inflate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                giftNumInput = (EditText) customNumView.findViewById(R.id.et_gift_othernum);
                KPSwitchFSPanelFrameLayout panelRootView = (KPSwitchFSPanelFrameLayout) customNumView.findViewById(R.id.panel_root);
                // Keyboard tracking and panel switching are attached to the panel root found
                // inside the custom-count view.
                KeyboardUtils.attach((Activity) context, panelRootView, new CustomNumKeyboardListener(this, panelRootView));
                PanelSwitchUtils.attach(panelRootView, confirmButton, giftNumInput, new CustomNumSwitchClickListener(this));
                confirmButton = (TextView) customNumView.findViewById(R.id.btn_giftnum_confirm);
                giftNumInput.addTextChangedListener(new CustomNumTextWatcher(this));
                giftNumInput.setOnEditorActionListener(new CustomNumEditorActionListener(this));
                confirmButton.setOnClickListener(new CustomNumConfirmClickListener(this, focusTimer));
                customNumView.setOnClickListener(new CustomNumPanelClickListener(this, focusTimer));
            }
            // 显示面板
            ViewVisibilityUtil.show(customNumView);
            // 设置输入框获取焦点
            if (giftNumInput != null) {
                giftNumInput.setFocusable(true);
                giftNumInput.requestFocus();
                // The keyboard is asked for 200 ms later, after the view has been shown and the
                // input focused.
                focusTimer.schedule(new ShowKeyboardTask(this), 200L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch below is chosen by the clicked view's id. Nothing runs once release() has
        // cleared the context.
        if (context == null) {
            return; // 上下文已释放
        }
        int viewId = v.getId();

        if (viewId == R.id.llGiftBag) {
            // 包裹标签
            if (currentTab != tabCount && giftPageCount() > tabCount) {
                // The bag page sits at index tabCount, right after the tag pages. The check above
                // passes only when it is not current and the pager already has it (more pages than
                // tabs). Its inner pager is then reset to the first grid page.
                if (pagers != null && pagers.size() != 0) {
                    updateTab(tabCount, false, "00 >>>");
                    currentTab = tabCount;
                    restoreSelectedGift(6);
                    giftPager.setCurrentItem(currentTab);
                    pagers.get(currentTab).setCurrentItem(0);
                }
            }
        } else if (viewId == R.id.ll_charge_layout) {
            // 充值按钮
            if (ClickUtil.isFastClick()) {
                return; // 点击过于频繁
            }
            // When the recharge dialog calls back, the balance is refreshed through
            // refreshBalance.
            ZhiFuFastCDialog.Companion.show(context, this::refreshBalance);
            EventTracker.trackEvent("90046");
            if (landscape) {
                dismissPopup();
            }
        } else if (viewId == R.id.ll_gift_num) {
            // 当前礼物不允许修改数量
            if (selectedGift != null && selectedGift.getType() == 16) {
                // Gifts of type 16 keep a fixed count, so the count list does not open for them.
                ToastUtil2.showShort(context, "\u5f53\u524d\u793c\u7269\u4e0d\u5141\u8bb8\u4fee\u6539\u6570\u91cf\uff01");
                return;
            }
            showGiftCountPopup(sendGiftBg); // 显示数量选择弹窗
        } else if (viewId == R.id.ll_sendobject_layout) {
            // Needs the controller and the anchor, so panels built with the three-argument
            // constructor ignore this click.
            if (anchorView == null || roomController == null || sendToLayout == null) {
                return;
            }
            // 获取弹窗位置
            int[] screenPos = new int[2];
            // The recipient list is placed relative to the on-screen position of giftButtonBg.
            giftButtonBg.getLocationOnScreen(screenPos);
            // 创建收礼人列表弹窗
            View listView = roomController.getContext().getLayoutInflater().inflate(R.layout.mb_live_gift_num_list, null);
            ListView chatList = (ListView) listView.findViewById(R.id.chat_list);
            context.getResources().getDimension(R.dimen.pop_gift_width);
            // -2 is WRAP_CONTENT: the list is as wide as the name container and as tall as its
            // rows.
            PopupWindow targetPopup = new PopupWindow(listView, sendToLayout.getWidth(), -2);
            // 收集收礼人名字
            if (sendToNames == null) {
                sendToNames = new ArrayList<>();
            }
            // Names are collected again on each open. The adapter wraps this same list, so
            // notifyDataSetChanged below shows the new names.
            sendToNames.clear();
            // Rooms with rid 666 or 999 list roomUsers, which updateSendObjectName builds. Other
            // rooms list the controller's mic users.
            if (roomInfo.getRid() != 666 && roomInfo.getRid() != 999) {
                for (UserBase user : roomController.getMicUserList()) {
                    sendToNames.add(user.getNickname());
                }
            } else {
                // 特殊房间：显示房间用户列表
                for (UserBase user : roomUsers) {
                    sendToNames.add(user.getNickname());
                }
            }
            // The adapter is made once and keeps pointing at sendToNames.
            if (chatToAdapter == null) {
                chatToAdapter = new ArrayAdapter<>(context, R.layout.ns_mblive_pop_chat_to_item, sendToNames);
            }
            chatList.setAdapter(chatToAdapter);
            chatToAdapter.notifyDataSetChanged();
            chatList.setOnItemClickListener(new SendTargetItemClickListener(this, targetPopup));
            // 设置弹出参数
            targetPopup.setOutsideTouchable(true);
            targetPopup.setTouchable(true);
            targetPopup.setFocusable(true);
            targetPopup.setBackgroundDrawable(new ColorDrawable(0));
            // 计算弹出位置
            int popupX;
            // In both branches the width halves cancel, leaving the container's left plus 11 dp,
            // and landscape also adds the screen x. Example: left 40 px and 11 dp = 33 px at
            // density 3 give x = 73 px in portrait.
            if (ClickUtil.isLandscape()) {
                popupX = screenPos[0] + sendToLayout.getWidth() / 2 + sendToLayout.getLeft() + ClickUtil.dip2px(context, 11.0f) - sendToLayout.getWidth() / 2;
            } else {
                popupX = sendToLayout.getWidth() / 2 + sendToLayout.getLeft() + ClickUtil.dip2px(context, 11.0f) - sendToLayout.getWidth() / 2;
            }
            // Gravity 83 is BOTTOM|LEFT, so y is measured up from the screen bottom. A screen 2000
            // px high with the button top at 1600 puts the list's bottom 400 px up; in portrait 8
            // dp is subtracted and the navigation bar height added.
            if (ClickUtil.isLandscape()) {
                targetPopup.showAtLocation(anchorView, 83, popupX, AppGlobals.getLandscapeScreenHeight(context) - screenPos[1]);
            } else {
                targetPopup.showAtLocation(anchorView, 83, popupX, AppGlobals.getScreenHeight(context) - screenPos[1]
                        - ClickUtil.dip2px(context, 8.0f) + RoomNavigator.getNavigationBarHeight());
            }
        } else if (viewId == R.id.send_single_attention_bt) {
            // 关注按钮
            if (singleTarget != null) {
                // Follows the seat user through AttentionRequest. Without a target only a toast is
                // shown.
                followUser(singleTarget.getUid());
                return;
            }
            ToastUtil2.show(AppGlobals.appContext, "\u64cd\u4f5c\u5bf9\u8c61\u4e3a\u7a7a");
        } else if (viewId == R.id.send_single_profile_bt) {
            // 打开用户资料
            if (singleTarget != null) {
                // The user is passed by broadcast under the key user_info, and the gift panel is
                // then dismissed.
                Bundle userInfoBundle = new Bundle();
                userInfoBundle.putSerializable("user_info", singleTarget);
                BroadcastManager.getInstance().sendBroadcast("show_opt_dialog", userInfoBundle);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return;
            }
            ToastUtil2.show(AppGlobals.appContext, "\u64cd\u4f5c\u5bf9\u8c61\u4e3a\u7a7a");
        } else if (viewId == com.ixvavel.miyu.R.id.tv_send_gift) {
            // 发送按钮
            if (ClickUtil.isFastClick()) {
                return; // 点击过于频繁
            }
            // The same checks as handleClick, run after the fast-click guard: a count must be
            // shown and a gift picked before checkAndSend runs.
            if (TextUtils.isEmpty(giftNumText.getText())) {
                ToastUtil2.showTip(context, "\u8bf7\u9009\u62e9\u9001\u793c\u7684\u6570\u91cf\uff01");
                return;
            }
            if (selectedGift == null) {
                ToastUtil2.showTip(context, "\u8bf7\u9009\u62e9\u8981\u9001\u7684\u793c\u7269~");
                return;
            }
            if (isSendLocked()) {
                return;
            }
            EventTracker.trackEvent("81551");
            checkAndSend();
        }
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        // On the room-closing broadcast, queued countdown ticks are dropped and onRegistered
        // unregisters the receiver. The other references stay until release().
        if ("action_closeing_liveroom".equals(action)) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            onRegistered();
        }
    }

    /**
     * 请求礼物版本号（用于缓存比对）。
     */
    private void requestGiftVersion() {
        // Posted with no parameters. The response goes to GiftVersionCallback together with this
        // panel.
        HttpClient2.getInstance().post("https://api.live.example/common/giftVersion", null, new GiftVersionCallback(this));
    }

    /**
     * 按屏幕宽度（dp）计算列数。
     */
    private int calcColumnCount() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        int widthDp = Math.round(displayMetrics.widthPixels / density);
        Math.round(displayMetrics.heightPixels / density);
        return (int) Math.floor(widthDp / 90) + 1;
    }

    /**
     * 统计选中的麦位用户数量。
     */
    private int countCheckedMicUsers() {
        // Counts every checked entry, including seats with an empty userId, unlike
        // countCheckedUsers.
        int count = 0;
        for (MoreVoiceUserInfo user : micUsers) {
            if (user.isChecked) {
                count++;
            }
        }
        return count;
    }

    /**
     * 普通房间：送给选定的收礼人。
     */
    private void sendToTargetUser() {
        // Ordinary rooms need a recipient first, or a toast is shown and nothing is sent.
        if (targetUser == null) {
            ToastUtil2.showTip(AppGlobals.appContext, "\u8bf7\u9009\u62e9\u9001\u7ed9\u7684\u5bf9\u8c61");
            return;
        }
        if (selectedGift != null && giftItemView != null) {
            // The first field of the stored position is the tab index, so a gift picked on the bag
            // tab is sent from stock. Example: "0,2,1234" gives tab 0.
            boolean inStock = Integer.parseInt(sSelectedGiftPos.split(",")[0]) == GiftTabConstants.bagTabIndex;
            sendGift(selectedGift, inStock, giftItemView, false);
        }
    }

    /**
     * 连麦房间：送给选中的麦上用户。
     */
    private void sendToMicUsers() {
        // With no single target, an empty seat list stops here with a toast.
        if (singleTarget == null) {
            if (micUsers == null || micUsers.size() <= 0) {
                ToastUtil2.showMessage("\u5f53\u524d\u9ea6\u4e0a\u6ca1\u6709\u4eba\u53ef\u4ee5\u8d60\u9001");
                return;
            }
        }
        // The single target is used only while all-mic is off. Otherwise at least one valid
        // checked seat is required, as the branch below shows.
        if (singleTarget != null && !allMicChecked) {
            if (selectedGift != null && giftItemView != null) {
                boolean inStock = Integer.parseInt(sSelectedGiftPos.split(",")[0]) == GiftTabConstants.bagTabIndex;
                sendGift(selectedGift, inStock, giftItemView, true);
            }
        } else {
            // countCheckedUsers skips seats without an id, so checked but empty seats still end in
            // the toast.
            if (micUsers.size() > 0 && countCheckedUsers() == 0) {
                ToastUtil2.showMessage("\u8bf7\u9009\u62e9\u60a8\u8981\u8d60\u9001\u7684\u4eba\u3002");
                return;
            }
            if (selectedGift != null && giftItemView != null) {
                boolean inStock = Integer.parseInt(sSelectedGiftPos.split(",")[0]) == GiftTabConstants.bagTabIndex;
                sendGift(selectedGift, inStock, giftItemView, true);
            }
        }
    }

    /**
     * 发送前检查（真爱粉礼物需要确认）。
     */
    final void checkAndSend() {
        // selectedGift must be non-null here, and onClick and handleClick check that before
        // calling.
        if (context == null) {
            return;
        }
        // For gift 2000712 while the preference value is 1, a multi-voice room with more than one
        // valid checked seat is refused. Otherwise the send waits for the dialog's confirm button,
        // whose lambda calls doSendGift.
        if (ConfigPrefs.getInstance().getActNewUserGift() == 1 && selectedGift.getGid() == 2000712) {
            if (RoomTypeUtil.isMultiVoiceRoom(roomInfo.getRoomType()) && countCheckedUsers() > 1) {
                ToastUtil2.showTip(context, "\u53ea\u53ef\u9001\u7ed9\u5355\u4e2a\u4e3b\u64ad\u54e6");
                return;
            }
            new CommonConfirmCancelNoTitleDialog(context, "\u662f\u5426\u6210\u4e3a\u8be5\u4e3b\u64ad\u771f\u7231\u7c89",
                    "\u518d\u60f3\u60f3", "\u786e\u8ba4", null, () -> {
                doSendGift();
                return null;
            }).show();
        } else {
            doSendGift();
        }
    }

    /**
     * 根据房间类型选择送礼方式（家长模式下禁止送礼）。
     */
    private void doSendGift() {
        // The parental-mode check runs only while the context is set. A family_module value of 1
        // opens the hint dialog instead of sending.
        if (context != null) {
            UserBase user = AppGlobals.currentUser;
            if (user != null && user.getFamily_module() == 1) {
                new ParentsModleHintDialog(context).show();
                return;
            }
        }
        if (roomInfo != null) {
            // Without room info nothing is sent.
            if (RoomTypeUtil.isMultiVoiceRoom(roomInfo.getRoomType())) {
                sendToMicUsers();
            } else {
                sendToTargetUser();
            }
        }
    }

    /**
     * 检查是否选中了主持人（麦位0）。
     */
    private boolean isZeroMicChecked() {
        // Looks for a checked seat whose mic number is the string "0" and returns true at the
        // first one.
        if (micUsers != null && micUsers.size() > 0) {
            for (int i = 0; i < micUsers.size(); i++) {
                MoreVoiceUserInfo user = micUsers.get(i);
                if (user.getMicNum().equals("0") && user.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 刷新标签页：已有缓存时直接构建，否则重新请求免费礼物列表。
     */
    private void refreshTabs() {
        // Cached data needs at least two tab entries and some tab names, because a single entry
        // can be just the free list that parseFreeGifts put at index 0. With a cache, pagers and
        // tabs rebuild at once and the free list refreshes; without one, the map is emptied and a
        // full free-list load starts.
        if (tabGiftMap != null && tabGiftMap.size() != 0 && tabGiftMap.size() != 1 && tabNames != null && tabNames.size() > 0) {
            buildGiftPagers(false);
            requestFreeList(true);
            buildTabs();
        } else {
            tabGiftMap.clear();
            requestFreeList(false);
        }
        // Week-star info is requested on every refresh, whether or not the cache was used.
        loadLastWeekInfo();
    }

    /**
     * 请求完整礼物列表。
     */
    void loadAllGiftList() {
        // Sends rid only when room info exists; a missing room sends roomType 0. URL encoding is
        // turned off before posting.
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (roomInfo != null) {
            params.put("roomType", roomInfo.getRoomType());
            params.put("rid", roomInfo.getRid());
        } else {
            params.put("roomType", 0);
        }
        client.setURLEncodingEnabled(false);
        client.post("https://api.live.example/index.php/common/getAllGiftList", params, new AllGiftListCallback(this));
    }

    /**
     * 请求上周周星信息。
     */
    private void loadLastWeekInfo() {
        HttpClient.getInstance().post("https://www.live.example/activity/activity_robstar/getLastWeekInfoList", (NSRequestParams) null,
                (Callback) new LastWeekInfoCallback(this));
    }

    /**
     * 重置选中状态。
     */
    private void resetSelection() {
        // Besides this panel's fields, the static sSelectedGiftPos and GiftGridAdapter's static
        // selection fields are cleared, since they are shared and outlive each grid.
        currentTab = 0;
        selectedGift = null;
        lastGiftId = 0;
        giftCount = 1;
        giftItemView = null;
        sSelectedGiftPos = "0,0,-1";
        GiftGridAdapter.selectedLayout = null;
        GiftGridAdapter.selectedGiftKey = "";
        GiftGridAdapter.selectedParts = null;
    }

    /**
     * 连麦房间：根据单选目标或麦位列表刷新收礼对象区域。
     */
    private void updateMicTargetViews() {
        // Runs only for room type 19, and only after bindMicOnly has made the adapter, which
        // happens in portrait.
        if (micAdapter == null) {
            return;
        }
        if (roomInfo != null && roomInfo.getRoomType() == 19) {
            allMicChecked = false;
            if (allMicButton != null) {
                setAllMicButtonColor(Boolean.valueOf(false));
            }
            // Several seats start all unchecked, while a lone seat is checked so that a send has a
            // recipient without a tap.
            if (micUsers != null && !micUsers.isEmpty() && micUsers.size() > 1) {
                for (int i = 0; i < micUsers.size(); i++) {
                    micUsers.get(i).setChecked(false);
                }
                if (micAdapter != null) {
                    micAdapter.notifyDataSetChanged();
                }
            } else if (micUsers != null && micUsers.size() == 1) {
                // 只有一个麦上用户时默认选中
                for (int i = 0; i < micUsers.size(); i++) {
                    micUsers.get(i).setChecked(true);
                }
                if (micAdapter != null) {
                    micAdapter.notifyDataSetChanged();
                }
            }
            // One of three layouts is shown: the single-target card, the seat list when seats
            // exist, or the empty hint.
            if (singleTarget != null) {
                if (allMicLayout != null) {
                    allMicLayout.setVisibility(View.VISIBLE);
                }
                if (micRecycler != null) {
                    micRecycler.setVisibility(View.GONE);
                }
                if (micEmptyView != null) {
                    micEmptyView.setVisibility(View.GONE);
                }
                ViewVisibilityUtil.gone(sendObjectLayout);
                if (singleTargetRoot != null) {
                    singleTargetRoot.setVisibility(View.VISIBLE);
                }
                if (headImage != null && context != null) {
                    if (isMysteryUser(singleTarget.getNikename())) {
                        headImage.setImageResource(R.drawable.mystery_head_icon);
                    } else {
                        ImageLoader.displayImage(context, singleTarget.getHeadimage(), headImage);
                    }
                }
                if (micPositionText != null) {
                    if (TextUtils.equals(singleTarget.getMicNum(), "0")) {
                        micPositionText.setText("\u4e3b");
                    } else {
                        micPositionText.setText(singleTarget.getMicNum());
                    }
                }
                if (targetNicknameText != null) {
                    targetNicknameText.setText(singleTarget.getNikename());
                }
                // The current user's uid is compared as a string. For oneself the profile and
                // follow buttons are hidden; otherwise the profile button shows and the target's
                // info is requested.
                if (TextUtils.equals(singleTarget.userId, "" + AppGlobals.currentUser.getUid())) {
                    // 目标是自己：隐藏资料和关注按钮
                    if (attentionButton != null && profileButton != null) {
                        profileButton.setVisibility(View.INVISIBLE);
                        attentionButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (profileButton != null) {
                        profileButton.setVisibility(View.VISIBLE);
                    }
                    requestUserInfo(singleTarget.getUid());
                }
            } else if (micUsers != null && micUsers.size() > 0) {
                if (allMicLayout != null) {
                    allMicLayout.setVisibility(View.VISIBLE);
                }
                if (micRecycler != null) {
                    micRecycler.setVisibility(View.VISIBLE);
                }
                if (micAdapter != null) {
                    micAdapter.notifyDataSetChanged();
                }
                if (micEmptyView != null) {
                    micEmptyView.setVisibility(View.GONE);
                }
                ViewVisibilityUtil.gone(sendObjectLayout);
                if (singleTargetRoot != null) {
                    singleTargetRoot.setVisibility(View.GONE);
                }
            } else {
                if (micEmptyView != null) {
                    micEmptyView.setVisibility(View.VISIBLE);
                }
                if (singleTargetRoot != null) {
                    singleTargetRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadGiftTabs() {
        refreshTabs();
    }

    /**
     * 备份当前礼物数量（进入连送模式前）。
     */
    final void backupGiftCount() {
        // Example: with 66 chosen, 66 is saved and the shown count becomes 1.
        savedGiftCount = giftCount;
        giftCount = 1;
        if (giftNumText != null) {
            giftNumText.setText(String.valueOf(giftCount));
        }
    }

    /**
     * 恢复备份的礼物数量（退出连送模式时）。
     */
    final void restoreGiftCount() {
        // Because -1 means nothing is saved, a second restore does nothing.
        if (savedGiftCount != -1) {
            giftCount = savedGiftCount;
            if (giftNumText != null) {
                giftNumText.setText(String.valueOf(giftCount));
            }
            savedGiftCount = -1;
        }
    }

    /**
     * 恢复上次选中的礼物ID（通过sSelectedGiftPos）。
     */
    final void restoreSelectedGift(int tabIndex) {
        // Example: a stored "2,1,500" with tabIndex 2 sets lastGiftId to 500, while tabIndex 3
        // sets it to 0. The default "0,0,-1" with tabIndex 0 sets it to -1.
        String[] parts = sSelectedGiftPos.split(",");
        if (!TextUtils.equals(parts[0], "" + tabIndex)) {
            // 不是同一标签，清空记录
            lastGiftId = 0;
        } else if (!TextUtils.isEmpty(parts[2])) {
            lastGiftId = Integer.valueOf(parts[2]);
        }
    }

    /**
     * 创建标签页（根据tabNames动态创建）。
     */
    private void buildTabs() {
        if (context == null) {
            return; // 上下文已释放
        }
        if (tabNames == null || tabNames.isEmpty() || tabLayout == null) {
            return; // 没有标签或布局未就绪
        }

        // Listeners are removed along with the tabs, so repeated rebuilds do not stack
        // GiftTabSelectedListener instances.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();

        // 创建标签
        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = LayoutInflater.from(context).inflate(R.layout.item_gift_tab_layout, null);
            ((TextView) customView.findViewById(R.id.tvTab)).setText(tabNames.get(i));
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new GiftTabSelectedListener(this));

        // 默认选中第一个标签
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            // Only the selected styling is applied to tab 0 here; the pager position is not
            // changed.
            TabStyler.INSTANCE.setTabSelected(context, tabLayout.getTabAt(0), true);
        }
    }

    /**
     * 统计选中且有效的麦位用户数量。
     */
    private int countCheckedUsers() {
        // Seats with an empty userId are skipped even when checked. This count guards the gift
        // rules and the stock check in requestSendGiftToMics.
        int count = 0;
        if (micUsers != null && micUsers.size() > 0) {
            for (int i = 0; i < micUsers.size(); i++) {
                MoreVoiceUserInfo user = micUsers.get(i);
                if (!TextUtils.isEmpty(user.userId) && user.isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 重置选中状态。
     */
    public void resetSelectedGift() {
        // Unlike resetSelection, this keeps currentTab, lastGiftId and giftCount.
        selectedGift = null;
        giftItemView = null;
        sSelectedGiftPos = "0,0,-1";
        GiftGridAdapter.selectedLayout = null;
        GiftGridAdapter.selectedGiftKey = "";
        GiftGridAdapter.selectedParts = null;
    }

    /**
     * 清除单选目标。
     */
    public void clearSingleTarget() {
        if (singleTarget != null) {
            singleTarget = null;
        }
    }

    /**
     * 关闭弹窗
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 重新发送待发礼物。
     */
    public void resendPendingGift() {
        // Replays the saved gift, stock flag and cell view. Nothing happens while no pending gift
        // is stored.
        GiftInfo gift = pendingGift;
        if (gift == null) {
            return;
        }
        if (useConfirmDialog) {
            sendGiftToMic(gift, pendingInStock, pendingView);
        } else {
            sendGiftToTarget(gift, pendingInStock, pendingView);
        }
    }

    public int getSelectedPosition() {
        // Only first-page adapters are kept, so the position comes from tab 0's first grid page,
        // trying the portrait adapter first.
        if (giftAdapter != null) {
            return giftAdapter.getSelectedPosition();
        }
        if (giftPagedAdapter != null) {
            return giftPagedAdapter.getSelectedPosition();
        }
        return 0;
    }

    /**
     * 获取屏幕宽度。
     */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 重置自定义数量面板。
     */
    public void resetCustomNumber() {
        // The input is cleared so the next open starts empty, and restorePopup shows the gift
        // panel again with its dismiss listener. The custom-count panel must have been opened
        // before.
        ViewVisibilityUtil.hide(customNumView);
        giftNumInput.setText("");
        restorePopup();
        customNumShowing = false;
    }

    /**
     * 创建礼物弹窗并初始化视图和数据。
     */
    public void showGiftPanel() {
        if (context == null) {
            return;
        }
        boolean isLandscape = ClickUtil.isLandscape();
        landscape = isLandscape;

        // 创建弹窗布局
        try {
            // Both orientations inflate the same layout. -1 and -2 are MATCH_PARENT and
            // WRAP_CONTENT, and true makes the popup focusable.
            if (isLandscape) {
                popupView = LayoutInflater.from(context).inflate(R.layout.mb_live_gift, null);
                popupWindow = new PopupWindow(popupView, -1, -2, true);
            } else {
                popupView = LayoutInflater.from(context).inflate(R.layout.mb_live_gift, null);
                popupWindow = new PopupWindow(popupView, -1, -2, true);
            }
        } catch (InflateException e) {
        }

        // 配置弹窗参数
        if (popupWindow == null) {
            // An inflate failure is swallowed and leaves popupWindow as it was, so a panel never
            // created is not built further.
            return;
        }
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(16); // SOFT_INPUT_ADJUST_RESIZE

        // 设置动画
        if (ClickUtil.isLandscape()) {
            popupWindow.setAnimationStyle(R.style.rightAnimation);
        } else {
            popupWindow.setAnimationStyle(R.style.bottomAnimation);
        }
        popupWindow.update();

        // 重置选中状态
        resetSelection();
        // 清理旧数据
        if (pagers != null) {
            pagers.clear();
        }
        // 初始化视图
        if (pagers == null || pagers.size() < 1) {
            // Since pagers was just cleared, this check always passes, and the views are bound to
            // the new content view each time.
            bindViews(popupWindow.getContentView(), isLandscape);
            LogUtil.i("\u52a0\u8f7d\u793c\u7269");
        }
        // Order: recipient, balance, then tab loading, which may rebuild the pagers on the views
        // just bound.
        refreshMicTarget();
        refreshBalance();
        loadGiftTabs();
    }

    /**
     * 刷新余额显示。
     */
    public void refreshBalance() {
        // Values above 999999 are shortened by formatMoney, and the token value also gets a
        // trailing "+". Smaller values show as plain numbers: 5000 shows as 5000.
        if (coinText != null && diamondText != null) {
            UserBase user = AppGlobals.currentUser;
            if (user != null) {
                if (user.getMoney() > 999999L) {
                    coinText.setText(RoomNavigator.formatMoney(AppGlobals.currentUser.getMoney()));
                } else {
                    coinText.setText("" + AppGlobals.currentUser.getMoney());
                }
                if (AppGlobals.currentUser.getTokencoin() > 999999L) {
                    diamondText.setText(RoomNavigator.formatMoney(AppGlobals.currentUser.getTokencoin()) + "+");
                } else {
                    diamondText.setText(AppGlobals.currentUser.getTokencoin() + " ");
                }
            }
        }
    }

    /**
     * 释放所有引用。
     */
    public void release() {
        // Must be called when the panel is no longer used, because the application keeps the user
        // listener until it is removed here.
        if (userListener != null) {
            NineShowApplication.getInstance().removeUserChangeListener(userListener);
            userListener = null;
            LogUtil.i("charge", "MBLiveGiftManager\u6267\u884c\u4e86finalize()\u4e2dremove(iUserManager)");
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Pending messages are cleared and the receiver unregistered before the context is
        // dropped. Later calls that check the context then return early.
        onRegistered();
        context = null;
        if (animTargetView != null) {
            animTargetView.clearAnimation();
            animTargetView = null;
        }
        anchorView = null;
        if (giftAdapter != null) {
            giftAdapter.release();
        }
        roomController = null;
        blindBoxView = null;
        suitGiftView = null;
        customNumView = null;
        dismissListenerRef = null;
        stub = null;
        giftBagDot = null;
        // The dismiss listener is cleared before the popup reference is dropped.
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(null);
            popupWindow = null;
        }
        weekView = null;
        pendingView = null;
        giftBagLayout = null;
        chargeLayout = null;
        giftNumLayout = null;
        sendToLayout = null;
        sendObjectLayout = null;
        allMicLayout = null;
        micEmptyView = null;
        micRecycler = null;
        attentionButton = null;
        headImage = null;
        targetNicknameText = null;
        micPositionText = null;
        profileButton = null;
        singleTargetRoot = null;
        micAdapter = null;
        blindBoxCallback = null;
        tabFun = null;
        tabHot = null;
        tabLuxury = null;
        tabSuper = null;
        tabSpecial = null;
        tabStore = null;
        coinText = null;
        diamondText = null;
        allMicButton = null;
    }

    /**
     * 取消待执行的倒计时消息
     */
    public void clearPendingMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 用当前麦上主播更新收礼对象。
     */
    public void refreshMicTarget() {
        // The mic uid is parsed with Long.valueOf and passed on together with the mic nickname.
        if (roomController != null && roomController.getRoomInfo() != null) {
            VoiceMicInfo voiceMicInfo = roomController.getRoomInfo().getVoiceMicInfo();
            if (voiceMicInfo != null) {
                updateSendObjectName(Long.valueOf(voiceMicInfo.getMicUid()).longValue(), voiceMicInfo.getMicNickname());
            }
        }
    }

    /**
     * 弹出礼物面板（未创建时先创建）。
     */
    public void show() {
        // Returns for a finishing Activity; with a non-Activity context it goes on.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        BroadcastManager.getInstance().sendBroadcast("action_gift_up");
        refreshBalance();
        // An existing popup is shown again at the screen bottom (gravity 80) without being
        // rebuilt. The first call builds it through showGiftPanel.
        if (popupWindow != null) {
            LogUtil.i("\u76f4\u63a5\u5f39\u51fa\uff0c\u5f39\u51fa\u540e\u53bb\u5237\u65b0");
            refreshMicTarget();
            if (anchorView != null) {
                popupWindow.showAtLocation(anchorView, 80, 0, 0);
            }
            if (animTargetView != null) {
                TabStyler.INSTANCE.startGiftAnim(animTargetView);
            }
        } else {
            LogUtil.i("\u52a0\u8f7d\u540e\u5f39\u51fa");
            showGiftPanel();
            if (popupWindow != null && anchorView != null) {
                popupWindow.showAtLocation(anchorView, 80, 0, 0);
            }
        }
        // Every show then reloads the bag, refreshes the free list into the first page and lays
        // out the seat views again.
        AppConfig.getInstance().onGiftPanelShown();
        loadBagGifts("msg 3");
        requestFreeList(true);
        updateMicTargetViews();
    }

    public void openPanel() {
        show();
    }

    /**
     * 按标签加载礼物列表。
     * @param tabIndex -1=全部标签, 其他=指定标签索引
     */
    private void loadGiftListByTag(int tabIndex) {
        // tabIndex is handed to GiftListByTagCallback, where -1 asks for all tabs.
        NSRequestParams params = new NSRequestParams();
        if (roomInfo != null) {
            params.put("roomType", roomInfo.getRoomType());
            params.put("rid", roomInfo.getRid());
        } else {
            params.put("roomType", 0);
        }
        HttpClient.getInstance().post("https://api.live.example/index.php/common/getALLGiftListByTagV3", params,
                new GiftListByTagCallback(this, tabIndex));
    }

    /**
     * 重新构建指定标签的礼物分页。
     *
     * @param index 礼物Tab索引
     */
    private void buildGiftPages(int index) {
        if (context == null) {
            return; // 上下文已释放
        }
        if (pageViews == null || pagers == null) {
            return; // 视图数据未就绪
        }
        // Returns for -1 and for any index past the cached data or the built pagers, so it only
        // refills a tab that buildGiftPagers already made.
        if (index == -1 || index >= tabGiftMap.size() || index >= pageViews.size() || index >= pagers.size()) {
            return; // 索引越界
        }

        List<View> pageViewList = new ArrayList<>();
        View pageView = pageViews.get(index);
        ViewPager viewPager = pagers.get(index);
        List<GiftInfo> giftInfoList = tabGiftMap.get(index);
        CirclePageIndicator pageIndicator = (CirclePageIndicator) pageView.findViewById(R.id.mblive_room_gift_viewpager_indicator);

        if (!ClickUtil.isLandscape()) {
            // Eight gifts per grid page: 17 gifts give 17 / 8 = 2 full pages plus 1 for the
            // remainder, 3 pages in all.
            int pageCount = giftInfoList.size() / 8 + (giftInfoList.size() % 8 > 0 ? 1 : 0);
            for (int i = 0; i < pageCount; i++) {
                GridView gridView = (GridView) View.inflate(context, R.layout.ns_mblive_gift_gridfview, null).findViewById(R.id.mblive_room_gift_gridview);
                gridView.setHorizontalSpacing(ClickUtil.dip2px(context, 3.0f));
                gridView.setVerticalSpacing(ClickUtil.dip2px(context, 3.0f));
                GiftGridAdapter adapter = new GiftGridAdapter(context, gridView, index, i, giftInfoList);
                // Only the first page of tab 0 replaces the kept portrait adapter.
                if (i == 0 && index == 0) {
                    giftAdapter = adapter; // 保存第一页适配器引用
                }
                gridView.setAdapter(adapter);
                bindGridItemClick(gridView, index, i, false, false);
                pageViewList.add(gridView);
            }
            // Only the pager's adapter and indicator are replaced; pageAdapters is not changed
            // here.
            viewPager.setAdapter(new LiveFaceGiftPagerAdapter(pageViewList));
            pageIndicator.setViewPager(viewPager);
        } else {
            int pageCount = giftInfoList.size() / 8 + (giftInfoList.size() % 8 > 0 ? 1 : 0);
            for (int i = 0; i < pageCount; i++) {
                GridView gridView = (GridView) View.inflate(context, R.layout.ns_mblive_gift_gridfview, null).findViewById(R.id.mblive_room_gift_gridview);
                setGridColumns(8, gridView);
                PagedGiftGridAdapter adapter = new PagedGiftGridAdapter(context, gridView, index, i, giftInfoList, 8);
                if (i == 0 && index == 0) {
                    giftPagedAdapter = adapter; // 保存第一页适配器引用
                }
                gridView.setAdapter(adapter);
                bindGridItemClick(gridView, index, i, false, true);
                pageViewList.add(gridView);
            }
            viewPager.setAdapter(new LiveFaceGiftPagerAdapter(pageViewList));
            pageIndicator.setViewPager(viewPager);
        }
    }

    /**
     * 按 JSON（tabName、giftId）弹出面板并切换到对应标签。
     */
    public void openPanelWithTab(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Missing keys read as empty strings through optString, and an empty tab name ends the
            // call.
            JSONObject jsonObj = new JSONObject(json);
            String tabName = jsonObj.optString("tabName");
            String giftId = jsonObj.optString("giftId");
            if (TextUtils.isEmpty(tabName)) {
                return;
            }
            LogUtil.d("GiftSwitchIndex", tabName);
            // 面板未创建或包裹为空时延迟切换，等待数据加载
            long delay = 0L;
            // Reads as: no popup yet, or the bag tab asked for while bagGifts is empty. Either
            // case waits 1000 ms before the switch; otherwise it is posted with no delay.
            if (popupWindow == null || TextUtils.equals("\u5305\u88f9", tabName) && bagGifts.isEmpty()) {
                delay = 1000L;
            }
            show();
            if (popupView == null) {
                return;
            }
            popupView.postDelayed(() -> selectTab(tabName, giftId), delay);
        } catch (JSONException e) {
            LogUtil.d("GiftSwitchIndex", "\u6570\u636e\u9519\u8bef");
        }
    }

    /**
     * 刷新包裹标签状态。
     */
    public void refreshBagTab(String msg) {
        // tabCount is the bag's position in updateTab, so this sets the bag dot and reloads bag
        // gifts. It stays 0 until applyGiftList sets it.
        int index = tabCount;
        if (index != -1) {
            updateTab(index, true, true, msg);
        }
    }

    /**
     * 切换到指定标签页。
     */
    private void selectTab(String tabName, String giftId) {
        if (tabNames == null || tabNames.isEmpty() || giftPager == null) {
            return;
        }
        int targetIndex = -1;
        // The bag maps to the index right after the tag tabs. Names are matched exactly, and an
        // unknown name leaves -1, so nothing moves.
        if (tabName.equals("\u5305\u88f9")) {
            // 包裹标签在最后一个页面
            targetIndex = tabNames.size();
        } else {
            for (int i = 0; i < tabNames.size(); i++) {
                if (TextUtils.equals(tabName, tabNames.get(i))) {
                    targetIndex = i;
                    break;
                }
            }
        }
        // The index must also exist in the outer pager, which holds no pages before it gets an
        // adapter.
        if (targetIndex != -1 && targetIndex < giftPageCount()) {
            giftPager.setCurrentItem(targetIndex);
        }
    }

    /** The gift pager's pages (the tag pages, then the bag), 0 before it has an adapter. */
    int giftPageCount() {
        return giftPager.getAdapter() == null ? 0 : giftPager.getAdapter().getCount();
    }

    /**
     * 显示礼物数量选择弹窗。
     */
    private void showGiftCountPopup(View anchor) {
        if (context == null || anchorView == null) {
            return;
        }

        int[] screenPos = new int[2];
        anchor.getLocationOnScreen(screenPos);
        // Two parallel string arrays: both go to the list adapter, and the count strings also go
        // to the click listener.
        String[] giftNums = context.getResources().getStringArray(R.array.gift_group_count_chat);
        String[] groupNames = context.getResources().getStringArray(R.array.gift_group_name);

        View listView = ((Activity) context).getLayoutInflater().inflate(R.layout.mb_live_gift_list, null);
        ListView listLayout = (ListView) listView.findViewById(R.id.chat_list);

        int offsetX;
        // Both orientations use the same x: the anchor's screen x plus 5 dp.
        if (ClickUtil.isLandscape()) {
            offsetX = screenPos[0] + ClickUtil.dip2px(context, 5.0f);
        } else {
            offsetX = screenPos[0] + ClickUtil.dip2px(context, 5.0f);
        }
        int popupHeight = (int) context.getResources().getDimension(R.dimen.pop_gift_height);
        int popupWidth = (int) context.getResources().getDimension(R.dimen.pop_gift_width);
        PopupWindow popup = new PopupWindow(listView, popupWidth, popupHeight);
        listLayout.setAdapter(new GiftCountListAdapter(this, giftNums, groupNames));
        listLayout.setOnItemClickListener(new PopupItemClickListener(this, giftNums, popup));

        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));

        // 0x53 is BOTTOM|LEFT, so y counts up from the screen bottom to the anchor's top, with the
        // navigation bar height added in portrait.
        if (ClickUtil.isLandscape()) {
            popup.showAtLocation(anchorView, 0x53, offsetX, AppGlobals.getLandscapeScreenHeight(context) - screenPos[1]);
        } else {
            popup.showAtLocation(anchorView, 0x53, offsetX, AppGlobals.getScreenHeight(context) - screenPos[1] + RoomNavigator.getNavigationBarHeight());
        }
    }

    void reloadTab(int index) {
        // Used by updateTab when a refresh is asked for; the reload goes through
        // loadGiftListByTag.
        loadGiftListByTag(index);
    }

    /**
     * 注销广播监听。
     */
    @Override
    public void onRegistered() {
        // shouldRegister returns true in this class, so the receiver is always unregistered here.
        if (shouldRegister()) {
            BroadcastManager.getInstance().getLocalManager().unregisterReceiver(receiver);
        }
    }

    private void followUser(String uid) {
        new AttentionRequest(this, context, false, true, uid);
    }

    /**
     * 连麦房间：送给单选目标或选中的麦上用户。
     */
    private void sendGiftToSelected(GiftInfo gift, boolean inStock, View itemView) {
        // The single target gets the request unless all-mic is on.
        if (singleTarget != null && !allMicChecked) {
            requestSendGift(gift, "" + giftCount, singleTarget.getUid(), inStock, itemView);
        } else if (micUsers != null) {
            if (micUsers.size() > 0) {
                // Gift 2000424 needs at most one valid checked seat, and seat "0" must be checked.
                // Example: seat 0 plus one guest gives a count of 2, and the send is refused.
                if (gift.getGid() == 2000424 && (countCheckedUsers() > 1 || !isZeroMicChecked())) {
                    ToastUtil2.showText("\u9c9c\u82b1\u53ea\u80fd\u9001\u7ed9\u4e3b\u6301\u4eba");
                    return;
                }
                // The two ids isLuxuryGift accepts also go to one seat only. This check counts
                // every checked seat, including ones without an id.
                if (selectedGift != null && isLuxuryGift(selectedGift.getGid()) && countCheckedMicUsers() > 1) {
                    ToastUtil2.showCenterToast("\u53ea\u53ef\u9001\u7ed9\u5355\u4e2a\u4e3b\u64ad\u54e6\uff5e\uff01");
                    return;
                }
                // Count is the current giftCount as a string, and the request fans out per checked
                // seat.
                requestSendGiftToMics(gift, "" + giftCount, inStock, itemView);
            } else {
                ToastUtil2.show(AppGlobals.appContext, "\u64cd\u4f5c\u5bf9\u8c61\u4e3a\u7a7a");
            }
        }
    }

    /**
     * 更新收礼对象名，特殊房间同时重建房间用户列表。
     */
    public void updateSendObjectName(long uid, String nickname) {
        if (sendObjectName == null || roomController == null) {
            return;
        }
        // With no target user the room nickname is shown and nothing else changes.
        if (targetUser == null) {
            sendObjectName.setText(roomController.getRoomInfo().getNickname());
            return;
        }
        // Room types other than 8 and 10 show the target user. Types 8 and 10 show the mic
        // nickname, falling back to the room nickname, except in rooms 666 and 999.
        if (roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
            sendObjectName.setText(targetUser.getNickname());
        } else if (roomInfo.getRid() != 666 && roomInfo.getRid() != 999) {
            if (!TextUtils.isEmpty(roomController.getRoomInfo().getVoiceMicInfo().getMicNickname())) {
                sendObjectName.setText(roomController.getRoomInfo().getVoiceMicInfo().getMicNickname());
            } else {
                sendObjectName.setText(roomController.getRoomInfo().getNickname());
            }
        } else {
            if (roomUsers == null) {
                roomUsers = new ArrayList<>();
            }
            // For rooms 666 and 999 the recipient list is rebuilt: the room artist first, then the
            // given user when a nickname is set and the uid differs. Example: artist 100 and uid
            // 200 give two entries, while uid 100 gives one.
            roomUsers.clear();
            if (!TextUtils.isEmpty(nickname)) {
                roomUsers.add(new UserBase(Long.valueOf(roomController.getRoomInfo().getArtistuid()).longValue(),
                        roomController.getRoomInfo().getNickname()));
                if (Long.valueOf(roomController.getRoomInfo().getArtistuid()).longValue() != uid) {
                    roomUsers.add(new UserBase(uid, nickname));
                }
            } else {
                roomUsers.add(new UserBase(Long.valueOf(roomController.getRoomInfo().getArtistuid()).longValue(),
                        roomController.getRoomInfo().getNickname()));
            }
            if (!TextUtils.isEmpty(nickname)) {
                sendObjectName.setText(nickname);
            } else {
                sendObjectName.setText(roomController.getRoomInfo().getNickname());
            }
            // Refreshes an already opened recipient list, since its adapter wraps sendToNames.
            if (sendToNames != null && chatToAdapter != null) {
                sendToNames.clear();
                for (UserBase user : roomUsers) {
                    sendToNames.add(user.getNickname());
                }
                chatToAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 检查梦幻乐园礼物是否需要充值解锁。
     */
    private boolean checkDreamUnlock(GiftInfo gift) {
        int gid = gift.getGid();
        if (gid != 2000394 && gid != 2000586 && gid != 2000677) {
            return false;
        }
        ToastUtil2.showToast("\u5145\u503c1000\u5143\u53ef\u89e3\u9501\u68a6\u5e7b\u4e50\u56ed");
        return true;
    }

    /**
     * 请求免费礼物列表。
     *
     * @param needRefresh 是否需要刷新已有列表
     */
    private void requestFreeList(boolean needRefresh) {
        // Only roomType is sent, and needRefresh goes to TextResponseHandler together with this
        // panel.
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (roomInfo != null) {
            params.put("roomType", roomInfo.getRoomType());
        } else {
            params.put("roomType", 0);
        }
        client.setURLEncodingEnabled(false);
        client.post("https://api.live.example/common/getFreeList", params, new TextResponseHandler(this, needRefresh));
    }

    /**
     * 更新套装礼物视图。
     */
    void updateSuitGift(GiftInfo gift) {
        // The suit view gets the gift only for the two ids checkDreamUnlock_int accepts; any other
        // gift, or null, clears it.
        if (suitGiftView == null || roomInfo == null) {
            return;
        }
        if (gift != null && checkDreamUnlock_int(gift.getGid())) {
            suitGiftView.setSuitGiftVGift(gift);
            return;
        }
        suitGiftView.setSuitGiftVGift(null);
    }

    /**
     * 按标签名切换并刷新标签。
     */
    public void switchTabByName(String tabName, String msg) {
        if (tabNames != null && tabNames.size() > 0 && !TextUtils.isEmpty(tabName)) {
            // Only tag tabs can be found by name. A found tab gets its dot set and its list
            // reloaded.
            int index = tabNames.indexOf(tabName);
            if (index != -1) {
                updateTab(index, true, true, msg);
            }
        }
    }

    /**
     * 高亮指定条目中的礼物图标。
     */
    void highlightGiftThumb(View parentView) {
        if (parentView == null) {
            return;
        }
        // Cells without a gift_thumb view are ignored.
        View thumbView = parentView.findViewById(R.id.gift_thumb);
        if (thumbView == null) {
            return;
        }
        // 清除上一个动画目标
        if (animTargetView != null) {
            animTargetView.clearAnimation();
        }
        animTargetView = thumbView;
        TabStyler.INSTANCE.startGiftAnim(animTargetView);
    }

    /**
     * 请求用户信息。
     */
    private void requestUserInfo(String uid) {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", uid);
        client.post("https://api.live.example/tcmsg/tim/getUserAllInfo", params, new UserAllInfoCallback(this));
    }

    /**
     * 解析免费礼物数据。
     *
     * @param refresh true=只刷新第一页适配器，false=重新构建礼物列表
     */
    void parseFreeGifts(String json, boolean refresh) {
        if (json == null) {
            return;
        }
        try {
            // A missing data array leaves an empty cache, and the steps below still run.
            JSONArray dataArray = new JSONObject(json).optJSONArray("data");
            if (bagGiftCache != null) {
                bagGiftCache.clear();
            }
            bagGiftCache = new ArrayList<>();
            for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
                JSONObject giftJson = dataArray.getJSONObject(i);
                // lastHaveCount is updated after each gift, so each gift is compared with the
                // previous value. Example: a baseline of 2 and a gift holding 3 set the dot on tab
                // 0 and pass 3 - 2 = 1 to the controller's dot.
                GiftInfo gift = parseGiftInfo(giftJson);
                bagGiftCache.add(gift);
                // 检测新增礼物
                if (gift.getHave() > lastHaveCount) {
                    updateTab(0, true, "33 >>");
                }
                if (ConfigPrefs.getInstance().getGitHotFirstShow() && roomController != null) {
                    roomController.updateGiftDot(gift.getHave() - lastHaveCount);
                }
                lastHaveCount = gift.getHave();
            }
            // With refresh, the new list is only prepended into the kept first-page adapters. The
            // countdown tick is re-armed when the first free gift is counting down and none is
            // owned.
            if (refresh) {
                if (giftAdapter != null) {
                    giftAdapter.prependGifts(bagGiftCache);
                    if (bagGiftCache != null && bagGiftCache.size() != 0 && bagGiftCache.get(0).getRemaintime() != 0 && bagGiftCache.get(0).getHave() == 0) {
                        // removeMessages first keeps a single tick pending.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000L);
                    }
                }
                if (giftPagedAdapter != null) {
                    giftPagedAdapter.prependGifts(bagGiftCache);
                    if (bagGiftCache != null && bagGiftCache.size() != 0 && bagGiftCache.get(0).getRemaintime() != 0 && bagGiftCache.get(0).getHave() == 0) {
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000L);
                    }
                }
            } else {
                // Without refresh, the free list becomes tab 0. A cached gift-list result is
                // applied at once, and loadGiftListByTag(-1) then requests the current one.
                tabGiftMap.put(0, bagGiftCache);
                String giftListResult = AppConfig.getInstance().getGiftListResult();
                if (!TextUtils.isEmpty(giftListResult)) {
                    applyGiftList(GiftInfoResultNew.Companion.objectFromData(giftListResult), -1);
                }
                loadGiftListByTag(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在指定标签页中选中礼物。
     * @param giftId 礼物ID
     * @param pageIndex 标签页索引
     */
    private void selectGiftInPage(String giftId, int pageIndex) {
        LogUtil.d("GiftSwitchIndex", "\u5916\u5c42 Page Index : " + pageIndex);
        if (TextUtils.isEmpty(giftId) || giftPager == null || pageIndex == -1 || pageIndex >= giftPager.getChildCount()) {
            return;
        }
        if (pagers == null || pageIndex >= pagers.size()) {
            return;
        }
        if (tabNames == null || tabNames.isEmpty() || tabGiftMap.size() < tabNames.size()) {
            return;
        }

        // 获取礼物列表
        List giftList;
        if (pageIndex == tabNames.size()) {
            // 包裹标签
            giftList = bagGifts;
        } else {
            giftList = tabGiftMap.get(pageIndex);
        }
        if (giftList == null || giftList.size() <= 0) {
            LogUtil.d("GiftSwitchIndex", "\u5207\u6362\u793c\u7269\u5217\u8868\u6570\u636e\u4e3a\u7a7a : " + pageIndex);
            return;
        }

        // 查找礼物在列表中的位置
        int giftPosition = -1;
        GiftInfo targetGift = null;
        for (int i = 0; i < giftList.size(); i++) {
            if (TextUtils.equals(String.valueOf(((GiftInfo) giftList.get(i)).getGid()), giftId)) {
                targetGift = (GiftInfo) giftList.get(i);
                giftPosition = i;
                break;
            }
        }
        if (giftPosition == -1) {
            return;
        }

        // 计算页码
        int countUpTo = giftPosition + 1;
        int page = countUpTo / 8 + (countUpTo % 8 > 0 ? 1 : 0) - 1;
        LogUtil.d("GiftSwitchIndex", "\u5b50\u5c42 Page Index : " + page);
        LogUtil.d("GiftSwitchIndex", "\u672a\u8f6c\u6362\u5b50\u5c42\u793c\u7269\u4f4d\u7f6e : " + giftPosition);

        // 切换到目标页码
        ViewPager gridPager = pagers.get(pageIndex);
        if (page >= gridPager.getChildCount()) {
            return;
        }
        gridPager.setCurrentItem(page);

        // 获取对应的 Adapter
        if (pageAdapters == null || pageIndex >= pageAdapters.size()) {
            return;
        }
        List<BaseAdapter> pageAdpts = pageAdapters.get(pageIndex);
        if (pageAdpts == null || page >= pageAdpts.size()) {
            return;
        }
        Object adapter = pageAdpts.get(page);

        // 设置选中状态
        sSelectedGiftPos = new StringBuffer().append(pageIndex + "," + page + "," + targetGift.getGid()).toString();
        int positionInPage = giftPosition - page * 8;
        LogUtil.d("GiftSwitchIndex", "\u5b9e\u9645\u5b50\u5c42\u793c\u7269\u4f4d\u7f6e : " + positionInPage);

        if (ClickUtil.isLandscape()) {
            // 横屏模式
            PagedGiftGridAdapter pagedAdapter = (PagedGiftGridAdapter) adapter;
            if (positionInPage < pagedAdapter.getCount()) {
                selectedGift = targetGift;
                pagedAdapter.selectGift(sSelectedGiftPos, positionInPage);
                LogUtil.d("GiftSwitchIndex", "\u547d\u4e2d\u793c\u7269 --> " + targetGift.getName());
                // 包裹标签特殊处理
                if (pageIndex == tabNames.size()) {
                    pagedAdapter.parseSelection();
                } else {
                    PagedGiftGridAdapter.selectedParts = null;
                }
                if (selectedGift.getGid() != lastGiftId) {
                    lastGiftId = selectedGift.getGid();
                }
                if (animTargetView != null) {
                    animTargetView.clearAnimation();
                }
            }
        } else {
            // 竖屏模式
            GiftGridAdapter gridAdapter = (GiftGridAdapter) adapter;
            if (positionInPage >= 0 && positionInPage < gridAdapter.getCount()) {
                selectedGift = targetGift;
                gridAdapter.selectGift(sSelectedGiftPos, positionInPage);
                LogUtil.d("GiftSwitchIndex", "\u547d\u4e2d\u793c\u7269 --> " + targetGift.getName());
                if (pageIndex == tabNames.size()) {
                    gridAdapter.parseSelection();
                } else {
                    GiftGridAdapter.selectedParts = null;
                }
                if (selectedGift.getGid() != lastGiftId) {
                    lastGiftId = selectedGift.getGid();
                }
                if (animTargetView != null) {
                    animTargetView.clearAnimation();
                }
            }
        }
    }

    /**
     * 加载包裹中的礼物数据。
     * @param msg 触发加载的消息来源标识
     */
    protected void loadBagGifts(String msg) {
        LogUtil.d("GiftSwitchIndex", "\u5305\u88f9\u793c\u7269\u52a0\u8f7d msg : " + msg);
        // Needs a logged-in user and room info; msg is only logged. The result goes to
        // BagGiftCallback.
        if (AppGlobals.currentUser == null || bagGifts == null) {
            return;
        }
        HttpClient2 client = HttpClient2.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.add("rid", "" + roomInfo.getRid());
        params.add("isActNewUserGift", "" + ConfigPrefs.getInstance().getActNewUserGift());
        client.post(ApiConstants.BAG_GIFT_LIST, params, new BagGiftCallback(this));
    }

    /**
     * 构建礼物分页（一次性初始化所有标签和包裹的页面）。
     */
    private void buildGiftPagers(boolean startCountdown) {
        refreshBalance();
        // New lists replace the old ones. Each buildGiftPage call appends one pager and one page
        // view, so tab i lands at index i and the bag at tabGiftMap.size().
        pagers = new ArrayList<>();
        pageViews = new ArrayList<>();

        // 构建所有标签的页面
        for (int i = 0; i < tabGiftMap.size(); i++) {
            buildGiftPage(i, tabGiftMap.get(Integer.valueOf(i)), startCountdown);
        }
        // 构建包裹页面
        buildGiftPage(GiftTabConstants.bagTabIndex, bagGifts, false);
        // The outer adapter serves the stored page views directly: it adds a view on instantiate,
        // removes it on destroy, and counts pageViews.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (pageViews.size() > position) {
                    container.removeView(pageViews.get(position));
                }
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View view1, Object object) {
                return view1 == object;
            }
        };
        giftPager.setAdapter(pagerAdapter);
        // Four pages on each side of the current one stay alive.
        giftPager.setOffscreenPageLimit(4);
        giftPager.setOnPageChangeListener(new GiftPageChangeListener(this));
    }

    /**
     * 根据礼物更新周星视图。
     */
    void updateWeekInfo(GiftInfo gift) {
        // Gift id 0, or no matching week entry, clears the week view. Ids are compared as strings.
        if (gift.getGid() == 0) {
            updateWeekView((GiftWeekItem) null);
            return;
        }
        if (weekItems != null && weekItems.size() > 0) {
            for (GiftWeekItem item : weekItems) {
                if (TextUtils.equals(String.valueOf(gift.getGid()), item.getGid())) {
                    updateWeekView(item);
                    return;
                }
            }
        }
        updateWeekView((GiftWeekItem) null);
    }

    /**
     * 连麦房间送礼（平分礼物需要确认）。
     */
    public void sendGiftToMic(GiftInfo gift, boolean inStock, View itemView) {
        // Gift 2000084 asks for confirmation first, and a confirm then goes straight to
        // sendGiftToSelected.
        if (gift.getGid() == 2000084) {
            showSendConfirmDialog(gift, inStock, itemView,
                    "\u8be5\u793c\u7269\u4ef7\u503c\u7531\u623f\u4e3b\u548c\u7ba1\u7406\u4eec\u5e73\u5747\u5206\u914d\uff0c\u60a8\u662f\u5426\u786e\u5b9a\u8d60\u9001\uff1f",
                    true);
        } else {
            sendGiftToSelected(gift, inStock, itemView);
        }
    }

    /**
     * 大数量发放礼物前的确认对话框。
     */
    private void showBatchConfirmDialog(GiftInfo gift, boolean inStock, View itemView, String message, boolean toMic) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        RoomNavigator.showConfirmDialog(context, message, context.getResources().getString(R.string.confirm),
                context.getResources().getString(R.string.Cancel), result -> {
            // A result of 1 means confirm. The send then passes through sendGiftToMic or
            // sendGiftToTarget, so gift 2000084 also gets its own confirmation afterwards.
            if (1 == result) {
                if (toMic) {
                    sendGiftToMic(gift, inStock, itemView);
                } else {
                    sendGiftToTarget(gift, inStock, itemView);
                }
            }
        });
    }

    /**
     * 保存标签页的适配器列表。
     */
    private void buildGiftPage(int tabIndex, List<BaseAdapter> adapterList) {
        LogUtil.d("GiftSwitchIndex", "adapter \u5b58\u50a8 : " + tabIndex);
        // Empty adapter lists are not stored, so an earlier entry for the index stays.
        if (adapterList != null && !adapterList.isEmpty()) {
            pageAdapters.put(tabIndex, adapterList);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // Stored only when the popup exists; before show() builds it, the call does nothing.
        if (popupWindow != null && listener != null) {
            dismissListenerRef = new WeakReference<>(listener);
            popupWindow.setOnDismissListener(listener);
        }
    }

    /**
     * 解析礼物数据。
     */
    GiftInfo parseGiftInfo(JSONObject giftJson) {
        // Missing keys read as 0 or an empty string through optInt, optLong and optString.
        if (giftJson == null) {
            return null;
        }
        GiftInfo gift = new GiftInfo();
        gift.setGid(giftJson.optInt("gid"));
        gift.setName(giftJson.optString("name"));
        gift.setType(giftJson.optInt("type"));
        gift.setPrice(giftJson.optInt("price"));
        gift.setProfit(giftJson.optInt("profit"));
        gift.setTab(giftJson.optInt("tab"));
        gift.setNewtab(giftJson.optInt("newtab"));
        gift.setRestype(giftJson.optInt("restype"));
        gift.setIsshow(giftJson.optInt("isshow"));
        gift.setAddtime(giftJson.optLong("addtime"));
        gift.setDesc(giftJson.optString("desc"));
        gift.setStreamer_num(giftJson.optInt("streamer_num"));
        gift.setStreamer_level(giftJson.optInt("streamer_level"));
        gift.setX(giftJson.optInt("x"));
        gift.setY(giftJson.optInt("y"));
        gift.setTarget(giftJson.optInt("target"));
        gift.setUsemeans(giftJson.optInt("usemeans"));
        gift.setQuantity(giftJson.optInt("quantity"));
        gift.setPosition(giftJson.optInt("position"));
        gift.setHave(giftJson.optInt("have"));
        gift.setSend(giftJson.optInt("send"));
        gift.setRemaintime(giftJson.optInt("remaintime"));
        gift.setRemain(giftJson.optInt("remain"));
        gift.setLengthtime(giftJson.optInt("lengthtime"));
        return gift;
    }

    /**
     * 绑定弹窗内所有视图和事件。
     *
     * @param popupContent 弹窗内容视图
     * @param isLandscape  是否横屏（横屏不绑定跑道开关和麦位视图）
     */
    private void bindViews(View popupContent, boolean isLandscape) {
        Log.i("LiveGiftManager", "\u70b9\u51fb\u4e8b\u4ef6");
        weekView = popupContent.findViewById(R.id.giftWeekView);
        blindBoxView = popupContent.findViewById(R.id.blindBoxView);
        suitGiftView = popupContent.findViewById(R.id.suitGiftView);

        // === 标签区域 ===
        giftBagLayout = popupContent.findViewById(R.id.llGiftBag);
        giftBagText = popupContent.findViewById(R.id.tvGiftBag);
        tabLayout = popupContent.findViewById(R.id.tabLayout);
        giftBagDot = popupContent.findViewById(R.id.viewDotBag);
        giftBagIndicator = popupContent.findViewById(R.id.viewGiftBagIndicator);

        // === 礼物分页 ===
        giftPager = popupContent.findViewById(R.id.mblive_room_gift_viewpager);

        // === 标签按钮 ===
        tabHot = popupContent.findViewById(R.id.mblive_room_gift_tab_hot);
        tabFun = popupContent.findViewById(R.id.mblive_room_gift_tab_fun);
        tabLuxury = popupContent.findViewById(R.id.mblive_room_gift_tab_luxury);
        tabSuper = popupContent.findViewById(R.id.mblive_room_gift_tab_super);
        tabSpecial = popupContent.findViewById(R.id.mblive_room_gift_tab_special);
        tabStore = popupContent.findViewById(R.id.mblive_room_gift_tab_store);

        // === 余额 ===
        coinText = popupContent.findViewById(R.id.tv_jiubi);
        diamondText = popupContent.findViewById(R.id.tv_jiudian);

        // === 数量选择 ===
        giftNumLayout = popupContent.findViewById(R.id.ll_gift_num);
        chargeLayout = popupContent.findViewById(R.id.ll_charge_layout);

        // === 收礼人 ===
        sendObjectLayout = popupContent.findViewById(R.id.ll_sendobject_layout);
        sendToLayout = popupContent.findViewById(R.id.ll_name);
        sendObjectName = popupContent.findViewById(R.id.send_object_name);

        // === 发送按钮区域 ===
        giftButtonBg = popupContent.findViewById(R.id.rl_gift_bt_bg);
        giftNumText = popupContent.findViewById(com.ixvavel.miyu.R.id.tv_gift_num);
        sendGiftText = popupContent.findViewById(com.ixvavel.miyu.R.id.tv_send_gift);
        sendGiftBg = popupContent.findViewById(R.id.rl_send_gift_bg);

        // === 新标签标记 ===
        hotNewText = popupContent.findViewById(R.id.tv_hot_new);
        stockNewText = popupContent.findViewById(R.id.tv_stock_new);

        // === 竖屏额外绑定 ===
        if (!isLandscape) {
            // 跑道开关
            runwayText = popupContent.findViewById(R.id.tv_runway);
            // The runway toggle shows runwayEnabled through its selected state and its label.
            if (runwayText != null) {
                runwayText.setSelected(runwayEnabled);
                runwayText.setText(runwayEnabled ? "\u4e0a\u8dd1\u9053" : "\u4e0d\u4e0a\u8dd1\u9053");
                runwayText.setOnClickListener(new RunwayClickListener(this));
            }
            // Seat views are bound only in portrait, so micAdapter stays null in landscape and
            // updateMicTargetViews returns early there.
            bindMicOnly(popupContent);
        }

        // === 设置点击监听 ===
        tabHot.setOnClickListener(this);
        tabFun.setOnClickListener(this);
        tabSuper.setOnClickListener(this);
        tabLuxury.setOnClickListener(this);
        tabSpecial.setOnClickListener(this);
        tabStore.setOnClickListener(this);

        // These clicks land in onClick and are told apart by view id.
        sendGiftText.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        sendObjectLayout.setOnClickListener(this);
        giftNumLayout.setOnClickListener(this);
        giftBagLayout.setOnClickListener(this);
    }

    /**
     * 余额不足时提示并打开充值弹窗。
     */
    void showChargeDialog(Context ctx, JSONObject jsonObj) {
        ToastUtil2.showText(ctx.getString(R.string.yue_not_enough));
        // The missing amount is read from data.diffMoney; without a data object the plain charge
        // dialog opens. After paying, refreshBalance runs through the callback.
        JSONObject data = jsonObj.optJSONObject("data");
        if (data == null) {
            ZhiFuFastCDialog.Companion.show(ctx);
            return;
        }
        long diffMoney = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.show(ctx, 0, Long.valueOf(diffMoney), this::refreshBalance);
    }

    /**
     * 是否是神秘人。
     */
    public boolean isMysteryUser(String nickname) {
        // Compares the nickname exactly with a fixed string. Matching targets get a stock head
        // image in updateMicTargetViews.
        if (TextUtils.equals("\u795e\u79d8\u4eba", nickname)) {
            LogUtil.i("checkUserIdf----------------\u795e\u79d8\u4eba");
            return true;
        }
        return false;
    }

    /**
     * 绑定连麦房间专用视图（麦位选择、全麦按钮）。
     *
     * @param popupContent 弹窗内容视图
     */
    private void bindMicOnly(View popupContent) {
        micRecycler = popupContent.findViewById(R.id.rv_online_mic_list);
        micEmptyView = popupContent.findViewById(R.id.tv_online_mic_empty);
        allMicLayout = popupContent.findViewById(R.id.ll_all_mic);
        singleTargetRoot = popupContent.findViewById(R.id.single_tartget_root);

        // 资料按钮和关注按钮
        profileButton = popupContent.findViewById(R.id.send_single_profile_bt);
        if (profileButton != null) {
            profileButton.setOnClickListener(this);
        }
        attentionButton = popupContent.findViewById(R.id.send_single_attention_bt);
        if (attentionButton != null) {
            attentionButton.setOnClickListener(this);
        }

        headImage = popupContent.findViewById(R.id.gift_head_img);
        micPositionText = popupContent.findViewById(R.id.gift_single_position);
        targetNicknameText = popupContent.findViewById(R.id.single_target_nickname);

        // 麦位列表适配器
        micAdapter = new SendGiftRvAdapter(R.layout.ns_send_list_rv_item, micUsers);
        micAdapter.setOnItemClickListener(new MicItemClickListener(this));

        if (micRecycler != null && context != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            micRecycler.setLayoutManager(layoutManager);
            micRecycler.setAdapter(micAdapter);
        }

        // 全麦按钮
        allMicButton = popupContent.findViewById(R.id.tv_all_mic);
        if (allMicButton != null) {
            allMicButton.setOnClickListener(new AllMicClickListener(this));
        }

        // 根据房间类型显示/隐藏
        if (roomInfo != null && roomInfo.getRoomType() == 19) {
            // 连麦房间：显示麦位列表
            if (allMicLayout != null) {
                // Room type 19 shows the seat list and all-mic button and hides the recipient
                // selector.
                allMicLayout.setVisibility(View.VISIBLE);
            }
            if (giftButtonBg != null) {
                giftButtonBg.setVisibility(View.VISIBLE);
            }
            if (micRecycler != null) {
                micRecycler.setVisibility(View.VISIBLE);
            }
            ViewVisibilityUtil.gone(sendObjectLayout);
            if (singleTargetRoot != null) {
                singleTargetRoot.setVisibility(View.GONE);
            }
        } else {
            // 非连麦房间：显示收礼对象选择
            if (giftButtonBg != null) {
                // Other rooms show the recipient selector and hide the seat views.
                giftButtonBg.setVisibility(View.GONE);
            }
            if (allMicLayout != null) {
                allMicLayout.setVisibility(View.GONE);
            }
            if (micRecycler != null) {
                micRecycler.setVisibility(View.GONE);
            }
            ViewVisibilityUtil.show(sendObjectLayout);
            if (singleTargetRoot != null) {
                singleTargetRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置麦位列表。
     */
    public void setMicUsers(List<MoreVoiceUserInfo> list) {
        // Example: A, B and C with ids give C, A, B with C unchecked, while a list with only C, or
        // with A and B lacking ids, gives C checked. Entries without a userId are dropped, and
        // when the last entry has none the order is kept.
        micUsers.clear();
        for (int i = 0; i < list.size(); i++) {
            MoreVoiceUserInfo user = list.get(i);
            // 只添加非空用户
            if (!TextUtils.isEmpty(user.userId)) {
                if (i == list.size() - 1) {
                    // 最后一个用户排在最前，没有其他麦位用户时默认选中
                    if (micUsers.size() < 1) {
                        user.setChecked(true);
                    }
                    micUsers.add(0, user);
                } else {
                    micUsers.add(user);
                }
            }
        }
        if (micAdapter != null && micUsers != null) {
            micAdapter.setNewData(micUsers);
        }
    }

    /**
     * 设置收礼目标（用于普通房间单选）。
     */
    public void setTargetUser(UserBase user) {
        targetUser = user;
    }

    /**
     * 设置单选目标（连麦房间）。
     */
    public void setSingleTarget(MoreVoiceUserInfo target) {
        singleTarget = target;
    }

    /**
     * 显示身份验证弹窗（已显示时不重复弹出）。
     */
    void showIdentityDialog(Context ctx, String title, String content) {
        if (ctx == null) {
            return;
        }
        // One dialog at a time: an open one blocks a new one.
        if (identityDialog != null && identityDialog.isShowing()) {
            return;
        }
        identityDialog = AccountIdentityDialog.Companion.showDialog(ctx, title, content);
    }

    /**
     * 更新礼物所在Tab状态
     * @param position 选中tab位置
     * @param visible 是否显示
     */
    void updateTab(int position, boolean visible, String from) {
        // Passes refresh as false, so only the dot changes.
        updateTab(position, visible, false, from);
    }

    /**
     * 更新礼物所在Tab状态
     *
     * @param position 选中tab位置（等于标签数时表示包裹）
     * @param visible  是否显示红点
     * @param refresh  是否刷新
     */
    private void updateTab(int position, boolean visible, boolean refresh, String from) {
        LogUtil.d("myGiftDataUpdate : ", "change : " + position + " , visible : " + visible + " , refresh : " + refresh + " , msg : " + from);
        // Positions run from 0 to the tab count inclusive. The value equal to the tab count is the
        // bag, which has no TabLayout tab.
        if (tabLayout == null || tabLayout.getTabCount() == 0 || position < 0 || position > tabLayout.getTabCount()) {
            return;
        }
        LogUtil.d("myGiftDataUpdate : ", "tabCount : " + tabLayout.getTabCount());
        if (tabLayout != null && position < tabLayout.getTabCount()) {
            TabStyler.INSTANCE.setTabDot(tabLayout.getTabAt(position), visible);
            if (refresh) {
                reloadTab(position);
            }
        }
        if (giftBagDot != null && tabLayout != null && position == tabLayout.getTabCount()) {
            // 正在查看包裹页时不显示包裹红点
            if (popupWindow != null && !popupWindow.isShowing() || !visible || giftPager.getCurrentItem() != tabLayout.getTabCount()) {
                com.ixvavel.sixninexiu.view.ViewUtils.setVisible(giftBagDot, visible);
            }
            if (refresh) {
                loadBagGifts("msg 1");
            }
        }

        // 判断是否还有红点
        boolean tabVisible = TabStyler.INSTANCE.hasTabDot(tabLayout);
        boolean bagVisible = giftBagDot != null && giftBagDot.getVisibility() == View.VISIBLE;
        // The controller gets 1 when any tab dot or the bag dot is visible, and 0 otherwise.
        if (roomController != null) {
            boolean hint = tabVisible || bagVisible;
            LogUtil.d("TheGiftManager : ", "index : " + position + " , visible : " + hint + " , tabVisible : " + tabVisible + " , bagVisible : " + bagVisible);
            roomController.updateGiftDot(hint ? 1 : 0);
        }
    }

    /**
     * 应用礼物列表数据。
     *
     * @param tabIndex -1=重建所有标签，其他=只重建该标签
     */
    void applyGiftList(GiftInfoResultNew giftInfoResultNew, int tabIndex) {
        if (giftInfoResultNew != null && giftInfoResultNew.getData() != null) {
            GiftInfoData data = giftInfoResultNew.getData();
            if (data.getGiftList() != null && data.getTabNameList() != null) {
                // Gift lists and tab names must pair one to one; a size mismatch leaves everything
                // unchanged.
                if (data.getGiftList().size() == data.getTabNameList().size()) {
                    tabCount = data.getTabNameList().size();
                    tabNames = data.getTabNameList();
                    // The bag page follows the tags, so its index is the tab count.
                    newTabIndex = tabCount;
                    tabGiftMap.clear();
                    for (int i = 0; i < giftInfoResultNew.getData().getGiftList().size(); i++) {
                        // Each tab gets a fresh list, and tab 0 gets the free gifts in front: 3
                        // free and 10 listed give 13, with the free ones at positions 0 to 2.
                        List giftList = new ArrayList<>();
                        giftList.addAll((Collection) giftInfoResultNew.getData().getGiftList().get(i));
                        // 第一个标签前面插入免费礼物
                        if (i == 0 && bagGiftCache != null) {
                            giftList.addAll(0, bagGiftCache);
                        }
                        tabGiftMap.put(i, giftList);
                    }
                    // -1 rebuilds tabs and all pagers; any other index refills that tab's grids
                    // only.
                    if (tabIndex == -1) {
                        buildTabs();
                        buildGiftPagers(true);
                    } else {
                        buildGiftPages(tabIndex);
                    }
                }
            }
        }
    }

    /**
     * 构建单个标签的礼物页面。
     *
     * @param tabIndex       标签索引
     * @param giftInfoList   礼物信息
     * @param startCountdown 首个礼物在倒计时中时是否启动倒计时
     */
    private void buildGiftPage(int tabIndex, List<GiftInfo> giftInfoList, boolean startCountdown) {
        if (context == null) {
            return; // 上下文已释放
        }
        List<View> pageViewsList = new ArrayList<>();
        List<BaseAdapter> gridAdapterList = new ArrayList<>();
        boolean isLandscape = ClickUtil.isLandscape();
        // One page view per tab holds its own inner ViewPager and dot indicator.
        View pageView = View.inflate(context, R.layout.ns_mblive_gift_page, null);
        ViewPager datPager = (ViewPager) pageView.findViewById(R.id.mblive_viewpager);
        CirclePageIndicator pageIndicator = (CirclePageIndicator) pageView.findViewById(R.id.mblive_room_gift_viewpager_indicator);
        if (!isLandscape) {
            // Same paging as elsewhere: 9 gifts give 1 full page plus 1, so 2 pages.
            int pageCount = giftInfoList.size() / 8 + (giftInfoList.size() % 8 > 0 ? 1 : 0);
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                GridView gridView = (GridView) View.inflate(context, R.layout.ns_mblive_gift_gridfview, null).findViewById(R.id.mblive_room_gift_gridview);
                gridView.setHorizontalSpacing(ClickUtil.dip2px(context, 3.0f));
                gridView.setVerticalSpacing(ClickUtil.dip2px(context, 3.0f));
                GiftGridAdapter adapter = new GiftGridAdapter(context, gridView, tabIndex, pageIndex, giftInfoList);
                if (pageIndex == 0 && tabIndex == 0) {
                    giftAdapter = adapter; // 保存第一页适配器引用
                }
                gridView.setAdapter(adapter);
                gridAdapterList.add(adapter);
                bindGridItemClick(gridView, tabIndex, pageIndex, false, false);
                pageViewsList.add(gridView);
            }
            LiveFaceGiftPagerAdapter pagerAdapter = new LiveFaceGiftPagerAdapter(pageViewsList);
            // Every grid page stays attached, since the limit equals the page count.
            datPager.setOffscreenPageLimit(pageViewsList.size());
            datPager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(datPager);
            pagers.add(datPager);
        } else {
            int pageCount = giftInfoList.size() / 8 + (giftInfoList.size() % 8 > 0 ? 1 : 0);
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                GridView gridView = (GridView) View.inflate(context, R.layout.ns_mblive_gift_gridfview, null).findViewById(R.id.mblive_room_gift_gridview);
                setGridColumns(8, gridView);
                PagedGiftGridAdapter adapter = new PagedGiftGridAdapter(context, gridView, tabIndex, pageIndex, giftInfoList, 8);
                if (pageIndex == 0 && tabIndex == 0) {
                    giftPagedAdapter = adapter; // 保存第一页适配器引用
                }
                gridView.setAdapter(adapter);
                gridAdapterList.add(adapter);
                bindGridItemClick(gridView, tabIndex, pageIndex, false, true);
                pageViewsList.add(gridView);
            }
            LiveFaceGiftPagerAdapter pagerAdapter = new LiveFaceGiftPagerAdapter(pageViewsList);
            datPager.setOffscreenPageLimit(pageViewsList.size());
            datPager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(datPager);
            pagers.add(datPager);
        }
        pageViews.add(pageView);
        // The adapter list is stored per tab for later lookups.
        buildGiftPage(tabIndex, gridAdapterList);
        // A tick is posted after 1000 ms only when startCountdown is set and the first gift is
        // counting down with none owned.
        if (startCountdown && giftInfoList.size() != 0 && giftInfoList.get(0).getRemaintime() != 0 && giftInfoList.get(0).getHave() == 0) {
            handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    /**
     * 设置GridView的列数（横屏模式使用）。
     */
    private void setGridColumns(int columns, GridView gridView) {
        if (context == null) {
            return;
        }
        // Example: 1080 px wide at density 3 makes 42 dp = 126 px, so each of 8 columns is (1080 -
        // 126) / 8 = 119 px.
        gridView.setColumnWidth((getScreenWidth() - ClickUtil.dip2px(context, 42.0f)) / columns);
        gridView.setHorizontalSpacing(ClickUtil.dip2px(context, 3.0f));
        gridView.setStretchMode(0); // NO_STRETCH
        gridView.setNumColumns(columns);
    }

    /**
     * 绑定GridView的item点击事件。
     *
     * @param gridView       GridView
     * @param tabIndex       标签索引
     * @param pageIndex      页码
     * @param isBagView      是否是包裹页
     * @param isPagedAdapter 是否使用横屏适配器
     */
    private void bindGridItemClick(GridView gridView, int tabIndex, int pageIndex, boolean isBagView, boolean isPagedAdapter) {
        // The flags reach GiftItemClickListener along with the tab and page. Only the portrait bag
        // grids built by refreshBagGifts pass isBagView as true.
        gridView.setOnItemClickListener(new GiftItemClickListener(this, tabIndex, pageIndex, isPagedAdapter, isBagView));
    }

    /**
     * 更新盲盒视图。
     */
    void updateBlindBox(GiftInfo gift) {
        if (blindBoxView == null || roomInfo == null) {
            return;
        }
        // Room type 19 gives the view mode 2 and other rooms mode 1, and box info is then
        // requested for this room and gift. Any other gift hides the view by passing null and 0.
        if (gift != null && isLuxuryGift(gift.getGid())) {
            blindBoxView.setGiftInfo(gift, roomInfo.getRoomType() == 19 ? 2 : 1);
            AnchorRequestManager.getInstance().requestBlindBoxInfo((long) roomInfo.getRid(), gift.getGid());
            return;
        }
        // 隐藏盲盒视图
        blindBoxView.setGiftInfo(null, 0);
    }

    /**
     * 更新周星视图。
     */
    private void updateWeekView(GiftWeekItem item) {
        if (weekView != null) {
            weekView.setWeekInfo(item);
        }
    }

    /**
     * 送礼入口（金主特权、大数量发放需特殊处理）。
     *
     * @param toMic 是否连麦房间送礼
     */
    public void sendGift(GiftInfo gift, boolean inStock, View itemView, boolean toMic) {
        // With a panel callback, gift 2000709 is not sent: action 0 goes to the callback and the
        // panel closes. Without one, it goes on as an ordinary gift.
        if (gift.getGid() == 2000709) {
            if (panelCallback != null) {
                panelCallback.onPanelAction(0);
                dismissPopup();
                return;
            }
        }
        // Reads as: not one of the four listed ids, or a count of 5 or less, sends at once.
        // Example: gift 2000085 at count 10 asks first, while at count 5 it sends.
        if (gift.getGid() != 2000257 && gift.getGid() != 2000084 && gift.getGid() != 2000085 && gift.getGid() != 2000086
                || giftCount <= 5) {
            if (toMic) {
                sendGiftToMic(gift, inStock, itemView);
            } else {
                sendGiftToTarget(gift, inStock, itemView);
            }
        } else {
            showBatchConfirmDialog(gift, inStock, itemView,
                    "\u60a8\u786e\u5b9a\u8981\u5728\u672c\u623f\u95f4\u53d1\u653e" + giftCount + "\u4e2a" + gift.getName() + "?",
                    toMic);
        }
    }

    /**
     * 普通房间送礼（平分礼物需要确认）。
     */
    public void sendGiftToTarget(GiftInfo gift, boolean inStock, View itemView) {
        // targetUser must be set; sendToTargetUser checks it before this runs.
        if (gift.getGid() == 2000084) {
            showSendConfirmDialog(gift, inStock, itemView,
                    "\u8be5\u793c\u7269\u4ef7\u503c\u7531\u623f\u4e3b\u548c\u7ba1\u7406\u4eec\u5e73\u5747\u5206\u914d\uff0c\u60a8\u662f\u5426\u786e\u5b9a\u8d60\u9001\uff1f",
                    false);
        } else {
            requestSendGift(gift, "" + giftCount, String.valueOf(targetUser.getUid()), inStock, itemView);
        }
    }

    /**
     * 显示发送确认对话框，确认后直接发送。
     */
    private void showSendConfirmDialog(GiftInfo gift, boolean inStock, View itemView, String message, boolean toMic) {
        if (context == null) {
            return; // 上下文已释放
        }
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return; // Activity 已销毁
        }
        RoomNavigator.showConfirmDialog(context, message, context.getResources().getString(R.string.confirm),
                context.getResources().getString(R.string.Cancel), result -> {
            // result: 1=确认
            if (1 == result) {
                // The confirmed mic send skips sendGiftToMic, so this dialog does not open a
                // second time.
                if (toMic) {
                    sendGiftToSelected(gift, inStock, itemView);
                } else {
                    requestSendGift(gift, "" + giftCount, String.valueOf(targetUser.getUid()), inStock, itemView);
                }
            }
        });
    }

    /**
     * 用新的包裹礼物数据重建包裹页。
     */
    public void refreshBagGifts(ArrayList<GiftInfo> gifts) {
        if (context == null || pageViews == null || pagers == null) {
            return;
        }
        // Needs built pagers and a newTabIndex set by applyGiftList.
        if (newTabIndex == -1 || newTabIndex >= pagers.size()) {
            return;
        }

        List<View> pageViewsList = new ArrayList<>();
        View pageView = pageViews.get(newTabIndex);
        ViewPager datPager = pagers.get(newTabIndex);
        CirclePageIndicator pageIndicator = (CirclePageIndicator) pageView.findViewById(R.id.mblive_room_gift_viewpager_indicator);
        LinearLayout emptyHint = (LinearLayout) pageView.findViewById(R.id.ll_empty);

        // An empty bag shows the empty hint and makes the indicator invisible while keeping its
        // space.
        if (gifts.size() > 0) {
            emptyHint.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.INVISIBLE);
        }
        if (bagPageListener == null) {
            bagPageListener = new BagPageChangeListener(this);
        }
        // Removing before adding keeps a single BagPageChangeListener on the pager across repeated
        // refreshes.
        datPager.removeOnPageChangeListener(bagPageListener);
        datPager.addOnPageChangeListener(bagPageListener);

        List<BaseAdapter> adapterList = new ArrayList<>();
        if (!ClickUtil.isLandscape()) {
            int pageCount = gifts.size() / 8 + (gifts.size() % 8 > 0 ? 1 : 0);
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                GridView gridView = (GridView) View.inflate(context, R.layout.ns_mblive_gift_gridfview, null).findViewById(R.id.mblive_room_gift_gridview);
                gridView.setHorizontalSpacing(ClickUtil.dip2px(context, 3.0f));
                gridView.setVerticalSpacing(ClickUtil.dip2px(context, 3.0f));
                GiftGridAdapter adapter = new GiftGridAdapter(context, gridView, GiftTabConstants.bagTabIndex, pageIndex, gifts);
                gridView.setAdapter(adapter);
                adapterList.add(adapter);
                bindGridItemClick(gridView, GiftTabConstants.bagTabIndex, pageIndex, true, false);
                pageViewsList.add(gridView);
            }
        } else {
            int pageCount = gifts.size() / 8 + (gifts.size() % 8 > 0 ? 1 : 0);
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                GridView gridView = (GridView) View.inflate(context, R.layout.ns_mblive_gift_gridfview, null).findViewById(R.id.mblive_room_gift_gridview);
                setGridColumns(8, gridView);
                PagedGiftGridAdapter adapter = new PagedGiftGridAdapter(context, gridView, GiftTabConstants.bagTabIndex, pageIndex, gifts, 8);
                gridView.setAdapter(adapter);
                adapterList.add(adapter);
                bindGridItemClick(gridView, GiftTabConstants.bagTabIndex, pageIndex, false, true);
                pageViewsList.add(gridView);
            }
        }
        // The new adapters are stored under the bag index for later lookups.
        buildGiftPage(newTabIndex, adapterList);
        LiveFaceGiftPagerAdapter pagerAdapter = new LiveFaceGiftPagerAdapter(pageViewsList);
        datPager.setOffscreenPageLimit(pageViewsList.size());
        datPager.setAdapter(pagerAdapter);
        // pendingPage is restored only when pages exist, and exceptions from the move are caught.
        if (pageViewsList.size() > 0) {
            try {
                datPager.setCurrentItem(pendingPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pageIndicator.setViewPager(datPager);
    }

    /**
     * 向选定用户发送礼物。
     */
    protected void requestSendGift(GiftInfo gift, String count, String uid, boolean inStock, View view) {
        View itemView = (View) new WeakReference<>(view).get();
        TextView numText = (TextView) itemView.findViewById(R.id.gift_num);
        // The stock count is the cell's text without its "x", so "x3" reads as 3. A stock send
        // with 0 or less is refused unless is_diamond is 1.
        WeakReference<TextView> numTextRef = new WeakReference<>(numText);
        // 库存礼物数量不足
        if (gift.getIs_diamond() != 1 && inStock
                && Integer.valueOf(numText.getText().toString().replace("x", "")).intValue() <= 0) {
            ToastUtil2.showMessage("\u5e93\u5b58\u9053\u5177\u4e0d\u8db3");
            return;
        }
        HttpClient2 client = HttpClient2.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", uid);
        params.put("rid", roomInfo.getRid());
        params.put("gid", "" + gift.getGid());
        params.put("count", count);
        // isstock is "1" for stock sends and "2" for paid ones.
        params.put("isrunway", NineShowApplication.isRunway ? 1 : 0);
        if (inStock) {
            params.put("isstock", "1");
        } else {
            params.put("isstock", "2");
        }
        // In room type 19 with a single target, the room artist's uid is added as thduid.
        if (sRoomType == 19 && singleTarget != null) {
            LogUtil.e("MBLIVE_GIFT_MANAGER_ROOM_TYPE", "----" + singleTarget);
            params.put("thduid", roomInfo.getArtistuid());
        }
        // The callback gets the cell, its count view through a weak reference, the stock flag, the
        // count and the gift.
        client.post(ApiConstants.SEND_GIFT, params, new GiftSendCallback(this, inStock, numTextRef, count, gift, itemView));
    }

    /**
     * 解析盲盒结果。
     */
    BlindBoxGiftResultInfo parseBlindBoxResult(JSONObject resultJson) {
        BlindBoxGiftResultInfo result = new BlindBoxGiftResultInfo();
        result.setGid(resultJson.optInt("gid"));
        result.setName(resultJson.optString("name"));
        result.setCount(resultJson.optString("count"));
        return result;
    }

    /**
     * 不依赖礼物条目View直接发送礼物。
     */
    public void requestSendGiftDirect(GiftInfo gift, String count, String uid, boolean inStock) {
        // The check reads giftCount, not the count argument.
        if (gift.getGid() == 2000709 && giftCount > 1) {
            ToastUtil2.showMessage("\u91d1\u4e3b\u7279\u6743\u6bcf\u6b21\u53ea\u9700\u4f7f\u75281\u5f20");
            return;
        }
        HttpClient2 client = HttpClient2.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", uid);
        params.put("rid", roomInfo.getRid());
        params.put("gid", "" + gift.getGid());
        params.put("count", count);
        params.put("isrunway", NineShowApplication.isRunway ? 1 : 0);
        // Same parameters as requestSendGift, without the stock pre-check or thduid. The result
        // goes to GiftUseResponseHandler.
        params.put("isstock", inStock ? String.valueOf(1) : String.valueOf(2));
        client.post(ApiConstants.SEND_GIFT, params, new GiftUseResponseHandler(this, gift));
    }

    /**
     * 余额不足时提示并打开充值弹窗（无回调）。
     */
    private void showChargeTip(Context ctx, JSONObject jsonObj) {
        ToastUtil2.showText(ctx.getString(R.string.yue_not_enough));
        JSONObject data = jsonObj.optJSONObject("data");
        if (data == null) {
            return;
        }
        long diffMoney = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.show(ctx, 0, Long.valueOf(diffMoney), null);
    }

    /**
     * 更新包裹礼物数量（数量为0时移除）。
     */
    public void updateBagGiftCount(int giftId, int count) {
        // Only the first match is handled. A count of 0 removes a non-diamond gift and resets the
        // selection, and returning right after the removal means the for-each iterator is not used
        // again on the changed list. Diamond gifts keep a count of 0.
        for (GiftInfo cached : bagGifts) {
            if (cached.getGid() != giftId) {
                continue;
            }
            if (count == 0 && cached.getIs_diamond() != 1) {
                // 移除
                if (lastGiftId == giftId) {
                    lastGiftId = 0;
                    selectedGift = null;
                }
                bagGifts.remove(cached);
                resetSelectedGift();
                refreshBagGifts(bagGifts);
                return;
            }
            cached.setNum(count);
            refreshBagGifts(bagGifts);
            break;
        }
    }

    /**
     * 添加包裹礼物（已存在时累加数量）。
     */
    public void addBagGift(int gid, int num, String name) {
        // Example: 3 held and 2 added make 5. An unknown gid is appended with price 0.
        for (GiftInfo cached : bagGifts) {
            if (cached.getGid() == gid) {
                cached.setNum(cached.getNum() + num);
                refreshBagGifts(bagGifts);
                return;
            }
        }
        // 不存在，新增
        GiftInfo newGift = new GiftInfo();
        newGift.setGid(gid);
        newGift.setName(name);
        newGift.setPrice(0);
        newGift.setNum(num);
        bagGifts.add(newGift);
        refreshBagGifts(bagGifts);
    }

    private void scheduleSwitch(View view, String action) {
        view.post(new UpdateTabIndexRunnable(this, action));
    }

    public void setEventListener(ToggleListener listener) {
        eventListener = listener;
    }

    /**
     * 配置需要监听的广播。
     */
    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        // Adds the room-closing action that onReceive handles.
        filter.addAction("action_closeing_liveroom"); // 关闭直播间的广播
    }

    public void sendGiftDirect(GiftInfo gift, String count) {
        sendGiftDirect(gift, count, false);
    }

    /**
     * targetUser must be set, since its uid is read here.
     */
    public void sendGiftDirect(GiftInfo gift, String count, boolean inStock) {
        requestSendGiftDirect(gift, count, String.valueOf(targetUser.getUid()), inStock);
    }

    /**
     * 连麦房间：向每个选中的麦上用户发送礼物。
     */
    protected void requestSendGiftToMics(GiftInfo gift, String count, boolean inStock, View itemView) {
        // Stock must cover the count times the valid checked seats. With x10 in stock, count 3 and
        // 4 seats, 12 are needed and the send is refused.
        TextView numText = (TextView) itemView.findViewById(R.id.gift_num);
        WeakReference<TextView> numTextRef = new WeakReference<>(numText);
        // 库存不足以送给所有选中用户
        if (gift.getIs_diamond() != 1 && inStock && Integer.valueOf(numText.getText().toString().replace("x", "")).intValue()
                < Integer.valueOf(count).intValue() * countCheckedUsers()) {
            ToastUtil2.showShort(context, "\u5e93\u5b58\u9053\u5177\u4e0d\u8db3");
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());
        params.put("gid", "" + gift.getGid());
        params.put("count", count);
        params.put("isrunway", NineShowApplication.isRunway ? 1 : 0);
        if (inStock) {
            params.put("isstock", "1");
        } else {
            params.put("isstock", "2");
        }
        if (sRoomType == 19 && singleTarget != null) {
            params.put("thduid", roomInfo.getArtistuid());
        }
        // time_key carries the current time in milliseconds.
        params.put("time_key", "" + System.currentTimeMillis());
        MoreVoiceSendGiftManager sendManager = MoreVoiceSendGiftManager.Companion.get();
        // The callback is set before anything is queued. Then one request per checked seat is
        // queued, with dstuid set to that seat's uid each time.
        sendManager.setOnSendGiftCallback(new MicGiftSendCallback(this, numTextRef, inStock, count, gift, itemView));
        for (MoreVoiceUserInfo user : micUsers) {
            if (user.isChecked()) {
                params.put("dstuid", user.getUid());
                sendManager.enqueueGift(params);
            }
        }
    }

    /**
     * 设置盲盒回调。
     */
    public void setBlindBoxCallback(Function3<Integer, Boolean, ArrayList<BlindBoxGiftResultInfo>, Unit> callback) {
        blindBoxCallback = callback;
    }

    /**
     * 设置面板事件回调。
     */
    public void setPanelCallback(GiftPanelCallback callback) {
        panelCallback = callback;
    }

    /**
     * 设置全麦按钮颜色。
     */
    private void setAllMicButtonColor(Boolean checked) {
        if (allMicButton != null && allMicButton.getDelegate() != null) {
            if (checked) {
                allMicButton.getDelegate().setBackgroundColor(Color.parseColor("#FF567B"));
            } else {
                allMicButton.getDelegate().setBackgroundColor(Color.parseColor("#4DFFFFFF"));
            }
        }
    }

    final boolean isSendLocked() {
        return false;
    }

    /**
     * The free flower's countdown has ended (CountdownHandler): no tick stays queued, and the hot
     * tab shows its dot when the flower is ready (showDot).
     */
    void finishCountdown(boolean showDot) {
        if (handler != null) {
            handler.removeMessages(1);
        }
        updateTab(0, showDot, "44 >>");
    }

    /**
     * After a gift was sent (GiftSendCallback, MicGiftSendCallback): the tab the callbacks then clear
     * the dot of is the one the pager shows, where the sent gift (of this restype) was picked.
     */
    void onGiftTabSelected(int restype) {
        if (giftPager != null) {
            tabSelectIndex = giftPager.getCurrentItem();
        }
    }

    /** A send click that passed GuardedClickListener's fast-click check: the send button's checks, then the send. */
    void handleClick() {
        if (context == null || giftNumText == null) {
            return;
        }
        if (TextUtils.isEmpty(giftNumText.getText())) {
            ToastUtil2.showTip(context, "\u8bf7\u9009\u62e9\u9001\u793c\u7684\u6570\u91cf\uff01");
            return;
        }
        if (selectedGift == null) {
            ToastUtil2.showTip(context, "\u8bf7\u9009\u62e9\u8981\u9001\u7684\u793c\u7269~");
            return;
        }
        if (isSendLocked()) {
            return;
        }
        checkAndSend();
    }

    /**
     * 是否是盲盒礼物。
     */
    boolean isLuxuryGift(int giftId) {
        return giftId == 2000731 || giftId == 2000732;
    }

    /**
     * 是否是套装礼物。
     */
    private boolean checkDreamUnlock_int(int giftId) {
        return giftId == 2000724 || giftId == 2000725;
    }

    public void updateRoomInfo(RoomInfo info) {
    }

    public void onTabChanged(int index) {
    }

    @Override
    public boolean shouldRegister() {
        return true;
    }

    /**
     * 面板事件回调接口。
     */
    public interface GiftPanelCallback {
        /**
         * sendGift sends action 0 for gift 2000709.
         */
        void onPanelAction(int action);
    }
}

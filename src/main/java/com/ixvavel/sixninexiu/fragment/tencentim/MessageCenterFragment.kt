package com.ixvavel.sixninexiu.fragment.tencentim

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.common.AppCnfSpHelper
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.RedPointManager
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil
import com.ixvavel.sixninexiu.fragment.BaseFragment2
import com.ixvavel.sixninexiu.fragment.friend.FriendListFragment
import com.ixvavel.sixninexiu.push.NotificationSettingsHelper
import com.ixvavel.sixninexiu.im.IMManager
import com.ixvavel.sixninexiu.tencentim.ChatHelper
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import lib.statusbar.util.StatusBarHelper
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.tim.uikit.NoticeEvent
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Message center screen: header buttons, the system-notification card and the conversation list.
 * It reacts to sticky NoticeEvent posts and to the broadcast actions listed in setBroadcastFilter.
 */
class MessageCenterFragment : BaseFragment2(), View.OnClickListener {

    private var rootView: View? = null
    /**
     * Stays true until onActivityCreated has attached the conversation list. Logout and badge
     * refresh set it back to true, so the next onActivityCreated repeats that setup.
     */
    private var needsReload = true
    /**
     * Only ever set to true or false here. When non-null it is passed to the friends page as
     * isShowRedPoint.
     */
    var hasUnreadSystem: Boolean? = false
        set(value) {
            field = value
            view?.findViewById<View?>(R.id.messagecenter_iv_unreadfriends)?.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    var handler = Handler()//UI

    /**
     * Asks for up to 10 messages of the C2C conversation with peer "500000". Runs on view creation
     * and again for every chat NoticeEvent.
     */
    private fun loadRecentMessages() {
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "500000")

        conversation.getMessage(10, null, InteractiveMessageCallback(this, conversation))
    }

    /**
     * Status bar setup needs the host activity; with none attached nothing happens. It is also
     * rerun on action_task_refresh_gamelist.
     */
    private fun initData() {
        if (activity != null) {
            StatusBarHelper.fitTopView(activity, view?.findViewById<View>(R.id.messagecenter_v_top))
            StatusBarHelper.applyStatusBar(activity)
        }
    }

    /**
     * 好友请求列表
     */
    fun loadFriendRequests() {
        // Also rerun on action_upload_friendread, so read state shown by FriendRequestCallback is
        // refreshed.
        HttpClient.getInstance().request("https://api.example/tcmsg/tim/getFriendRequestList", NSRequestParams(),
                FriendRequestCallback(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The guard keeps the list fragment tagged "ConversationFragment" from being added again
        // on repeated calls for the same instance.
        if (needsReload) {
            childFragmentManager?.run {
                beginTransaction()?.run {
                    replace(R.id.messagecenter_rv_container, MessageListFragment(), "ConversationFragment")?.run {
                        commit()
                    }
                }
            }
            initData()
            needsReload = false
        }
    }

    override fun onClick(p0: View?) {
        // Taps that ClickUtil reports as too fast are dropped for every button.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (p0?.id) {
            com.ixvavel.miyu.R.id.messagecenter_tv_close_push -> {
                // State 1 keeps the push card hidden, because onResume shows it only when the
                // state is not 1.
                RedPointManager.PushSettings.getInstance().setPushTipState(1)
                ViewVisibilityUtil.gone(view?.findViewById<CardView>(R.id.pushCardView))
            }
            com.ixvavel.miyu.R.id.messagecenter_tv_openpush -> {
                activity?.run {
                    NotificationSettingsHelper.openSettings(this)
                }
            }
            com.ixvavel.miyu.R.id.messagecenter_fv_setting -> { //设置
                if (ClickUtil.isFastClick()) {
                    return
                }
                // Needs a logged-in user; otherwise only a tip is shown.
                if (AppGlobals.currentUser == null && activity != null) {
                    RoomNavigator.showTip(activity, "请先登录")
                } else {
                    EventTracker.track("999006")
                    val intent = Intent(activity, SubPageActivity::class.java)
                    // The fragment class to open travels in the CLASSFRAMENT extra.
                    intent.putExtra("CLASSFRAMENT", MessageSettingFragment::class.java)
                    startActivity(intent)
                }
            }
            com.ixvavel.miyu.R.id.messagecenter_fv_friends -> { //好友
                if (ClickUtil.isFastClick()) {
                    return
                }
                if (AppGlobals.currentUser == null && activity != null) {
                    RoomNavigator.showTip(activity, getResources().getString(R.string.live_login_audience))
                } else {
                    EventTracker.track("999007")
                    val intent = Intent(activity, SubPageActivity::class.java)
                    intent.putExtra("CLASSFRAMENT", FriendListFragment::class.java)
                    val bundle = Bundle()
                    // isShowRedPoint is added only when hasUnreadSystem is non-null.
                    hasUnreadSystem?.let { bundle.putBoolean("isShowRedPoint", it) }
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                }
            }
            com.ixvavel.miyu.R.id.messagecenter_clv_interactivenews -> {
                if (ClickUtil.isFastClick()) {
                    return
                }
                if (AppGlobals.currentUser == null && activity != null) {
                    RoomNavigator.showTip(activity, "请先登录")
                    return
                }
                // The session manager is told before the page opens.
                ChatHelper.ImSessionManager.getInstance().onOpenInteractiveNews()
                EventTracker.track("999010")
                activity?.run {
                    val intent = Intent(activity, SubPageActivity::class.java)
                    intent.putExtra("CLASSFRAMENT", DynamicFragment::class.java)
                    startActivity(intent)
                }
            }
            // Unlike the other entries, system notifications open without a login check.
            com.ixvavel.miyu.R.id.messagecenter_clv_systemnotification -> { //系统通知
                if (ClickUtil.isFastClick()) {
                    return
                }
                activity?.run {
                    EventTracker.track("999009")
                    val intent = Intent(activity, SubPageActivity::class.java)
                    intent.putExtra("CLASSFRAMENT", SystemMessageFragment::class.java)
                    startActivity(intent)
                }
            }
            com.ixvavel.miyu.R.id.messagecenter_iv_reportread -> {
                if (AppGlobals.currentUser == null && activity != null) {
                    RoomNavigator.showTip(activity, "请先登录")
                    return
                }
                EventTracker.track("999008")
                // Nothing is cleared here; ClearUnreadListener handles the confirm.
                CurrencyDialog.create(activity)
                        .setTitleText("确定忽略所有提示内容吗")
                        .setCurrencyText("确认忽略")
                        .setOnClickCallback(
                                ClearUnreadListener(this)
                        )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Matched by the EventBus call in onDestroy. Handlers reach views only through view?, so
        // events with no view leave the UI untouched.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            // The view is cached and returned again on view re-creation, so text and visibility
            // set on it carry over. With a null parent, the root's layout_ attributes from XML are
            // not applied.
            rootView = inflater.inflate(R.layout.msg_messsagecenter_fragment, null)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky: the most recent NoticeEvent is delivered on subscription, so a notice posted before
     * this fragment existed still fills the card. Runs on the main thread, so views are touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(messageEvent: NoticeEvent) {
        // Type 1 fills the system card, 2 tracks friend-request read state, 5 refreshes chat. Any
        // other type is ignored.
        when (messageEvent.getNoticeType()) {
            1 -> {
                view?.findViewById<TextView?>(R.id.messagecenter_iv_unreadsystemnotification)?.run {
                    visibility = View.VISIBLE
                }

                view?.findViewById<TextView?>(R.id.messagecenter_tv_systemnotification_content)?.run {
                    text = messageEvent.getNoticeName()
                }
                view?.findViewById<TextView?>(R.id.messagecenter_tv_systemnotification_pushtime)?.run {
                    this.text = messageEvent.getNoticeTime()
                    this.visibility = View.VISIBLE
                }
                var appConfig = AppCnfSpHelper.getInstance()
                // Stored as JSON; showSystemNotification(null) later clears it to an empty string.
                appConfig.setTencentSystemLast(Gson().toJson(messageEvent))
            }
            2 -> {
                // The event is saved whether read or not; onViewCreated reads it back to restore
                // hasUnreadSystem.
                if (!messageEvent.isRead) {
                    var appConfig = AppCnfSpHelper.getInstance()
                    appConfig.setFriendsAddMessage(false)

                    BroadcastManager.getInstance().sendBroadcast("action_unread_systemmsg", 1048581, null)
                    hasUnreadSystem = true
                } else {
                    hasUnreadSystem = false
                }
                ConfigPrefs.getInstance().setTencentFriendApply(Gson().toJson(messageEvent))
            }
            5 -> { //聊天
                if (!messageEvent.isRead) {
                    BroadcastManager.getInstance().sendBroadcast("action_chat_message_unread", 1048581, null)
                }
                // Reloaded for every chat notice, read or not.
                loadRecentMessages()
            }
        }
    }

    /**
     * Only actions added in setBroadcastFilter arrive here.
     */
    override fun onReceive(action: String, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        when {
            TextUtils.equals(action, "action_refersh_badge") -> {
                // Ignored until the IM SDK is initialised.
                if (TUIKitImpl.isInitTimSDK) {
                    activity?.run {
                        needsReload = true
                        ConversationLayout(activity).initDefault(0)
                    }
                }
            }
            TextUtils.equals(action, "com.nineshow.logout") -> {//退出
                // Resets the cards to the empty state. needsReload makes the next
                // onActivityCreated add the list again.
                needsReload = true
                view?.findViewById<TextView?>(R.id.messagecenter_tv_systemnotification_content)?.run {
                    text = "暂无新消息通知"
                }
                ViewVisibilityUtil.gone(
                    view?.findViewById<TextView?>(R.id.messagecenter_tv_systemnotification_pushtime)
                )
                ViewVisibilityUtil.gone(
                    view?.findViewById<TextView?>(R.id.messagecenter_tv_interactivenews_pushtime)
                )
                ViewVisibilityUtil.gone(
                        view?.findViewById<TextView?>(R.id.messagecenter_iv_unreadinteractivenews)
                )
                hasUnreadSystem = false
            }
            TextUtils.equals(action, "action_upload_systemread") -> { //更新上传系统通知消息已读
                ViewVisibilityUtil.gone(
                    view?.findViewById<TextView?>(R.id.messagecenter_iv_unreadsystemnotification)
                )
            }
            TextUtils.equals(action, "action_upload_friendread") -> {// 更新好友会话列表消息
                loadFriendRequests()
                hasUnreadSystem = false
            }
            TextUtils.equals(action, "action_upload_interactiveread") -> { //更新好友动态
                // Read: the reminders that the card counts start again from none.
                IMManager.getInstance().clearNotice("interaction_attention_message")
                IMManager.getInstance().clearNotice("interaction_comment_message")
                IMManager.getInstance().clearNotice("interaction_like_message")
                ViewVisibilityUtil.gone(
                        view?.findViewById<TextView?>(R.id.messagecenter_iv_unreadinteractivenews)
                )
            }
            TextUtils.equals(action, "action_task_refresh_gamelist") -> {
                initData()
            }
            TextUtils.equals(action, "action_systemmessage_refresh") -> {//系统消息 刷新系统消息卡片
                // With no extra, the card falls back to the empty state and the stored last notice
                // is cleared. A present value is cast to SysAndAnchorBean.
                var data = bundle?.getSerializable("last_system_msg")
                data?.run {
                    showSystemNotification(data as SysAndAnchorBean)
                } ?: run {
                    showSystemNotification(null)
                }
            }
            TextUtils.equals(action, "com.nineshow.login") -> {//登录成功
                ChatHelper.ImSessionManager.getInstance().onLogin()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The push card shows only when app notifications are disabled and the card was not
        // dismissed (state 1).
        if (!(activity?.run {
                    NotificationManagerCompat.from(this).areNotificationsEnabled()
                }!!) && RedPointManager.PushSettings.getInstance().getPushTipState() != 1 //不允许通知
        ) {
            ViewVisibilityUtil.visible(
                    view?.findViewById<CardView>(R.id.pushCardView)
            )
        } else {
            ViewVisibilityUtil.gone(
                    view?.findViewById<CardView>(R.id.pushCardView)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView?>(R.id.messagecenter_tv_close_push)
                ?.run {
                    setOnClickListener(this@MessageCenterFragment)
                }
        view.findViewById<RoundTextView?>(R.id.messagecenter_tv_openpush)
                ?.run {
                    setOnClickListener(this@MessageCenterFragment)
                }
        view.findViewById<ConstraintLayout?>(R.id.messagecenter_clv_interactivenews)
                ?.run {
                    setOnClickListener(this@MessageCenterFragment)
                }
        //设置
        view.findViewById<FrameLayout?>(R.id.messagecenter_fv_setting)
                ?.run {
                    setOnClickListener(this@MessageCenterFragment)
                }
                //好友
        view.findViewById<FrameLayout?>(R.id.messagecenter_fv_friends)
                ?.run {
                    setOnClickListener(this@MessageCenterFragment)
                }
        view.findViewById<ConstraintLayout?>(R.id.messagecenter_clv_systemnotification)
                ?.run {
                    setOnClickListener(this@MessageCenterFragment)
                }
                //清空未读消息
        view.findViewById<ImageView?>(R.id.messagecenter_iv_reportread)
                ?.run {
                    setOnClickListener(this@MessageCenterFragment)
                }

        // Listeners are attached before any loading, so taps work while data is still pending.
        loadRecentMessages() //会话消息列表
        var configPrefs = ConfigPrefs.getInstance()
        // Restored only for a logged-in user. Stored JSON that parses to null counts as unread.
        if (!TextUtils.isEmpty(configPrefs.getTencentFriendApply()) && AppGlobals.currentUser != null) {//未登录不显示系统通知
            var tencentFriend = Gson().fromJson(configPrefs.getTencentFriendApply(), NoticeEvent::class.java)
            hasUnreadSystem = if (tencentFriend?.isRead ?: false) {
                false
            } else {
                BroadcastManager.getInstance().sendBroadcast("action_unread_systemmsg", 1048581, null)
                true
            }
        }
        loadFriendRequests()
        // A null last message shows the empty state.
        var sysanchor = ChatHelper.ImSessionManager.getInstance().getLastSystemMessage()
        showSystemNotification(sysanchor)
    }

    /**
     * Every action handled in onReceive must be added here, or it is never delivered.
     */
    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        filter.addAction("com.nineshow.logout")
        filter.addAction("action_refersh_badge")
        filter.addAction("action_task_refresh_gamelist")
        filter.addAction("action_upload_systemread")
        filter.addAction("action_upload_friendread")
        filter.addAction("action_upload_interactiveread")
        filter.addAction("action_upload_interactiveread")
        filter.addAction("action_systemmessage_refresh")
        filter.addAction("com.nineshow.login")
    }

    /**
     * Null bean: empty state, and the stored last notice is cleared. A bean with an empty title
     * leaves the card unchanged.
     */
    private fun showSystemNotification(bean: SysAndAnchorBean?) {
        bean?.run {
            if (!TextUtils.isEmpty(bean.title)) {
                if (bean.unReadCount > 0) {
                    ViewVisibilityUtil.visible(
                        view?.findViewById<TextView?>(R.id.messagecenter_iv_unreadsystemnotification)
                    )
                    view?.findViewById<TextView?>(R.id.messagecenter_iv_unreadsystemnotification)?.run {
                        // 98 shows "98", while 99 and above show "99+".
                        text = if (bean.unReadCount < 99) "${bean.unReadCount}" else "99+"
                    }
                } else {
                    ViewVisibilityUtil.gone(
                            view?.findViewById<TextView?>(R.id.messagecenter_iv_unreadsystemnotification)
                    )
                }
                view?.findViewById<TextView?>(R.id.messagecenter_tv_systemnotification_content)?.run {
                    text = bean.title
                }
                view?.findViewById<TextView?>(R.id.messagecenter_tv_systemnotification_pushtime)?.run {
                    // lastMessageTime is in seconds. Multiplying by 1000L yields a Long in
                    // milliseconds, e.g. 1700 s becomes 1,700,000 ms, with no Int overflow.
                    this.text = DateTimeUtil.getTimeFormatText(Date(bean.lastMessageTime * 1000L))
                }
                ViewVisibilityUtil.visible(
                        view?.findViewById<TextView?>(R.id.messagecenter_tv_systemnotification_pushtime)
                )
            }
        } ?: run {
            view?.findViewById<TextView?>(R.id.messagecenter_tv_systemnotification_content)?.run {
                text = "暂无新消息通知"
            }
            ViewVisibilityUtil.gone(
                    view?.findViewById<TextView?>(R.id.messagecenter_tv_systemnotification_pushtime)
            )
            ViewVisibilityUtil.gone(
                    view?.findViewById<TextView?>(R.id.messagecenter_iv_unreadsystemnotification)
            )
            var appConfig = AppCnfSpHelper.getInstance()
            appConfig.setTencentSystemLast("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    /**
     * Two pages: position 0 is recent chats, any other is online friends. Count follows the title
     * array, so positions are 0 and 1.
     */
    class fragmentPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        private val mTitile = arrayOf("最近聊天", "在线好友")

        override fun getCount(): Int {
            return mTitile.size
        }

        override fun getItem(position: Int): Fragment {
            return if (position == 0) MessageListFragment() else FriendListFragment()
        }

        override fun saveState(): Parcelable? {
            // Null means the adapter saves no page state, so pages are rebuilt through getItem.
            return null
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitile[position]
        }

    }

}

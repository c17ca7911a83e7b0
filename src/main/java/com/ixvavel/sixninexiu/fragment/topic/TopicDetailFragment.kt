/*
 * Shows one topic's detail screen: a collapsing header with the topic's cover, title, intro and
 * follow buttons above a paged list of dynamics. The topic comes from the fragment arguments, and
 * each list response replaces it before the page of dynamics is merged into dynamicList, which
 * DynamicAdapter2 renders. Scrolling the app bar fades the large header out and the compact title
 * bar in. Follow, unfollow, join and delete actions go through dialogs and DynamicTopicHelper.
 * Broadcasts about comments, praise and removal patch the adapter's current item in place.
 * onViewCreated must run initView, initData and initListeners in that order.
 */
package com.ixvavel.sixninexiu.fragment.topic

import android.Manifest
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.DynamicAdapter2
import com.ixvavel.sixninexiu.fragment.topic.DynamicItemListener
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.ixvavel.sixninexiu.common.callback.DynamicTopicHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.DensityUtil
import com.ixvavel.sixninexiu.common.util.DisplayUtil
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.MediumBoldTextView
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.RedDotUtil
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import kotlin.math.abs

class TopicDetailFragment : BaseBroadcastFragment(), View.OnClickListener {

    /**
     * Set from the arguments, then replaced by each topic returned with a list response; requests
     * read its topicid.
     */
    private var topic: Topic? = null
    /**
     * statusBarHeight and titleBarHeight stay zero until applyStatusBarMargins measures them, and
     * onDestroyView sets them back to zero so the next view is measured again.
     */
    private var statusBarHeight: Int = 0
    private var titleBarHeight: Int = 0
    private var topPadding: Int = 0
    /**
     * Pixels of app bar travel over which the header fades; set in applyStatusBarMargins.
     */
    private var scrollRange: Int = 0
    private lateinit var dynamicAdapter: DynamicAdapter2
    private val dynamicList = ArrayList<Dynamic>()
    /**
     * Zero-based page index: reset to 0 by a refresh and increased by one on every load-more call.
     */
    private var page: Int = 0
    /**
     * Local follow state, taken from getIsfollow() on bind and flipped by the follow and unfollow
     * callbacks; both follow buttons are styled from it.
     */
    private var followed: Boolean = false
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Time of the last resume or pause, in milliseconds; onPause uses it to report how long the
     * screen stayed visible.
     */
    private var lastResumeTime = 0L

    /**
     * Lazy, so initView and onDestroyView add and remove the same listener instance.
     */
    private val offsetListener: AppBarLayout.OnOffsetChangedListener by lazy {
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha = abs(verticalOffset) / scrollRange.toFloat()
            val intAlpha = (alpha * 255).toInt()
            updateTitleAlpha(intAlpha)
        }
    }


    private fun initData() {
        arguments?.let {
            // Reads the same argument that onViewCreated already stored, so bindTopic below copies
            // topicid from a non-null topic whenever the argument is present.
            topic = it.getParcelable(KEY_TOPIC)
        }
        bindTopic(topic)
        context?.let {
            // The adapter and dynamicList share one list instance, so the later add, clear and
            // remove calls on dynamicList only need a notify call. The adapter is only created
            // while a context exists.
            dynamicAdapter = DynamicAdapter2(it, dynamicList, false, topic, false)
            requireView().findViewById<RecyclerView>(R.id.topic_details_rv)?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.topic_details_rv)?.adapter = dynamicAdapter
            // Deleting an item opens the bottom dialog instead of removing the item straight away.
            dynamicAdapter.setItemListener(object : DynamicItemListener {
                override fun deleteDynamic(position: Int, dynamic: Dynamic) {
                    super.deleteDynamic(position, dynamic)
                    showDeleteDialog(position, dynamic)
                }
            })
        }
        // The first load is a refresh, so page starts at 0.
        requestDynamicList(true)
    }

    private fun initListeners() {
        requireView().findViewById<RoundTextView>(R.id.rl_right_tv)?.setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.attention_tv)?.setOnClickListener(this)
        requireView().findViewById<RoundLinearLayout>(R.id.ll_join_topic)?.setOnClickListener(this)
        // Pull-to-refresh restarts at page 0, and the footer load-more asks for the next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic).apply {
            setOnRefreshListener {
                requestDynamicList(true)
            }
            setOnLoadMoreListener { requestDynamicList(false) }
        }
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0), so a downward
        // drag on a collapsed header scrolls the list back instead of refreshing.
        requireView().findViewById<AppBarLayout>(R.id.app_cover)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic).setEnableRefresh(true);
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic).setEnableRefresh(false);
            }
        })
        requireView().findViewById<RecyclerView>(R.id.topic_details_rv)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Read once when the listener is created. This depends on initData having already set
            // a LinearLayoutManager on the same RecyclerView.
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.topic_details_rv).layoutManager as LinearLayoutManager
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visbleChild= layoutManager.childCount
                    val totalItemCount= layoutManager.itemCount
                    val firstVisibleItem= layoutManager.findFirstVisibleItemPosition()
                    // True once the last adapter position is on screen. For example, first visible
                    // 8 plus 5 children is at least 13 items, so the next page is requested.
                    if ((firstVisibleItem+visbleChild)>=totalItemCount){
                        // This goes through the same load-more path as the footer listener, and
                        // each call adds one to page.
                        requestDynamicList(false)
                    }
                }
            }
        })
    }

    private fun initView() {
        // Runs before any offset callback, so scrollRange is set before the alpha division uses
        // it.
        applyStatusBarMargins()
        requireView().findViewById<RippleImageButton>(R.id.left_btn).setImageResource(R.drawable.tab_back_second_white)
        requireView().findViewById<AppBarLayout>(R.id.app_cover).addOnOffsetChangedListener(offsetListener)
        // The title starts invisible and white; updateTitleAlpha later shows it and sets its
        // alpha.
        activity?.let { requireView().findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(it, R.color.white)) }
        requireView().findViewById<TextView>(R.id.title).visibility = View.INVISIBLE
    }

    private fun applyStatusBarMargins() {
        // The zero check makes this run once per view. The margins below use +=, so a second run would add
        // the status bar height again.
        if (statusBarHeight == 0 || titleBarHeight == 0) {
            activity?.let {
                requireView().findViewById<View>(R.id.layout_title).setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))
                statusBarHeight = DisplayUtil.getStatusBarHeight(it)
                titleBarHeight = DensityUtil.dp2px(it, 40F)
                topPadding = DensityUtil.dp2px(it, 20F)
                val height = DensityUtil.dp2px(it, 210F)
                // The collapsed toolbar keeps room for the status bar, the title bar and the
                // padding.
                requireView().findViewById<CollapsingToolbarLayout>(R.id.ct_layout).minimumHeight = titleBarHeight + topPadding + statusBarHeight
                // Example at density 3 with a 72 px status bar: 630 - 72 - 120 - 60 gives a
                // scrollRange of 378 px.
                scrollRange = height - statusBarHeight - titleBarHeight - topPadding
                requireView().findViewById<LinearLayout>(R.id.title_layout).run {
                    val layoutParams = (requireView().findViewById<LinearLayout>(R.id.title_layout).layoutParams as FrameLayout.LayoutParams)
                    // The title bar margin is set outright, unlike the two += margins below.
                    layoutParams.topMargin = statusBarHeight
                    setLayoutParams(layoutParams)
                }

                requireView().findViewById<ConstraintLayout>(R.id.dynamic_topic_top_layout).run {
                    val layoutParams = (requireView().findViewById<ConstraintLayout>(R.id.dynamic_topic_top_layout).layoutParams as FrameLayout.LayoutParams)
                    // Moves the header block down by the status bar height, on top of the margin
                    // it already has from the layout.
                    layoutParams.topMargin += statusBarHeight
                    setLayoutParams(layoutParams)
                }

                requireView().findViewById<TextView>(R.id.dynamic_topic_content_tv).run {
                    val layoutParams = (requireView().findViewById<TextView>(R.id.dynamic_topic_content_tv).layoutParams as FrameLayout.LayoutParams)
                    layoutParams.topMargin += statusBarHeight
                    setLayoutParams(layoutParams)
                }
            }
        }
    }

    private fun bindTopic(newTopic: Topic?) {
        context?.let {
            newTopic?.let { t ->
                t.setTopicid(topic!!.topicid)
                topic = t
                // The topic URL fills both the rounded avatar and the full header background
                // image.
                ImageLoader.loadRoundedImage(context, t.getUrl(), view?.findViewById<RoundedImageView>(R.id.dynamic_topic_user_iv), R.drawable.anthor_moren, ViewUtils.dp2px(it, 8))
                ImageLoader.loadImage(context, t.getUrl(), view?.findViewById<ImageView>(R.id.back_btn))
                (view?.findViewById<MediumBoldTextView>(R.id.dynamic_topic_title_tv))?.text = t.getTitle()
                (view?.findViewById<TextView>(R.id.title))?.text = t.getTitle()
                (view?.findViewById<TextView>(R.id.topic_dynamic_num_tv))?.text = "${t.getTotal()} 动态"
                (view?.findViewById<TextView>(R.id.dynamic_topic_content_tv))?.let { tv ->
                    tv.text = when {
                        // An empty or null intro shows a fixed prompt. showActivityBanner below
                        // can overwrite this text.
                        t.getIntroduce() == null || t.getIntroduce().isEmpty() -> "快来参与话题讨论吧~"
                        else -> t.getIntroduce()
                    }
                }

                // Only the value 1 counts as followed; any other value shows the follow style.
                followed = 1 == t.getIsfollow()
                updateFollowButton(view?.findViewById<RoundTextView>(R.id.attention_tv))
                updateFollowButton(view?.findViewById<RoundTextView>(R.id.rl_right_tv))
                // Activity topics get the linked banner text. The drawable check below repeats the
                // same condition so that it can also clear the icon for non-activity topics.
                if (t.is_activity() == 1) {
                    showActivityBanner(t)
                }
                if (1 == t.is_activity()) {
                    val activeDrawable = ContextCompat.getDrawable(it, R.drawable.icon_dynamic_topic_action)
                    // Compound drawables need explicit bounds, so the drawable's own minimum size
                    // is used.
                    activeDrawable?.setBounds(0, 0, activeDrawable.minimumWidth, activeDrawable.minimumHeight)
                    view?.findViewById<TextView>(R.id.topic_dynamic_num_tv)?.setCompoundDrawables(activeDrawable, null, null, null)
                } else {
                    view?.findViewById<TextView>(R.id.topic_dynamic_num_tv)?.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    private fun showActivityBanner(topic: Topic) {
        var content: String? = ""
        // With no activity title the intro text set by bindTopic stays as it is.
        if (topic.ac_title != null && topic.ac_title.isNotEmpty()) {
            view?.findViewById<TextView>(R.id.dynamic_topic_content_tv)?.let { tv ->
                tv.movementMethod = LinkMovementMethod.getInstance()
            }
            if (topic.introduce == null || topic.introduce.isEmpty()) {
                content = "快来参与话题讨论吧~"
            } else {
                content = topic.introduce
            }
            // For example, content "abc" and ac_title "XY" give "abcXY>", and the span covers
            // offsets 3 to 6, which is "XY>".
            val spannableStringBuilder = SpannableStringBuilder(content + topic.ac_title + ">")
            // the link covers only the activity title and the trailing ">"
            spannableStringBuilder.setSpan(TopicLinkSpan(this, topic),
                    content?.length ?: 0,
                    spannableStringBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view?.findViewById<TextView>(R.id.dynamic_topic_content_tv)?.let { tv ->
                tv.text = spannableStringBuilder
            }
        }
    }

    private fun requestDynamicList(isRefresh: Boolean) {
        if (isRefresh) {
            // Both branches change page before the topic check, so a load-more with no topic still
            // advances page.
            page = 0
        } else {
            page++
        }
        if (topic != null) {
            val params = NSRequestParams()
            params.put("id", requireNotNull(topic).topicid)
            params.put("page", page)
            // Load-more requests also send report_time and dynamicid of the last loaded item as a
            // cursor. A first page, or an empty list, sends only id and page.
            if (page > 0 && dynamicList.size > 0) {
                val lastDynamic = dynamicList[dynamicList.size - 1]
                params.put("report_time", lastDynamic.report_time)
                params.put("dynamicId", lastDynamic.dynamicid)
            }
            // On success, the topic header is rebound from the response before the list is
            // updated. On failure, the indicators are stopped and a non-empty message is shown.
            DynamicTopicHelper.loadDynamicIdsByTopic(params, {
                // A response with null data changes nothing, not even the refresh indicators.
                it.data?.let { data ->
                    bindTopic(data.topicData)
                    updateDynamicList(isRefresh, data.dynamicData)
                }
            }, { i: Int?, s: String? ->
                view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic)?.finishRefresh()
                view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic)?.finishLoadMore()
                if (!TextUtils.isEmpty(s)) ToastUtil2.show(s)
            })
        }
    }

    private fun updateDynamicList(isRefresh: Boolean, list: List<Dynamic>?) {
        // Success stops both indicators before any early return, so an empty page still ends the
        // spinner.
        view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic)?.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic)?.finishLoadMore()

        // An empty refresh shows the empty state and keeps the old items in dynamicList.
        if (isRefresh && (list == null || list.isEmpty())) {
            view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无动态")
            return
        }

        // An empty load-more changes nothing, but page stays increased.
        if (list == null || list.isEmpty()) {
            return
        }

        view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
        if (isRefresh) {
            // Cleared only when there are new items, so the list is never left blank while the
            // request is still running.
            dynamicList.clear()
        }
        dynamicList.addAll(list)
        dynamicAdapter.notifyDataSetChanged()
    }

    private fun showDeleteDialog(position: Int, dynamic: Dynamic) {
        // A single-option bottom sheet: only the first, red option is set, and the second view is
        // hidden.
        val dialog = CurrencyBottomDialog.create(context)
        dialog.setFirstText("删除").setFirstTextColor("#E82929")
                .setSecondHideView()
                .setOnClickCallback(object : BaseDialog.ClickTypeListener {
                    override fun onClickType(type: Int) {
                        // Type 1 is the delete option; type 2 does nothing.
                        if (type == 1) onFirstClick() else if (type == 2) onSecondClick()
                    }

                    fun onFirstClick() {
                        // Removes the item only from the local list and the adapter. No server
                        // call is made here.
                        dynamicList.remove(dynamic)
                        dynamicAdapter.notifyItemRemoved(position)
                    }

                    fun onSecondClick() {
                    }
                })
    }

    private fun showUnfollowDialog(topicId: Int) {
        val dialog = CommonRemindDialog.create(getContext())
        dialog.setText("确定", "取消").setTitleText("确定取消关注吗？")
                .setOnClickCallback(object : CommonRemindDialog.OnClickCallback {
                    // The left button (the first text, confirm) sends the unfollow request. The
                    // button state changes only in the success callback.
                    override fun onLeftClick() {
                        DynamicTopicHelper.cancelFollowTopic(topicId, {
                            followed = false
                            updateFollowButton(view?.findViewById<RoundTextView>(R.id.attention_tv))
                            updateFollowButton(view?.findViewById<RoundTextView>(R.id.rl_right_tv))
                            ToastUtil2.show(it)
                            // Other screens listening for this action can update their follow
                            // state.
                            BroadcastManager.getInstance().sendAction("ACTION_TOPIC_FOLLOW_CHANGE")
                        }, { errorCode, msg -> ToastUtil2.show(msg) })
                    }

                    override fun onRightClick() {
                        dialog.dismiss()
                    }
                })
    }

    /**
     * Null views are allowed, since both buttons are looked up with view?. and may be missing.
     */
    private fun updateFollowButton(tv: RoundTextView?) {
        context?.let {
            if (followed) {
                tv?.text = "已关注"
                tv?.setTextColor(ContextCompat.getColor(it, R.color.color_white_4dffffff))
                // The delegate is the shape drawer of the RoundTextView: followed gives a
                // transparent fill with a 1 px light stroke, and unfollowed gives a solid fill
                // with no stroke.
                tv?.delegate?.fillColor = ContextCompat.getColor(it, R.color.transparent)
                tv?.delegate?.setFillColors(ContextCompat.getColor(it, R.color.transparent), ContextCompat.getColor(it, R.color.transparent))
                tv?.delegate?.strokeWidth = 1
                tv?.delegate?.strokeColor = ContextCompat.getColor(it, R.color.color_white_4dffffff)
            } else {
                tv?.text = "关注"
                tv?.setTextColor(ContextCompat.getColor(it, R.color.white))
                tv?.delegate?.fillColor = ContextCompat.getColor(it, R.color.color_ff567b)
                tv?.delegate?.strokeWidth = 0
            }
        }
    }

    /**
     * offset is the 0 to 255 collapse alpha from offsetListener.
     */
    private fun updateTitleAlpha(offset: Int) {
        if (activity == null) return
        // Thresholds with a gap between them: at 150 or more the compact title and button are
        // shown, below 145 they are hidden, and from 145 to 149 they keep their state, so small
        // moves near the edge do not flicker. The header is hidden only above 155.
        if (offset >= 150) {
            if (offset > 155) {
                RedDotUtil.hide(requireView().findViewById<ConstraintLayout>(R.id.dynamic_topic_top_layout))
            }
            RedDotUtil.show(requireView().findViewById<TextView>(R.id.title))
            RedDotUtil.show(requireView().findViewById<RoundTextView>(R.id.rl_right_tv))
        } else {
            RedDotUtil.show(requireView().findViewById<RoundedImageView>(R.id.dynamic_topic_user_iv))
            RedDotUtil.show(requireView().findViewById<ConstraintLayout>(R.id.dynamic_topic_top_layout))
            if (offset < 145) {
                RedDotUtil.hide(requireView().findViewById<TextView>(R.id.title))
                RedDotUtil.hide(requireView().findViewById<RoundTextView>(R.id.rl_right_tv))
            }
        }
        // The large header fades as the small title brightens. For example, offset 100 gives the
        // header an alpha of 155 and the title an alpha of 100.
        val alpha = 255 - offset
        requireView().findViewById<ImageView>(R.id.dynamic_topic_user_iv).setAlpha(alpha / 255f)
        requireView().findViewById<RoundTextView>(R.id.attention_tv).setTextColor(Color.argb(alpha, 255, 255, 255))
        requireView().findViewById<TextView>(R.id.topic_dynamic_num_tv).setTextColor(Color.argb(alpha, 204, 204, 204))
        requireView().findViewById<MediumBoldTextView>(R.id.dynamic_topic_title_tv).setTextColor(Color.argb(alpha, 255, 255, 255))
        requireView().findViewById<TextView>(R.id.topic_dynamic_num_tv).setTextColor(Color.argb(alpha, 204, 204, 204))
        requireView().findViewById<TextView>(R.id.dynamic_topic_content_tv).setTextColor(Color.argb(alpha, 204, 204, 204))
        requireView().findViewById<TextView>(R.id.title).setTextColor(Color.argb(offset, 255, 255, 255))
    }

    override fun onClick(v: View?) {
        val vID = v?.id
        // Both follow buttons, in the header and in the collapsed title bar, share this one
        // branch.
        if (vID == R.id.rl_right_tv || vID == R.id.attention_tv) {
            // Repeated taps within the ClickUtil interval are ignored, so a single tap cannot
            // send two follow requests.
            if (ClickUtil.isFastClick()) {
                return
            }
            if (null != topic) {
                // Unfollowing asks for confirmation; following is sent straight away.
                if (followed) {
                    showUnfollowDialog(requireNotNull(topic).topicid)
                } else {
                    DynamicTopicHelper.followTopic(requireNotNull(topic).topicid, {
                        EventTracker.track("999133")
                        // State changes only after the server reports success; on failure only the
                        // message is shown.
                        followed = true
                        updateFollowButton(view?.findViewById<RoundTextView>(R.id.attention_tv))
                        updateFollowButton(view?.findViewById<RoundTextView>(R.id.rl_right_tv))
                        ToastUtil2.show(it)
                        BroadcastManager.getInstance().sendAction("ACTION_TOPIC_FOLLOW_CHANGE")
                    }, { errorCode, msg ->
                        ToastUtil2.show(msg)
                    })
                }
            }
        } else if (vID == R.id.ll_join_topic) {
            EventTracker.track("999135")
            // Without a logged-in user, only a login tip is shown.
            if (AppGlobals.currentUser == null) {
                RoomNavigator.showTip(activity, getString(R.string.live_login_audience))
            } else {
                if (!PermissionHelper.getInstance().hasPermissions(activity)) {
                    // Both callbacks are empty, so a grant does not open the dialog. It opens on a
                    // later tap once hasPermissions returns true.
                    PermissionHelper.getInstance().requestPermissions(activity, permissions, object : PermissionHelper.OnRequestCallback {
                        override fun onPermissionGranted() {
                        }

                        override fun onPermissionDenied(deniedPermissions: Array<out String>?) {
                        }

                    })
                } else {
                    // Opens the post dialog with the current topic attached.
                    PersonalDialogManager.getBroadcastRegistry().showDynamicDialog(activity, topic)
                }
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        // Inflated without a parent; the base fragment attaches the view.
        return inflater?.inflate(R.layout.fragment_dynamic_topic_details, null)
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        // The three actions listed here are the ones handled in onReceive.
        filter!!.addAction("android.dynamic.square.refersh")
        filter.addAction("com.nineshow.dynamic.comment")
        filter.addAction("com.nineshow.dynamic.praise")
    }

    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        // The event applies only when this uid matches the uid of the adapter's current data item.
        val targetUserId = bundle.getString("uid")
        val data = dynamicAdapter.data
        if (data?.getInfo() != null) {
            data.getInfo()?.let {
                if (TextUtils.equals(targetUserId, it.getUid())) {
                    when (action) {
                        "com.nineshow.dynamic.comment" -> {
                            if (bundle.getBoolean("isComment")) {
                                // A comment adds one to the reply count and any other comment
                                // event takes one away. The adapter's item is changed in place and
                                // the whole list is redrawn.
                                data.setReplynum(data.getReplynum() + 1)
                            } else {
                                data.setReplynum(data.getReplynum() - 1)
                            }
                            dynamicAdapter.notifyDataSetChanged()
                        }
                        "com.nineshow.dynamic.praise" -> {
                            LogUtil.debug("onReceive", "点赞刷新数据")
                            // Each praise broadcast adds one to the count and marks the item as
                            // praised; repeated broadcasts each add another one.
                            data.setUpnum(data.getUpnum() + 1)
                            data.setIspraise(1)
                            dynamicAdapter.notifyDataSetChanged()
                        }
                        "android.dynamic.square.refersh" -> {
                            // Removes that item from the shared list.
                            dynamicList.remove(data)
                            dynamicAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Removed here because the lazy listener outlives the view and would otherwise stay
        // attached to this view's AppBarLayout.
        requireView().findViewById<AppBarLayout>(R.id.app_cover).removeOnOffsetChangedListener(offsetListener)
        // Reset so that applyStatusBarMargins measures again and sets the margins on the next
        // view.
        statusBarHeight = 0
        titleBarHeight = 0
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        if (lastResumeTime > 0) {
            val time = HashMap<String, Any>()
            // Each timestamp is turned into whole seconds before subtracting. For example, a
            // resume at 1999 ms and a pause at 2001 ms count as 1 second.
            time["话题详情停留时长"] = (System.currentTimeMillis() / 1000) - (lastResumeTime / 1000)
            EventTracker.track("999139", time)
        }
        // Reset so a pause that comes without a new resume measures from this point.
        lastResumeTime = System.currentTimeMillis()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Stores the argument topic before initData, because bindTopic copies topicid from
            // this field.
            val topic = it.getParcelable<Topic>(KEY_TOPIC)
            this.topic = topic
        }
        // Order matters: initView sets scrollRange, initData attaches the layout manager and
        // adapter, and initListeners reads that layout manager.
        initView()
        initData()
        initListeners()
    }

    override fun getFragmentTag(): String {
        return "话题详情"
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    companion object {
        const val KEY_TOPIC = "key_topic"
    }

}

/*
 * Binds one feed entry, a Dynamic, into a shared list-item layout and wires its controls: like,
 * comment count, more menu, live badge, greeting button and the tap into the detail page.
 * Subclasses supply an extra content layout, which the constructor inflates into the image
 * container, and fill it in bindContent, which bindDynamic calls last. bindDynamic also records
 * which Dynamic the holder shows, so the like callback, which arrives after a network round trip,
 * touches views only while the holder still shows that entry. Choices from the more dialog are
 * routed through handleMenuAction, and the greeting button fetches the author's profile before
 * opening a one-to-one chat.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.DynamicDetailActivity
import com.ixvavel.sixninexiu.activity.HelloChatActivity
import com.ixvavel.sixninexiu.activity.ReportActivity
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity
import com.ixvavel.sixninexiu.adapter.DynamicAdapter
import com.ixvavel.sixninexiu.audio.DynamicApi
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.constants.ChatConstants
import com.ixvavel.sixninexiu.common.net.ApiResponseHandler
import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.TimeUtils2
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.TopicTextView
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.comment.CommentPopup
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import org.json.JSONObject

/**
 * 动态列表项ViewHolder
 */
abstract class BaseDynamicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * This is the same view that RecyclerView exposes as itemView. Every lookup in this class
     * searches under it with findViewById each time, rather than keeping references to child
     * views.
     */
    private val rootView: View = view


    /**
     * This block runs inside the base constructor, so the subclass's getVariableLayout and
     * initVariableViews execute before any of the subclass's own property initializers. Fields
     * declared below this block in this class are assigned after it runs, so anything
     * initVariableViews stores in them is reset to its declared value afterwards.
     */
    init {
        initVariableLayout()

    }

    private fun initVariableLayout() {
        // A result of 0 means the subclass has no extra layout. In that case initVariableViews is
        // not called at all.
        if (getVariableLayout() != 0) {
            setVariableLayout(getVariableLayout())
        }
    }

    private fun setVariableLayout(layoutRes: Int) {
        // The layout is inflated only into an empty container, so views already placed there are
        // not added a second time. View.inflate with the container as root attaches the new views
        // to it, and initVariableViews runs in both cases.
        if (rootView.findViewById<FrameLayout>(R.id.item_dynamic_image_container).childCount == 0) {
            View.inflate(
                rootView.context,
                layoutRes,
                rootView.findViewById<FrameLayout>(R.id.item_dynamic_image_container)
            )
        }
        initVariableViews()
    }

    /**
     * Layout resource for the type-specific content area, or 0 for none.
     */
    abstract fun getVariableLayout(): Int
    abstract fun initVariableViews()
    /**
     * Called at the very end of bindDynamic, after every shared view is set. It receives the same
     * Dynamic and adapter position so the subclass can fill its own area.
     */
    abstract fun bindContent(context: Context, info: Dynamic, position: Int)

    private var likeScaleAnimator: ObjectAnimator? = null
    private var likeAlphaAnimator: ObjectAnimator? = null
    private var likeRotateAnimator: ObjectAnimator? = null
    private var likeAnimatorSet: AnimatorSet? = null

    /**
     * Line limit for the collapsed content text. bindDynamic sets it to 10 for pinned entries and
     * 5 otherwise, and the posted line check reads the field when that check runs.
     */
    private var maxLines = 5

    /**
     * Holds the Dynamic last passed to bindDynamic. LikeResponseHandler compares against it by
     * identity to tell whether this recycled holder still shows the liked entry.
     */
    private var boundDynamic: Dynamic? = null

    protected var dynamicActionListener: DynamicActionCallback? = null


    interface DynamicActionCallback {
        fun onAction(dynamic: Dynamic)
    }


    protected fun getItemView(): View {
        return rootView
    }


    fun setActionListener(listener: DynamicActionCallback?) {
        dynamicActionListener = listener


    }

    /**
     * 点赞/取消点赞
     */
    private fun praiseDynamic(context: Context, dynamic: Dynamic) {
        // URL encoding is turned off on the client before posting. The request carries the dynamic
        // id as subid, and it carries the token only when a user is logged in.
        val client = HttpClient2.getInstance()
        client.setURLEncodingEnabled(false)
        val params = NSRequestParams()
        params.put("subid", dynamic.dynamicid)
        val userBase = AppGlobals.currentUser
        if (null != userBase) {
            params.put("token", userBase.token)
        }
        // The tracking event is sent when the request is made, whether or not the like later
        // succeeds.
        EventTracker.track("999103")
        // The response goes to LikeResponseHandler, which updates the model. It also updates the
        // like label, but only if this holder is still bound to the same Dynamic.
        client.post(
            "https://api.app.example/dynamic/praise/addPraise",
            params,
            LikeResponseHandler(this, dynamic, context)
        )
    }

    /**
     * 处理更多菜单操作
     */
    private fun handleMenuAction(
        context: Context,
        dynamic: Dynamic,
        action: String,
        listener: DynamicAdapter.DynamicItemListener?
    ) {
        // action is the key picked in the more dialog. Keys that match no branch fall through
        // without effect.
        when (action) {
            "ns_friend" -> {
                // Ids 0 and -1 are treated as still under review, as the toast says. bindDynamic
                // uses the same pair of values to hide the more button and to block the detail
                // page.
                if (dynamic.dynamicid == 0L || dynamic.dynamicid == -1L) {
                    ToastUtil2.showToast("动态审核中,无法操作！")
                    return
                }
                if (dynamic.type == 4) {
                    ToastUtil2.showToast("系统动态,无法分享")
                    return
                }
                // The whole Dynamic goes to the friend picker as a Serializable under data_bean,
                // tagged with the source from_dynamic.
                val bundle = Bundle()
                bundle.putSerializable(
                    "data_bean",
                    dynamic
                )
                SelectFriendActivity.startActivity(context, "from_dynamic", bundle)
            }

            "wx_frend" -> {// 分享至微信好友
            }

            "qq_frend" -> {// 分享至QQ好友
            }

            "wx_circle" -> {// 分享至朋友圈
            }

            "wb" -> {// 分享微博
            }

            "type_dynamic_delete" ->  //删除
                if (null != listener && null != dynamic.info) {
                    // This uses layoutPosition, the holder's position at click time, rather than
                    // the position given to bindDynamic, so the index accounts for rows removed
                    // since binding. Nothing happens without a listener or without author info.
                    listener.onDynamicDelete(layoutPosition, dynamic)
                }

            "type_dynamic_black" ->  //拉黑
                PersonalDialogManager.getBroadcastRegistry()
                    .showBlacklistDialog(
                        context as Activity,
                        true,
                        RoomNavigator.toRoomUid(dynamic.info.uid)
                    )

            "type_dynamic_jubao" ->  //举报
                ReportActivity.start(
                    context,
                    true,
                    dynamic.info.rid,
                    dynamic.info.uid
                )
        }
    }

    /**
     * 打开私聊页面
     */
    private fun openPrivateChat(info: AnchorInfo, v: View) {
        // Builds a one-to-one C2C conversation keyed by the author's uid and titled with the
        // nickname. It then opens HelloChatActivity with chat_type 3 and the ChatInfo stored under
        // the key from ChatConstants.
        val data = Bundle()
        data.putInt("chat_type", 3)
        val mChatInfo = ChatInfo()
        mChatInfo.setType(TIMConversationType.C2C)
        mChatInfo.setId(info.getUid())
        mChatInfo.setChatName(info.getNickname())
        data.putSerializable(ChatConstants.chatInfoKey(), mChatInfo)
        HelloChatActivity.start(v.context, data)
    }

    /**
     * 获取用户信息
     */
    private fun fetchUserInfo(info: AnchorInfo, v: View, context: Context) {
        // The chat opens only when the fetch calls back. It is built from the fetched AnchorInfo,
        // not from the copy stored on the Dynamic.
        AnchorRequestManager.getInstance().fetchAnchorInfo(
            info.getUid(),
            object : AnchorRequestManager.AnchorRequestCallback {
                override fun onAnchorInfoFetched(anchorInfo: AnchorInfo) {
                    openPrivateChat(anchorInfo, v)
                }
            })
    }

    /**
     * 停止头像框的SVGA动画
     */
    fun stopSvgaAnimation(itemView: View) {
        // Looks up the header frame under the given view. If the lookup finds a view of another
        // type, that view is left alone.
        val svgaImageView = itemView.findViewById<View>(R.id.iv_head_box)
        if (svgaImageView != null && svgaImageView is SVGAImageView) {
            val svga = svgaImageView as SVGAImageView
            // 只有已加载SVGA数据时才停止动画
            if (svga.getDrawable() != null && svga.getDrawable() is SVGADrawable) {
                svga.stopAnimation()
            }
        }
    }

    /**
     * 显示评论输入框
     */
    private fun showMoreDialog(context: Context, v: View, dynamic: Dynamic?) {
        if (dynamic == null) return
        // context must be an Activity, or this cast throws ClassCastException.
        val commentPopup = CommentPopup(context as Activity, false, null, null)
        commentPopup.showAt(v)

        // The send listener is built with this holder and the Dynamic, which ties the entered text
        // to this entry.
        commentPopup.setOnSendListener(ContentInputListener(this, dynamic))
    }

    /**
     * 发送评论
     */
    fun sendComment(content: String?, dynamic: Dynamic) {
        // Null or empty text sends nothing.
        if (TextUtils.isEmpty(content)) return

        AnchorRequestManager.getInstance().sendComment(
            0,
            dynamic.getDynamicid(),
            null,
            content,
            object : AnchorRequestManager.AnchorCommentCallback {
                // A response value of 1 means success. Only the model's reply count is raised
                // here; the comment label on screen changes the next time bindDynamic runs for
                // this entry.
                override fun onCommentResponse(data: Int) {
                    if (data == 1) {
                        ToastUtil2.showToast("评论成功！")
                        // 更新动态的评论数量
                        dynamic.setReplynum(dynamic.getReplynum() + 1)
                    } else {
                        ToastUtil2.showToast("评论失败！")
                    }
                }
            })
    }


    /**
     * 点赞回调
     */
    class LikeResponseHandler(
        private val holder: BaseDynamicViewHolder,
        private val dynamic: Dynamic,
        context: Context
    ) : ApiResponseHandler(context) {

        /**
         * upnum on the Dynamic is raised by one and ispraise is set to 1. The views are updated
         * only while this holder is still bound to that Dynamic.
         */
        override fun onResponseSuccess(json: JSONObject) {
            ToastUtil2.showToast("已点赞")
            dynamic.upnum = dynamic.getUpnum() + 1
            dynamic.ispraise = 1
            if (holder.boundDynamic !== dynamic) return
            holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).text =
                dynamic.getUpnum().toString()
            // The drawable is loaded with the holder view's own context, not the context the
            // request was made with.
            val holderContext = holder.rootView.context
            val d =
                ContextCompat.getDrawable(holderContext, R.drawable.ic_dynamic_like_selected)
            // setCompoundDrawables draws a drawable only with the bounds already set on it, so the
            // bounds are taken from its minimum size.
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).setCompoundDrawables(
                d,
                null,
                null,
                null
            )
        }

        /**
         * Server-reported failures and transport errors both show the same toast and leave the
         * model and views unchanged.
         */
        override fun onFailure(code: Int, msg: String) {
            ToastUtil2.showToast("点赞失败")
        }

        override fun onError(throwable: Throwable, msg: String) {
            ToastUtil2.showToast("点赞失败")
        }
    }

    /**
     * 绑定动态数据到视图
     */
    @SuppressLint("SetTextI18n")
    fun bindDynamic(
        context: Context,
        topic: Topic?,
        dynamicInfo: Dynamic,
        position: Int,
        listener: DynamicAdapter.DynamicItemListener?
    ) {
        // Recorded first so that a like response arriving after this point compares against the
        // new entry and cannot write the old entry's count into this row.
        boundDynamic = dynamicInfo
        // 地址
        if (!TextUtils.isEmpty(dynamicInfo.address)) {
            ViewUtils.setVisible(rootView.findViewById<TextView>(R.id.item_dynamic_tv_address), true)
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_address).text = dynamicInfo.address
        } else {
            ViewUtils.setVisible(rootView.findViewById<TextView>(R.id.item_dynamic_tv_address), false)
        }

        // 浏览量和播放量逻辑
        var showView = false
        // The view count and the friend count sit side by side. showView records whether the first
        // is shown, so that the second gets the " · " separator only then. Types 5 and 10 use play
        // wording; all other types use view wording.
        if (dynamicInfo.view_num <= 0) {
            ViewUtils.setVisible(rootView.findViewById<TextView>(R.id.item_dynamic_tv_see), false)
        } else {
            ViewUtils.setVisible(rootView.findViewById<TextView>(R.id.item_dynamic_tv_see), true)
            if (dynamicInfo.type == 5 || dynamicInfo.type == 10) {
                rootView.findViewById<TextView>(R.id.item_dynamic_tv_see).text =
                    DynamicVoicePlayer.formatCount(dynamicInfo.view_num) + "次播放"
            } else {
                rootView.findViewById<TextView>(R.id.item_dynamic_tv_see).text =
                    DynamicVoicePlayer.formatCount(dynamicInfo.view_num) + "次浏览"
            }
            showView = true
        }

        if (dynamicInfo.fview_num <= 0) {
            ViewUtils.setVisible(rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee), false)
        } else {
            ViewUtils.setVisible(rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee), true)
            if (dynamicInfo.type == 5 || dynamicInfo.type == 10) {
                // Example: on a type 5 entry with view_num 0 and fview_num 3, the first label is
                // hidden and showView stays false. The friend count is then shown with friend-play
                // wording and no separator.
                if (showView) {
                    rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee).text =
                        " · " + DynamicVoicePlayer.formatCount(dynamicInfo.fview_num) + "次好友播放"
                } else {
                    rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee).text =
                        DynamicVoicePlayer.formatCount(dynamicInfo.fview_num) + "次好友播放"
                }
            } else {
                if (showView) {
                    rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee).text =
                        " · " + DynamicVoicePlayer.formatCount(dynamicInfo.fview_num) + "次好友浏览"
                } else {
                    rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee).text =
                        DynamicVoicePlayer.formatCount(dynamicInfo.fview_num) + "次好友浏览"
                }
            }
        }

        val ivHeadView = rootView.findViewById<View>(R.id.item_dynamic_iv_header)
        // A plain ImageView header is wrapped in a new HeadBoxView on every bind, which is handed
        // that ImageView. A HeadBoxView header is used directly. Any other view leaves headBoxView
        // null, and the safe calls below then skip every header step.
        val headBoxView = when (ivHeadView) {
            is ImageView -> {
                HeadBoxView(context).apply {
                    setImageView(ivHeadView)
                }
            }

            is HeadBoxView -> ivHeadView
            else -> null
        }
        // With author info present, the avatar, a 1.4 scale and the author's head frame are
        // applied. Without it only the image load runs, and the head frame is left as it was.
        if (dynamicInfo.info != null) {
            ImageLoader.load(context, dynamicInfo.info!!.headimage, headBoxView?.iv_head)

            headBoxView?.setScale(1.4f)

            headBoxView?.setHeadFrame(dynamicInfo.info!!.headframe)

        } else {
            ImageLoader.load(context, "", headBoxView?.iv_head)
        }

        // 昵称
        rootView.findViewById<TextView>(R.id.item_dynamic_tv_nickname).text = dynamicInfo.info?.nickname


        // 点击头像
        headBoxView?.iv_head?.setOnClickListener {
            // Tapping the avatar fetches fresh author data by uid and then shows the profile
            // fragment. This needs info to be non-null at tap time and context to be a
            // FragmentActivity, or it throws.
            AnchorRequestManager.getInstance().fetchAnchorInfo(
                dynamicInfo.info!!.uid,
                object : AnchorRequestManager.AnchorRequestCallback {
                    override fun onAnchorInfoFetched(anchorInfo: AnchorInfo) {
                        PersonalDialogManager.getBroadcastRegistry()
                            .showPersonalFragment(
                                context as FragmentActivity,
                                anchorInfo
                            )
                    }
                })
        }

        // 发布时间
        rootView.findViewById<TextView>(R.id.item_dynamic_tv_sendtime).text =
            TimeUtils2.formatTime(dynamicInfo.addtime)

        // 直播中
        if (dynamicInfo.isplay == 1 || dynamicInfo.getInfo() != null && dynamicInfo.getInfo().at_room != null && dynamicInfo.getInfo().at_room > 0) {
            // The live badge shows when the entry itself is live (isplay 1) or when the author's
            // at_room is above 0.
            val requestOptions =
                RequestOptions().priority(Priority.NORMAL)
                    .centerCrop()
            Glide.with(context)
                .load(R.drawable.gif_dynamic_liveing)
                .apply(requestOptions)
                .into(rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif))
            rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif).visibility = View.VISIBLE
        } else {
            rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif).visibility = View.GONE
        }
        // This listener is attached even while the badge is hidden. It enters the entry's own rid
        // when isplay is 1, and otherwise the author's at_room, which requires info to be present.
        rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).setOnClickListener {
            if (dynamicInfo.getIsplay() == 1) {
                RoomNavigator.enterRoom(context, dynamicInfo.getRid().toString())
            } else {
                RoomNavigator.enterRoom(context, dynamicInfo.getInfo()!!.at_room.toString())
            }
        }

        // VIP
        val ivVip = rootView.findViewById<ImageView>(R.id.item_dynamic_iv_vip)
        ivVip.visibility =
            if (dynamicInfo.headimgAuth == 1) View.VISIBLE else View.GONE

        // 置顶
        if (dynamicInfo.istop == 1) {
            rootView.findViewById<ImageView>(R.id.item_dynamic_iv_top).visibility = View.VISIBLE
            maxLines = 10
        } else {
            rootView.findViewById<ImageView>(R.id.item_dynamic_iv_top).visibility = View.GONE
            maxLines = 5
        }

        // 性别年龄
        if ((Integer.parseInt(dynamicInfo.age) <= 0)
            && !TextUtils.equals(dynamicInfo.sex, "1")
            && !TextUtils.equals(dynamicInfo.sex, "2")
        ) {
            // age must be an integer string, or Integer.parseInt throws NumberFormatException here
            // and again below. The chip is hidden only when there is no positive age and the sex
            // is neither 1 nor 2. For example, age 0 with sex 1 still shows the chip, with the
            // icon but no age text.
            ViewUtils.setVisible(rootView.findViewById<LinearLayout>(R.id.llSexAge), false)
        } else {
            ViewUtils.setVisible(rootView.findViewById<LinearLayout>(R.id.llSexAge), true)
        }

        if (Integer.parseInt(dynamicInfo.age) > 0) {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age).text = dynamicInfo.age
        } else {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age).visibility = View.GONE
        }

        // Sex 1 and sex 2 each get their own icon and gradient, with white age text. Any other
        // value hides the icon and uses the neutral gradient with dark text.
        if (TextUtils.equals(dynamicInfo.sex, "1")) {
            rootView.findViewById<ImageView>(R.id.ivIconSex)?.visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.ivIconSex)?.setImageResource(R.drawable.icon_personal_man)
            rootView.findViewById<LinearLayout>(R.id.llSexAge)?.background =
                ContextCompat.getDrawable(context, R.drawable.shape_gradient_man)
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age)?.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
        } else if (TextUtils.equals(dynamicInfo.sex, "2")) {
            rootView.findViewById<ImageView>(R.id.ivIconSex)?.visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.ivIconSex)?.setImageResource(R.drawable.icon_personal_woman)
            rootView.findViewById<LinearLayout>(R.id.llSexAge)?.background =
                ContextCompat.getDrawable(context, R.drawable.shape_gradient_woman)
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age)?.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
        } else {
            rootView.findViewById<ImageView>(R.id.ivIconSex)?.visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.llSexAge)?.background =
                ContextCompat.getDrawable(context, R.drawable.shape_gradient_no)
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age)?.setTextColor(
                ContextCompat.getColor(context, R.color.color_333333)
            )
        }

        // 点赞
        if (dynamicInfo.ispraise == 1) {
            // The heart drawable follows ispraise. Bounds are set by hand because
            // setCompoundDrawables uses whatever bounds the drawable already has.
            val d =
                ContextCompat.getDrawable(context, R.drawable.ic_dynamic_like_selected)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number)
                .setCompoundDrawables(d, null, null, null)
        } else {
            val d =
                ContextCompat.getDrawable(context, R.drawable.ic_dynamic_like_normal)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number)
                .setCompoundDrawables(d, null, null, null)
        }
        // A count of zero or below shows the label text instead of a number.
        if (dynamicInfo.upnum > 0) {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).text =
                dynamicInfo.upnum.toString()
        } else {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).text = "喜欢"
        }

        // Each tap sends the praise request for the Dynamic captured in this bind.
        rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).setOnClickListener {
            // 点赞接口
            praiseDynamic(context, dynamicInfo)
        }

        // 评论
        if (dynamicInfo.replynum > 0) {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_comment_num).text =
                dynamicInfo.replynum.toString()
        } else {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_comment_num).text = "评论"
        }

        // Opens the detail page through the adapter listener, using the position given to this
        // bind. Without a listener the tap does nothing.
        rootView.findViewById<TextView>(R.id.item_dynamic_tv_comment_num).setOnClickListener {
            if (null != listener) {
                listener.onEnterDynamicDetail(position, dynamicInfo)
            }
        }

        // 更多
        if (dynamicInfo.dynamicid != 0L && dynamicInfo.dynamicid != -1L) {
            // This is the same 0 and -1 check that handleMenuAction applies before sharing.
            ViewUtils.setVisible(rootView.findViewById<ImageView>(R.id.iv_dynamic_more), true)
        } else {
            ViewUtils.setVisible(rootView.findViewById<ImageView>(R.id.iv_dynamic_more), false)
        }

        // The more button opens the menu: share to a friend, then delete for one's own dynamic,
        // else block and report.
        rootView.findViewById<ImageView>(R.id.iv_dynamic_more).setOnClickListener {
            // The dialog reports the chosen action. A null action is passed on as an empty string,
            // which matches no branch in handleMenuAction.
            DynamicApi.showMoreDialog(context, null, 0, dynamicInfo) { _, dynamic, action ->
                handleMenuAction(context, dynamic, action ?: "", listener)
            }
        }

        // Hello，自己的动态不显示
        val userBase = AppGlobals.currentUser
        // The current user's uid is compared as a string with the author's uid. TextUtils.equals
        // treats two nulls as equal, so with no logged-in user and no author uid the button is
        // hidden.
        if (TextUtils.equals(
                if (userBase != null) userBase.uid.toString() else null,
                dynamicInfo.info?.uid
            )
        ) {
            rootView.findViewById<DynamicSayHelloView>(R.id.item_dynamic_iv_hello).setViewVisible(false)
        } else {
            rootView.findViewById<DynamicSayHelloView>(R.id.item_dynamic_iv_hello).setViewVisible(true)
        }
        // A tap requires info to be non-null. It fetches the author first and then opens the
        // private chat.
        rootView.findViewById<DynamicSayHelloView>(R.id.item_dynamic_iv_hello).setOnClickListener {
            fetchUserInfo(dynamicInfo.info!!, rootView, context)
        }

        // 动态内容
        if (!TextUtils.isEmpty(dynamicInfo.content)) {
            // The line limit and ellipsis are cleared before the text is set. This way lineCount,
            // read after layout, counts the full text rather than a version already cut down by an
            // earlier bind.
            rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).visibility = View.VISIBLE
            rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).maxLines = Int.MAX_VALUE
            rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).ellipsize = null
            rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).setContent(
                dynamicInfo.content, topic, dynamicInfo.getTopicTitleArr()
            )

            // 检查内容行数，决定是否显示"更多内容"按钮
            rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).post {
                // This runs after the view has laid out the new text, when lineCount is valid.
                // Example: a pinned entry with 12 lines exceeds 10, so it is cut to 10 lines with
                // an end ellipsis and the more label is shown; a normal entry with 4 lines stays
                // whole and the label is hidden.
                if (rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).lineCount > maxLines) {
                    // 内容超过限制行数，显示"更多内容"按钮
                    rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).maxLines = maxLines
                    rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).ellipsize =
                        TextUtils.TruncateAt.END
                    rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content).visibility = View.VISIBLE
                } else {
                    // 内容未超过限制行数，隐藏"更多内容"按钮
                    rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).maxLines = Int.MAX_VALUE
                    rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).ellipsize = null
                    rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content).visibility = View.GONE
                }
            }
        } else {
            // 内容为空时，隐藏文本内容区域和"更多内容"按钮
            ViewUtils.setVisible(rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content), false)
            // The more label is hidden together with the text, so a recycled row does not keep a
            // label left over from a longer entry.
            ViewUtils.setVisible(rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content), false)
        }

        // 点击进入详情
        rootView.setOnClickListener {
            // Entries with id 0 or -1 never open the detail page; a tap on them only shows a
            // toast.
            if (dynamicInfo.dynamicid == -1L || dynamicInfo.dynamicid == 0L) {
                ToastUtil2.showToast("敬请期待")
                return@setOnClickListener
            }
            DynamicDetailActivity.start(context, dynamicInfo, topic)
        }

        // 调用子类实现的方法
        bindContent(context, dynamicInfo, position)
    }
}

/*
 * Feeds a list of Dynamic items into a RecyclerView, picking a holder class from each item's own
 * type field and wiring per-type callbacks at bind time. Holders report actions through the relay
 * classes and AudioPhotoListener, which all write the adapter's data field. Photo taps lead to
 * showPhotoPreview, which builds a large-image URL list and an album handler. Audio toggles lead
 * to playAudio. replaceDynamics and appendDynamics change the list in place, and each is followed
 * by a full refresh.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicPhotoViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicVideoViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.SystemMessageViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.VideoDynamicViewHolder
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.DeviceUtils
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils
import com.ixvavel.sixninexiu.view.ViewUtils

/**
 * dynamicList is held by reference, so replaceDynamics and appendDynamics also change the caller's
 * list.
 */
class DynamicAdapter2(val context:Context?, var dynamicList: ArrayList<Dynamic>, val isEnterAnchorPagehome:Boolean, val currentTopic:Topic?, val isShowAtten:Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Last dynamic reported by an item's action callbacks
    var data: Dynamic? = null
        /**
         * Only code in the same module can set this, which lets the listeners in this package
         * record the item that was acted on.
         */
        internal set

    /**
     * Replaced on each preview; releasePhotoAlbum closes whichever handler is current.
     */
    var photoAlbumUtils: PhotoAlbumUtils? = null
    /**
     * Created only when previewing inside TranslucentSubPageActivity; otherwise it keeps its
     * earlier value, null at first, and is passed on as is.
     */
    var rootView: RelativeLayout? = null
    var contentFrame: FrameLayout? = null
    /**
     * Set to 1 once the overlay is added; nothing here resets it.
     */
    var transitionState:Int = 0

    /**
     * Runs each time an item starts audio, before the item's flag is updated.
     */
    var onAudioPlayCallback:(()->Unit)? = null

    /**
     * Handed to every holder in bindDynamic, so setItemListener must run before binding for items
     * to receive it.
     */
    private var listener: DynamicAdapter.DynamicItemListener? = null

    companion object{
        const val VIEW_TYPE_TEXT:Int = 1
        const val VIEW_TYPE_TOPIC = 4
        const val VIEW_TYPE_PHOTO= 5
        const val VIEW_TYPE_VIDEO = 10
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }

    /**
     * The item's type field is the view type, so it picks the holder in onCreateViewHolder; type 1
     * and any unlisted value share the else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return dynamicList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dynamic = dynamicList[position]
        context?.let {
            // Margins are set on every bind because holders are recycled; a view that once held
            // the last item would otherwise keep its 150dp gap. Assumes the item has margin layout
            // params.
            if (position == itemCount - 1) (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, ViewUtils.dpToPx(context, 150))
            else (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            (holder as BaseDynamicViewHolder).bindDynamic(it, currentTopic, dynamic, position, listener)
            // Each branch casts to the class onCreateViewHolder built for that type: 10 is the
            // video holder, 4 the system message holder, 5 DynamicVideoViewHolder, and the rest
            // DynamicPhotoViewHolder.
            if (getItemViewType(position) == VIEW_TYPE_VIDEO) {
                (holder as VideoDynamicViewHolder).setActionListener(DynamicRelayFirst(this))

            } else if (getItemViewType(position) == VIEW_TYPE_TOPIC) {
                (holder as SystemMessageViewHolder).setActionListener(DynamicRelaySecond(this))
            } else if (getItemViewType(position) == VIEW_TYPE_PHOTO) {
                (holder as DynamicVideoViewHolder).setActionListener(DynamicRelayThird(this))
                (holder as? DynamicVideoViewHolder)?.setOnPlayAudio { _, isPlayAudio, position ->
                    playAudio(isPlayAudio, position)
                }
            } else {
                (holder as DynamicPhotoViewHolder).setPhotoClickListener(AudioPhotoListener(this, dynamic))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type inflates the same layout; only the holder class differs.
        val view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_content, parent, false)
        val holder = when (viewType) {
            VIEW_TYPE_TOPIC -> {
                SystemMessageViewHolder(view)
            }
            VIEW_TYPE_PHOTO -> {
                DynamicVideoViewHolder(view)
            }
            VIEW_TYPE_VIDEO -> {
                VideoDynamicViewHolder(view)
            }
            else -> {
                DynamicPhotoViewHolder(view)
            }
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Any BaseDynamicViewHolder has its SVGA animation stopped each time its view is attached.
        when (holder) {
            is BaseDynamicViewHolder -> holder.stopSvgaAnimation(holder.itemView)
        }
    }

    /**
     * Clears and refills the shared list in place, then redraws every row.
     */
    fun replaceDynamics(datas: List<Dynamic>) {
        dynamicList.clear()
        dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    fun releasePhotoAlbum() {
        photoAlbumUtils?.close()
    }

    /**
     * Appends in place but refreshes the whole list, not just the inserted range.
     */
    fun appendDynamics(datas: List<Dynamic>) {
        dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    fun setItemListener(listener: DynamicAdapter.DynamicItemListener?) {
        this.listener = listener
    }

    /**
     * Requires context to be an Activity and position to be a valid index into dynamic.photo;
     * otherwise a cast or lookup throws.
     */
    internal fun showPhotoPreview(position: Int, dynamic: Dynamic, imgs: ArrayList<ImageView>) {
        val photos: ArrayList<String> = ArrayList()
        val len = dynamic.photo.size
        for (i in 0 until len) {
            val url: String = dynamic.photo[i].photothumburl
            LogUtil.log("----", "--------photothumburl----ssssss---$url")
            // Turns a thumbnail into a large-image URL by swapping every "_s." for "_b.", so
            // "pic_s.jpg" becomes "pic_b.jpg"; URLs without the marker stay unchanged.
            val replaceUrl: String = url.replace("_s.", "_b.")
            if (!replaceUrl.contains("_s.")) {
                LogUtil.log("----", "--------replaceUrl----bbbbb---$replaceUrl")
                photos.add(replaceUrl)
            }
        }
        (context as Activity).overridePendingTransition(0, 0)
        val minUrl: String = dynamic.photo[position].photothumburl
        val bigUrl: String = minUrl.replace("_s.", "_b.")
        val className: String = context.toString()
        // Takes the simple class name from the default toString form, so
        // "com.x.TranslucentSubPageActivity@1a2b" gives "TranslucentSubPageActivity"; a string
        // without "@" would make substring throw.
        if (className.substring(context.toString().lastIndexOf(".") + 1, context.toString().indexOf("@")) == "TranslucentSubPageActivity") {
            // Inside TranslucentSubPageActivity an extra RelativeLayout is laid over the content frame
            val mBaseViewContainer: ViewGroup = (context as TranslucentSubPageActivity).findViewById(android.R.id.content)
            // The first child of the content view must be a FrameLayout or this cast throws.
            contentFrame = mBaseViewContainer.getChildAt(0) as FrameLayout
            rootView = RelativeLayout(context)
            contentFrame?.addView(rootView)
            // Read after addView, which assigns default layout params, so the non-null assertion
            // holds.
            val params: ViewGroup.LayoutParams = rootView!!.layoutParams
            if (DeviceUtils.isPortrait(context)) {
                // In portrait the overlay covers the screen height plus the status bar; in
                // landscape only the width is set.
                params.height = AppGlobals.getScreenHeight(context) + ClickUtil.getStatusBarHeight(context)
            } else {
                params.width = AppGlobals.getScreenWidth(context)
            }
            rootView?.layoutParams = params
            transitionState = 1
        }
        // The handler receives the large-URL list, the tapped index and the overlay, which is null
        // outside TranslucentSubPageActivity unless an earlier call set it.
        photoAlbumUtils = PhotoAlbumBackHandler(this@DynamicAdapter2, imgs, position, photos, imgs, rootView, context, position, 1, photos,null)
    }

    /**
     * 改变当前Item的播放状态
     * @param isPlayAudio 是否播放音频
     * @param position 当前音频Item的列表位置
     * */
    private fun playAudio(isPlayAudio: Boolean, position: Int) {
        // Fires before the bounds check, so it runs even for an out-of-range position.
        if (isPlayAudio) onAudioPlayCallback?.invoke()

        // 更新 Item 状态时检查位置是否有效
        if(dynamicList.isNotEmpty() && position >= 0 && position < dynamicList.size) {
            dynamicList[position].isPlayAudio = isPlayAudio
            // Only starting audio updates the player's current id; stopping just clears the flag.
            if(isPlayAudio) DynamicVoicePlayer.instance.setCurrentDynamicId(dynamicList[position].dynamicid)
        }
    }

}

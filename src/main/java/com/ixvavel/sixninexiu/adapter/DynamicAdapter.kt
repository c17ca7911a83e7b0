/*
 * Feeds a RecyclerView with Dynamic items, with one extra topic row at position 0 whenever
 * topicList is non-empty. Each Dynamic's own type field is its view type. onCreateViewHolder maps
 * each type to a holder class, and onBindViewHolder casts to that same class to attach per-type
 * callbacks. Those callbacks write the acted-on Dynamic into the public data field, and audio rows
 * also go through playAudioAt to flag the playing item. Photo taps reach showPhotoPreview, which
 * picks a host layout from the current Activity and keeps the album so releasePhotoAlbum can close
 * it.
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
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicPhotoViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicVideoViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.SystemMessageViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.TopicPagerViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.VideoDynamicViewHolder
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.DeviceUtils
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils
import com.ixvavel.sixninexiu.AppGlobals

class DynamicAdapter(
    val context: Context?,
    val topicList: List<Topic>? = null,
    var dynamicList: ArrayList<Dynamic>,//动态列表
    val isEnterAnchorPagehome: Boolean,
    val isShowAtten: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Host layout for the photo preview, reassigned on every showPhotoPreview call: either an
     * Activity's root view or a newly added RelativeLayout.
     */
    private var rootView: RelativeLayout? = null
    /**
     * Set only in the PersonalInforActivity branch of showPhotoPreview: the first child of
     * android.R.id.content, which receives the new RelativeLayout.
     */
    private var parentLayout: FrameLayout? = null
    /**
     * Most recent album built by showPhotoPreview; releasePhotoAlbum closes it and does nothing
     * while it is null.
     */
    private var photoAlbumUtils: PhotoAlbumUtils? = null
    private var layoutState = 0
    /**
     * Invoked by playAudioAt just before an item is marked as playing; it is not invoked when
     * playback stops.
     */
    var playCallback: (() -> Unit)? = null
    /**
     * Last Dynamic reported by a row's action or play callback; each new report overwrites the
     * previous one.
     */
    var data: Dynamic? = null

    /**
     * 回调接口类
     */
    interface DynamicItemListener {
        fun onItemClick(position: Int, dynamic: Dynamic?)
        fun onItemLongClick(position: Int, dynamic: Dynamic?)
        /**
         * The empty default bodies let implementers override only the two click methods.
         */
        fun onDynamicDelete(position: Int, dynamic: Dynamic) {}
        fun onEnterDynamicDetail(position: Int, dynamic: Dynamic) {}
    }


    /**
     * 获取最后一个
     */
    fun getLastDynamic(): Dynamic? {
        if (!dynamicList.isNullOrEmpty()) {
            return dynamicList[dynamicList.size - 1]
        }
        return null
    }

    /**
     * Example: three dynamics with a non-empty topicList give four rows, with the topic row first.
     */
    override fun getItemCount(): Int {
        return if(!topicList.isNullOrEmpty()){
            dynamicList.size+1
        }else{
            dynamicList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if(!topicList.isNullOrEmpty()){
            if(position == 0){
                return TYPE_TOPIC
            }else{
               // Row n maps to dynamicList[n-1], so row 2 shows dynamicList[1].
               return dynamicList[position-1].type
            }
        }else{
            return dynamicList[position].type
        }
    }

    /**
     * When the topic row holds position 0, a new first dynamic lands at row 1; otherwise it lands
     * at row 0.
     */
    fun notifyTopicInserted() {
        if (getItemViewType(0) == TYPE_TOPIC) {
            notifyItemInserted(1)
        } else {
            notifyItemInserted(0)
        }
    }

    /**
     * With a topic row present, only row 0 is redrawn. In every other case an insertion at row 0
     * is announced.
     */
    fun notifyFirstItemChanged() {
        if (itemCount > 0 && getItemViewType(0) == TYPE_TOPIC) {
            notifyItemChanged(0)
        } else {
            notifyItemInserted(0)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Whether row 0 is the topic row decides the offset. The topic row itself gets null here
        // and is bound from topicList instead.
        val dynamic: Dynamic? = when {
            getItemViewType(0) == TYPE_TOPIC && position > 0 -> dynamicList[position - 1]
            getItemViewType(0) != TYPE_TOPIC -> dynamicList[position]
            else -> null
        }
        context?.let { ctx ->
            if (getItemViewType(position) == TYPE_TOPIC) {
                topicList?.let { topics ->
                    (holder as TopicPagerViewHolder).bindTopics(ctx, topics)
                }
            } else {
                dynamic?.let { dyn ->
                    (holder as BaseDynamicViewHolder).bindDynamic(ctx, null,dyn,position,listener)
                    // Each branch casts to the class onCreateViewHolder created for the same type;
                    // any type not listed ends in the DynamicPhotoViewHolder branch.
                    when {
                        getItemViewType(position) == TYPE_PHOTO_LIST -> {
                            (holder as VideoDynamicViewHolder).setActionListener(DynamicAdapterListenerOne(this))
                        }
                        getItemViewType(position) == TYPE_VIDEO -> {
                            (holder as SystemMessageViewHolder).setActionListener(DynamicAdapterListenerTwo(this))
                        }
                        getItemViewType(position) == TYPE_AUDIO -> {
                            (holder as DynamicVideoViewHolder).setActionListener(DynamicAdapterListenerThree(this))
                            (holder as? DynamicVideoViewHolder)?.setPlayCallback { dynamicInfo: Dynamic, isPlayAudio: Boolean, position: Int ->
                                data = dynamicInfo
                                // The holder reports an adapter row. Subtracting one when topics
                                // exist turns it into a dynamicList index, so row 3 becomes index
                                // 2.
                                playAudioAt(isPlayAudio, if (!topicList.isNullOrEmpty()) position - 1 else position)
                            }
                        }
                        else -> {
                            (holder as DynamicPhotoViewHolder).setPhotoClickListener(DynamicPhotoClickListener(this, dyn))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every non-topic type shares item_dynamic_content; only the holder class differs.
        val dynamicLayoutId = if(viewType == TYPE_TOPIC) R.layout.item_dynamic_topic else R.layout.item_dynamic_content
        val view = LayoutInflater.from(context).inflate(dynamicLayoutId, parent, false)
        return when (viewType) {
            TYPE_VIDEO -> {
                SystemMessageViewHolder(view)
            }
            TYPE_AUDIO -> {
                DynamicVideoViewHolder(view)
            }
            TYPE_PHOTO_LIST -> {
                VideoDynamicViewHolder(view)
            }
            TYPE_TOPIC -> {
                TopicPagerViewHolder(view)
            }
            else -> {
                DynamicPhotoViewHolder(view)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is BaseDynamicViewHolder -> {
                // Runs each time a dynamic row is attached, including re-attachment after
                // scrolling.
                holder.stopSvgaAnimation(holder.itemView)
            }
        }
    }

    private var listener: DynamicItemListener? = null

    fun setListener(listener: DynamicItemListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * These constants are compared with Dynamic.type. TYPE_TEXT, TYPE_HEADER and any unlisted
         * value get a DynamicPhotoViewHolder.
         */
        const val TYPE_TEXT = 1
        const val TYPE_VIDEO = 4
        const val TYPE_HEADER = 0
        const val TYPE_AUDIO = 5
        const val TYPE_PHOTO_LIST = 10
        /**
         * Marks only the synthetic first row; this class never stores it in a Dynamic.
         */
        const val TYPE_TOPIC = 11 //话题布局

    }


    /**
     * 刷新
     * @param datas
     */
    fun replaceAll(datas: List<Dynamic>) {
        // Clears and refills the same list object passed to the constructor, so the caller's list
        // changes too; passing dynamicList itself leaves it empty.
        dynamicList.clear()
        dynamicList.addAll(datas)
        notifyDataSetChanged()
    }

    fun appendData(datas: List<Dynamic>) {
        dynamicList.addAll(datas)
        // Redraws every row instead of announcing an inserted range.
        notifyDataSetChanged()
    }


    fun releasePhotoAlbum() {
        photoAlbumUtils?.close()
    }



    private fun playAudioAt(isPlayAudio: Boolean, position: Int) {
        if (isPlayAudio) {
            playCallback?.invoke()
        }
        // Indexes outside dynamicList are ignored, but only after playCallback has already run.
        if (dynamicList.isNotEmpty() && position in 0 until dynamicList.size) {
            dynamicList[position].run {
                this.isPlayAudio = isPlayAudio
                if (isPlayAudio) {
                    // Only starting playback updates DynamicVoicePlayer. Stopping clears the item
                    // flag but leaves the stored id.
                    DynamicVoicePlayer.setCurrentDynamicId(dynamicid)
                }
            }
        }
    }

    fun showPhotoPreview(position: Int, dynamic: Dynamic, imageArray: ArrayList<ImageView>) {
        // 将大图链接放到list作为数据源
        val photoList = ArrayList<String>()
        val photosize = dynamic.photo.size
        // Each "_s." in a thumbnail URL becomes "_b." to build the large-image list handed to the
        // album.
        for (index in 0 until photosize) {
            val originUrl = dynamic.photo[index].photothumburl
            LogUtil.d("----", "--------photothumburl----ssssss---$originUrl")
            val replaceUrl = originUrl.replace("_s.", "_b.")
            if (!replaceUrl.contains("_s.")) {
                LogUtil.d("----", "--------replaceUrl----bbbbb---$replaceUrl")
                photoList.add(replaceUrl)
            }
        }
        (context as Activity).overridePendingTransition(0, 0)
        val originUrl = dynamic.photo[position].photothumburl
        val bigImageUrl = originUrl.replace("_s.", "_b.")

        // 根据宿主Activity的类名决定预览层挂载的根布局
        val mPercentLayoutHelperViewClassName = context.toString()
        // Takes the text between the last dot and the "@" of the context's toString, so
        // "com.a.MainTabActivity@1f2e" yields "MainTabActivity".
        val realClzssName = mPercentLayoutHelperViewClassName.substring(mPercentLayoutHelperViewClassName.lastIndexOf(".") + 1, mPercentLayoutHelperViewClassName.indexOf("@"))
        if ("SubPageActivity" == realClzssName) {
            rootView = (context as SubPageActivity).getRootView() as RelativeLayout
        } else if ("MainTabActivity" == realClzssName) {
            rootView = (context as MainTabActivity).getRootView() as RelativeLayout
        } else {
            // Any other host is cast to PersonalInforActivity, and each call adds a fresh
            // RelativeLayout to the first child of its content view.
            val localRootView = (context as PersonalInforActivity).findViewById<ViewGroup>(android.R.id.content)
            parentLayout = localRootView.getChildAt(0) as FrameLayout
            rootView = RelativeLayout(context)
            parentLayout?.addView(rootView)
            // addView without params gives the child default layout params from its parent, so
            // this is non-null.
            val params: ViewGroup.LayoutParams = rootView!!.getLayoutParams()
            // Portrait sets the height to the screen height plus the status bar; landscape sets
            // only the width.
            if (DeviceUtils.isPortrait(context)) {
                params.height = AppGlobals.getScreenHeight(context) + ClickUtil.getStatusBarHeight(context)
            } else {
                params.width = AppGlobals.getScreenWidth(context)
            }
            rootView?.setLayoutParams(params)
            layoutState = 1
        }
        // position indexes dynamic.photo, not adapter rows; the album is kept so releasePhotoAlbum
        // can close it.
        photoAlbumUtils = DynamicPhotoAlbum(this, imageArray, rootView, context, position, 1, photoList, null)
    }
}

/*
 * Feeds a RecyclerView whose first row is a header with a horizontal list of anchors and whose
 * other rows each show one Dynamic from dynamicData, with the holder chosen by the item's type.
 * Binding the header builds a fresh AttentionAnchorItemAdapter wired to followAnchor, plus a
 * scroll listener that calls loadMoreListener. Dynamic rows hand their events back through
 * listener objects that hold this adapter. Because of the header, adapter position p always maps
 * to dynamicData[p - 1]. Audio taps record the tapped item as selectedDynamic, and openPhotoViewer
 * attaches a photo album to a root layout that releasePhotoAlbum later closes.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicPhotoViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicVideoViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.SystemMessageViewHolder
import com.ixvavel.sixninexiu.adapter.viewholder.VideoDynamicViewHolder
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.DeviceUtils
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils
import com.ixvavel.sixninexiu.common.util.SmileyParser
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager
import com.ixvavel.sixninexiu.fragment.DynamicDetailFragment
import com.ixvavel.sixninexiu.login.LoginActivity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGAParser

/**
 * titleData is read at indexes 0 and 1 when the header binds, so it needs at least two entries;
 * the lists are vars so callers can swap them before notifying.
 */
class DynamicListAdapter(
    val activity: Activity?,
    var titleData: List<Boolean>,
    var anchorData: List<AnchorInfo>,
    var dynamicData: List<Dynamic>,
    val mSmileyParser: SmileyParser
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ACTION_REFRESH_LIKES = 100
        /**
         * The header type is kept apart from the dynamic types, which come straight from
         * Dynamic.type.
         */
        const val TYPE_ANCHOR_HEADER = 101
        const val TYPE_EMPTY = 0
        const val TYPE_DYNAMIC_TEXT = 1
        const val TYPE_DYNAMIC_PHOTOS = 4
        const val TYPE_DYNAMIC_SHARE = 5
        const val TYPE_DYNAMIC_VIDEO = 10

        /**
         * Sets the same field that the audio listener writes and that the data getter returns.
         */
        fun setSelectedDynamic(adapter: DynamicListAdapter, dynamic: Dynamic?) {
            adapter.selectedDynamic = dynamic
        }

        @JvmStatic
        fun getAnchorAdapter(adapter: DynamicListAdapter): RecyclerView.Adapter<*>? = adapter.anchorAdapter
    }








    private var selectedDynamic: Dynamic? = null
    private var dynamicListener: DynamicAdapter.DynamicItemListener? = null
    /**
     * Replaced each time the header row binds; while null, an ACTION_REFRESH_LIKES payload falls
     * back to a full rebind.
     */
    private var anchorAdapter: AttentionAnchorItemAdapter? = null
    private var photoAlbum: PhotoAlbumUtils? = null
    var audioPlayCallback: (() -> Unit)? = null
    var loadMoreListener: (() -> Unit)? = null
    val data: Dynamic?
        get() = selectedDynamic

    fun setDynamicItemListener(listener: DynamicAdapter.DynamicItemListener?) {
        dynamicListener = listener
    }

    /** The list's delete hook (a row's menu "delete", position counted with the head row); true when handled. */
    interface DynamicListener {
        fun onDeleteClick(dynamic: Dynamic?, position: Int): Boolean
    }

    fun setDynamicListener(listener: DynamicListener) {
        // Wraps the one-method listener in the richer item listener; clicks and long clicks are
        // ignored and deletes are forwarded with their adapter position.
        setDynamicItemListener(object : DynamicAdapter.DynamicItemListener {
            override fun onItemClick(position: Int, dynamic: Dynamic?) {}
            override fun onItemLongClick(position: Int, dynamic: Dynamic?) {}
            override fun onDynamicDelete(position: Int, dynamic: Dynamic) {
                listener.onDeleteClick(dynamic, position)
            }
            // A comment count opens the dynamic's detail page, as the discovery feed's rows do.
            override fun onEnterDynamicDetail(position: Int, dynamic: Dynamic) {
                val context = activity ?: return
                val intent = Intent(context, SubPageActivity::class.java)
                // The fragment class travels as an extra for SubPageActivity to host, and type 0
                // is passed along with the dynamic id.
                intent.putExtra("CLASSFRAMENT", DynamicDetailFragment::class.java)
                intent.putExtra("id", dynamic.dynamicid)
                intent.putExtra("type", 0)
                context.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        // One extra row for the anchor header, so an empty dynamicData still shows the header.
        return dynamicData.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ANCHOR_HEADER) {
            val headerView = LayoutInflater.from(parent.context).inflate(R.layout.item_attention_anchor, parent, false)
            return AttentionAnchorHolder(headerView)
        }
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_dynamic_content, parent, false)
        // Every dynamic type inflates the same layout and differs only in holder class; unknown
        // types, TYPE_EMPTY among them, get DynamicPhotoViewHolder, which the bind step later
        // casts to.
        return when (viewType) {
            TYPE_DYNAMIC_TEXT -> DynamicPhotoViewHolder(root)
            TYPE_DYNAMIC_VIDEO -> VideoDynamicViewHolder(root)
            TYPE_DYNAMIC_SHARE -> DynamicVideoViewHolder(root)
            TYPE_DYNAMIC_PHOTOS -> SystemMessageViewHolder(root)

            else -> {DynamicPhotoViewHolder(root)}
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BaseDynamicViewHolder) {
            // Stops a row's SVGA animation once it scrolls off screen.
            holder.stopSvgaAnimation(holder.itemView)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = if (position == 0) {
            TYPE_ANCHOR_HEADER
        } else {
            // The header shifts indexes by one, so position 3 reads dynamicData[2].
            dynamicData[position - 1].type
        }
        LogUtil.log("DynamicItemType : ", "position : $position , type : $viewType")
        return viewType
    }

    private var rootLayout: RelativeLayout? = null
    private var contentLayout: FrameLayout? = null
    /**
     * Set to 1 only when openPhotoViewer builds its own overlay layout.
     */
    private var rootState = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            getItemViewType(position) == TYPE_ANCHOR_HEADER -> {
                val headerHolder = holder as? AttentionAnchorHolder ?: return
                // titleData[0] picks the anchor section's title and titleData[1] the dynamic
                // section's title, each from two fixed strings.
                headerHolder.attentionView.text = if (titleData[0]) "关注的主播" else "王牌主播推荐"
                headerHolder.attentionDynamicView.text = if (titleData[1]) "关注的动态" else "推荐动态"
                val layoutManager = LinearLayoutManager(headerHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                headerHolder.anchorRecycler.layoutManager = layoutManager
                // The SVGA entity is passed by value at bind time, so the header only gets it if
                // decoding finished before this bind.
                anchorAdapter = AttentionAnchorItemAdapter(headerHolder.itemView.context, svgaDrawable, titleData, anchorData)
                anchorAdapter?.setFollowCallback(this::followAnchor)
                headerHolder.anchorRecycler.adapter = anchorAdapter
                // Installed on the nested anchor list, so load-more tracks anchors, not dynamics.
                addLoadMoreScrollListener(headerHolder.anchorRecycler, layoutManager)
            }
            (position - 1) < dynamicData.size -> {
                // The shared base bind runs first, then the type-specific action listener is
                // attached.
                val dynamic = dynamicData[position - 1]
                (holder as? BaseDynamicViewHolder)?.bindDynamic(holder.itemView.context, null, dynamic, position, dynamicListener)

                when {
                    // TYPE_EMPTY shares the text branch because onCreateViewHolder gave it a
                    // DynamicPhotoViewHolder; the hard cast relies on that mapping.
                    getItemViewType(position) == TYPE_DYNAMIC_TEXT || getItemViewType(position) == TYPE_EMPTY -> {
                        val photoHolder = holder as DynamicPhotoViewHolder
                        photoHolder.setActionListener(DynamicPhotoListener(this, dynamic))
                    }
                    getItemViewType(position) == TYPE_DYNAMIC_VIDEO -> {
                        val systemMessageViewHolder = holder as VideoDynamicViewHolder
                        systemMessageViewHolder.setActionListener(DynamicInfoForwarder(this))


                    }

                    getItemViewType(position) == TYPE_DYNAMIC_PHOTOS -> {
                        val systemMessageViewHolder = holder as SystemMessageViewHolder
                        systemMessageViewHolder.setActionListener(DynamicInfoDispatcher(this))

                    }
                    getItemViewType(position) == TYPE_DYNAMIC_SHARE -> {
                        (holder as? DynamicVideoViewHolder)?.apply {
                            setActionListener(DynamicInfoRelay(this@DynamicListAdapter))
                            setAudioListener { item, isPlaying, pos ->
                                selectedDynamic = item
                                // The holder reports an adapter position, so subtracting one gives
                                // the dynamicData index.
                                updateAudioPlaying(isPlaying, pos - 1)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun followAnchor(position:Int){
        // A user who is not logged in is sent to the login screen and nothing is followed.
        if (AppGlobals.currentUser == null) {
            activity?.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        // Ignores positions outside anchorData, such as a stale click after the list shrank.
        if (anchorData.isEmpty() || position < 0 || position >= anchorData.size) return
        val itemInfo = anchorData[position]
        // The FollowCallback keeps the anchor and its position, so the result can be applied to
        // that row.
        AnchorRequestManager.getInstance().follow(itemInfo.uid, 1, FollowCallback(this, itemInfo, position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A refresh-likes payload redraws only the nested anchor list; any other payload, or none,
        // takes the full bind path.
        if (payloads.isNotEmpty() && payloads[0] == ACTION_REFRESH_LIKES && anchorAdapter != null) {
            anchorAdapter?.notifyDataSetChanged()
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun releasePhotoAlbum(){
        photoAlbum?.close()
    }


    var svgaDrawable: SVGAVideoEntity? = null
    private var svgaPlayer: SVGAParser? = null

    /**
     * This must stay below the svgaPlayer declaration, because Kotlin runs initializers in order
     * and a later "= null" would overwrite the parser.
     */
    init {
        svgaPlayer = SVGAParser(activity)
        svgaPlayer?.decodeFromAssets("anchor_focus_head.svga", AnchorFocusHeadCallback(this))
    }

    private var loadMoreScrollListener: RecyclerView.OnScrollListener? = null

    private fun addLoadMoreScrollListener(recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        // Removes the previous listener from the given recycler so rebinding the header does not
        // stack duplicates.
        loadMoreScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        val listener = DynamicScrollListener(this, layoutManager)
        loadMoreScrollListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    private fun updateAudioPlaying(isPlayAudio: Boolean, position: Int) {
        if (isPlayAudio) {
            // The callback fires before the bounds check, so it still runs for an out-of-range
            // position.
            audioPlayCallback?.invoke()
        }
        if (dynamicData.isEmpty() || position < 0 || position >= dynamicData.size) return
        dynamicData[position].isPlayAudio = isPlayAudio
        if (isPlayAudio) {
            // Only starting is sent to the voice player; a false value just clears the item's
            // flag.
            DynamicVoicePlayer.mInstance.play(dynamicData[position].dynamicid)
        }
    }

    fun openPhotoViewer(position: Int, dynamic: Dynamic, photoViewList: ArrayList<ImageView>) {
        val oroginUrlList = ArrayList<String>()
        for (i in dynamic.photo.indices) {
            val ssssss = dynamic.photo[i].photothumburl
            LogUtil.logDebug("----", "--------photothumburl----ssssss---$ssssss")
            // Thumbnail URLs become full-size ones by swapping the suffix, e.g. "a_s.jpg" becomes
            // "a_b.jpg".
            val bbbbb = ssssss.replace("_s.", "_b.")
            if (!bbbbb.contains("_s.")) {
                LogUtil.logDebug("----", "--------replaceUrl----bbbbb---$bbbbb")
                oroginUrlList.add(bbbbb)
            }
        }

        // Zero animation ids remove the transition animation when the viewer opens.
        activity?.overridePendingTransition(0, 0)
        val aaaa = dynamic.photo[position].photothumburl
        val replaceUrl = aaaa.replace("_s.", "_b.")
        // The simple class name is cut from the activity's toString, e.g.
        // "com.x.MainTabActivity@1f2e" gives "MainTabActivity".
        when (activity?.toString()?.substring(activity.toString().lastIndexOf(".") + 1, activity.toString().indexOf("@"))) {
            "SubPageActivity" -> {
                rootLayout = (activity as SubPageActivity).rootView as RelativeLayout
            }
            "MainTabActivity" -> {
                rootLayout = (activity as MainTabActivity).rootView as RelativeLayout
            }
            else -> {
                // For any other activity, the host is cast to PersonalInforActivity and a new
                // RelativeLayout is added as an overlay to the first child of its content view.
                contentLayout = (((activity as PersonalInforActivity).findViewById<View>(android.R.id.content)) as ViewGroup).getChildAt(0) as FrameLayout
                rootLayout = RelativeLayout(activity)
                contentLayout?.addView(rootLayout)
                val mrp = rootLayout!!.layoutParams
                if (DeviceUtils.hasNavigationBar(activity)) {
                    mrp.height = AppGlobals.getScreenHeight(activity) + ClickUtil.getNavigationBarHeight(activity)
                } else {
                    mrp.width = AppGlobals.getScreenWidth(activity)
                }
                rootLayout?.layoutParams = mrp
                rootState = 1
            }
        }
        // Keeps the album so releasePhotoAlbum can close it; position picks the photo shown first.
        photoAlbum = DynamicPhotoAlbum(this, photoViewList, rootLayout, activity, position, 1, oroginUrlList, null)
    }
}

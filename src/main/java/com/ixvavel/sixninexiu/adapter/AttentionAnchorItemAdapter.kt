/*
 * Shows a horizontal set of anchor heads for the follow feed. The ring animation entity and the
 * titleData flag come from the constructor, so the adapter cannot change them later. Each bind
 * starts or stops the ring from the anchor's status, shows the follow button by titleData[0] and
 * the follow state, and reports follow taps by position to a callback set after construction.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The follow feed's row of anchors: head (with the "live now" ring while live) and nickname; a
 * recommended anchor (titleData[0] false) not yet followed has a follow button. A tap on the head
 * enters the room of a live anchor, else opens the anchor's page.
 */
class AttentionAnchorItemAdapter(
    private val context: Context,
    private val focusRing: SVGAVideoEntity?,
    private val titleData: List<Boolean>,
    private val anchors: List<AnchorInfo>
) : RecyclerView.Adapter<AttentionAnchorItemAdapter.Holder>() {

    /**
     * Null until setFollowCallback is called; taps on follow do nothing until then.
     */
    private var followCallback: ((Int) -> Unit)? = null

    fun setFollowCallback(callback: (Int) -> Unit) {
        followCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_attention_anchor_head, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val anchor = anchors[position]
        ImageLoader.load(context, anchor.headimage, holder.head)
        holder.nickname.text = anchor.nickname
        // Status 1 counts as live; it decides both the ring and what a head tap opens.
        val live = anchor.status == 1
        // The ring needs both a live anchor and a decoded entity; otherwise it is stopped and
        // hidden, since a recycled holder may still be animating.
        if (live && focusRing != null) {
            holder.ring.visibility = View.VISIBLE
            holder.ring.setVideoItem(focusRing)
            holder.ring.startAnimation()
        } else {
            holder.ring.stopAnimation()
            holder.ring.visibility = View.GONE
        }
        // Shown only when titleData[0] is false and isfollow is not 1.
        holder.follow.visibility = if (!titleData[0] && anchor.isfollow != 1) View.VISIBLE else View.GONE
        // Reports the position at tap time, so it stays right after items shift.
        holder.follow.setOnClickListener { followCallback?.invoke(holder.adapterPosition) }
        holder.head.setOnClickListener {
            // A live anchor enters its room by rid; otherwise the anchor's page opens by uid.
            if (live) RoomNavigator.enterRoom(context, anchor.rid)
            else PersonalInforActivity.start(context, true, anchor.uid)
        }
    }

    override fun getItemCount(): Int = anchors.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val head: ImageView = view.findViewById(R.id.iv_anchor_head)
        val ring: SVGAImageView = view.findViewById(R.id.svga_anchor_ring)
        val nickname: TextView = view.findViewById(R.id.tv_anchor_nickname)
        val follow: TextView = view.findViewById(R.id.tv_anchor_follow)
    }
}

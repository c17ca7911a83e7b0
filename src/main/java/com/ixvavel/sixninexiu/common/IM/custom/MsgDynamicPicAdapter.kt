/*
 * RecyclerView adapter that shows a list of picture URLs as rounded thumbnails and reports taps
 * through an optional onPicClick callback. The card holders that create it assign onPicClick right
 * after construction. Every bound image gets a MsgDynamicPicClickListener built with this adapter.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * The pictures of a dynamic / personal-info card in chat, as square thumbnails. A tap on any of
 * them runs onPicClick (MsgDynamicPicClickListener).
 */
class MsgDynamicPicAdapter(private val context: Context, private val pics: List<String>) :
    RecyclerView.Adapter<MsgDynamicPicAdapter.PicHolder>() {

    /**
     * Stays null until the creating holder assigns it. No position is passed, so every picture
     * triggers the same action.
     */
    var onPicClick: (() -> Unit)? = null

    class PicHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picView: ImageView = view.findViewById(R.id.iv_msg_dynamic_pic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicHolder =
        PicHolder(LayoutInflater.from(context).inflate(R.layout.message_adapter_dynamic_pic, parent, false))

    override fun onBindViewHolder(holder: PicHolder, position: Int) {
        ImageLoader.loadRoundedImage(context, pics[position], holder.picView, 0, 8)
        // A new listener is set on each bind, so a recycled row never keeps a stale one.
        holder.picView.setOnClickListener(MsgDynamicPicClickListener(this))
    }

    /**
     * The item count follows the list size; the holders hide the grid rather than show an empty
     * list.
     */
    override fun getItemCount(): Int = pics.size
}

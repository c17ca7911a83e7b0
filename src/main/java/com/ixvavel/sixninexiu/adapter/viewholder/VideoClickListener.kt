package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.bean.Dynamic

/**
 * A tap on a short-video dynamic's cover plays the video.
 */
class VideoClickListener(private val holder: VideoDynamicViewHolder, private val context: Context, private val dynamic: Dynamic) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.playVideo(context, dynamic)
    }
}

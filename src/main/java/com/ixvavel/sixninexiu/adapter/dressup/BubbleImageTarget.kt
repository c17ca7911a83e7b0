/*
 * Shows a downloaded chat-bubble image in slot `index` of an item's `cl_bubble_container`. The
 * file is decoded here with BitmapFactory, not by Glide, so the bitmap's nine-patch chunk can be
 * read. A nine-patch image becomes a stretchable background at a fixed size. Any other image is
 * set directly on the slot's ImageView. `DressUpAdapter.loadChatBubbles` creates this target only
 * for slot 0 and stores it in `holder.bubbleTarget`.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewUtils
import java.io.File
import java.io.FileInputStream

/* 加载气泡框资源 */
class BubbleImageTarget(
    private val index: Int,
    private val adapter: DressUpAdapter,
    private val holder: DressUpAdapter.ViewHolder
) :
    CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val fileInputStream = FileInputStream(resource)
        // The stream is closed by `use` after decoding. If decoding fails and returns null, the
        // method exits and the slot keeps whatever it showed before.
        val bitmap = fileInputStream.use { BitmapFactory.decodeStream(it) } ?: return
        // A chunk is present only when the file carries compiled nine-patch data. Both the null
        // check and `isNinePatchChunk` must pass before the bytes are given to NinePatchDrawable.
        if (bitmap.ninePatchChunk != null && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
            // The slot and its container get fixed sizes: 78dp wide for the slot, and 78dp by 38dp
            // for the container. The nine-patch then stretches to fill these bounds.
            holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index).layoutParams.width =
                ViewUtils.dpToPx(adapter.context, 78)
            holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).layoutParams.width =
                ViewUtils.dpToPx(adapter.context, 78)
            holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).layoutParams.height =
                ViewUtils.dpToPx(adapter.context, 38)
            // The padding is an empty Rect and the source name is null, so the drawable adds no
            // padding of its own.
            val ninePatchDrawable = NinePatchDrawable(
                adapter.context.resources,
                bitmap,
                bitmap.ninePatchChunk,
                Rect(),
                null
            )
            holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index).background =
                ninePatchDrawable
        } else
            (holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) as ImageView).setImageBitmap(
                bitmap
            )
    }

    /**
     * Nothing is reset when the load is cleared, so the last bitmap or background stays until a
     * later bind replaces it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

/*
 * Sizes the picture inside a text bubble once Glide has loaded it, then shows it. Wider images,
 * with a ratio above 0.8, get 226dp width, and taller ones 120dp. The height is the pixel width
 * divided by the ratio, truncated to an int.
 */
package com.ixvavel.sixninexiu.adapter.message;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvavel.sixninexiu.common.util.LogUtil;

class SystemMsgInnerImageTarget extends SimpleTarget<Drawable> {
    final SystemMessageAdapter adapter;
    final SystemMessageAdapter.SystemMessageViewHolder holder;

    SystemMsgInnerImageTarget(SystemMessageAdapter adapter, SystemMessageAdapter.SystemMessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        LogUtil.debug("system_msg",
                "图片宽=" + resource.getIntrinsicWidth());
        LogUtil.debug("system_msg",
                "图片高=" + resource.getIntrinsicHeight());
        // For example, 900×600 gives 1.5, so the view is dp2px(226) wide and that width divided by
        // 1.5 tall. 300×600 gives 0.5, so it is dp2px(120) wide and twice that tall.
        double ratio = resource.getIntrinsicWidth() / (double) resource.getIntrinsicHeight();
        if (ratio > 0.8) {
            holder.innerImage.getLayoutParams().width = SizeUtils.dp2px(226);
            holder.innerImage.getLayoutParams().height = (int) (SizeUtils.dp2px(226) / ratio);
        } else {
            holder.innerImage.getLayoutParams().width = SizeUtils.dp2px(120);
            holder.innerImage.getLayoutParams().height = (int) (SizeUtils.dp2px(120) / ratio);
        }
        // The layout params are changed before the drawable is set, so the new size applies when
        // the view lays out with the image.
        holder.innerImage.setImageDrawable(resource);
    }
}

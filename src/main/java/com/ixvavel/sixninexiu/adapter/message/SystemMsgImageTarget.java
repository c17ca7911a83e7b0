/*
 * Receives the loaded thumbnail for an image-only system message and sizes the large image view.
 * As the adapter calls it, url holds the big image URL and link holds the thumbnail URL. With a
 * blank big URL, the thumbnail itself is shown at 250dp wide, or 125dp when ratio is 0.8 or less,
 * with height set from the aspect ratio. Otherwise the view is fixed at 80×173dp and filled by
 * loading the thumbnail URL again through ImageLoader.
 */
package com.ixvavel.sixninexiu.adapter.message;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil;

class SystemMsgImageTarget extends SimpleTarget<Drawable> {
    final SystemMessageAdapter adapter;
    final String url;
    final SystemMessageAdapter.SystemMessageViewHolder holder;
    final String link;

    SystemMsgImageTarget(SystemMessageAdapter adapter, String url, SystemMessageAdapter.SystemMessageViewHolder holder, String link) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
        this.link = link;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        LogUtil.debug("system_msg",
                "图片宽=" + resource.getIntrinsicWidth());
        LogUtil.debug("system_msg",
                "图片高=" + resource.getIntrinsicHeight());
        // For example, 1000×500 gives 2.0 and a 250dp-wide view half as tall. 400×800 gives 0.5
        // and a 125dp-wide view twice as tall.
        double ratio = resource.getIntrinsicWidth() / (double) resource.getIntrinsicHeight();
        // url comes from optString, which never returns null, so trim is applied to a string.
        if (TextUtils.isEmpty(url.trim())) {
            if (ratio > 0.8) {
                holder.image.getLayoutParams().width = SizeUtils.dp2px(250);
                holder.image.getLayoutParams().height = (int) (SizeUtils.dp2px(250) / ratio);
            } else {
                holder.image.getLayoutParams().width = SizeUtils.dp2px(125);
                holder.image.getLayoutParams().height = (int) (SizeUtils.dp2px(125) / ratio);
            }
            holder.image.setImageDrawable(resource);
        } else {
            holder.image.getLayoutParams().width = SizeUtils.dp2px(80);
            holder.image.getLayoutParams().height = SizeUtils.dp2px(173);
            // In this branch the drawable Glide delivered is not shown. The image is fetched again
            // from link, so the 80×173dp box is filled by ImageLoader instead.
            ImageLoader.displayImage(adapter.context, link, holder.image);
        }
    }


}

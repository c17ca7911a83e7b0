// Stand-in for the customised chat UI kit (component.picture.imageEngine.impl, not served here): loads
// an image with rounded corners through Glide.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavel.sixninexiu.common.net.Backend;

public class GlideEngine {
    public static void loadCornerImage(ImageView imageView, String url, RequestListener<Drawable> listener) {
        int radius = (int) (6 * imageView.getResources().getDisplayMetrics().density);
        Glide.with(imageView.getContext()).load(Backend.map(url))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .listener(listener).into(imageView);
    }
}

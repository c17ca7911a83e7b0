package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

/**
 * The image loads some screens call by this name: the same work as ImageLoader.
 */
public class ImageLoadUtil {
    public static void loadImage(Context context, String url, ImageView view, int placeholder, RequestListener<Drawable> listener) {
        ImageLoader.load(context, url, view, placeholder, null, listener);
    }

    public static void display(Context context, String url, ImageView view) { ImageLoader.display(context, url, view); }
}

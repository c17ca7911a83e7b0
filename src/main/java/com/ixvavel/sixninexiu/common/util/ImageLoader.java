/*
 * Funnels every public overload into the six-argument load. That load handles a null view and an
 * empty model, maps string URLs through Backend.map, and builds one Glide request with an optional
 * placeholder, transformation and listener. The short names are aliases that differ only in
 * placeholder and shape: head variants add CircleCrop with a default head, and rounded variants
 * add RoundedCorners. loadBitmap is the blocking path for callers that need a Bitmap. The class
 * keeps no state; the singleton serves only clearVideoCache, its one instance method.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.Backend;

import java.io.File;

/**
 * Images into views through Glide. Every form comes to one load(..); URLs go through
 * Backend.map, so the placeholder image hosts are served by the stand-in backend when it is set.
 */
public class ImageLoader {
    /**
     * The single instance exists only so that clearVideoCache, the one non-static method, can be
     * called.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the url (or file) into the view; the placeholder (0 for none) shows while loading and on failure. */
    public static void load(Context context, Object model, ImageView view, int placeholder,
                            Transformation<Bitmap> transformation, RequestListener<android.graphics.drawable.Drawable> listener) {
        // A null view gets nothing, not even the placeholder.
        if (view == null) {
            return;
        }
        // A null or empty-string model shows the placeholder directly and skips Glide. With
        // placeholder 0 the view keeps whatever it already showed.
        if (model == null || (model instanceof String && TextUtils.isEmpty((String) model))) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        if (model instanceof String) {
            // Only String models are mapped; File models reach Glide unchanged.
            model = Backend.map((String) model);
        }
        // Glide is bound to the application context, so the request follows the application's
        // lifecycle rather than an activity's.
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view.getContext().getApplicationContext()).load(model);
        if (placeholder != 0) {
            // The same resource serves as placeholder while loading and as the error image on
            // failure.
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (transformation != null) {
            request = request.transform(transformation);
        }
        if (listener != null) {
            request = request.listener(listener);
        }
        // into replaces any earlier Glide request on the same view, so a recycled view shows only
        // its latest image.
        request.into(view);
    }

    /**
     * The aliases below differ only in the defaults they pass; a placeholder of 0 means none.
     */
    public static void load(Context context, String url, ImageView view, int placeholder) { load(context, url, view, placeholder, null, null); }
    public static void load(Context context, String url, ImageView view) { load(context, url, view, 0); }
    public static void loadImage(Context context, String url, ImageView view) { load(context, url, view, 0); }
    public static void loadImage(Context context, String url, ImageView view, int placeholder) { load(context, url, view, placeholder); }
    public static void displayImage(Context context, String url, ImageView view) { load(context, url, view, 0); }
    public static void displayImage(Context context, String url, ImageView view, int placeholder) { load(context, url, view, placeholder); }
    public static void display(Context context, String url, ImageView view) { load(context, url, view, 0); }
    /**
     * The File overload goes straight to the full load, so the file is never passed through
     * Backend.map.
     */
    public static void display(Context context, File file, ImageView view) { load(context, file, view, 0, null, null); }
    public static void loadUrl(Context context, String url, ImageView view) { load(context, url, view, 0); }
    public static void loadWithPlaceholder(Context context, String url, ImageView view, int placeholder) { load(context, url, view, placeholder); }
    public static void loadImageWithPlaceholder(Context context, String url, ImageView view, int placeholder) { load(context, url, view, placeholder); }
    public static void displayImageWithDefault(Context context, String url, ImageView view, int placeholder) { load(context, url, view, placeholder); }
    public static void loadCover(Context context, String url, ImageView view, int placeholder) { load(context, url, view, placeholder); }
    public static void loadTagImage(Context context, String url, ImageView view) { load(context, url, view, 0); }

    /** Round head images, with the default head as placeholder. */
    public static void loadHeadImage(Context context, String url, ImageView view, int placeholder) { load(context, url, view, placeholder, new CircleCrop(), null); }
    /**
     * Without a placeholder argument, head images fall back to icon_head_default.
     */
    public static void loadHeadImage(Context context, String url, ImageView view) { loadHeadImage(context, url, view, R.drawable.icon_head_default); }
    public static void displayHeadImage(Context context, String url, ImageView view) { loadHeadImage(context, url, view); }
    public static void displayAvatar(Context context, String url, ImageView view) { loadHeadImage(context, url, view); }
    public static void displayAvatar(Context context, String url, ImageView view, int placeholder) { loadHeadImage(context, url, view, placeholder); }
    public static void loadAvatar(Context context, String url, ImageView view) { loadHeadImage(context, url, view); }
    public static void loadAvatarWithDefault(Context context, String url, ImageView view, int placeholder) { loadHeadImage(context, url, view, placeholder); }
    public static void loadCircle(Context context, String url, ImageView view) { loadHeadImage(context, url, view); }

    /** Rounded corners of the given radius in pixels. */
    public static void displayRoundedImage(Context context, String url, ImageView view, int placeholder, int radius) {
        // Glide's RoundedCorners rejects a radius that isn't positive, so radius 0 or less is
        // raised to 1. Radius 0 gives 1 px corners; radius 12 stays 12.
        load(context, url, view, placeholder, new RoundedCorners(Math.max(1, radius)), null);
    }

    public static void loadRoundImage(Context context, String url, ImageView view, int placeholder, int radius) { displayRoundedImage(context, url, view, placeholder, radius); }
    public static void loadRoundedImage(Context context, String url, ImageView view, int placeholder, int radius) { displayRoundedImage(context, url, view, placeholder, radius); }
    /**
     * Note the argument order here: the radius comes before the view.
     */
    public static void loadRounded(Context context, String url, int radius, ImageView view) { displayRoundedImage(context, url, view, 0, radius); }

    /** The image as a bitmap, fetched at once (not on the main thread); null when it can't be had. */
    public static Bitmap loadBitmap(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // submit().get() blocks until Glide finishes, and Glide refuses that call on the main
            // thread. Any failure, including that one, interruption or a bad URL, is logged and
            // gives null.
            return Glide.with(context.getApplicationContext()).asBitmap().load(Backend.map(url)).submit().get();
        } catch (Exception e) {
            LogUtil.e("ImageLoader", "loadBitmap " + url + ": " + e);
            return null;
        }
    }

    public static Bitmap decodeFile(File file) {
        // BitmapFactory also returns null when the file is missing or can't be decoded.
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Deletes the cached videos (the folder the video cache proxy writes to). */
    public void clearVideoCache(Context context) {
        // Uses the external cache folder when one is available, and the internal one otherwise.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // listFiles gives null when the folder doesn't exist, so nothing is deleted then. Only
        // direct children are deleted; a non-empty subfolder stays, and delete results are
        // ignored.
        File[] files = new File(base, "video-cache").listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}

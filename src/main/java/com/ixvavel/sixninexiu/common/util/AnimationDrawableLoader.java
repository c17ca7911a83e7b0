/*
 * Builds an AnimationDrawable from a numbered run of drawable resources, one frame each with the
 * same duration. Frames are reused through a process-wide cache of soft references, so repeated
 * loads of the same animation skip decoding while the memory is still held.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 连续帧动画加载器
 */
public class AnimationDrawableLoader {
    /**
     * Keyed by resource name plus frame number, for example "loading3". Soft references let the
     * garbage collector drop frames under memory pressure, and the static map is shared by every
     * call in the process.
     */
    private static Map<String, SoftReference<Drawable>> drawableCache = new HashMap<>();

    /**
     * 加载连续帧动画
     *
     * @param name          资源命名
     * @param frameNumber   资源数量
     * @param duration      单个资源显示时长
     * @param context       上下文
     * @return 帧动画
     */
    public static AnimationDrawable loadFrameAnimation(String name, int frameNumber, int duration, Context context) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        Drawable drawable;
        String packageName = context.getPackageName();
        int id;
        // Frame numbers start at 1, so name "loading" with frameNumber 3 loads loading1, loading2
        // and loading3; a frameNumber of 0 or less returns an empty animation.
        for (int x = 1; x <= frameNumber; ++x) {
            // getIdentifier returns 0 when no such drawable exists, and getDrawable(0) then throws
            // Resources.NotFoundException.
            id = context.getResources().getIdentifier(name + String.valueOf(x), "drawable", packageName);
            // Reloads both when the key was never cached and when the soft reference has already
            // been cleared.
            if (drawableCache.get(name + String.valueOf(x)) == null || drawableCache.get(name + String.valueOf(x)).get() == null) {
                drawable = context.getResources().getDrawable(id);
                drawableCache.put(name + String.valueOf(x), new SoftReference<>(drawable));
            } else {
                drawable = drawableCache.get(name + String.valueOf(x)).get();
            }
            animationDrawable.addFrame(drawable, duration);
        }
        return animationDrawable;
    }
}

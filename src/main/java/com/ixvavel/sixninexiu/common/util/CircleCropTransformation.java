/*
 * Glide transformation that crops a bitmap to its centred square and draws it as a circle,
 * optionally with a stroked ring. The ring settings live in borderPaint and borderWidth. cacheKey
 * turns them into the identity Glide compares through equals, hashCode and updateDiskCacheKey, so
 * plain and bordered results are cached apart.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** * Glide 圆形裁减 Transformation,自定义是否带边框 */
public class CircleCropTransformation extends BitmapTransformation {

    private Paint borderPaint;//画笔
    private float borderWidth;//边框宽度

    private final String transformId = CircleCropTransformation.class.getName();

    /**
     * Leaves borderPaint null and borderWidth 0, which gives a plain circle with no ring and a key
     * of just the class name.
     */
    public CircleCropTransformation(Context context) {

    }

    public CircleCropTransformation(Context context, float borderWidth, int borderColorId){
        this.borderWidth = borderWidth;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        // borderColorId is a color resource id, resolved once here; the cache key then uses the
        // resolved color value.
        borderPaint.setColor(ContextCompat.getColor(context,borderColorId));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result size comes only from the source bitmap.
        return cropCircle(pool, toTransform);
    }

    /**
     * Instances with the same border settings are equal and share one hash and one disk cache key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation
                && cacheKey().equals(((CircleCropTransformation) o).cacheKey());
    }

    @Override
    public int hashCode() {
        return cacheKey().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKey().getBytes(CHARSET));
    }

    private String cacheKey() {
        return borderPaint == null ? transformId
                : transformId + "." + borderWidth + "." + borderPaint.getColor();
    }

    private Bitmap cropCircle( BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Example: a 200x100 source with borderWidth 4 gives size (int)(100 - 2) = 98, x = (200 -
        // 98) / 2 = 51 and y = 1, so the square is centred.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - borderWidth / 2);
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        //画边框
        if(borderPaint != null){
            // A stroke is centred on its path, so a radius of r - borderWidth / 2 keeps the ring's
            // outer edge at r; with r = 49 and width 4 the ring spans 47 ± 2.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }
        return result;
    }
}

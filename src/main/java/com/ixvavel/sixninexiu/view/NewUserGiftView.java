/*
 * Stacks a fixed-size square image above a single-line name, centred in a vertical linear layout.
 * setGift passes the URL and the image view to ImageLoader and sets the name at once; setData
 * makes the same call.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * One gift slot of the new-user gift pack: the gift's picture above its name.
 */
public class NewUserGiftView extends LinearLayout {
    private final ImageView giftImage;
    private final TextView giftName;

    public NewUserGiftView(Context context) {
        this(context, null);
    }

    public NewUserGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        giftImage = new ImageView(context);
        giftImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A 44 dp square, converted to pixels once at construction; FIT_CENTER keeps the whole
        // picture inside it.
        int size = ViewUtils.dp2px(context, 44);
        addView(giftImage, new LayoutParams(size, size));
        giftName = new TextView(context);
        giftName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        giftName.setTextColor(Color.parseColor("#333333"));
        // A single line keeps a long name from making the slot taller.
        giftName.setSingleLine(true);
        addView(giftName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setGift(String url, String name) {
        ImageLoader.loadImage(getContext(), url, giftImage);
        giftName.setText(name);
    }

    /**
     * Delegates to setGift with the same arguments.
     */
    public void setData(String url, String name) {
        setGift(url, name);
    }
}

/*
 * Sets a RoundedImageView to clip to an oval and centre-crop, so an image fills the view as a
 * round avatar.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/** A round (oval-clipped, centre-cropped) image, used for avatars. */
public class CircleImageFrameView extends RoundedImageView {

    public CircleImageFrameView(Context context) {
        this(context, null);
    }

    public CircleImageFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
        setScaleType(ScaleType.CENTER_CROP);
    }
}

package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;

/**
 * The pass-check animation laid over the window: an SVGA picture whose close area ("img_231")
 * takes it off the window again (PassCheckClickListener).
 */
public class PassCheckSvgaView extends SVGAImageView {
    /** The page the view was added for; its window manager removes the view. */
    Context mContext;

    public PassCheckSvgaView(Context context) {
        this(context, null);
    }

    public PassCheckSvgaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnAnimKeyClickListener(new PassCheckClickListener(new ViewRef(this)));
    }

    /** A weak hold on the view for its click listener, so a removed view can be dropped. */
    public static class ViewRef {
        public final WeakReference<View> viewReference;

        ViewRef(View view) {
            viewReference = new WeakReference<>(view);
        }
    }
}

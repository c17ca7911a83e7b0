package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An avatar with the user's head frame drawn over it. Placed in a layout it holds its own avatar
 * view; made in code it takes the place of a layout's avatar ImageView (bindHeadView and its
 * other names) and wraps it. An avatar already wrapped keeps its box: the calls go to that box.
 * The frame is drawn {@link #setScale} times the avatar's size, centred on it.
 */
public class HeadBoxView extends FrameLayout {
    private ImageView ivHead;
    private ImageView ivFrame;
    private HeadBoxView box = this;
    private float scale = 1f;

    public HeadBoxView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public HeadBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        // A rounded avatar: the room's rank rows set its border (RoomRankAdapter casts it).
        ImageView head = new RoundedImageView(context);
        head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addHead(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addHead(ImageView head, LayoutParams params) {
        ivHead = head;
        addView(head, params);
        ivFrame = new ImageView(getContext());
        ivFrame.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivFrame.setScaleX(scale);
        ivFrame.setScaleY(scale);
        addView(ivFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Wraps the avatar view where it stands in its layout (or uses the box it already has). */
    public void bindHeadView(ImageView head) {
        if (head == null) {
            return;
        }
        if (head.getParent() instanceof HeadBoxView) {
            box = (HeadBoxView) head.getParent();
            box.setScale(scale);
            return;
        }
        box = this;
        ViewGroup parent = (ViewGroup) head.getParent();
        ViewGroup.LayoutParams params = head.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(head);
            parent.removeView(head);
            parent.setClipChildren(false);
            parent.addView(this, index, params);
        }
        addHead(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindHeadImage(ImageView head) {
        bindHeadView(head);
    }

    public void setImageView(ImageView head) {
        bindHeadView(head);
    }

    public void setHeadView(ImageView head) {
        bindHeadView(head);
    }

    public void attachTo(ImageView head) {
        bindHeadView(head);
    }

    public ImageView getIv_head() {
        return box.ivHead;
    }

    public void setScale(float scale) {
        this.scale = scale;
        if (box != this) {
            box.setScale(scale);
        } else if (ivFrame != null) {
            ivFrame.setScaleX(scale);
            ivFrame.setScaleY(scale);
        }
    }

    /** Shows the frame image at this URL; an empty URL removes the frame. */
    public void setHeadFrame(String url) {
        if (box != this) {
            box.setHeadFrame(url);
            return;
        }
        if (ivFrame == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ivFrame.setImageDrawable(null);
            ivFrame.setVisibility(GONE);
        } else {
            ivFrame.setVisibility(VISIBLE);
            ImageLoader.load(getContext(), url, ivFrame);
        }
    }

    public void setHeadframe(String url) {
        setHeadFrame(url);
    }
}

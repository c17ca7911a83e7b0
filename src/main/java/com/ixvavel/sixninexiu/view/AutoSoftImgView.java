/*
 * Builds one ImageView per photo thumbnail and keeps parallel lists of the views and their URLs,
 * rebuilt from scratch by each setImages call. Measuring picks the column count from the child
 * count, makes every cell an equal square and sets the height from the row count. Layout then
 * places the children row by row from the top left, using each child's measured width. Tap
 * handlers read the lists and the delete-button flag at tap time, so they see the latest values.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic's photos laid out in its width: one photo large, four in two columns, others three to
 * a row, square cells with a small gap. A tap on a photo goes to the OnImageClickListener (index,
 * url, the image views), or else to the AsivClickListener.
 */
public class AutoSoftImgView extends ViewGroup {

    public interface OnImageClickListener {
        void onImageClick(int index, String imgUrl, ArrayList<ImageView> photoIvList, boolean showDelBtn);
    }

    public interface AsivClickListener {
        void onAsivClick(View v);
    }

    private final ArrayList<ImageView> images = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    private final int gap;
    private boolean showDelBtn;
    private OnImageClickListener imageClickListener;
    private AsivClickListener asivClickListener;

    public AutoSoftImgView(Context context) {
        this(context, null);
    }

    public AutoSoftImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setAsivClickListener(AsivClickListener listener) {
        this.asivClickListener = listener;
    }

    public void setImages(List<DynamicPhotoInfo> photos, boolean showDelBtn) {
        this.showDelBtn = showDelBtn;
        // Clearing the views and both lists together keeps index i of images, urls and the
        // children on the same photo.
        removeAllViews();
        images.clear();
        urls.clear();
        if (photos == null) {
            return;
        }
        for (int i = 0; i < photos.size(); i++) {
            // Copied into a final local so each click handler reports its own position.
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = photos.get(i).getPhotothumburl();
            ImageLoader.load(getContext(), url, image);
            image.setOnClickListener(v -> {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(index, urls.get(index), images, this.showDelBtn);
                } else if (asivClickListener != null) {
                    asivClickListener.onAsivClick(v);
                }
            });
            images.add(image);
            urls.add(url);
            addView(image);
        }
    }

    private int columns() {
        int count = getChildCount();
        // One photo gets 1 column, two or four get 2 columns, and any other count, such as 3 or 5,
        // gets 3 columns.
        return count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int columns = columns();
        // The gaps between columns are taken out before splitting: with a width of 300 px, a gap
        // of 12 px and 3 columns, each cell is (300 - 24) / 3 = 92 px.
        int cell = (width - gap * (columns - 1)) / columns;
        if (count == 1) {
            // A single photo ignores the column split and takes two thirds of the width, for
            // example 200 px of 300, left-aligned by onLayout.
            cell = width * 2 / 3;
        }
        // Ceiling division, so 5 photos in 3 columns make 2 rows.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Child i sits in column i % columns and row i / columns; with 3 columns, 92 px cells
            // and a 12 px gap, child 4 starts at left 104 and top 104.
            int left = (i % columns) * (cell + gap);
            int top = (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}

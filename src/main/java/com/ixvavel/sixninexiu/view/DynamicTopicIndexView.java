/*
 * Draws one rounded bar per page, one unit (4 dp) high. setMax changes the bar count and asks for
 * a new measure, while setSelectIndex only redraws. Bars are 2 units long with a 1-unit gap, and
 * the selected bar is 3 units long. With max 3 this gives bars of 2+3+2 and two gaps, filling 9 of
 * the 10 units that onMeasure reserves.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page marks under the dynamics' topic pager: one short bar per page, the selected page's bar
 * longer and dark.
 */
public class DynamicTopicIndexView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float unit;
    private int max;
    private int selectIndex;

    public DynamicTopicIndexView(Context context) {
        this(context, null);
    }

    public DynamicTopicIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unit = context.getResources().getDisplayMetrics().density * 4;
    }

    public void setMax(int max) {
        this.max = max;
        requestLayout();
        invalidate();
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no pages the width is zero. Otherwise the width covers every bar and gap plus one
        // spare unit (max 3 gives 10 units, which is 40 dp).
        int width = max <= 0 ? 0 : (int) (unit * (3 * max + 1));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) unit, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        for (int i = 0; i < max; i++) {
            // If selectIndex is outside 0..max-1, every bar is drawn short and light.
            float length = i == selectIndex ? unit * 3 : unit * 2;
            paint.setColor(i == selectIndex ? 0xFF333333 : 0xFFDDDDDD);
            rect.set(x, 0, x + length, unit);
            canvas.drawRoundRect(rect, unit / 2, unit / 2, paint);
            x += length + unit;
        }
    }
}

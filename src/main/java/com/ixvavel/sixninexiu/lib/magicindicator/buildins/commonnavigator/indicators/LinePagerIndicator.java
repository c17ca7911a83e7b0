/*
 * Draws the indicator as a rounded bar along the bottom edge. The navigator supplies the title
 * bounds. Each scroll event moves the bar's left and right edges between the current title and the
 * next, blends the colour the same way, and redraws. Selection and scroll-state events are
 * ignored, and before any bounds arrive scroll events change nothing.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom under the selected title, sliding with the pager. Mode 0 spans the title,
 * mode 2 ({@link #MODE_EXACTLY}) has the set line width centred on it.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    /**
     * Only MODE_EXACTLY changes the edges. Any other mode, MODE_WRAP_CONTENT included, spans the
     * title's full width.
     */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private List<Rect> titles = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        // By default the bar is 3dp high and, in MODE_EXACTLY, 10dp wide.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Colours repeat by page index. With none set, the paint keeps the colour it already has.
     */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titles.isEmpty()) {
            return;
        }
        // Indices past the last title are clamped, so on the last page both ends use the same
        // title and the bar stays still.
        Rect from = titles.get(Math.min(position, titles.size() - 1));
        Rect to = titles.get(Math.min(position + 1, titles.size() - 1));
        float fromLeft = left(from);
        float toLeft = left(to);
        float fromRight = right(from);
        float toRight = right(to);
        // Linear interpolation between the two titles. For example, going from 0–100 to 120–200 at
        // offset 0.25 gives left 30 and right 125.
        line.left = fromLeft + (toLeft - fromLeft) * positionOffset;
        line.right = fromRight + (toRight - fromRight) * positionOffset;
        line.bottom = getHeight();
        line.top = getHeight() - lineHeight;
        if (!colors.isEmpty()) {
            // For example, with two colours page 3 blends from colour 1 towards colour 0.
            int fromColor = colors.get(position % colors.size());
            int toColor = colors.get((position + 1) % colors.size());
            paint.setColor((Integer) evaluator.evaluate(positionOffset, fromColor, toColor));
        }
        invalidate();
    }

    private float left(Rect title) {
        // In MODE_EXACTLY the bar is lineWidth wide and centred on the title. For example, centre
        // 150 and width 30 give 135 to 165.
        return mode == MODE_EXACTLY ? title.exactCenterX() - lineWidth / 2 : title.left;
    }

    private float right(Rect title) {
        return mode == MODE_EXACTLY ? title.exactCenterX() + lineWidth / 2 : title.right;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the first scroll event the rectangle is all zeros, so nothing shows.
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}

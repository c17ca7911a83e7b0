/*
 * Draws 27 labels, "#" then A to Z, in equal-height cells down the view, and maps touches back to
 * a cell. On down, the listener is told to show its background. On down and move, the letter is
 * reported once each time the finger enters a new cell. On up or cancel, the last cell is reset
 * and the listener told to hide. Without a listener, touches fall back to the default View
 * handling.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside the city list: the letters stand one under another; a finger on the bar tells
 * the OnIndexTouchListener which letter it is over, and that the letter's hint should show until it lifts.
 */
public class QuickIndexbarView extends View {

    public interface OnIndexTouchListener {
        void isShowBackground(boolean _isShow);

        void onTouchIndex(String _letter);
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexTouchListener onIndexTouchListener;
    /**
     * The last cell reported; -1 means none, so the first cell after a touch starts is always
     * reported.
     */
    private int lastIndex = -1;

    public QuickIndexbarView(Context context) {
        this(context, null);
    }

    public QuickIndexbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        // A 12 sp text size, converted to pixels with the display's scaledDensity.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnIndexTouchListener(OnIndexTouchListener listener) {
        onIndexTouchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a height of 540 px gives 20 px per cell.
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at the cell top plus half of (cell height + text size), which
            // roughly centres the glyphs. With 20 px cells and 12 px text, it lands 16 px into the
            // cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + (cellHeight + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onIndexTouchListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onIndexTouchListener.isShowBackground(true);
                }
                // For example, y = 105 on a 540 px bar gives 105 * 27 / 540 = 5.25, truncated to
                // 5, which is "E". The cast truncates toward zero, so a y slightly above the top
                // still maps to 0, "#".
                int index = (int) (event.getY() * LETTERS.length / getHeight());
                // Indexes past either end are ignored. The lastIndex test fires onTouchIndex once
                // per cell rather than on every move.
                if (index >= 0 && index < LETTERS.length && index != lastIndex) {
                    lastIndex = index;
                    onIndexTouchListener.onTouchIndex(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting means the next touch reports its first letter even when it is the same
                // cell as before.
                lastIndex = -1;
                onIndexTouchListener.isShowBackground(false);
                break;
        }
        // Returning true for ACTION_DOWN keeps the move and up events of that gesture coming to
        // this view.
        return true;
    }
}

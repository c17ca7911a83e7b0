/*
 * Turns single taps into item clicks. A gesture detector watches every touch the list intercepts,
 * and on tap up it finds the child under the finger and that child's adapter position. It then
 * calls the one listener set through setOnItemClickLinstener.
 */
package com.ixvavel.sixninexiu.common.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports a tap on an item (its view and adapter position) to one listener.
 */
public class NSBaseRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public NSBaseRecyclerView(Context context) {
        this(context, null);
    }

    public NSBaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemClickListener != null) {
                    int position = getChildAdapterPosition(child);
                    // A tap between or past the children finds no child. A child that is being
                    // removed or is not yet bound has NO_POSITION. In both cases the tap is not
                    // consumed.
                    if (position != NO_POSITION) {
                        onItemClickListener.onItemClick(child, position);
                        return true;
                    }
                }
                return false;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                // Returning false leaves the events to the children and to scrolling, so the
                // detector only watches them.
                return false;
            }
        });
    }

    public void setOnItemClickLinstener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}

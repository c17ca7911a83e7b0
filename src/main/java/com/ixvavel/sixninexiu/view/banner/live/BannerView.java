/*
 * Shows the item at position as the text of one TextView: a CountdownBannerItem's title, otherwise
 * empty. A Runnable that reposts itself advances position with wrap-around every interval, and
 * refresh restarts that timer. A tap anywhere on the view reports the item at position.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The room's banner: shows its items one at a time, moving to the next every interval; a tap
 * reports the item showing.
 */
public class BannerView extends FrameLayout {
    /** Told of a tap on the item showing. */
    public interface OnItemClickListener {
        void onItemClick(BannerItem item, int position);
    }

    private List<? extends BannerItem> items;
    /**
     * Milliseconds between turns. A new value applies the next time the Runnable is posted.
     */
    private long interval = 5000L;
    private int position;
    private int selectedDrawable;
    private int normalDrawable;
    private OnItemClickListener listener;
    private final TextView page;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one item or none the position stays put, but the timer keeps reposting.
            if (items != null && items.size() > 1) {
                // With 3 items the position runs 0, 1, 2, 0.
                position = (position + 1) % items.size();
                showPage();
            }
            postDelayed(this, interval);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new TextView(context);
        addView(page);
        setOnClickListener(v -> {
            // The list is kept by reference and may have shrunk since position was set, so an
            // out-of-range position reports nothing.
            if (listener != null && items != null && position < items.size()) {
                listener.onItemClick(items.get(position), position);
            }
        });
    }

    public void setData(List<? extends BannerItem> items) {
        this.items = items;
        // New data always starts from the first item.
        position = 0;
        refresh();
    }

    public void setIndicatorDrawables(int selected, int normal) {
        this.selectedDrawable = selected;
        this.normalDrawable = normal;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOnItemClickLinstener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The items changed: shows the current one again and restarts the turning. */
    public void refresh() {
        if (items == null || items.isEmpty()) {
            position = 0;
        } else if (position >= items.size()) {
            position = 0;
        }
        showPage();
        // Removing before posting keeps one pending turn and gives the shown item a full interval.
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    private void showPage() {
        if (items == null || items.isEmpty()) {
            page.setText("");
            return;
        }
        BannerItem item = items.get(position);
        page.setText(item instanceof CountdownBannerItem ? ((CountdownBannerItem) item).getTitle() : "");
    }

    public int getCurrentPosition() {
        return position;
    }

    /**
     * Stops turning and drops the listener. A later setData or refresh starts the timer again.
     */
    public void release() {
        removeCallbacks(next);
        listener = null;
    }
}

/*
 * Moves the content and the header together by one translation offset. A drag sets that offset to
 * half the finger's travel past the touch slop, and a 250 ms animator moves it to 0 or to the
 * header height. Releasing at or past the header height calls startRefresh, which posts onRefresh.
 * A view-tree scroll watcher posts onLoadMore when the content can scroll up but not down.
 * Subclasses supply both callbacks and end them with stopRefresh and stopLoadMore.
 */
package com.ixvavel.sixninexiu.lib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The frame under both refresh layouts (lib.smartrefresh, lib.commonpulltorefresh): the first child
 * from the layout is the content; pulling it down past the header's height refreshes, and scrolling
 * it to its end loads more. A text header and footer show the state.
 */
public abstract class PullRefreshLayout extends FrameLayout {

    private final TextView header;
    private final TextView footer;
    /**
     * 60 dp in pixels, used both as the header's height and as the pull distance that triggers a
     * refresh; at density 3 it is 180 px.
     */
    private final int headerHeight;
    private final int touchSlop;
    private ValueAnimator animator;
    private float downY;
    private boolean dragging;
    private int offset;
    /**
     * Flags that subclasses read and set: refreshEnabled defaults to true and loadMoreEnabled to
     * false, and pureScroll allows pulls even with refresh disabled but never starts a refresh.
     */
    protected boolean refreshing;
    protected boolean loading;
    protected boolean refreshEnabled = true;
    protected boolean loadMoreEnabled;
    protected boolean pureScroll;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            // Runs on every scroll in the window's view tree; requiring canScrollVertically(-1)
            // rules out content too short to scroll, and the loading check stops repeat triggers
            // while the content stays at its end.
            if (canLoadMore() && !loading && !refreshing && content != null
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // Starts fully above the top edge; moveTo keeps it at offset minus headerHeight, so its
        // bottom follows the content's top.
        header.setTranslationY(-headerHeight);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("正在加载...");
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density), Gravity.BOTTOM));
    }

    /** The first child that is neither the header nor the footer. */
    protected View getContent() {
        // The constructor adds the header and footer before any inflated children, so the first
        // other child is taken as the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    protected View getHeader() {
        return header;
    }

    /** Whether a pull may start now (the content is at its top). */
    protected boolean canPull(View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }

    protected boolean canLoadMore() {
        return loadMoreEnabled;
    }

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paired with the listener added on attach; cancelling the animator here means no further
        // update calls moveTo after detach.
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over only a downward move past the slop while the content is at its top,
                // so taps and the content's own scrolling still reach it; once this returns true,
                // later events go to onTouchEvent.
                if (!dragging && !refreshing && (refreshEnabled || pureScroll)
                        && ev.getY() - downY > touchSlop && canPull(getContent(), header)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !refreshing && (refreshEnabled || pureScroll)
                        && ev.getY() - downY > touchSlop && canPull(getContent(), header)) {
                    dragging = true;
                }
                if (dragging) {
                    // Halving the travel adds resistance, and max(0, …) blocks upward pulls; for
                    // example, 200 px of travel with a slop of 24 gives an offset of 88.
                    moveTo(Math.max(0, (int) ((ev.getY() - downY - touchSlop) / 2)));
                    if (!pureScroll) {
                        header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Releasing at or past the threshold refreshes; a shorter pull, or any
                    // pure-scroll pull, springs back to 0.
                    if (!pureScroll && offset >= headerHeight) {
                        startRefresh(true);
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Shows the refreshing header; with notify, the refresh listener is called too. */
    protected void startRefresh(boolean notify) {
        refreshing = true;
        header.setText("正在刷新...");
        // Holds the header fully in view while refreshing; onRefresh is posted, so it runs after
        // the current touch handling or call returns.
        animateTo(headerHeight);
        if (notify) {
            post(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            });
        }
    }

    protected void stopRefresh() {
        refreshing = false;
        header.setText("刷新完成");
        animateTo(0);
    }

    protected void startLoadMore() {
        loading = true;
        footer.setVisibility(VISIBLE);
        // Raised above the content, which was added after the footer and would otherwise draw over
        // it.
        footer.bringToFront();
        post(new Runnable() {
            @Override
            public void run() {
                onLoadMore();
            }
        });
    }

    protected void stopLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private void animateTo(int target) {
        // Cancelling first lets a new target always win, and the new animation starts from the
        // current offset, so a move that is under way continues smoothly.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(int y) {
        offset = y;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(y);
        }
        header.setTranslationY(y - headerHeight);
    }
}

/*
 * Stacks a ViewPager and a bottom-centred row of dots. setData builds one item view and one dot
 * per model and installs a fresh ItemAdapter. The Adapter fills each view whenever the pager
 * creates its page, and the Delegate receives clicks. Page changes recolour the dots before being
 * forwarded to the optional listener. Auto play is a Runnable that reposts itself. It is scheduled
 * only while attached and with more than one view, and it pauses from touch down until up or
 * cancel.
 */
package com.ixvavel.sixninexiu.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: one item view per model (an ImageView, or the given layout), filled by the
 * Adapter, clicks to the Delegate, dots at the bottom, and, with auto play, a turn every 3 s while
 * it is on screen and not touched.
 */
public class BGABanner extends FrameLayout {

    /**
     * Called each time the pager creates a page, so it can run several times for the same position
     * and must fully refill the view.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    /** Another name the code uses for {@link Delegate}. */
    public interface OnBannerItemClickListener<V extends View, M> extends Delegate<V, M> {
    }

    /**
     * Milliseconds between automatic page turns, and also the wait after a touch ends.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager pager;
    private final LinearLayout points;
    /**
     * views and models are parallel lists in which index i is page i. setData replaces both
     * together.
     */
    private final List<View> views = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * On by default, but turning also needs restartAutoPlay's other conditions.
     */
    private boolean autoPlayAble = true;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last: with 4 views, page 3 goes to (3 + 1) % 4 =
            // 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
            // Reposts itself, so the loop continues until removeCallbacks runs on touch, detach or
            // a restart.
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        int pad = dp(6);
        points.setPadding(pad, pad, pad, pad);
        addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // This one internal listener updates the dots before passing each event on, so replacing
        // the outside listener needs no re-registration.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * The adapter is read in instantiateItem, and getItemPosition returns POSITION_NONE, so
     * notifying makes the existing pages be rebuilt and filled by the new adapter.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        PagerAdapter pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    /** One ImageView per model; tips are not shown. */
    public void setData(List<?> models, @Nullable List<String> tips) {
        setData(0, models, tips);
    }

    /** One view from layoutResId per model (an ImageView when it is 0); tips are not shown. */
    public void setData(int layoutResId, List<?> models, @Nullable List<String> tips) {
        // Copies the models, so later changes to the caller's list do not reach fills or clicks.
        this.models.clear();
        this.models.addAll(models);
        views.clear();
        points.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            View item;
            if (layoutResId == 0) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item = image;
            } else {
                // Inflated against the pager for its layout params but left unattached;
                // instantiateItem adds it.
                item = LayoutInflater.from(getContext()).inflate(layoutResId, pager, false);
            }
            // The click looks up the model by this index when it happens, in the list held at that
            // time.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, v, BGABanner.this.models.get(position), position);
                    }
                }
            });
            views.add(item);
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            points.addView(point, lp);
        }
        // A single page shows no dots, and no pages hides them too.
        points.setVisibility(views.size() > 1 ? VISIBLE : GONE);
        // A new adapter each time, so the pager builds its pages from the new views.
        pager.setAdapter(new ItemAdapter());
        selectPoint(0);
        restartAutoPlay();
    }

    private void selectPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            // Builds a fresh oval for every dot on each change: opaque white for the current page,
            // half-transparent white for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            points.getChildAt(i).setBackground(dot);
        }
    }

    private void restartAutoPlay() {
        // Removing first keeps at most one pending run, so repeated calls never stack turns.
        removeCallbacks(autoPlay);
        // Nothing is posted while detached; onAttachedToWindow calls this again.
        if (autoPlayAble && views.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Touch down pauses the turning so a page does not move under the finger. Up or cancel
        // restarts it with a full interval.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        // Only watches the event; the pager still receives it for swipes and clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Truncates: 6 dp at density 2.75 gives 16.5, so 16 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ItemAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged destroy and recreate every page, refilling each with the
            // current adapter.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reuses the view built in setData. destroyItem only detaches it, so the same view can
            // be added again later.
            View item = views.get(position);
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, item, models.get(position), position);
            }
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

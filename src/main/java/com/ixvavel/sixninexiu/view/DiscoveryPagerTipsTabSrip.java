/*
 * Builds one TextView per title inside a LinearLayout held by the scroll view. currentTab alone
 * decides which tab is styled as selected and where the line is drawn. Selection usually flows
 * from the pager: the listener set in setViewPager calls select on each page change, and a tap on
 * another page moves the pager so that this listener runs. select restyles every tab through
 * updateTabs and reports the position to the OnTabSelectListener. Each style setter stores its
 * value and reruns updateTabs, so tabs already built follow it.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager: the titles come from the adapter (or setTabTitles), the tab
 * of the current page is drawn in the selected colour, size and typeface with a line under it; a tap
 * shows its page, a tap on the tab already shown goes to the OnTabDoubleClickListener.
 */
public class DiscoveryPagerTipsTabSrip extends HorizontalScrollView {

    public interface OnTabDoubleClickListener {
        void onTabDoubleClick(int position);
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    /**
     * Child i is the tab for position i; updateTabs casts every child to TextView, and onDraw
     * looks children up by currentTab.
     */
    private final LinearLayout tabsLayout;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * The caller's listener; each of its three calls is forwarded from the listener the strip
     * installs on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabDoubleClickListener tabDoubleClickListener;
    private OnTabSelectListener tabSelectListener;
    private CharSequence[] titles;
    /**
     * When this is past the last tab, no tab is styled as selected and onDraw draws no line, since
     * getChildAt returns null.
     */
    private int currentTab;
    private int selectedColor = Color.parseColor("#333333");
    private int normalColor = Color.parseColor("#999999");
    /**
     * Sizes are kept in px; the default is 15 sp converted for this screen.
     */
    private int textSize;
    /**
     * Equal to the normal size at first, so until setTextSelectSize the selected tab differs only
     * in colour and typeface.
     */
    private int textSelectSize;
    private Typeface selectedTypeface = Typeface.DEFAULT_BOLD;
    private int normalTypefaceStyle = Typeface.NORMAL;
    private int tabPadding;
    /**
     * 0 hides the line under the selected tab; any other value draws it.
     */
    private int indicatorStyle = 1;
    /** The tabs that show a remind dot. */
    private final java.util.Set<Integer> remindDots = new java.util.HashSet<>();

    public DiscoveryPagerTipsTabSrip(Context context) {
        this(context, null);
    }

    public DiscoveryPagerTipsTabSrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Turns drawing back on for this container; the indicator line is drawn in onDraw.
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        // The row wraps its content, so it can be wider than the view and scroll; setFillViewport
        // stretches it when it is narrower.
        addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        textSelectSize = textSize;
        tabPadding = dp(10);
        indicatorPaint.setColor(Color.parseColor("#ff567b"));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // select runs before the call is forwarded, so the caller's listener already sees
                // the new getCurrentTab.
                select(position);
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
        // Takes the pager's current page before the tabs are built, so the first build already
        // marks it.
        currentTab = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Marks the tab at position as selected, as a page change does. */
    public void onPageSelected(int position) {
        select(position);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setTabDoubleClickListener(OnTabDoubleClickListener listener) {
        tabDoubleClickListener = listener;
    }

    public OnTabSelectListener getTabSelectListener() {
        return tabSelectListener;
    }

    public void setTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setTabTitles(CharSequence[] tabTitles) {
        titles = tabTitles;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles or the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Titles take priority over the adapter, and the count comes from them alone; 3 titles
        // over a 5-page adapter give 3 tabs.
        int count = titles != null ? titles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // The adapter is only read when titles is null, and then count > 0 means it is not
            // null.
            tab.setText(titles != null ? titles[i] : adapter.getPageTitle(i));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void onTabClick(int position) {
        // A tap on the tab already selected is reported as a double click and then still handled
        // as a normal tap below.
        if (position == currentTab && tabDoubleClickListener != null) {
            tabDoubleClickListener.onTabDoubleClick(position);
        }
        // A position the adapter has moves the pager and is selected through its listener; without
        // a pager or adapter, or for a title past the adapter's count, the tab is selected
        // directly.
        if (viewPager != null && viewPager.getAdapter() != null && position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        currentTab = position;
        updateTabs();
        // The listener is told on every select, even when the position has not changed.
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // Selecting directly also covers having no pager, and a page already shown, where the
        // pager sends no page-change call.
        select(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Selected and normal colours, as colour resources. */
    public void setTabColors(int selectedColorRes, int normalColorRes) {
        // Both arguments are colour resource ids resolved through the context, not colour values.
        selectedColor = ContextCompat.getColor(getContext(), selectedColorRes);
        normalColor = ContextCompat.getColor(getContext(), normalColorRes);
        updateTabs();
    }

    public void setTextColors(int selectedColorRes, int normalColorRes) {
        setTabColors(selectedColorRes, normalColorRes);
    }

    public void setTabTextColors(int selectedColorRes, int normalColorRes) {
        setTabColors(selectedColorRes, normalColorRes);
    }

    /** Text size of the other tabs, in px. */
    public void setTextSize(int px) {
        textSize = px;
        updateTabs();
    }

    /** Text size of the selected tab, in px. */
    public void setTextSelectSize(int px) {
        textSelectSize = px;
        updateTabs();
    }

    /** Typeface of the selected tab, and the style of the others. */
    public void setTypeface(Typeface selected, int normalStyle) {
        selectedTypeface = selected;
        normalTypefaceStyle = normalStyle;
        updateTabs();
    }

    public void setTextTypeface(Typeface selected, int normalStyle) {
        setTypeface(selected, normalStyle);
    }

    public void setTabTypeface(Typeface selected, int normalStyle) {
        setTypeface(selected, normalStyle);
    }

    /** Horizontal padding of each tab, in dp (left, between, right: the first two are used). */
    public void setTabPadding(int left, int middle, int right) {
        // Uses the larger of the first two values, in dp, on both sides of each tab; (8, 12, x)
        // gives 12 dp each side, so two neighbouring tabs sit 24 dp apart.
        tabPadding = dp(Math.max(left, middle));
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            // Tabs already built are updated here; tabs built later read tabPadding in
            // notifyDataSetChanged.
            tabsLayout.getChildAt(i).setPadding(tabPadding, 0, tabPadding, 0);
        }
    }

    /** The line under the selected tab, as a colour value (0 hides it). */
    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** The line under the selected tab, as the selected colour resource (the other is unused). */
    public void setIndicatorColor(int selectedColorRes, int normalColorRes) {
        setIndicatorColor(ContextCompat.getColor(getContext(), selectedColorRes));
    }

    /** 0 draws no line. */
    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? selectedColor : normalColor);
            // The px unit is needed because the stored sizes are px; the one-argument setTextSize
            // would read them as sp.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textSize);
            // The other tabs get the platform default typeface in the stored style, not any custom
            // family.
            tab.setTypeface(selected ? selectedTypeface : Typeface.defaultFromStyle(normalTypefaceStyle));
            android.graphics.drawable.GradientDrawable dot = null;
            if (remindDots.contains(i)) {
                // The dot's 6 dp size is its intrinsic size, which
                // setCompoundDrawablesWithIntrinsicBounds uses as its bounds.
                dot = new android.graphics.drawable.GradientDrawable();
                dot.setShape(android.graphics.drawable.GradientDrawable.OVAL);
                dot.setColor(Color.RED);
                dot.setSize(dp(6), dp(6));
            }
            // Passing null for a tab without a dot clears a dot shown before; no other right
            // drawable survives this call.
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
        }
        invalidate();
    }

    public void showRemindDot(int position) {
        // The set ignores duplicates, and the position is not checked; it shows once a tab exists
        // at that index.
        remindDots.add(position);
        updateTabs();
    }

    public void hideRemindDot(int position) {
        // The int is boxed, since a Set has only remove(Object), so this removes the position
        // value and never acts as an index.
        remindDots.remove(position);
        updateTabs();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsLayout.getChildAt(currentTab);
        if (indicatorStyle == 0 || tab == null) {
            return;
        }
        // The line is 16 dp wide, centred under the tab and 3 dp high at the bottom; at density 1,
        // a tab at left 100 and width 80 gives 132 to 148.
        int width = dp(16);
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, getHeight() - dp(3), left + width, getHeight(), indicatorPaint);
    }

    private int dp(int dp) {
        // The result is truncated; at density 2.75, dp(3) is 8 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}

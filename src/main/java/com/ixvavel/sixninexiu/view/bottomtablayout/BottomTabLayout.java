package com.ixvavel.sixninexiu.view.bottomtablayout;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.callback.BranchRunner;
import com.ixvavel.sixninexiu.tencentim.ChatHelper;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom bar: one TabButton per TabItem, side by side. A tap selects the tab,
 * turns the content pager to the same page and tells the listener (or, on the current tab, that it
 * was picked again). The message tab shows the unread count, the mine tab a remind dot.
 */
public class BottomTabLayout extends LinearLayout {
    private static final int LIGHT_BACKGROUND = Color.WHITE;
    private static final int DARK_BACKGROUND = Color.BLACK;

    private final List<TabButton> tabButtons = new ArrayList<>();
    private final List<TabItem> tabItems = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private final TabRemindManager remindManager = new TabRemindManager();
    private ViewPager2 viewPager;
    private OnTabSelectListener listener;
    private Handler remindHandler;
    private int currentTab = -1;
    private boolean themeChanged;
    private int backgroundColor = LIGHT_BACKGROUND;
    private ValueAnimator backgroundAnimator;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(backgroundColor);
    }

    public void setRemindHandler(Handler handler) {
        this.remindHandler = handler;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Builds the tabs; tab i stands for fragments.get(i). The first tab starts selected. */
    public void setTabs(List<Fragment> fragments, List<TabItem> items, boolean changeTheme) {
        removeAllViews();
        tabButtons.clear();
        tabItems.clear();
        this.fragments.clear();
        this.fragments.addAll(fragments);
        tabItems.addAll(items);
        SVGAParser parser = new SVGAParser(getContext());
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            TabButton button = new TabButton(getContext());
            button.setIndex(i);
            button.setFirstTab(i == 0);
            button.setTitle(item.getTitle());
            button.setImageSelector(item.getIcon());
            button.setBottomManager(remindManager);
            if (!TextUtils.isEmpty(item.getSvga())) {
                button.setUseSvga(true);
                button.setSvgaFileName(item.getSvga());
                button.setSVGAParser(parser);
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabButtons.add(button);
        }
        applyTheme(changeTheme);
        currentTab = -1;
        if (!tabButtons.isEmpty()) {
            currentTab = 0;
            tabButtons.get(0).select();
        }
    }

    public void setContentPageAndTab(ViewPager2 pager) {
        this.viewPager = pager;
        if (pager != null && currentTab >= 0) {
            pager.setCurrentItem(currentTab, false);
        }
    }

    /** Selects tab index as a tap does: the page follows and the listener is told. */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= tabButtons.size()) {
            return;
        }
        if (index == currentTab) {
            if (listener != null) {
                listener.onTabReselect(index);
            }
            return;
        }
        int last = currentTab;
        if (last >= 0) {
            tabButtons.get(last).reset();
        }
        tabButtons.get(index).select();
        currentTab = index;
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
        if (listener != null) {
            listener.onTabSelect(index, last, tabItems.get(index).getTitle());
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getFragment(int index) {
        if (index < 0 || index >= fragments.size()) {
            return null;
        }
        return fragments.get(index);
    }

    /** Re-checks the tab's badges (the tag dot of the message / mine tabs). */
    public void resetTabState(int index) {
        if (index >= 0 && index < tabButtons.size()) {
            tabButtons.get(index).updateTagVisibility(index, 0);
        }
    }

    /** Shows or hides the system-message badge of tab index; a count of 0 hides both counters. */
    public void setTabBadgeCount(int index, int count) {
        if (index >= 0 && index < tabButtons.size()) {
            tabButtons.get(index).updateTagVisibility(index, count);
        }
    }

    public void hideTabBadge(int index) {
        if (index >= 0 && index < tabButtons.size()) {
            tabButtons.get(index).hideSysMsgCount();
        }
    }

    public void showMineBadge() {
        TabButton mine = mineTab();
        if (mine != null) {
            remindManager.setMineRemind(true);
            mine.updateBadges();
        }
    }

    public void hideMineBadge() {
        TabButton mine = mineTab();
        if (mine != null) {
            remindManager.setMineRemind(false);
            mine.hideAllBadges();
        }
    }

    /**
     * Refreshes the unread count on the message tab: the conversations are counted again first
     * (newChat: a chat message came in; notices read elsewhere change the count too).
     */
    public void showMineDot(boolean newChat) {
        int index = BranchRunner.instance.cancelDefault() ? 2 : 1;
        if (index >= tabButtons.size()) {
            return;
        }
        final TabButton messageTab = tabButtons.get(index);
        ChatHelper.Companion.getInstance().loadConversations();
        if (remindHandler != null) {
            remindHandler.post(new Runnable() {
                @Override
                public void run() {
                    messageTab.updateMsgCount();
                }
            });
        } else {
            messageTab.updateMsgCount();
        }
    }

    /** Fades the bar to black (over a dark page such as the video recommendations) or back. */
    public void animateBackground(boolean dark) {
        int target = dark ? DARK_BACKGROUND : (themeChanged ? DARK_BACKGROUND : LIGHT_BACKGROUND);
        if (target == backgroundColor) {
            return;
        }
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        backgroundAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), backgroundColor, target);
        backgroundAnimator.setDuration(300);
        backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                backgroundColor = (Integer) animation.getAnimatedValue();
                setBackgroundColor(backgroundColor);
            }
        });
        backgroundAnimator.start();
    }

    /** changed: dark bar with each tab's "usual" drawable and white titles; else the normal bar. */
    public void applyTheme(boolean changed) {
        themeChanged = changed;
        for (int i = 0; i < tabButtons.size(); i++) {
            TabItem item = tabItems.get(i);
            TabButton button = tabButtons.get(i);
            button.setImageSelector(changed ? item.getUsual() : item.getIcon());
            button.setTextColor(changed ? R.color.white : R.color.selector_color_main_tab);
        }
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        backgroundColor = changed ? DARK_BACKGROUND : LIGHT_BACKGROUND;
        setBackgroundColor(backgroundColor);
    }

    private TabButton mineTab() {
        return tabButtons.isEmpty() ? null : tabButtons.get(tabButtons.size() - 1);
    }
}

package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;

/**
 * Looks of the gift panel's tabs (custom views of item_gift_tab_layout: text tvTab, red dot
 * viewTabDot) and of the bag tab's text, and the pulse of the selected gift's image.
 */
public final class TabStyler {
    public static final TabStyler INSTANCE = new TabStyler();

    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_NORMAL = Color.parseColor("#99FFFFFF");

    private TabStyler() {
    }

    /** Selected tabs show white text, the others dimmed text. */
    public void setTabSelected(Context context, TabLayout.Tab tab, boolean selected) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        updateView(context, (TextView) tab.getCustomView().findViewById(R.id.tvTab), selected);
    }

    public void updateTab(Context context, TabLayout.Tab tab, boolean selected) {
        setTabSelected(context, tab, selected);
    }

    /** The same look for a text outside the tab row (the bag tab's text). */
    public void updateView(Context context, TextView textView, boolean selected) {
        if (textView != null) {
            textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /** Bold or plain text of the tab. */
    public void updateTabText(TabLayout.Tab tab, boolean bold) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView text = tab.getCustomView().findViewById(R.id.tvTab);
        text.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setTabDot(TabLayout.Tab tab, boolean visible) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        View dot = tab.getCustomView().findViewById(R.id.viewTabDot);
        if (dot != null) {
            dot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether any tab shows its red dot. */
    public boolean hasTabDot(TabLayout tabLayout) {
        if (tabLayout == null) {
            return false;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View dot = tab.getCustomView().findViewById(R.id.viewTabDot);
                if (dot != null && dot.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The selected gift's image grows and shrinks until its animation is cleared. */
    public void startGiftAnim(View view) {
        if (view == null) {
            return;
        }
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500L);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        view.startAnimation(pulse);
    }
}

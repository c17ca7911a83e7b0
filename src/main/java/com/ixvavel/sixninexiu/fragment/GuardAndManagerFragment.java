/*
 * Builds a two-tab page over a ViewPager; selectTab keeps the tab texts, underlines and pager in
 * step. The tab click listeners and the page-change listener each receive this fragment. pageType
 * holds the selected tab and decides whether the guard-expiry reminder is reported. The reminder
 * icon is set once, when the view is created.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.im.IMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * "Guard and manager" from the personal centre: tab 0 the rooms the user manages
 * (GuardMeFragment), tab 1 the anchors the user guards. Argument "type" picks the first tab; the
 * help button opens the explanation of the tab shown (pageType).
 */
public class GuardAndManagerFragment extends Fragment {
    int pageType;
    private ViewPager pager;
    private TextView managerTab;
    private TextView guardTab;
    private View managerLine;
    private View guardLine;
    private View remindIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_love_guard, container, false);
        managerTab = view.findViewById(R.id.tv_my_guard);
        guardTab = view.findViewById(R.id.tv_guard_me);
        managerLine = view.findViewById(R.id.my_guard_line);
        guardLine = view.findViewById(R.id.guard_me_line);
        remindIcon = view.findViewById(R.id.iv_guard_remind);
        pager = view.findViewById(R.id.content_viewpager);
        managerTab.setText("我管理的");
        guardTab.setText("我的守护");
        // The back button closes the hosting activity; the check covers a click that comes after
        // the fragment is detached.
        view.findViewById(com.ixvavel.miyu.R.id.left_btn).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.rl_my_guard).setOnClickListener(new GuardFragmentClickListener(this));
        view.findViewById(R.id.rl_guard_me).setOnClickListener(new GuardTabClickListener(this));
        view.findViewById(R.id.iv_manager_remind).setOnClickListener(new GuardManagerClickListener(this));
        // The page fragments are built once here, and the adapter hands out these same instances
        // for positions 0 and 1.
        List<Fragment> pages = new ArrayList<>();
        pages.add(new GuardMeFragment());
        pages.add(new PhotoLongClickListener());
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        pager.addOnPageChangeListener(new GuardPageChangeListener(this));
        // Without arguments, or without "type", getInt yields 0 and the first tab opens.
        selectTab(getArguments() == null ? 0 : getArguments().getInt("type"));
        // The reminder is checked only at view creation. It runs after selectTab, so pageType is
        // already set.
        onNonAnchorPageSelected();
        return view;
    }

    /** Tab 0 or 1: colours, underline, pager page and the help page that the button opens. */
    public void selectTab(int index) {
        // Any index other than 0 or 1 greys both tabs and hides both underlines.
        pageType = index;
        managerTab.setTextColor(getResources().getColor(index == 0 ? R.color.color_333333 : R.color.color_999999));
        guardTab.setTextColor(getResources().getColor(index == 1 ? R.color.color_333333 : R.color.color_999999));
        managerLine.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        guardLine.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        // The pager moves only when it is on another page, so a call made after the pager itself
        // changed page does not set it again.
        if (pager.getCurrentItem() != index) {
            pager.setCurrentItem(index);
        }
    }

    /** A user (not an anchor) has seen the guard page: the "guard expiring" reminder is shown and read. */
    void onNonAnchorPageSelected() {
        // A missing reminder counts as not expiring; status 1 is the only value that shows the
        // icon.
        boolean expiring = IMManager.getInstance().getRemind("mine_guard_overdue") != null
                && IMManager.getInstance().getRemind("mine_guard_overdue").getStatus() == 1;
        remindIcon.setVisibility(expiring ? View.VISIBLE : View.GONE);
        // The icon shows on either tab, but the reminder is reported only while tab 1 is selected.
        if (expiring && pageType == 1) {
            IMManager.getInstance().reportEvent("mine_guard_overdue");
        }
    }
}

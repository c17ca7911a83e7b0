/*
 * Builds a two-page screen: page 0 is always a TrueLoveFragment, and the user's anchor flag picks
 * which fragment fills page 1 and which tab title it gets. Tab taps and pager swipes both end in
 * selectTab, which recolours the titles, moves the underline and sets the pager item. selectTab is
 * reached from onPageSelected as well, so there is a single path for both. The help button opens a
 * web page in AdvertiseActivity that depends on the page currently shown.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.im.IMManager;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import java.util.ArrayList;
import java.util.List;

public class LoveAndGuardFragment extends BaseFragment {

    private View rootView;
    private ViewPager contentPager;
    private RippleImageButton leftButton;
    private RelativeLayout myGuardTab;
    private RelativeLayout guardMeTab;
    private TextView myGuardText;
    private TextView guardMeText;
    private ImageView remindIcon;
    /**
     * Page 1 for users who are not anchors; stays null for anchors.
     */
    private PhotoLongClickListener guardMeFragment;
    /**
     * Page 1 for anchor users; stays null otherwise.
     */
    private AnchorGuardFragment myGuardFragment;
    private View myGuardLine;
    private View guardMeLine;
    private int currentTab;
    /**
     * Read from the "type" argument in initViews, and stays 0 when the fragment has no arguments.
     */
    private int type = 0;
    private List<Fragment> fragments;
    private TrueLoveFragment loveFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so initViews runs once per fragment instance even when the
        // view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_love_guard, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View view) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        remindIcon = view.findViewById(R.id.iv_guard_remind);
        guardMeText = view.findViewById(R.id.tv_guard_me);
        myGuardText = view.findViewById(R.id.tv_my_guard);
        guardMeLine = view.findViewById(R.id.guard_me_line);
        myGuardLine = view.findViewById(R.id.my_guard_line);
        guardMeTab = view.findViewById(R.id.rl_guard_me);
        myGuardTab = view.findViewById(R.id.rl_my_guard);
        contentPager = view.findViewById(R.id.content_viewpager);
        leftButton = view.findViewById(com.ixvavel.miyu.R.id.left_btn);

        leftButton.setOnClickListener(new BackClickListener(this));
        myGuardTab.setOnClickListener(new LoveTabClickListener(this));
        // The second tab selects page 1 directly.
        guardMeTab.setOnClickListener(v -> selectTab(1));


        View managerRemindLayout = view.findViewById(R.id.iv_manager_remind);
        managerRemindLayout.setOnClickListener(view1 -> {
            // Quick repeated taps are dropped so the help page is not opened twice.
            if (ClickUtil.isFastClick()) {
                return;
            }

            // Page 0 opens the true-love help page and any other page opens the guard explanation.
            // Both pass noShare so sharing is turned off.
            if (contentPager.getCurrentItem() == 0) {
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_love");
                intent.putExtra("title", "真爱团");
                intent.putExtra("advertiseMentTitle", "真爱团");
                intent.putExtra("noShare", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", "https://www.liveshow.example/mobileapp/guard/guardExplain.html");
                intent.putExtra("title", "守护说明");
                intent.putExtra("advertiseMentTitle", "守护说明");
                intent.putExtra("noShare", true);
                startActivity(intent);
            }
        });

        fragments = new ArrayList<>();
        // A null currentUser falls into the non-anchor branch.
        if(AppGlobals.currentUser!=null&&AppGlobals.currentUser.getIs_anchor()==1){
            myGuardFragment =  new AnchorGuardFragment();
            loveFragment = TrueLoveFragment.newInstance(false);
            fragments.add(loveFragment);
            fragments.add(myGuardFragment);

            myGuardText.setText("我的真爱");
            guardMeText.setText("守护我的");
        } else {
            guardMeFragment =  new PhotoLongClickListener();
            loveFragment = TrueLoveFragment.newInstance(false);
            fragments.add(loveFragment);
            fragments.add(guardMeFragment);

            myGuardText.setText("我的真爱");
            guardMeText.setText("我的守护");

            // The overdue badge is only updated for non-anchors; for anchors the icon keeps the
            // visibility set in the layout.
            updateRemindBadge();
        }


        // The child fragment manager is used because the pages are nested inside this fragment.
        contentPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
        contentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() { @Override public void onPageSelected(int position) { selectTab(position); } });
        // Sets the starting colours, underline and page to tab 0.
        selectTab(0);
    }

    /**
     * Shows the badge only when the "mine_guard_overdue" remind record exists and its status is 1.
     * A missing record hides the badge.
     */
    final void updateRemindBadge() {
        NewsRemind guardNews = IMManager.getInstance().getNewsRemind("mine_guard_overdue");
        if (guardNews != null && guardNews.getStatus() == 1) {
            remindIcon.setVisibility(View.VISIBLE);
        } else {
            remindIcon.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    public void updateTabLine(int position) {
        // Positions other than 0 and 1 leave both underlines unchanged.
        switch (position) {
            case 0:
                myGuardLine.setVisibility(View.VISIBLE);
                guardMeLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                myGuardLine.setVisibility(View.INVISIBLE);
                guardMeLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Expects 0 or 1: the selected title gets color_333333 and the other gets color_999999.
     */
    public void selectTab(int i) {
        myGuardText.setTextColor(i == 0 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        guardMeText.setTextColor(i == 1 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        currentTab = i;
        updateTabLine(i);
        contentPager.setCurrentItem(i);
    }

    /**
     * Serves fragments from the list built in initViews, so the page count is always that list's
     * size, which is two here.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}

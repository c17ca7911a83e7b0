/*
 * Shows a two-tab pager of follow lists for the uid taken from the host activity's intent extras,
 * and each child fragment gets that uid in its arguments. The root view is inflated once and
 * cached. initViews sets the title, wires the tab clicks and page listener, builds the pages and
 * selects tab 0. selectTab keeps the tab colors, underline and pager position in step.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */

public class AttentionManagementFragment extends BaseFragment2 {
    private View rootView;
    private TextView anchorTab;
    private TextView userTab;
    private View guardMeLine;
    private View myGuardLine;
    private RelativeLayout anchorLayout;
    private RelativeLayout userLayout;
    private ViewPager contentPager;
    private RippleImageButton leftButton;
    private TextView titleView;
    private List<Fragment> fragments;
    private ActivityHost anchorFragment;
    private AttentionAnchorFragment userFragment;
    private int currentTab;
    private String uid;
    private String sex;

    /**
     * uid and sex must be read from the extras before this runs. With no extras, both are null.
     */
    private void initViews(View view) {
        anchorTab = (TextView) view.findViewById(R.id.tv_attention_anchor);
        userTab = (TextView) view.findViewById(R.id.tv_attention_user);
        guardMeLine = view.findViewById(R.id.guard_me_line);
        myGuardLine = view.findViewById(R.id.my_guard_line);
        anchorLayout = (RelativeLayout) view.findViewById(R.id.rl_attention_anchor);
        userLayout = (RelativeLayout) view.findViewById(R.id.rl_attention_user);
        contentPager = (ViewPager) view.findViewById(R.id.content_viewpager);
        leftButton = (RippleImageButton) view.findViewById(R.id.left_btn);
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText("我的关注");
        UserBase userBase = AppGlobals.currentUser;
        // With no logged-in user the default title stays. Otherwise a uid other than the user's
        // own picks a title by sex: "1", "2", or anything else, including null, which uses the
        // neutral form.
        if(userBase!=null){
            if(!TextUtils.equals(uid,String.valueOf(userBase.getUid()))){
                if(TextUtils.equals(sex,"1")){
                    titleView.setText("他的关注");
                }else if(TextUtils.equals(sex,"2")){
                    titleView.setText("她的关注");
                }else{
                    titleView.setText("Ta的关注");
                }
            }
        }
        leftButton.setOnClickListener(new LeftButtonClickListener(this));
        anchorLayout.setOnClickListener(new FirstTabClickListener(this));
        userLayout.setOnClickListener(new SecondTabClickListener(this));
        // The pager order is userFragment at index 0 and anchorFragment at index 1, so
        // selectTab(0) highlights anchorTab while showing userFragment.
        fragments = new ArrayList<>();
        userFragment = new AttentionAnchorFragment();
        Bundle userBundle = new Bundle();
        userBundle.putString("uid", uid);
        userFragment.setArguments(userBundle);

        anchorFragment = new ActivityHost();
        Bundle anchorBundle = new Bundle();
        anchorBundle.putString("uid", uid);
        anchorFragment.setArguments(anchorBundle);

        fragments.add(userFragment);
        fragments.add(anchorFragment);
        contentPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), this.fragments));
        contentPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Called after the adapter is set so that setCurrentItem has pages to move to.
        selectTab(0);
    }

    /**
     * Keeps the list instance it is given, so it shares the outer fragment's list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Index 0 marks anchorTab as selected and index 1 marks userTab. Any other index leaves both
     * unselected and moves no underline.
     */
    public void selectTab(int index) {
        anchorTab.setTextColor((index == 0) ? getResources().getColor(R.color.hall_tab_selece_textcolor) :
                getResources().getColor(R.color.livehall_mainpage_title_color));
        userTab.setTextColor((index == 1) ? getResources().getColor(R.color.hall_tab_selece_textcolor) :
                getResources().getColor(R.color.livehall_mainpage_title_color));
        currentTab = index;
        updateTabLine(currentTab);
        contentPager.setCurrentItem(index);
    }

    @SuppressLint("NewApi")
    public void updateTabLine(int index) {
        switch (index) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup happen only on the first call. After that the cached rootView is
        // returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.userpage_fans_attention_layout, container, false);
            Bundle mBundle = getActivity().getIntent().getExtras();
            if (mBundle != null) {
                // Missing keys default to "0".
                uid = mBundle.getString("uid", "0");
                sex = mBundle.getString("sex","0");
            }
            initViews(rootView);
        }
        return rootView;
    }
}

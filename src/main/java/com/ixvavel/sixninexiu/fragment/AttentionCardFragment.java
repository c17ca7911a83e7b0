/*
 * Hosts a two-page pager, a ListItemFragment then a VideoShowFragment, under a custom tab strip,
 * and inflates its root ResizeLayout only once so the same view is reused when the view is
 * recreated. onCreateView builds the child fragments first, then wires the pager, tabs and
 * keyboard listener, then the click overlay. Either a double tap on tab 0 or a double-click
 * broadcast while page 0 is showing makes the first page refresh. Tapping the overlay hides it and
 * broadcasts to the main tab activity, and a bottom-change broadcast shows or hides the shadow
 * view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ui.statusbar.util.StatusBarHelper;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.EmojiInputHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.fragment.video.VideoShowFragment;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.ixvavel.sixninexiu.view.ViewUtils;

import java.util.ArrayList;

/**
 * The broadcast actions are declared in setBroadcastFilter and handled in onReceive.
 */
public class AttentionCardFragment extends BaseBroadcastFragment implements View.OnClickListener {
    DiscoveryPagerTipsTabSrip tabStrip;
    private ResizeLayout resizeLayout;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static AttentionCardFragment newInstance() {
        Bundle args = new Bundle();
        AttentionCardFragment fragment = new AttentionCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * MyPagerAdapter reads this list, and its order fixes the page indices: 0 is the list page and
     * 1 is the video page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(2);
    /**
     * The same bundle instance is reused and changed before every overlay broadcast.
     */
    private Bundle args = new Bundle() ;
    private ListItemFragment firstFragment;
    private VideoShowFragment secondFragment;

    /**
     * Runs from onCreateView only while the root is still null, before initViews, because the
     * adapter created there reads this list.
     */
    private void initFragments() {
        firstFragment = new ListItemFragment();
        fragments.add(firstFragment);
        secondFragment = VideoShowFragment.newInstance(0);
        fragments.add(secondFragment);
    }

    private AttentionFragment cardHelper;
    private Dialog dialog;
    private ViewPager viewPager;
    private View shadowView;
    View clickView;
    private RelativeLayout titleLayout;
    private PopupWindow popupWindow;
    private Dynamic dynamic;
    private DynamicCommentSimple commentSimple;
    private EmojiInputHelper backHelper;
    private View bottomView;
    private ImageView imageView;
    private Uri uri;
    private RelativeLayout otherLayout;

    /**
     * bottomView and clickView refer to the same view, so hiding either one hides both.
     */
    private void initClickView(View view) {
        clickView = view.findViewById(R.id.click);
        bottomView = clickView;
        clickView.setOnClickListener(this);
    }

    /**
     * Must run after resizeLayout is assigned, because it attaches the keyboard listener to that
     * layout. selectPage(0) comes after setAdapter so the pager has pages to select.
     */
    private void initViews(View view) {
        shadowView = view.findViewById(R.id.viewShadow);
        titleLayout = ((RelativeLayout) view.findViewById(R.id.title));
        tabStrip = ((DiscoveryPagerTipsTabSrip) view.findViewById(R.id.moretab_indicator));
        StatusBarHelper.applyStatusBarPadding(getActivity(), tabStrip);
        StatusBarHelper.applyStatusBarStyle(getActivity());
        viewPager = (ViewPager) view.findViewById(R.id.dynamic_viewPager);
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // A limit of 2 keeps both pages alive off-screen, so switching tabs does not recreate
        // them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ConcernPageChangeListener(this));
        selectPage(0);
        resizeLayout.setOnKeyboardShowListener(new CardKeyboardShowListener(this));

        tabStrip.setIndicatorStyle(0);
        tabStrip.setTabPadding(0, 10, 0);
        tabStrip.setTextColors(R.color.color_333333, R.color.c_999999);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        tabStrip.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
        tabStrip.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_22));
        tabStrip.setOnPageChangeListener(new CardTabPageChangeListener(this));

        // Double taps go through onTabDoubleClick, which acts only on position 0.
        tabStrip.setTabDoubleClickListener(position -> {
            onTabDoubleClick(position);
        });

        tabStrip.setViewPager(viewPager);
    }

    /**
     * Only position 0 triggers a refresh, and only once the first page exists. Any other position
     * is ignored.
     */
    private void onTabDoubleClick(int position) {
        if(position == 0 && firstFragment != null){
            firstFragment.refreshData();
        }
    }

    /**
     * Pages come straight from the outer fragments list. Titles are indexed by position from a
     * string array resource, so that array needs at least as many entries as the list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = getContext().getResources().getStringArray(R.array.attention_card_tags);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clears every child of the container's parent, not only this page, before the base
            // class detaches the fragment.
            ViewGroup group = (ViewGroup) container.getParent();
            if (group != null) {
                group.removeAllViews();
            }
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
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

    public void onBackKeyPressed() {
        LogUtil.debug("\u76d1\u542c\u8fd4\u56de\u6309\u952e");
        switch (selectedIndex) {

        }
    }

    /**
     * Returns false when no emoji input helper is set; otherwise it returns the helper's
     * handleBack result.
     */
    public boolean isBackHandled() {
        return backHelper != null ? backHelper.handleBack() : false;
    }

    /**
     * Package-visible so listeners in this package can read it. selectPage keeps it matched to the
     * pager.
     */
    int selectedIndex = 0;

    @Override
    public void onClick(View v) {
        // Ignores taps once the fragment has no activity, since hiding the keyboard needs one.
        if (getActivity() == null) {
            return;
        }
        if (v.getId() == R.id.click) {
            bottomView.setVisibility(View.GONE);
            clickView.setVisibility(View.GONE);
            ClickUtil.hideSoftInput(getActivity());
            // The flag is set to true on the shared bundle before each broadcast to the main tab
            // filter.
            args.putBoolean("hiddenOrShow",true);
            BroadcastManager.getInstance().sendBroadcast("com.nineshow.maintabactivity", 1048581, args);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and initializes only on the first call. Later calls return the cached layout,
        // so child fragments and listeners are set up once per instance.
        if (resizeLayout == null) {
            resizeLayout = (ResizeLayout) inflater.inflate(R.layout.fragment_attention_card_layout, container, false);
            initFragments();
            initViews(resizeLayout);
            initClickView(resizeLayout);
        }
        return resizeLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old parent so the next onCreateView can return it
        // again.
        ViewGroup vg = (ViewGroup) resizeLayout.getParent();
        if (vg != null) {
            vg.removeView(resizeLayout);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onReceive(String filterTag, int type, Bundle args) {
        LogUtil.info("onReceive", "onReceive = " + filterTag + "1 = " + type);
        // Only acts when the pager exists, and onTabDoubleClick then acts only if the current page
        // is 0.
        if (filterTag.equals("action_main_addiention_double_click") && viewPager != null) {
            onTabDoubleClick(viewPager.getCurrentItem());
        }
        if(filterTag.equals("action_change_main_bottom")){
            // A missing key defaults to false, which hides the shadow.
            boolean show = args.getBoolean("changeMainBottom",false);
            ViewUtils.setVisible(shadowView, show);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // onReceive acts only on the double-click and bottom-change actions. The other registered
        // actions pass through both checks with no effect.
        filter.addAction("android.dynamic.square.refersh");
        filter.addAction("com.nineshow.logout");
        filter.addAction("com.nineshow.login");
        filter.addAction("com.nineshow.dynamic.praise");
        filter.addAction("action_main_addiention_double_click");
        filter.addAction("action_change_main_bottom");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Keeps selectedIndex matched to the pager. It needs viewPager to be initialized, so it can
     * only be called after initViews.
     */
    public void selectPage(int pos) {
        selectedIndex = pos;
        viewPager.setCurrentItem(pos);
    }
}

/*
 * Hosts the family ranking screen: a back button, a title that opens a rank chooser popup, and a
 * tab strip bound to a pager of child ranking pages. initView finds the views, initEvents attaches
 * the listeners, and initVisible sets up the pager adapter and the strip. setTopTitle writes the
 * chosen title and passes the rank type to the first page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DiscoveryFamilyParentAdapter;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.comment.CommentPopupHost;

public class FamilyRankFragment extends BaseFragment implements View.OnClickListener {
    private RippleImageButton ib_back;
    private DiscoveryPagerTipsTabSrip pt_indicator;
    TextView tv_rank_top;
    private ViewPager view_pager;

    public static FamilyRankFragment newInstance() {
        return new FamilyRankFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_family_parent;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Needs the views found by initView, since a null field here would throw.
        this.ib_back.setOnClickListener(this);
        this.tv_rank_top.setOnClickListener(this);
        this.view_pager.addOnPageChangeListener(new PageVisibilityListener(this));
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        this.ib_back = (RippleImageButton) this.mRootView.findViewById(R.id.ib_back);
        this.tv_rank_top = (TextView) this.mRootView.findViewById(R.id.tv_rank_top);
        this.pt_indicator = (DiscoveryPagerTipsTabSrip) this.mRootView.findViewById(R.id.pt_indicator);
        this.view_pager = (ViewPager) this.mRootView.findViewById(R.id.view_pager);
    }

    @Override
    public void initVisible() {
        super.initVisible();
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        this.view_pager.setOffscreenPageLimit(3);
        DiscoveryFamilyParentAdapter adapter = new DiscoveryFamilyParentAdapter(getChildFragmentManager());
        this.view_pager.setAdapter(adapter);
        this.pt_indicator.setIndicatorColor(R.color.hall_indcator_select, R.color.hall_indcator_unselect);
        this.pt_indicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        this.pt_indicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        // The strip is bound after setAdapter, so the pager already has its adapter when the strip
        // is attached.
        this.pt_indicator.setViewPager(this.view_pager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            // getActivity() returns null once the fragment is detached, so the finish call is
            // guarded.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.tv_rank_top) {
            showRankPopup();
        }
    }

    private void showRankPopup() {
        // A new popup host is built on each tap and anchored to the title view with offset 0. Its
        // callback is set only after show.
        CommentPopupHost mCommentPopupHost = new CommentPopupHost();
        mCommentPopupHost.setActivity(getActivity());
        mCommentPopupHost.show(this.tv_rank_top, 0);
        mCommentPopupHost.setCallback(new RankPopupCallback(this));
    }

    public void setTopTitle(int rankType, String title) {
        this.tv_rank_top.setText(title);
        // getAdapter() returns null until initVisible has run, and then only the title changes.
        PagerAdapter adapter = this.view_pager.getAdapter();
        // instantiateItem(view_pager, 0) returns the fragment for page 0, which must be a
        // FamilyRankChildFragment or the cast throws. Only that first page gets the new rank type.
        if (adapter != null) {
            ((FamilyRankChildFragment) adapter.instantiateItem(this.view_pager, 0)).setRankType(rankType);
        }
    }
}

/*
 * Builds the tab strip for the micro-video fragment. Each entry in the fragment's titles list gets
 * a colour-changing title, and one line indicator sits under the selected tab. Each title gets its
 * own click listener that carries its position. Colours are read from the host activity's
 * resources, so the fragment must be attached while these views are built.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class MicroVideoTitleAdapter extends CommonNavigatorAdapter {

    MicroVideoTitleAdapter(MicroVideoActivitysFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public int getCount() {
        // The tab count follows the fragment's titles list, so the list must be filled before the
        // navigator asks for views.
        return fragment.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setTextSize(16.0f);
        // Horizontal padding is given in raw pixels, unlike the indicator sizes below, which are
        // converted from dp.
        colorTransitionPagerTitleView.setPadding(75, 0, 75, 0);
        colorTransitionPagerTitleView.setNormalColor(fragment.getActivity().getResources().getColor(R.color.black));
        colorTransitionPagerTitleView.setSelectedColor(fragment.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        colorTransitionPagerTitleView.setText((CharSequence) fragment.titles.get(i));
        // The listener gets this adapter and the tab's index, so a tap knows which tab was hit.
        colorTransitionPagerTitleView.setOnClickListener(new MicroVideoTitleClickListener(this, i));
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        // The line is 50dp wide and 2dp high, converted to pixels for the current screen density.
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 50.0));
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0));
        linePagerIndicator.setColors(fragment.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        return linePagerIndicator;
    }

    final MicroVideoActivitysFragment fragment;
}

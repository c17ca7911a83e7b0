/*
 * Tab strip adapter for the audience fragment's pager indicator: one colour-flipping title per
 * entry in the fragment's titles list, plus a single rounded line indicator. Each title carries a
 * TabSwitchClickListener holding its index, so a tap switches to that tab. Colours are read from
 * the fragment's activity resources each time a view is built, so the fragment must be attached
 * when the navigator asks for views.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.util.DensityUtil;
import com.ixvavel.sixninexiu.view.ColorFlipPagerTitleView;

class TitleNavigatorAdapter2 extends CommonNavigatorAdapter {
    final AudienceFragment fragment;

    TitleNavigatorAdapter2(AudienceFragment audienceFragment) {
        this.fragment = audienceFragment;
    }

    @Override
    public int getCount() {
        // The count is read from titles on every call; no copy is kept here.
        return this.fragment.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
        colorFlipPagerTitleView.setTextSize(15.0f);
        // Padding is in raw pixels, 45 left and 55 right, unlike the indicator sizes, which are
        // converted from dp.
        colorFlipPagerTitleView.setPadding(45, 0, 55, 0);
        colorFlipPagerTitleView.setNormalColor(this.fragment.getActivity().getResources().getColor(R.color.hall_tab_selece_textcolor));
        colorFlipPagerTitleView.setSelectedColor(this.fragment.getActivity().getResources().getColor(R.color.attention_list_live_red));
        // index runs from 0 to getCount() - 1, matching positions in titles.
        colorFlipPagerTitleView.setText((CharSequence) this.fragment.titles.get(index));
        colorFlipPagerTitleView.setOnClickListener(new TabSwitchClickListener(this, index));
        return colorFlipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        // Sizes go through dip2px, so the 16 dp width and the 3 dp height and radius scale with
        // screen density.
        linePagerIndicator.setLineWidth(DensityUtil.dip2px(context, 16.0d));
        linePagerIndicator.setLineHeight(DensityUtil.dip2px(context, 3.0d));
        linePagerIndicator.setRoundRadius(DensityUtil.dip2px(context, 3.0d));
        // A single colour is passed, so the line keeps that one colour on every tab.
        linePagerIndicator.setColors(Integer.valueOf(this.fragment.getActivity().getResources().getColor(R.color.public_selece_textcolor)));
        return linePagerIndicator;
    }
}

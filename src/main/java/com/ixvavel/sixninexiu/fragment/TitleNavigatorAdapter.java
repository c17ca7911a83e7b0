/*
 * Supplies the tab titles and indicator for a RankListFragment's navigator. The tab count and
 * texts both come from the fragment's titles array, so the two stay in step. Each title view gets
 * a TabItemClickListener holding its index, so a tap moves the fragment's pager to that page. A
 * single rounded line indicator is built in the public selected color.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.view.ColorFlipPagerTitleView;

class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    final RankListFragment owner;

    TitleNavigatorAdapter(RankListFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return this.owner.titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setTextSize(15.0f);
        // The padding is given in raw pixels, unlike the indicator sizes below, which are
        // converted from dp for this context.
        titleView.setPadding(62, 0, 62, 0);
        titleView.setNormalColor(AppGlobals.appContext.getResources().getColor(R.color.hall_tab_selece_textcolor));
        titleView.setSelectedColor(AppGlobals.appContext.getResources().getColor(R.color.attention_list_live_red));
        titleView.setText(this.owner.titles[index]);
        titleView.setOnClickListener(new TabItemClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line is 16 dp wide and 2 dp tall with a 2 dp corner radius, and each value is
        // converted to pixels with dip2px for the given context.
        indicator.setLineWidth(com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil.dip2px(context, 16.0d));
        indicator.setLineHeight(com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil.dip2px(context, 2.0d));
        indicator.setRoundRadius(com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil.dip2px(context, 2.0d));
        indicator.setColors(AppGlobals.appContext.getResources().getColor(R.color.public_selece_textcolor));
        return indicator;
    }
}

/*
 * Supplies the tab strip with one title view per entry in fragment.titles and a single underline
 * indicator. Each title switches between a normal and a selected colour taken from the application
 * context's resources. Tapping a title moves fragment.viewPager to the same index, so titles and
 * pager pages must line up by position.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.view.ColorFlipPagerTitleView;

/** The song panel's tabs (点歌 / 已点): a tap moves the pager to its page. */
class SongTitleNavigatorAdapter extends CommonNavigatorAdapter {
    final SongSearchFragment fragment;

    SongTitleNavigatorAdapter(SongSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count follows fragment.titles, so titles and the pager's pages must stay the same
        // length for taps to land on a real page.
        return fragment.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setTextSize(15.0f);
        titleView.setPadding(40, 0, 40, 0);
        titleView.setNormalColor(AppGlobals.appContext.getResources().getColor(R.color.hall_tab_selece_textcolor));
        titleView.setSelectedColor(AppGlobals.appContext.getResources().getColor(R.color.attention_list_live_red));
        titleView.setText(fragment.titles.get(index));
        // index is final, so each lambda keeps its own tab's position.
        titleView.setOnClickListener(v -> fragment.viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Width and height are given in dp and converted to pixels, so the line is 16dp by 2dp on
        // any screen density.
        indicator.setLineWidth(UIUtil.dip2px(context, 16.0d));
        indicator.setLineHeight(UIUtil.dip2px(context, 2.0d));
        indicator.setColors(AppGlobals.appContext.getResources().getColor(R.color.public_selece_textcolor));
        return indicator;
    }
}

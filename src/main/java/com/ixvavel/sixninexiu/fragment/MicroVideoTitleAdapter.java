package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.b.b_2;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.a.a_2;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.a.c_2;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.a.d_2;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class MicroVideoTitleAdapter extends a_2 {

    MicroVideoTitleAdapter(MicroVideoActivitysFragment outerInstance) {
        this.fragment = outerInstance;
    }

    /**
     * The tab count follows titles, so titles must be filled before the navigator is built.
     */
    @Override
    public int a() {
        return fragment.titles.size();
    }

    @Override
    public d_2 a(Context context, int i) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setTextSize(16.0f);
        // Padding is in pixels, not dp, so the gap varies with screen density.
        colorTransitionPagerTitleView.setPadding(75, 0, 75, 0);
        colorTransitionPagerTitleView.setNormalColor(fragment.getActivity().getResources().getColor(R.color.black));
        colorTransitionPagerTitleView.setSelectedColor(fragment.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        colorTransitionPagerTitleView.setText((CharSequence) fragment.titles.get(i));
        // Each title's listener keeps its own index i for the click.
        colorTransitionPagerTitleView.setOnClickListener(new MicroVideoTitleClickListener(this, i));
        return colorTransitionPagerTitleView;
    }

    @Override
    public c_2 a(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        linePagerIndicator.setLineWidth(b_2.a(context, 50.0));
        linePagerIndicator.setLineHeight(b_2.a(context, 2.0));
        // The line uses the selected-title color so the two match.
        linePagerIndicator.setColors(fragment.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        return linePagerIndicator;
    }

    private final MicroVideoActivitysFragment fragment;
}

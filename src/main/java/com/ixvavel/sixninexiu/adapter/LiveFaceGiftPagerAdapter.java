/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page is one view, and the view itself
 * serves as the page key.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class LiveFaceGiftPagerAdapter extends PagerAdapter {

    private List<View> views;

    public LiveFaceGiftPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // A position beyond the current list size removes nothing.
        if(position<views.size())
        {
            ((ViewPager) container).removeView(views.get(position));
        }

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {



        // A view can have only one parent, so it is detached from any earlier container first;
        // addView would throw otherwise.
        if(views.get(position).getParent()!=null){
            ((ViewGroup)views.get(position).getParent()).removeView(views.get(position));
        }
        container.addView(views.get(position));

        return views.get(position);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages match by identity because instantiateItem returns the view itself.
        return view == object;
    }

}

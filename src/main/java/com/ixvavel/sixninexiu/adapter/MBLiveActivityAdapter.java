/*
 * Shows a live room's activity banner as ViewPager pages, one poster per ActivityInformation. The
 * adapter keeps its own list, which the constructor fills and changeDateList replaces. Each page
 * is a plain ImageView, and that view is also the page's key object. Every data change makes the
 * pager rebuild all of its pages.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the room's activity banner: each shows its activity's poster; a tap opens the activity
 * through the listener.
 */
public class MBLiveActivityAdapter extends PagerAdapter {
    /**
     * Owned by the adapter. The constructor and changeDateList only fill it or replace its
     * contents, so later changes to the caller's list never reach the pages.
     */
    private final List<ActivityInformation> list = new ArrayList<>();
    private final Context context;
    private final ActivityBannerManager.ActivityChangeListener listener;

    public MBLiveActivityAdapter(List<ActivityInformation> list, Context context, RoomInfo roomInfo,
                                 ActivityBannerManager.ActivityChangeListener listener) {
        this.list.addAll(list);
        this.context = context;
        this.listener = listener;
    }

    /** New posters or stages of the same activities. */
    public void changeDateList(List<ActivityInformation> newList) {
        // Takes a copy of the new items before clearing, then swaps the contents in place. The
        // final field stays the same list object.
        List<ActivityInformation> copy = new ArrayList<>(newList);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches its key
        // only when both are the same view.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every existing page count as gone after notifyDataSetChanged, so the pager
        // destroys and rebuilds them all with the new posters. Otherwise old pages would keep
        // their old images.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ActivityInformation info = list.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(context, info.getPosterbg(), imageView);
        // The lambda captures the info bound when the page was created, so a tap always reports
        // that page's activity.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActivityChanged(info);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem added, so removing it undoes that
        // addView.
        container.removeView((View) object);
    }
}

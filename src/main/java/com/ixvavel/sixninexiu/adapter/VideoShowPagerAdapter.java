/*
 * Supplies one inflated page per VideoInfo to a ViewPager. Each page gets its position as its view
 * id, and the video's cover is loaded into it. instantiateItem adds the page to the container and
 * returns the view itself as the page key. isViewFromObject checks that key by identity, and
 * destroyItem removes it again.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * The short-video pager's pages: each shows its video's cover (iv_bg) and has its position as id,
 * which is how the player screen finds the page to move the player into.
 */
public class VideoShowPagerAdapter extends PagerAdapter {
    private final List<VideoRoomBean.VideoInfo> videos;
    private final Activity activity;

    public VideoShowPagerAdapter(List<VideoRoomBean.VideoInfo> videos, Activity activity) {
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_video_show_page, container, false);
        // Position 2 gets id 2, so the page for the third video can be found on the pager with
        // findViewById(2).
        page.setId(position);
        ImageView cover = page.findViewById(R.id.iv_bg);
        // Falls back to the container's context when no Activity was passed in.
        ImageLoader.load(activity != null ? activity : container.getContext(), videos.get(position).getImageurl(), cover, R.drawable.anthor_moren_item);
        // ViewPager expects instantiateItem to attach the view it returns, so the page is added
        // here before being returned.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

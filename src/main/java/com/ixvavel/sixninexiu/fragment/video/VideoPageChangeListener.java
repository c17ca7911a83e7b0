/*
 * Tracks which page of the vertical video pager is selected and stores it in the fragment's
 * currentIndex, where the page transformer and attachPage read it. When the selection nears the
 * end of the list, it asks the fragment for another batch of videos.
 */
package com.ixvavel.sixninexiu.fragment.video;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.util.LogUtil;

 class VideoPageChangeListener implements ViewPager.OnPageChangeListener {

    final VideoShowFragment fragment;

    VideoPageChangeListener(VideoShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (fragment.currentIndex <= position && fragment.currentIndex >= position) {
            int index = fragment.currentIndex;
        }

    }

    @Override
    public void onPageSelected(int position) {

        fragment.currentIndex = position;
        LogUtil.info("mCurrentIndex="+fragment.currentIndex);
        // 判断是否接近尾部
        if (position >= fragment.videoList.size()-3 && fragment.fromSource == 0){
            // 加载下一页数据
            VideoShowFragment.access$loadVideoList(fragment, "----- 1");
        }

    }
}

/*
 * Moves the one shared player container onto whichever page has just settled, then starts that
 * page's video. The transformer runs for every visible page during a scroll, and only the page
 * whose id equals currentIndex, at offset 0 and not already loaded, triggers the move.
 */
package com.ixvavel.sixninexiu.fragment.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;

 class VideoPageTransformer implements ViewPager.PageTransformer {

    final VideoShowFragment fragment;

    VideoPageTransformer(VideoShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void transformPage(View page, float position) {
        ViewGroup sl = (ViewGroup) page;
        // 当前滑动到的位置与 最后一次加载的页面位置不同，才进行添加到视图
        if (sl.getId() == fragment.currentIndex && position == (float) 0 && fragment.currentIndex != fragment.lastLoadedIndex) {
            // A view can have only one parent, so the container is detached from the previous page
            // first. That page's background image is then shown in front to cover the removed
            // player.
            if (fragment.mContainer.getParent() != null && fragment.mContainer.getParent() instanceof ViewGroup) {
                ViewGroup viewParent = (ViewGroup) fragment.mContainer.getParent();
                viewParent.removeView(fragment.mContainer);
                ImageView backgroundImage = (ImageView) viewParent.findViewById(R.id.iv_bg);
                backgroundImage.setVisibility(View.VISIBLE);
                backgroundImage.bringToFront();
            }
            sl.addView(fragment.mContainer);
            fragment.attachPage(sl);
        }

    }

}

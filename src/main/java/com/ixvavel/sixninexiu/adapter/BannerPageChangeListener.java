package com.ixvavel.sixninexiu.adapter;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the home hot banner; the banner keeps no state per page, so nothing is done.
 */
public class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}

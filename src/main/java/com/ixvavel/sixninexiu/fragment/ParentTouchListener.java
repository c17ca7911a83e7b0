/*
 * On every touch, tells the parent of the stored view, not necessarily the touched view, to stop
 * intercepting, then returns false so normal handling continues.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 解决和父类布局滑动冲突
 */
class ParentTouchListener implements View.OnTouchListener {
    final RankListFragment outer ;
    final View view;
    ParentTouchListener(RankListFragment f, View v) {
        outer = f ;
        view = v ;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}

/*
 * On any click of the view it is attached to, calls selectPage(0) on the referenced
 * DynamicSquareFragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * 点击切换到第一页
 */
class DynamicSquareTabClickListener implements View.OnClickListener {
    final DynamicSquareFragment fragment ;
    DynamicSquareTabClickListener(DynamicSquareFragment f) {
        fragment = f ;
    }
    @Override
    public void onClick(View view) {
        fragment.selectPage(0);
    }
}

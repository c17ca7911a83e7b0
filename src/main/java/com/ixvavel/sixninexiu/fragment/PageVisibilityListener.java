/*
 * Page-change callback for FamilyRankFragment that shows tv_rank_top only on page 0. On other
 * pages it becomes INVISIBLE, which keeps its layout space.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CallbackHolder;

class PageVisibilityListener extends CallbackHolder.PageChangeCallback {
    private final FamilyRankFragment owner;
    PageVisibilityListener(FamilyRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int page) {
        if (page == 0){
            owner.tv_rank_top.setVisibility(View.VISIBLE);
        }else{
            owner.tv_rank_top.setVisibility(View.INVISIBLE);
        }
    }
}

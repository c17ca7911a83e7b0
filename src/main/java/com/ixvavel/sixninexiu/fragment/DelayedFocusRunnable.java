/*
 * Opens the soft keyboard for the owning FamilySearchFragment's search field each time it runs.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

class DelayedFocusRunnable implements Runnable {
    final FamilySearchFragment owner ;
    DelayedFocusRunnable(FamilySearchFragment f) {
        owner = f ;
    }
    @Override
    public void run(){
        ClickUtil.showSoftInput(owner.searchEdit);
    }
}

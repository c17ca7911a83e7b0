/*
 * Supplies the banner item creator for ActiveFansFragment. Each createItem call builds a new,
 * empty FansItem, and the stored fragment reference is never read.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.mzbanner.creator.ItemCreator;

class ActiveFansItemFactory implements ItemCreator<ActiveFansFragment.FansItem> {
    private final ActiveFansFragment fragment;
    ActiveFansItemFactory(ActiveFansFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public ActiveFansFragment.FansItem createItem() {
        return new ActiveFansFragment.FansItem();
    }
}

package com.ixvavel.sixninexiu.fragment;

/**
 * Switches the owner's viewPager to index with no smooth-scroll animation; as a Runnable it can be
 * posted to run later.
 */
class PageSwitchTask implements Runnable {

    final DiscoveryParentFragment owner;
    final int index;

    PageSwitchTask(DiscoveryParentFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.viewPager.setCurrentItem(index, false);
    }
}

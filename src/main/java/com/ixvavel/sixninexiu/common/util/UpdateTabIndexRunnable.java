package com.ixvavel.sixninexiu.common.util;

/** Posted by GiftPanel.scheduleSwitch: marks and reloads the tab of that name once the view has laid out. */
class UpdateTabIndexRunnable implements Runnable {
    final GiftPanel panel;
    final String tabName;

    UpdateTabIndexRunnable(GiftPanel panel, String tabName) {
        this.panel = panel;
        this.tabName = tabName;
    }

    @Override
    public void run() {
        panel.switchTabByName(tabName, GiftPanel.UPDATE_TAB_INDEX_KEY);
    }
}

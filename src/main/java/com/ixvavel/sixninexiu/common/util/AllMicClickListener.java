package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** The all-mic button of the gift panel: checks every user on the mic, or unchecks them all. */
class AllMicClickListener implements View.OnClickListener {
    final GiftPanel panel;

    AllMicClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        boolean check = !panel.allMicChecked;
        for (int i = 0; i < panel.micUsers.size(); i++) {
            panel.micUsers.get(i).setChecked(check);
        }
        if (panel.micAdapter != null) {
            panel.micAdapter.notifyDataSetChanged();
        }
        panel.updateAllMicChecked();
    }
}

package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.stats.EventTracker;

/**
 * Calls the service agent and records the click. When helpUrl has "id" with enough text after it,
 * it also marks help as valid with the id taken from the URL.
 */
class RoomIdClickListener implements View.OnClickListener {
    final ServiceHelperFragment fragment;

    RoomIdClickListener(ServiceHelperFragment serviceHelperFragment) {
        this.fragment = serviceHelperFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.callServiceAgent();
        EventTracker.track("999081");
        if (this.fragment.helpUrl.contains("id")) {
            // Splits on every "id"; only the text after the first one is used.
            String[] str = this.fragment.helpUrl.split("id");
            // Drops the first character after "id" and the last 7. For example, "x?id=42&type=1"
            // gives "=42&type=1", and then "42". Needs at least 8 characters after the first "id".
            if (str.length > 1 && str[1].length() >= 8) {
                String id = str[1].substring(1, str[1].length() - 7);
                this.fragment.setHelpValid("2", id);
            }
        }
    }
}

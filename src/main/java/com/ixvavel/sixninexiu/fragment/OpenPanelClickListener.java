/*
 * Click listener that, in this order, calls the service agent, records a tracking event, and
 * reports help status "2" with a null second argument to the service helper fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.stats.EventTracker;

class OpenPanelClickListener implements View.OnClickListener {
    final ServiceHelperFragment owner;

    OpenPanelClickListener(ServiceHelperFragment serviceHelperFragment) {
        this.owner = serviceHelperFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.callServiceAgent();
        EventTracker.trackEvent("999081");
        this.owner.setHelpValid("2", null);
    }
}

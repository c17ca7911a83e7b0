package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * The phone icon of the customer-service page: offers the service and minor hotlines.
 */
class CallServiceClickListener implements View.OnClickListener {
    final ServiceHelperFragment fragment;

    CallServiceClickListener(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCustomerServiceDialog();
    }
}

package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.FeedbackActivity;

/**
 * The "在线反馈" entry of the customer-service page: opens the feedback form (intoType 2).
 */
class FeedbackClickListener implements View.OnClickListener {
    final ServiceHelperFragment fragment;

    FeedbackClickListener(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(v.getContext(), FeedbackActivity.class).putExtra("intoType", 2));
    }
}

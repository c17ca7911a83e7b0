/*
 * Handles the back button of a ServiceHelperFragment's web page. It either closes the host
 * activity or steps the WebView back one page and resets the fragment's overlay views. Which path
 * runs depends on the fragment's pendingRefresh flag and on whether the WebView has history, and
 * each history step also decrements the fragment's selectedIndex.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class BackButtonClickListener implements View.OnClickListener {
    final ServiceHelperFragment fragment;

    BackButtonClickListener(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When pendingRefresh is set, the activity is finished even if the WebView could still go
        // back; the isFinishing check keeps finish from being called twice.
        if (this.fragment.pendingRefresh) {
            Activity activity = this.fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        } else if (this.fragment.webView.canGoBack()) {
            this.fragment.webView.goBack();
            // While dialogShown is set, the bottom details are hidden, luckTextView's animation is
            // stopped and the view is pinned back to the bottom with zero margins, and turnLayout
            // is shown.
            if (this.fragment.dialogShown) {
                this.fragment.detailsBottomLayout.setVisibility(View.GONE);
                this.fragment.luckTextView.setVisibility(View.GONE);
                this.fragment.luckTextView.clearAnimation();
                this.fragment.turnLayout.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fragment.luckTextView.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.setMargins(0, 0, 0, 0);
                this.fragment.luckTextView.setLayoutParams(layoutParams);
            }

            this.fragment.selectedIndex--;
            // selectedIndex counts steps taken into history; when it drops to 0 while pendingCount
            // is 1, rightTextView is shown again.
            if (this.fragment.selectedIndex == 0 && this.fragment.pendingCount == 1) {
                this.fragment.rightTextView.setVisibility(View.VISIBLE);
            }

            if (!this.fragment.dialogShown) {
                this.fragment.detailsBottomLayout.setVisibility(View.GONE);
            }
        } else if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }

    }
}

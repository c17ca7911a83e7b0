/*
 * Restores the CupidHalfFragment's window to full opacity when a popup closes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CupidHalfFragment fragment;

    PopupDismissListener(CupidHalfFragment cupidHalfFragment) {
        this.fragment = cupidHalfFragment;
    }

    @Override
    public void onDismiss() {
        // Skipped when the fragment has no activity or window; setAttributes is needed because
        // changing the returned params alone does not update the window.
        if (this.fragment.getActivity() != null && this.fragment.getActivity().getWindow() != null) {
            WindowManager.LayoutParams lp = this.fragment.getActivity().getWindow().getAttributes();
            lp.alpha = 1.0f;
            this.fragment.getActivity().getWindow().setAttributes(lp);
        }
    }
}

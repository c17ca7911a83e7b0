/*
 * Restores full window opacity when the zodiac popup is dismissed, undoing any dimming applied to
 * the activity window while it was shown.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowDimResetListener implements PopupWindow.OnDismissListener {

    final ZodiacFragment fragment;

    WindowDimResetListener(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = fragment.getActivity().getWindow().getAttributes();
        // Alpha 1f is fully opaque. Without this reset the window would stay dimmed after the
        // popup closes.
        attributes.alpha = 1f;
        fragment.getActivity().getWindow().setAttributes(attributes);
    }
}

package com.ixvavel.sixninexiu.view.dialog;

import android.widget.PopupWindow;

final class BottomDismissListener implements PopupWindow.OnDismissListener {

    final PublishTypePopup host;

    BottomDismissListener(PublishTypePopup host) {
        this.host = host;
    }

    @Override
    public final void onDismiss() {
        // Dismiss handling goes to the popup, which clears its dim overlay.
        this.host.clearOverlayIfAttached();
    }
}

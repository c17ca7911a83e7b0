/*
 * Handles the draw tap in NewUserEggDialog. A tap that ViewUtils.isFastClick(2000L) reports as
 * fast does nothing; otherwise, when getCanNiu is true, it asks the dialog for an egg result and
 * records event "999181".
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.view.ViewUtils;

final class NewUserEggClickListener implements View.OnClickListener {
    final NewUserEggDialog dialog;

    @Override
    public final void onClick(View view) {
        boolean fastClick = ViewUtils.isFastClick(2000L);
        if (!fastClick) {
            if (dialog.getCanNiu()) {
                this.dialog.getEggResult();
                String eventId = "999181";
                EventTracker.trackEvent(eventId);
            }
        }
    }

    NewUserEggClickListener(NewUserEggDialog dialog) {
        this.dialog = dialog;
    }
}

/*
 * Click handler that switches the given AudiencePanel to tab 2 whenever its view is clicked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final AudiencePanel target;

    TabClickListener(AudiencePanel target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        this.target.selectTab(2);
    }
}

/*
 * Closing the push-notification banner records status 1 in the red-point manager and then hides
 * the banner. requireView throws if the fragment's view no longer exists.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.RedPointManager;
import com.ixvavel.sixninexiu.view.ViewUtils;

final class PushNotificationCloseListener implements View.OnClickListener {
    final ListItemFragment owner;

    PushNotificationCloseListener(ListItemFragment attentionUserDynamicFragment) {
        owner = attentionUserDynamicFragment;
    }

    @Override
    public final void onClick(View view) {
        RedPointManager.Companion.getInstance().setPushNotificationStatus(1);
        ViewUtils.setViewVisible((RelativeLayout) owner.requireView().findViewById(R.id.rlPushNotification), false);
    }
}

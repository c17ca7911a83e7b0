/*
 * Dialog button handler that opens the system wireless settings screen with the ZhiFuFastDialog's
 * context.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ZhiFuFastSettingsListener implements DialogInterface.OnClickListener {
    final ZhiFuFastDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int int1) {
        Context context = dialog.getContext();
        context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }

    ZhiFuFastSettingsListener(ZhiFuFastDialog dialog) {
        this.dialog = dialog;
    }
}

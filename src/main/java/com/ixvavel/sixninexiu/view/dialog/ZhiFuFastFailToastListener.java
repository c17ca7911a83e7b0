/*
 * Dialog button handler that shows a short "connection failed" toast.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.DialogInterface;
import android.widget.Toast;

final class ZhiFuFastFailToastListener implements DialogInterface.OnClickListener {
    final ZhiFuFastDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int int1) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(dialog.getContext(), (CharSequence)"联网失败", 0).show();
    }

    ZhiFuFastFailToastListener(ZhiFuFastDialog dialog) {
        this.dialog = dialog;
    }
}

/*
 * Tells the owning fragment that the sofa dialog closed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class SofaDismissListener implements DialogInterface.OnDismissListener {
    final MBLiveSofaManager manager;
    SofaDismissListener(MBLiveSofaManager sofaManager) {
        manager = sofaManager;
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        // The fragment may already be gone, in which case the dismissal goes unreported.
        if (manager.fragment != null)
            manager.fragment.onSofaDialogDismiss(true);
    }
}

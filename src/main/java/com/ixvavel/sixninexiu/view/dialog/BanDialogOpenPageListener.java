/*
 * Click handler that opens SubPageActivity from the dialog's context with ServiceHelperFragment
 * named in the "CLASSFRAMENT" extra, then closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment;

class BanDialogOpenPageListener implements View.OnClickListener {
    final BanUniversalDialog dialog;

    BanDialogOpenPageListener(BanUniversalDialog banUniversalDialog) {
        this.dialog = banUniversalDialog;
    }

    @Override
    public void onClick(View mView) {
        Intent mIntent = new Intent(dialog.context, SubPageActivity.class);
        // The fragment is passed as a Class object, which is Serializable, so the receiving
        // activity must read it back under this same key.
        mIntent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
        dialog.context.startActivity(mIntent);
        dialog.dismiss();
    }
}

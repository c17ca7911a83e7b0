/*
 * Click handler that shows its DynamicFilterDialog, passing the clicked view to show so the dialog
 * can place itself relative to it.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.view.View;

import com.ixvavel.sixninexiu.view.DynamicFilterDialog;

class ShowPopupClickListener implements View.OnClickListener {
    private final DynamicFragment fragment;
    private final DynamicFilterDialog dialog;

    ShowPopupClickListener(DynamicFragment fragment, DynamicFilterDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The popup opens under the tapped filter icon.
        dialog.show(v);
    }
}

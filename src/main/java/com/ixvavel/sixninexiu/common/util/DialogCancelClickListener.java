/*
 * Click handler that cancels a dialog and then passes a null result to the callback, so the caller
 * learns that the dialog closed without a chosen item.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;

class DialogCancelClickListener implements View.OnClickListener
{
    final AlertDialog dialog;
    final BlackListCallback listener;
    
    DialogCancelClickListener(final AlertDialog alertDialog, final BlackListCallback listener) {
        this.dialog = alertDialog;
        this.listener = listener;
    }
    
    public void onClick(final View view) {
        this.dialog.cancel();
        // Receivers of onResult must accept a null bean, because this path never supplies one.
        this.listener.onResult((PKAddBlackListItemBean) null);
    }
}

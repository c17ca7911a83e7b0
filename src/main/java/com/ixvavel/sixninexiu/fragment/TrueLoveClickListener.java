/*
 * Handles a tap in the dialog for a listed anchor. The dialog closes first, then the fragment
 * joins the item's room, passing its room id as a string.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.bean.TrueLoveAnchor;

class TrueLoveClickListener implements View.OnClickListener {
    final TrueLoveFragment owner;
    final AlertDialog dialog;
    final TrueLoveAnchor.DataBean.ListBean item;

    TrueLoveClickListener(TrueLoveFragment trueLoveFragment, AlertDialog alertDialog, TrueLoveAnchor.DataBean.ListBean listBean) {
        owner = trueLoveFragment;
        dialog = alertDialog;
        item = listBean;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.joinRoom(String.valueOf(item.getRid()));
    }
}

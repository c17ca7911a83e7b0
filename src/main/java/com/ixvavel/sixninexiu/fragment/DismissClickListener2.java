/*
 * Click handler that dismisses the share dialog it was built with, when one was given; the
 * fragment reference is kept but not used here.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.view.ShareAlerDialog;

class DismissClickListener2 implements View.OnClickListener {
   final MvTopicDetailFragment fragment;
   final ShareAlerDialog dialog;

   DismissClickListener2(MvTopicDetailFragment fragment, ShareAlerDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      android.app.Dialog dialog = this.dialog;
      if(dialog != null) {
         dialog.dismiss();
      }

   }
}

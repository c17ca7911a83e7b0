/*
 * Forwards text confirmed in a dialog to the owning listener's fragment through onInputConfirmed,
 * and ignores cancellation.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class InputConfirmListener implements RoomNavigator.DialogCallback {
   final ShowInputDialogListener owner;

   InputConfirmListener(ShowInputDialogListener listener) {
      this.owner = listener;
   }

   public void confirm(String text) {
      owner.fragment.onInputConfirmed(text);
   }

   public void cancle() {
   }
}

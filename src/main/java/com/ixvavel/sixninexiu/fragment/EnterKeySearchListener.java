/*
 * Key listener for a host list search box. On Enter it hides the keyboard and asks the fragment to
 * filter by the typed text.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class EnterKeySearchListener implements View.OnKeyListener {
   final HostListPopupFragment fragment;
   final EditText editText;

   EnterKeySearchListener(HostListPopupFragment fragment, EditText editText) {
      this.fragment = fragment;
      this.editText = editText;
   }

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      // Enter key pressed down: hide the keyboard and search
      if(keyCode == 66 && event.getAction() == 0) {
         // Needs an attached fragment, because getActivity() is used without a null check.
         InputMethodManager im = (InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
         if(im.isActive()) {
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
         }

         // Empty text skips filtering, but the Enter press is still consumed by returning true.
         if(!TextUtils.isEmpty(this.editText.getText())) {
            this.fragment.filter(this.editText.getText().toString());
         }

         return true;
      } else {
         return false;
      }
   }
}

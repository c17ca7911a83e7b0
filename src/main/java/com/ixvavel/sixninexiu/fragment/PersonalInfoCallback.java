/*
 * Passes personal info results from the API listener straight to the fragment's bindPersonalInfo,
 * with no checks or changes.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class PersonalInfoCallback implements ApiCallbacks.PersonalInfoListener {
   final PersonalInfoFragment fragment;

   PersonalInfoCallback(PersonalInfoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void getData(PersonalInfoResult result) {
      this.fragment.bindPersonalInfo(result);
   }
}

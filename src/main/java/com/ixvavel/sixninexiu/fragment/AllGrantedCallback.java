/*
 * Permission callback that starts room creation for the held fragment, through
 * LiveChildHallFragment's static startCreateRoom, once all requested permissions are granted.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

final class AllGrantedCallback implements PermissionHelper.PermissionCallback {
   final LiveChildHallFragment fragment;

   AllGrantedCallback(LiveChildHallFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void allGranted() {
      LiveChildHallFragment.startCreateRoom(this.fragment);
   }
}

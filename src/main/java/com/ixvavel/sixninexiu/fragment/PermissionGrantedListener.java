/*
 * Once every requested permission is reported granted, passes the owning fragment's activity to
 * RoomNavigator.handlePermissionsGranted; this callback does nothing else.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

/**
 * 权限回调
 */
class PermissionGrantedListener implements PermissionHelper.PermissionCallback {
   final PersonalCenterFragment owner;

   PermissionGrantedListener(PersonalCenterFragment fragment) {
      this.owner = fragment;
   }

   public void allGranted() {
      RoomNavigator.handlePermissionsGranted(owner.getActivity());
   }
}

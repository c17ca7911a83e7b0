/*
 * Permission callback used by PageChangeListener2. Once every requested permission is granted, it
 * sets the app-wide NineShowApplication.permissionGranted to 1 and refreshes the owner fragment's
 * page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

class AllPermissionsGrantedListener implements PermissionHelper.PermissionCallback {
    private final PageChangeListener2 owner;

    AllPermissionsGrantedListener(PageChangeListener2 owner) {
        this.owner = owner;
    }
    @Override
    public void allGranted() {
        NineShowApplication.permissionGranted = 1;
        owner.fragment.refreshPage();
    }
}

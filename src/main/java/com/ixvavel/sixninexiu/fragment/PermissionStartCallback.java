/*
 * Once the permission request succeeds, opens the photo-share page inside SubPageActivity with a
 * new, empty argument bundle. On failure nothing happens, and the two permission lists passed in
 * are not read.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

import java.util.List;

// 获得权限后打开PhotoShareFragment页面
class PermissionStartCallback implements PermissionHelper.PermissionCallback2 {

    PermissionStartCallback(DiscoveryParentFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override // com.ixvavel.sixninexiu.common.util.callback.PermissionHelper.PermissionCallback2
    public void permissionResult(boolean z, List<String> list, List<String> list2) {
        if (z) {
            SubPageActivity.start(fragment.getActivity(), new Bundle(), PhotoShareFragment.class);
        }
    }

    private final DiscoveryParentFragment fragment;
}

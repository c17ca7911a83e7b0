/*
 * When the permission request succeeds, shows the personal dialog manager's dynamic dialog over
 * the fragment's activity. A refusal does nothing, and the two lists passed in are never read.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

import java.util.List;

// 权限申请结果回调，获得权限后弹出对话框
class PermissionResultCallback implements PermissionHelper.PermissionCallback2 {

    PermissionResultCallback(PersonalInfoFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override // com.ixvavel.sixninexiu.common.util.callback.PermissionHelper.PermissionCallback2
    public void permissionResult(boolean z, List<String> list, List<String> list2) {
        if (z) {
            PersonalDialogManager.getInstance().showDynamic(fragment.getActivity());
        }
    }

    private final PersonalInfoFragment fragment;
}

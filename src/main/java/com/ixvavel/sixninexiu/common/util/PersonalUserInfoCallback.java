package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

/**
 * What a card loaded about its user: the anchor's data goes into the room's info (then the room
 * view is refreshed), the room's user replaces the manager's user for its kick / manage menus.
 */
class PersonalUserInfoCallback implements PersonalInforDialog.OnUserInfoCallback {
    final PersonalDialogManager manager;
    final UserBean bean;
    final PersonalInforDialog dialog;

    PersonalUserInfoCallback(PersonalDialogManager manager, UserBean bean, PersonalInforDialog dialog) {
        this.manager = manager;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public void notifyUserInfo(DynamicAnchorInfo anchorInfo, MBUserInfo userInfo, int type) {
        if (type == 1 && anchorInfo != null) {
            manager.applyAnchorInfo(anchorInfo.getData());
            manager.postHideDelayed();
        } else if (type == 2 && userInfo != null && userInfo.getData() != null) {
            manager.userBase = userInfo.getData();
        }
    }
}

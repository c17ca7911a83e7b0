/*
 * Dialog click listener for a PersonalCenterFragment: only click type 1 calls checkLoginAndOpen,
 * and every other type is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog.ClickTypeListener;

class PersonalCenterDialogListener implements ClickTypeListener {
    final PersonalCenterFragment owner;

    PersonalCenterDialogListener(PersonalCenterFragment personalCenterFragment) {
        this.owner = personalCenterFragment;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            this.owner.checkLoginAndOpen();
        }
    }
}

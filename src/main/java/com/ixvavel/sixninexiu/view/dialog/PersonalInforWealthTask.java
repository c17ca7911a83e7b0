/*
 * Shows the wealth level of PersonalInforDialog's loaded info through setInfor, with the rate cast
 * to int and the dialog's user views passed along.
 */
package com.ixvavel.sixninexiu.view.dialog;

class PersonalInforWealthTask implements Runnable {

    final PersonalInforDialog dialog;

    PersonalInforWealthTask(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {

        // Requires mPersonalInfo to be set; without wealth data nothing is drawn.
        if (dialog.mPersonalInfo.getWealth() == null)
            return;
        dialog.setInfor((int) dialog.mPersonalInfo.getWealth().getWealthlevelrate(), dialog.mRlUserInfor,
                dialog.mFlUserGrade, dialog.mPvUser);
    }
}

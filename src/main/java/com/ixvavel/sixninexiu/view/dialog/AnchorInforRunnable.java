/*
 * Fills the dialog's anchor grade views from the credit level's live level rate, cast to int. It
 * does nothing when no credit level exists or the profile is not an anchor's.
 */
package com.ixvavel.sixninexiu.view.dialog;

class AnchorInforRunnable implements Runnable {

    final PersonalInforDialog dialog;

    AnchorInforRunnable(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.mPersonalInfo.getCreditLevel() == null || !dialog.mIsAnchor) {
            return;
        }
        dialog.setInfor((int) dialog.mPersonalInfo.getCreditLevel().getLivelevelrate(), dialog.mLlAnchorInfor, dialog.mFlAnchorGrade, dialog.mPvAnchor);
    }
}

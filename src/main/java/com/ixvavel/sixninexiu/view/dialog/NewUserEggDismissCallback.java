/*
 * Click-type callback that dismisses the egg dialog held by its success callback, whatever click
 * type it receives.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class NewUserEggDismissCallback implements BaseDialog.ClickTypeListener {

    final NewUserEggSuccessCallback successCallback;

    @Override
    public final void onClickType(final int type) {
        successCallback.dialog.dismiss();
    }

    NewUserEggDismissCallback(NewUserEggSuccessCallback successCallback) {
        this.successCallback = successCallback;
    }
}

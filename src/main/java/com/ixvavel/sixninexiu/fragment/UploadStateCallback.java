package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.AccountSecurityActivity;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.PhotoPicker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.WebJsCallback;

/**
 * What the customer-service web page asks of the app ("myFun"): picking a picture to upload (the
 * answer goes back to the page through ImageUploadHandler), alerts, opening pages and closing.
 * Script calls come on a background thread and are run on the UI thread.
 */
class UploadStateCallback implements WebJsCallback {
    final ServiceHelperFragment fragment;

    UploadStateCallback(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    private void onUi(Runnable action) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(action);
        }
    }

    private void pickImage() {
        onUi(() -> {
            if (fragment.photoPicker == null) {
                fragment.photoPicker = new PhotoPicker(fragment, new ImageUploadHandler(fragment), "service");
            }
            fragment.photoPicker.pickFromGallery();
        });
    }

    @Override
    public void onGetUploadImg(String image) {
        pickImage();
    }

    @Override
    public void onUploadImageFromClient(String image) {
        pickImage();
    }

    @Override
    public void onJsAlertShow(String message) {
        onUi(() -> ToastUtil2.show(fragment.getActivity(), message));
    }

    @Override
    public void onJumpRealNameAuth() {
        onUi(() -> AccountSecurityActivity.Companion.startActivity(fragment.getActivity()));
    }

    /** The page closed its own help layer: the back button now closes the screen. */
    @Override
    public void onClosePersonHelp() {
        onUi(() -> fragment.pendingRefresh = true);
    }

    @Override
    public void onBackToHome() {
        onClosePage();
    }

    @Override
    public void onSetNavTitle() {
    }

    @Override
    public void onPushWebview(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        onUi(() -> AdvertiseActivity.start(fragment.getActivity(), false, value));
    }

    @Override
    public void onPushUnionRecruit() {
        onUi(fragment::callServiceAgent);
    }

    @Override
    public void onClosePage() {
        onUi(() -> fragment.getActivity().finish());
    }
}

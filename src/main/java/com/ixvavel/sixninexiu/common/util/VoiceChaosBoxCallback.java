/*
 * Handles the reply to opening a voice chaos box for VoiceChaosManager. On success, unless the
 * manager is destroyed, it clears loading, creates the result dialog if there is none, shows the
 * prize when the dialog is not already showing, and marks the box opened. On failure it clears
 * loading and the opened flag and shows the error as a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;

import com.ixvavel.sixninexiu.bean.VoiceChaosBoxBean;
import com.ixvavel.sixninexiu.bean.VoiceChaosBoxList;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.view.dialog.VoiceChaosResultDialog;

import org.jetbrains.annotations.Nullable;

public final class VoiceChaosBoxCallback extends ResponseCallback<VoiceChaosBoxList> {
    final VoiceChaosManager manager;

    VoiceChaosBoxCallback(VoiceChaosManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String url, @Nullable String responseString, @Nullable VoiceChaosBoxList responseData) {
        VoiceChaosBoxBean box;
        VoiceChaosResultDialog resultDialog;
        if (!this.manager.isDestroyed()) {
            LogUtil.info(url + "  response ==  " + responseData);
            this.manager.setLoading(false);
            // A null body or null data leaves loading cleared but does not touch the opened flag
            // or the dialog.
            if (responseData != null) {
                box = responseData.getData();
            } else {
                box = null;
            }
            if (box != null) {
                if (this.manager.getResultDialog() == null) {
                    VoiceChaosManager manager = this.manager;
                    manager.setResultDialog(new VoiceChaosResultDialog(manager.getActivity()));
                }
                Dialog dialog = this.manager.getResultDialog();
                // A dialog that is already showing is left as it is, but the box is still marked
                // opened below.
                if (dialog != null && !dialog.isShowing() && (resultDialog = this.manager.getResultDialog()) != null) {
                    Integer count = box.getCount();
                    // Missing fields get defaults: a count of 0, and an empty name and url.
                    int countValue = count != null ? count.intValue() : 0;
                    String gift_name = box.getGift_name();
                    if (gift_name == null) {
                        gift_name = "";
                    }
                    String url2 = box.getUrl();
                    // getCurrentCount must hold an integer string here; parseInt throws on an
                    // empty or non-numeric value.
                    resultDialog.show(countValue, gift_name, url2 != null ? url2 : "", VoiceChaosManager.getCurrentBox(this.manager), Integer.parseInt(VoiceChaosManager.getCurrentCount(this.manager)));
                }
                this.manager.setBoxOpened(true);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String throwable) {
        this.manager.setLoading(false);
        this.manager.setBoxOpened(false);
        ToastUtil2.showMessage(throwable);
    }
}

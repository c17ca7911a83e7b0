/*
 * Handles taps in the avatar source dialog. Position 0 starts camera capture and position 1 the
 * gallery picker, each only while external storage is mounted. Fast repeated taps are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

class AvatarSourceItemClickListener implements AdapterView.OnItemClickListener {
    final AvatarEditFragment fragment;
    final AlertDialog dialog;

    AvatarSourceItemClickListener(AvatarEditFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (ClickUtil.isFastClick()){
            return;
        }

        switch (position) {
            case 0:
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    fragment.takePhoto();
                } else {
                    Toast.makeText(fragment.getActivity(), "未检测到sd卡", Toast.LENGTH_SHORT).show();
                    // Returning here skips dismiss, so the dialog stays open after the no-SD-card
                    // toast and the user can choose again.
                    return;
                }

                break;
            case 1:
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    fragment.pickPhoto();
                } else {
                    Toast.makeText(fragment.getActivity(), "未检测到sd卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        // Reached after a successful choice, or for any position other than 0 or 1, which only
        // closes the dialog.
        dialog.dismiss();
    }
}

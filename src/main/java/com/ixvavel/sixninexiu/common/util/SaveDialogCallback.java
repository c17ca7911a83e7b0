/*
 * Holds the bitmap and file name taken when the save dialog opened and acts on the menu choice the
 * dialog reports; any type other than 1 or 2 does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * The picture's bottom menu: 1 saves the bitmap to the gallery under the picture's file name, 2
 * reports the album's owner.
 */
class SaveDialogCallback implements BaseDialog.ClickTypeListener {
    final PhotoAlbumUtils owner;
    final Activity activity;
    final Bitmap bitmap;
    final String fileName;

    SaveDialogCallback(PhotoAlbumUtils owner, Activity activity, Bitmap bitmap, String fileName) {
        this.owner = owner;
        this.activity = activity;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            // A null bitmap fails at once, before anything is written to the gallery.
            if (bitmap == null) {
                RoomNavigator.showToast("保存失败");
                return;
            }
            // insertImage gives the new item's content URI as a string, or null when the insert
            // fails, and that picks the toast below.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, fileName, null);
            RoomNavigator.showToast(uri != null ? "已保存到相册" : "保存失败");
        } else if (type == 2) {
            // The report names the album owner's userId; false and the empty string are passed as
            // they stand.
            ReportActivity.start(activity, false, "", owner.userId);
        }
    }
}

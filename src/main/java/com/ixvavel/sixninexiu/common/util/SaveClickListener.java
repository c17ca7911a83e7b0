/*
 * Turns a tap on the footer's save button into the owner's save dialog for the photo on the
 * current page, with a file name made from the tap time.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/** The footer's save button: offers to save the picture on the current page. */
class SaveClickListener implements View.OnClickListener {
    final PhotoAlbumUtils owner;

    SaveClickListener(PhotoAlbumUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // With no page shown there is nothing to save, so the tap is ignored.
        if (owner.currentPhoto == null) {
            return;
        }
        // The drawing cache is turned on first so getDrawingCache builds the view's bitmap; if it
        // still gives null, the dialog callback reports the save as failed.
        owner.currentPhoto.setDrawingCacheEnabled(true);
        Bitmap bitmap = owner.currentPhoto.getDrawingCache();
        // The owner's context is cast to Activity, so it must be one or this tap throws.
        owner.showSaveDialog((Activity) owner.context, bitmap, "photo_" + System.currentTimeMillis() + ".jpg");
    }
}

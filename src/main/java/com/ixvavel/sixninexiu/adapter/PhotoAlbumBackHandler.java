/*
 * Photo album helper tied to a DynamicAdapter2. When the album closes, it tears down the adapter's
 * album view and re-enables back handling. The album arguments go straight to PhotoAlbumUtils, and
 * the adapter, photo lists and index are kept alongside.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils;

import java.util.ArrayList;

public final class PhotoAlbumBackHandler extends PhotoAlbumUtils {
     final int index;
     final ArrayList selectedList;
     final DynamicAdapter2 owner;
      final ArrayList photoList;

      PhotoAlbumBackHandler(DynamicAdapter2 owner, ArrayList photoList, int index, ArrayList selectedList, ArrayList albumPhotos, RelativeLayout albumLayout, Context context, int albumType, int maxCount, ArrayList albumSelected, String albumTag) {
        super(albumPhotos, albumLayout, context, albumType, maxCount, albumSelected, albumTag);
        this.owner = owner;
        this.photoList = photoList;
        this.index = index;
        this.selectedList = selectedList;
    }

    @Override
    protected void onClose() {
        // The root view is detached from the content frame only when the transition state is 1.
        if (this.owner.getTransitionState() == 1) {
            FrameLayout contentFrame = this.owner.getContentFrame();
            if (contentFrame != null) {
                contentFrame.removeView(this.owner.getRootView());
            }
        }

        // A broadcast with canBack true lets back presses through again. After it, the adapter's
        // root view and album helper are cleared so that neither is reused.
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", true);
        BroadcastManager.getInstance().sendBroadcast("action_intercept_press_back", 1048581, bundle);
        this.owner.setRootView((RelativeLayout)null);
        this.owner.setPhotoAlbumUtils((PhotoAlbumUtils)null);
    }
}

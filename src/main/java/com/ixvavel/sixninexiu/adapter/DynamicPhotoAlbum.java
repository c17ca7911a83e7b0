package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils;

import java.util.ArrayList;

/**
 * The photo viewer a dynamics list opens over a dynamic's pictures (type 1: the pictures' URLs,
 * one thumbnail ImageView each), laid over the container the list chose. Closing is the
 * viewer's own (PhotoAlbumUtils.close); the list keeps it to close it when it goes away.
 */
public class DynamicPhotoAlbum extends PhotoAlbumUtils {

    /** The list that opened the viewer. */
    final Object owner;

    public DynamicPhotoAlbum(Object owner, ArrayList<ImageView> thumbnails, RelativeLayout container, Context context,
                             int position, int type, ArrayList<String> photoUrls, String uid) {
        super(thumbnails, container, context, position, type, photoUrls, uid);
        this.owner = owner;
    }

    @Override
    protected void onClose() {
    }
}

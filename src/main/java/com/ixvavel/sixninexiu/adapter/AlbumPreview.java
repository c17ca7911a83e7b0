/*
 * Photo album viewer tied to a PhotoGridAdapter. It passes the source view, URL list, container
 * and sizing arguments to PhotoAlbumUtils, and it detaches itself from the adapter when closed.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils;

import java.util.ArrayList;

class AlbumPreview extends PhotoAlbumUtils
{
    final PhotoGridAdapter adapter;

    AlbumPreview(PhotoGridAdapter photogridadapter, ImageView srcView, ArrayList urls, RelativeLayout container, Context context, int filterWidth, 
            ArrayList info, int target, String imgPath)
    {
        super(srcView, urls, container, context, filterWidth, info, target, imgPath);
        this.adapter = photogridadapter;
    }

    @Override
    protected void onClose()
    {
        // Removes the album view from the adapter's container, then clears both adapter fields so
        // the adapter no longer points at the closed album.
        adapter.albumContainer.removeView(adapter.albumView);
        adapter.albumView = null;
        adapter.photoAlbum = null;
    }
}

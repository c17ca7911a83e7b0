/*
 * Long-press handler on a PhotoView that offers to save the currently drawn image under the given
 * file name, except when the album belongs to the logged-in user.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

/** 保存bitmap监听 */
class SaveBitmapLongClickListener implements View.OnLongClickListener {
    final PhotoAlbumUtils.PagerViewAdapter adapter;
    final PhotoView photoView;
    final String fileName;

    SaveBitmapLongClickListener(PhotoAlbumUtils.PagerViewAdapter pagerViewAdapter, PhotoView photoView2, String str) {
        this.adapter = pagerViewAdapter;
        this.photoView = photoView2;
        this.fileName = str;
    }

    @Override
    public boolean onLongClick(View view) {

        if (adapter.albumUtils.userId != null && AppGlobals.currentUser != null) {
            //如果是自己的照片，则不保存
            if (adapter.albumUtils.userId.equals("" + AppGlobals.currentUser.getUid())) {
                return true;
            }
        }
        // The drawing cache must be enabled before getDrawingCache returns a bitmap of what the
        // view shows. The cast below requires albumUtils.context to be an Activity, and returning
        // true consumes the long press.
        photoView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = photoView.getDrawingCache();
        adapter.albumUtils.showSaveDialog((Activity) adapter.albumUtils.context, drawingCache, fileName);
        return true;
    };
}

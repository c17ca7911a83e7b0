package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** The footer's delete button (own album): asks, then deletes the photo on the current page. */
class DeleteClickListener implements View.OnClickListener {
    final PhotoAlbumUtils owner;

    DeleteClickListener(PhotoAlbumUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        RoomNavigator.showConfirmDialog(owner.context, "确定删除这张照片吗？", 1, new RoomNavigator.DialogCallback() {
            @Override
            public void confirm(String msg) {
                owner.deletePhoto();
            }

            @Override
            public void cancle() {
            }
        });
    }
}

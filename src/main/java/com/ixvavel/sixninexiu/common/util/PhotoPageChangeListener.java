/*
 * Page listener for the album pager in PhotoAlbumUtils. On each selection it records the position
 * and shows that page's bitmap as the background, or a default drawable when no bitmap exists. It
 * then refreshes the photo info and sets the visibility of the operate layout and the xiuyan view.
 * A photo of type 5 hides the controls and asks whether to jump to the private album.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoAlbumUtils owner;

    PhotoPageChangeListener(PhotoAlbumUtils photoAlbumUtils) {
        owner = photoAlbumUtils;
    }

    @Override
    public void onPageScrolled(final int i, final float v, final int i1) {

    }

    @Override
    public void onPageSelected(final int position) {

        owner.currentPosition = position;
        // bitmapList can be shorter than the page count; for example, with three bitmaps, position
        // 4 falls back to the default image.
        if (position >= owner.bitmapList.size()) {
            owner.backgroundImageView.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.anthor_moren));
        } else {
            owner.backgroundImageView.setImageBitmap((Bitmap) owner.bitmapList.get(position));
        }
        owner.refreshPhotoInfo();

        // The bounds check guards get() when photoList is shorter than the page count.
        if (owner.photoList != null && owner.currentPosition < owner.photoList.size()
                && ((AnchorPhotoInfo) owner.photoList.get(owner.currentPosition)).getPhotoType() == 5) {
            owner.operateLayout.setVisibility(View.INVISIBLE);
            owner.showXiuyanView.setVisibility(View.GONE);
            RoomNavigator.showConfirmDialog(owner.context, "确定", "取消", "是否跳转到私密相册", 1, false, new PrivateAlbumDialogListener(this));
        } else {
            owner.operateLayout.setVisibility(View.VISIBLE);
        }

        // This runs after the type check, so a type-5 page, whose layout is INVISIBLE, never shows
        // the view. It also requires room type 2 or 5 and an anchor uid equal to the current
        // user's uid as a string.
        if (owner.operateLayout.getVisibility() == View.VISIBLE
                && ! TextUtils.isEmpty(owner.anchorUid) && (owner.roomType == 2 || owner.roomType == 5)
                && AppGlobals.currentUser != null && owner.anchorUid.equals(AppGlobals.currentUser.getUid() + "")) {
            owner.showXiuyanView.setVisibility(View.VISIBLE);
        } else {
            owner.showXiuyanView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int i) {

        LogUtil.debug("打印");

    }
}

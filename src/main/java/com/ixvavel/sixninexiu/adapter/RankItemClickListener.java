/*
 * Forwards a grid tap to PhotoGridAdapter.onPhotoClick with the photo index as position times
 * three, plus the holder's photo views. For example, position 2 gives index 6.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class RankItemClickListener implements View.OnClickListener {
    private final PhotoGridAdapter.PhotoGridItem holder;

    private final int position;

    final PhotoGridAdapter owner;

    RankItemClickListener(final PhotoGridAdapter owner, final int position,
                          final PhotoGridAdapter.PhotoGridItem holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.owner.onPhotoClick(this.position * 3,
                this.holder.photoView, this.holder.photoLayout);
    }
}

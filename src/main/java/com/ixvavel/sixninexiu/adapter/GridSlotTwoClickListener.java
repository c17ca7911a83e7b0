/*
 * Opens the album at the photo behind a grid row's second image view, passing that view and its
 * path.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class GridSlotTwoClickListener  implements android.view.View.OnClickListener
{
    final PhotoGridAdapter adapter;
    final int position;
    final PhotoGridAdapter.PhotoRowHolder holder;

    GridSlotTwoClickListener(PhotoGridAdapter photogridadapter, int i, PhotoGridAdapter.PhotoRowHolder rowHolder)
    {
        this.adapter = photogridadapter;
        this.position = i;
        this.holder = rowHolder;
    }

    public void onClick(View view)
    {
        // The index steps by three per row: row 0 gives 2, and row 2 gives 8.
        adapter.showAlbum(2 + 3 * position, holder.secondImage, holder.secondPath);
    }
}

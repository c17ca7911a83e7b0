package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.SeePhotoActivity;
import com.ixvavel.sixninexiu.bean.Dynamic;

/** The photo of a square row: opens the dynamic's photos from the first. */
class SquarePhotoClickListener implements View.OnClickListener {
    final DynamicSquareAdapter adapter;
    final Dynamic dynamic;

    SquarePhotoClickListener(DynamicSquareAdapter adapter, Dynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        SeePhotoActivity.openPhotoWall(adapter.context, dynamic.getPhoto(), dynamic.getInfo().getUid(), 0);
    }
}

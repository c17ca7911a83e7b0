package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/** "Watch": enters the live room of the dynamic's author, who is live now. */
class DynamicSeePlayClickListener implements View.OnClickListener {
    final DynamicSquareAdapter adapter;
    final Dynamic dynamic;

    DynamicSeePlayClickListener(DynamicSquareAdapter adapter, Dynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        RoomNavigator.enterRoom(adapter.context, dynamic.getInfo());
    }
}

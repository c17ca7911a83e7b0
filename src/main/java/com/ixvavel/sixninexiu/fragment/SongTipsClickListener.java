package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/** The song panel's "?" shows the song-request notes below it. */
class SongTipsClickListener implements View.OnClickListener {
    final SongSearchFragment fragment;

    SongTipsClickListener(SongSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tipPopup.show(fragment.tipImage);
    }
}

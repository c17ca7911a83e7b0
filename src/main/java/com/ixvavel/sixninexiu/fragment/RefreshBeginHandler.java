/*
 * Pull-to-refresh handler that answers the start of a refresh by asking the song request fragment
 * to reload its songs through refreshSongs.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class RefreshBeginHandler extends PtrDefaultHandler {
    final SongRequestFragment fragment;

    RefreshBeginHandler(SongRequestFragment songRequestFragment) {
        this.fragment = songRequestFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.fragment.refreshSongs();
    }
}

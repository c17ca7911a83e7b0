package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import keyboard.panel.util.KeyboardUtils;

/** The song-name input belongs to the request page (点歌); on the ordered list it hides with the keyboard. */
class PageSelectionListener extends ViewPager.SimpleOnPageChangeListener {
    final SongSearchFragment fragment;

    PageSelectionListener(SongSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.inputSongView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (position != 0) {
            KeyboardUtils.hideSoftInput(fragment.songNameInput);
        }
    }
}

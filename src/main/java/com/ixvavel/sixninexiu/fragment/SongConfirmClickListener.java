/*
 * Confirm on the song panel sends the typed name to the request page: blank input only shows a
 * prompt, otherwise the song is requested with an empty singer, the field is cleared and the
 * keyboard is hidden.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import keyboard.panel.util.KeyboardUtils;

/** 确定 under the song panel requests the song whose name was typed, then clears the field. */
class SongConfirmClickListener implements View.OnClickListener {
    final SongSearchFragment fragment;

    SongConfirmClickListener(SongSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Trimming makes a name of only spaces count as empty.
        String name = fragment.songNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil2.show("请输入歌名");
            return;
        }
        ((SongRequestFragment) fragment.requestFragment).requestSong(name, "");
        fragment.songNameInput.setText("");
        KeyboardUtils.hideSoftInput(fragment.songNameInput);
    }
}

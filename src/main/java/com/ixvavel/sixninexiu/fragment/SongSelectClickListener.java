/*
 * A click clears the adapter's selection and then stores this row's PlaySongEntity as
 * selectedSong. Because of this order, the entity just clicked is the selection left afterward.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PlaySongEntity;

class SongSelectClickListener implements View.OnClickListener {
    SongSelectClickListener(SongSelectAdapter.SongHolder owner, PlaySongEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.clearSelection();
        owner.adapter.selectedSong = this.entity;
    }

    final SongSelectAdapter.SongHolder owner;
    final PlaySongEntity entity;
}

/*
 * Keeps a list of songs parsed from a JSON array string and draws each one as a padded TextView
 * row reading "name - singer". The selected song is drawn red and the rest dark grey. setData
 * replaces the list and drops the selection, while clearSelection drops only the selection, and
 * both redraw. Each bound row gets a fresh SongSelectClickListener carrying its holder and song,
 * and the holder's adapter field points back to this adapter.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.PlaySongEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The anchor's songs to request from: one row per song (name and singer); a tap selects the song
 * (SongSelectClickListener), drawn highlighted.
 */
class SongSelectAdapter extends BaseAdapter {

    private final List<PlaySongEntity> songs = new ArrayList<>();
    /**
     * Compared with == in getView, so it matches only the very object held in songs; setData
     * resets it because the old song objects are discarded.
     */
    PlaySongEntity selectedSong;

    /** The list answer carries the songs as a JSON array in a string; null or unreadable empties the list. */
    void setData(String json) {
        songs.clear();
        selectedSong = null;
        if (json != null) {
            try {
                // Gson gives null for a JSON null body, which is why the result is checked before
                // it is added.
                PlaySongEntity[] parsed = new Gson().fromJson(json, PlaySongEntity[].class);
                if (parsed != null) {
                    songs.addAll(Arrays.asList(parsed));
                }
            } catch (JsonSyntaxException e) {
                // On malformed JSON the list stays empty, because it was cleared before parsing.
                e.printStackTrace();
            }
        }
        // Runs even when parsing failed, so the list view redraws as empty instead of showing the
        // old songs.
        notifyDataSetChanged();
    }

    void clearSelection() {
        selectedSong = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public PlaySongEntity getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay tied to a song across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SongHolder holder;
        // A row is built only when the list view has none to recycle; the holder is stored as the
        // row's tag so a recycled row finds its TextView again.
        if (convertView == null) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 28, 32, 28);
            holder = new SongHolder(this, row);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (SongHolder) convertView.getTag();
        }
        PlaySongEntity song = songs.get(position);
        holder.nameView.setText(song.getSongname() + " - " + song.getSinger());
        holder.nameView.setTextColor(song == selectedSong ? Color.parseColor("#FF4B4B") : Color.parseColor("#333333"));
        // The listener is replaced on every bind, so a recycled row points at the song now at this
        // position and not the one it showed before.
        holder.nameView.setOnClickListener(new SongSelectClickListener(holder, song));
        return convertView;
    }

    static class SongHolder {
        final SongSelectAdapter adapter;
        final TextView nameView;

        SongHolder(SongSelectAdapter adapter, TextView nameView) {
            this.adapter = adapter;
            this.nameView = nameView;
        }
    }
}

/*
 * Holds one song's name and singer as read-only strings in a serializable object.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class PlaySongEntity implements Serializable {
    private String songname;
    private String singer;

    public String getSongname() {
        return songname;
    }

    public String getSinger() {
        return singer;
    }
}

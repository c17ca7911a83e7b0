/*
 * Mutable holder for one song's display and playback data: names, cover and lyric URLs, quality, a
 * playing flag, an id, and the duration, elapsed and position values. Each field is read and
 * written only through its own getter and setter, with no checks or derived values.
 */
package com.ixvavel.sixninexiu.common.util;

public class SongInfo {
    /**
     * The song and singer names start with fixed default text rather than null, so their getters
     * return non-null until a setter is passed null; the other strings start as null.
     */
    private String songName = "\u672a\u77e5\u6b4c\u540d";
    private String coverUrl;
    private String singerName = "\u672a\u77e5\u6b4c\u624b";
    private String lyricUrl;
    /**
     * The numeric fields start at 0 and playing at false until they are set.
     */
    private int quality;
    private boolean playing = false;

    private long songId;
    private long duration;
    private long elapsed;
    private long position;

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getSongId() {
        return songId;
    }

    public int getQuality() {
        return quality;
    }

    public long getPosition() {
        return position;
    }

    public String getSongName() {
        return songName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

/*
 * Holds one media item of a dynamic: a thumbnail URL with its width and height, plus a video flag
 * with a video id and URL.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DynamicPhotoInfo implements Serializable {
    private boolean video;
    private int thumbw;
    private int thumbh;
    private String photothumburl;
    private String videoid;
    private String videoUrl;

    /**
     * The boolean uses a get prefix rather than is. The flag defaults to false.
     */
    public boolean getVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * thumbw and thumbh are read-only, while the URL, the video flag and the ids have setters.
     */
    public int getThumbw() {
        return thumbw;
    }

    public int getThumbh() {
        return thumbh;
    }

    public String getPhotothumburl() {
        return photothumburl;
    }

    public void setPhotothumburl(String photothumburl) {
        this.photothumburl = photothumburl;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

/*
 * Collects a video's display values through setters only: titles, text, image and video URLs,
 * author name and head picture, and an int id. The class has no getters, and each setter
 * overwrites its field without checks. title and videoTitle, like image and imageUrl, are separate
 * fields that no setter keeps in step.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NativeVideo implements Serializable {
    private String title;
    private String content;
    private String image;
    private String url;
    private String videoUrl;
    private String imageUrl;
    private String nickName;
    private String videoTitle;
    private String authorHeadUrl;
    private int videoid;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setAuthorHeadUrl(String authorHeadUrl) {
        this.authorHeadUrl = authorHeadUrl;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }
}

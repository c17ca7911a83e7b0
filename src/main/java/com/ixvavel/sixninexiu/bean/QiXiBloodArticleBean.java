package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The Qixi "blood article" notice a chat message carries: its title and text. */
public class QiXiBloodArticleBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Voice-room topic data: an int send flag and the topic text.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceData implements Serializable {
    private int isSend;
    private String topicContent;

    public int getIsSend() {
        return isSend;
    }

    public String getTopicContent() {
        return topicContent;
    }
}

package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VideoDownResult implements Serializable {
    private int code;
    private Data data;
    private String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /** A room's stream on another line: its flow name and the line's download address. */
    public static class Data implements Serializable {
        private String video_flow;
        private String livedown_url;

        public String getVideo_flow() {
            return video_flow;
        }

        public String getLivedown_url() {
            return livedown_url;
        }
    }
}

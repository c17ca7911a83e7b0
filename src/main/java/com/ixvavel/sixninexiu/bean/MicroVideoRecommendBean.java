package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MicroVideoRecommendBean implements Serializable {
    private ArrayList<VideoInfo> data;

    public ArrayList<VideoInfo> getData() {
        return data;
    }

    public static class VideoInfo implements Serializable {
    }
}

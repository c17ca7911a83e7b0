/*
 * Holds a list of VideoRoomBean.VideoInfo typed as ArrayList rather than List; getData returns
 * that list itself, not a copy.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MicroVideoRecommendBean implements Serializable {
    private ArrayList<VideoRoomBean.VideoInfo> data;

    public ArrayList<VideoRoomBean.VideoInfo> getData() {
        return data;
    }
}

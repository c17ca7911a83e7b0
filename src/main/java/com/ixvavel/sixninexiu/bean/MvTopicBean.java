/*
 * The outer class holds nothing. Its nested Topic carries a list of VideoRoomBean.VideoInfo
 * entries with an int total, actitle and actid, all read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class MvTopicBean implements Serializable {

    public static class Topic implements Serializable {
        private List<VideoRoomBean.VideoInfo> list;
        private int total;
        private String actitle;
        private int actid;

        public List<VideoRoomBean.VideoInfo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public String getActitle() {
            return actitle;
        }

        public int getActid() {
            return actid;
        }
    }
}

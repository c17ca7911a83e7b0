package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The gift resource list: each gift's id and the time its animation file last changed. */
public class SvgGiftDownBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /** Every gift with an animation. */
        private List<SvgaListBean> giftList;
        /** The gifts whose animation is an mp4 video. */
        private List<SvgaListBean> mp4GiftList;

        public List<SvgaListBean> getGiftList() {
            return giftList;
        }

        public List<SvgaListBean> getMp4GiftList() {
            return mp4GiftList;
        }

        public static class SvgaListBean implements Serializable {
            private String gid;
            private String updatetime;

            public String getGid() {
                return gid;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }
    }
}

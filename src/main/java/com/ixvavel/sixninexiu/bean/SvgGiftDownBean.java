package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The gift resource list: each gift's (or car's) id, the time its animation file last changed and a car's url. */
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
        /** The cars' entry animations, each with its url. */
        private List<SvgaListBean> carList;

        public List<SvgaListBean> getGiftList() {
            return giftList;
        }

        public List<SvgaListBean> getMp4GiftList() {
            return mp4GiftList;
        }

        public List<SvgaListBean> getCarList() {
            return carList;
        }

        public static class SvgaListBean implements Serializable {
            private String gid;
            private String updatetime;
            private String url;

            public String getGid() {
                return gid;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

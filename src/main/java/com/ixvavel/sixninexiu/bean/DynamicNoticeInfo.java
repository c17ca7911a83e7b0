package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DynamicNoticeInfo implements Serializable {
    private int acttype;
    private ExtraBean extra;

    public int getActtype() {
        return acttype;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean implements Serializable {
        private int subid;
        private int from_type;
        private String rid;
        private int type;
        private String videourl;

        public int getSubid() {
            return subid;
        }

        public int getFrom_type() {
            return from_type;
        }

        public String getRid() {
            return rid;
        }

        public int getType() {
            return type;
        }

        public String getVideourl() {
            return videourl;
        }
    }
}

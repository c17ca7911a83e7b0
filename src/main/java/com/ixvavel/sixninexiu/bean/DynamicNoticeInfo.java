/*
 * Holds one push notice about dynamics: an action type, its text, its source, a send time and an
 * ExtraBean with the details of who acted and on what. Every field in both classes is read-only,
 * so instances are filled by reflection or deserialization and then only read.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DynamicNoticeInfo implements Serializable {
    private int acttype;
    private ExtraBean extra;
    private String content;
    private String push_source;
    private long send_time;

    public int getActtype() {
        return acttype;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getContent() {
        return content;
    }

    public String getPush_source() {
        return push_source;
    }

    public long getSend_time() {
        return send_time;
    }

    /**
     * ExtraBean groups the detail fields. The actor is fromuid, fromname and fromheadimage; the
     * target is uid, name, portrait and rid; the media are image, videourl and photo_num; and
     * there are two texts, dynamicContent and msgContent.
     */
    public static class ExtraBean implements Serializable {
        private int subid;
        private int from_type;
        private String rid;
        /**
         * ExtraBean's type is a separate value from the outer acttype, and each one is read on its
         * own.
         */
        private int type;
        private String videourl;
        private String dynamicContent;
        private String fromheadimage;
        private String fromname;
        private String fromuid;
        private String image;
        private String msgContent;
        private String name;
        private int photo_num;
        private String portrait;
        private String uid;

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

        public String getDynamicContent() {
            return dynamicContent;
        }

        public String getFromheadimage() {
            return fromheadimage;
        }

        public String getFromname() {
            return fromname;
        }

        public String getFromuid() {
            return fromuid;
        }

        public String getImage() {
            return image;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getName() {
            return name;
        }

        public int getPhoto_num() {
            return photo_num;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getUid() {
            return uid;
        }
    }
}

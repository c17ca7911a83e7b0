/*
 * Holds a PK state read-only: is_sticker and is_pk as int flags, a type, a Sticker_dataBean with
 * status, endTime and stickerId, and a list of UserBean entries each holding uid, roomId, streamId
 * and os. endTime is a String, so any time arithmetic needs parsing first. sticker_data and user
 * stay null when not filled, so callers must check them before use.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class PKData implements Serializable {
    private int is_sticker;
    private int is_pk;
    private Sticker_dataBean sticker_data;
    private int type;
    private List<UserBean> user;

    public int getIs_sticker() {
        return is_sticker;
    }

    public int getIs_pk() {
        return is_pk;
    }

    public Sticker_dataBean getSticker_data() {
        return sticker_data;
    }

    public int getType() {
        return type;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public static class Sticker_dataBean implements Serializable {
        private String status;
        private String endTime;
        private String stickerId;

        public String getStatus() {
            return status;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStickerId() {
            return stickerId;
        }
    }

    public static class UserBean implements Serializable {
        /**
         * uid is a long here, wider than the int uid of PKAnchorInfo.
         */
        private long uid;
        private String roomId;
        private String streamId;
        private String os;

        public long getUid() {
            return uid;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getStreamId() {
            return streamId;
        }

        public String getOs() {
            return os;
        }
    }
}

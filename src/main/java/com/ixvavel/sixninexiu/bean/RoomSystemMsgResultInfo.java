/*
 * Holds the room settings under data: privileges, chat words, a picture flag, pay types, a showwwj
 * flag and the top user levels.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The room system settings the server sends (RoomSystemMsgCallback copies them into app-wide state). */
public class RoomSystemMsgResultInfo implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * priv is a list of Object, so its items keep whatever shape the parser gave them and need
         * a check or cast before use.
         */
        private List<Object> priv;
        private List<String> chatWord;
        /**
         * isDoupic and showwwj are ints used as flags, and this class sets no range for them.
         */
        private int isDoupic;
        private PayType payType;
        private int showwwj;
        private List<UserCustomLevel> topUserLevel;

        public List<Object> getPriv() {
            return priv;
        }

        public List<String> getChatWord() {
            return chatWord;
        }

        public int getIsDoupic() {
            return isDoupic;
        }

        public PayType getPayType() {
            return payType;
        }

        public int getShowwwj() {
            return showwwj;
        }

        public List<UserCustomLevel> getTopUserLevel() {
            return topUserLevel;
        }
    }

    /** Which pay methods are on (1) or off (0). */
    public static class PayType implements Serializable {
        /**
         * A pay field missing from the answer reads as 0, which counts as off.
         */
        private int ali_pay;
        private int wx_pay;

        public int getAli_pay() {
            return ali_pay;
        }

        public int getWx_pay() {
            return wx_pay;
        }
    }
}

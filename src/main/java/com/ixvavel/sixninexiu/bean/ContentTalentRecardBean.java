/*
 * Wraps a response made of a code, a message and a nested Data object holding three card counts.
 * Callers read the counts through getData(), which stays null until something fills it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The talent cards a user holds (sing / dance / nvteam counts), as getCardInfo answers. */
public class ContentTalentRecardBean implements Serializable {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data is static and serializable on its own, so it can travel apart from the outer object.
     * Each count is a plain int, so a count that is never filled reads 0.
     */
    public static class Data implements Serializable {
        private int sing_card_nums;
        private int dance_card_nums;
        private int nvteam_card_nums;

        public int getSing_card_nums() {
            return sing_card_nums;
        }

        public int getDance_card_nums() {
            return dance_card_nums;
        }

        public int getNvteam_card_nums() {
            return nvteam_card_nums;
        }
    }
}

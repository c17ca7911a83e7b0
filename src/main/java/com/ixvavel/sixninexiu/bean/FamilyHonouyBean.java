/*
 * Wraps a FamilyHonouyData object holding three totals for a family: consume, richNums and
 * anchorNums. The totals are Strings, so callers must parse them before any arithmetic.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class FamilyHonouyBean implements Serializable {
    private FamilyHonouyData data;

    public FamilyHonouyData getData() {
        return data;
    }

    public static class FamilyHonouyData implements Serializable {
        private String consume;
        private String richNums;
        private String anchorNums;

        public String getConsume() {
            return consume;
        }

        public String getRichNums() {
            return richNums;
        }

        public String getAnchorNums() {
            return anchorNums;
        }
    }
}

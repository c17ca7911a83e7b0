/*
 * Holds one day's list of TimePeriod entries, each a time label and an int status.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The top-card periods of one day (preUseTopCard). */
public class TimePeriodResult implements Serializable {
    private List<TimePeriod> list;

    public List<TimePeriod> getList() {
        return list;
    }

    public static class TimePeriod implements Serializable {
        private String time;
        /**
         * status is a bare int, and this class gives its values no meaning.
         */
        private int status;

        public String getTime() { return time; }
        public int getStatus() { return status; }
    }
}

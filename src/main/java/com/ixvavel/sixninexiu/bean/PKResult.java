/*
 * Wraps a list of PkresultBean entries, each carrying only an int rid; the list is null if never
 * filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class PKResult implements Serializable {
    private List<PkresultBean> pkresult;

    public List<PkresultBean> getPkresult() {
        return pkresult;
    }

    public static class PkresultBean implements Serializable {
        private int rid;

        public int getRid() {
            return rid;
        }
    }
}

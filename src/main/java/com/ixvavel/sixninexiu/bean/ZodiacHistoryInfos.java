/*
 * History answer: a status code and the list of ZodiacHistoryItem entries. The list is null if the
 * field was never filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class ZodiacHistoryInfos implements Serializable {
    private int code;
    private List<ZodiacHistoryItem> data;

    public int getCode() {
        return code;
    }

    public List<ZodiacHistoryItem> getData() {
        return data;
    }
}

/*
 * Holds contest state: a gold master time, an is_die flag and a stage name.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class SummerUnionContestLiveBean implements Serializable {
    /**
     * This is an Integer, not an int, so a missing value stays null, and unboxing it then throws.
     */
    private Integer gold_master_time;
    private int is_die;
    private String stage;

    public Integer getGold_master_time() {
        return gold_master_time;
    }

    public int getIs_die() {
        return is_die;
    }

    public String getStage() {
        return stage;
    }
}

/*
 * Holds an agent's QQ and limit_level, the wealth level needed to use it.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ServiceAgentInfo implements Serializable {
    private int limit_level;
    private String qq;

    public int getLimit_level() {
        return limit_level;
    }

    public String getQq() {
        return qq;
    }
}

/*
 * Holds one system message about dynamics as a type, a level and a text, all of them read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DynamicSystemMsg implements Serializable {
    private int type;
    private int level;
    private String content;

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }
}

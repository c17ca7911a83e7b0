/*
 * Holds one danmu entry in public fields: its key, text, poster name, avatar URL and wealth level.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DanmuItem implements Serializable {
    public String key;
    public String postContent;
    public String posterName;
    public String posterAvatarUrl;
    public int wealthlevel;
}

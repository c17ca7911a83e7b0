package com.ixvavel.sixninexiu.common;

/** Settings of the room now open that its chat lines read: the style of the love tag. */
public class LiveConfig {
    public static final LiveConfig instance = new LiveConfig();

    private String loveTagStyle;

    public String getLoveTagStyle() {
        return loveTagStyle;
    }

    public void setLoveTagStyle(String style) {
        this.loveTagStyle = style;
    }
}

package com.ixvavel.sixninexiu.view.bottomtablayout;

/**
 * One bottom tab: its drawable, title, SVGA file (in assets) and the drawable shown while the bar
 * uses the changed theme.
 */
public class TabItem {
    private final int icon;
    private final String title;
    private final String svga;
    private final int usual;

    public TabItem(int icon, String title, String svga, int usual) {
        this.icon = icon;
        this.title = title;
        this.svga = svga;
        this.usual = usual;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSvga() {
        return svga;
    }

    public int getUsual() {
        return usual;
    }
}

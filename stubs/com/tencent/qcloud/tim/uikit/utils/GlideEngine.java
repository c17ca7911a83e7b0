// Stand-in for the customised chat UI kit's helpers (com.tencent.qcloud.tim.uikit.utils, not served
// here): the image engine the app hands to the photo picker (only getInstance is called).
package com.tencent.qcloud.tim.uikit.utils;

public class GlideEngine {
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine getInstance() {
        return instance;
    }
}

// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.component.face, not served
// here): the user's collected faces (image stickers), kept in memory by URL; the input bar offers them.
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomFaceManager {
    private static final Map<String, String> imageCache = new LinkedHashMap<>();

    public static void addImageCacheData(String url, String id) {
        imageCache.put(url, id);
    }

    /** The collected faces' URLs, in the order they were added. */
    public static List<String> getFaceUrls() {
        return new ArrayList<>(imageCache.keySet());
    }
}

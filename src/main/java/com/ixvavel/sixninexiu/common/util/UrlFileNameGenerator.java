/*
 * Builds cache file names from the URL's last path segment with its extension removed.
 */
package com.ixvavel.sixninexiu.common.util;

import com.danikula.videocache.file.FileNameGenerator;

/**
 * 自定义缓存文件名称
 */
public class UrlFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        LogUtil.print("---------");
       // For "v/clip.mp4", start is 2 and end is 6, giving "clip". In "a.b/clip" the last dot
       // comes before start, so everything after the slash, "clip", is used.
       int start = url.lastIndexOf("/") + 1;
       int end = url.lastIndexOf(".");
       return url.substring(start, end < start ? url.length() : end);  //取最后一个/与最后一个.之间的部分
    }
}

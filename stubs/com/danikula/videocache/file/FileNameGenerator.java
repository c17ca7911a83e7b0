// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here): names a cache file for a URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}

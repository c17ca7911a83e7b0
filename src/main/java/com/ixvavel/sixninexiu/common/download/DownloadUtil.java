package com.ixvavel.sixninexiu.common.download;

import java.io.File;

public class DownloadUtil {
    /**
     * Progress and result of one file download.
     */
    public interface DownloadListener {
        void onDownloading(long bytesRead, long contentLength);

        void onDownloadSuccess(File file);

        void onDownloadFailed(Exception e);
    }
}

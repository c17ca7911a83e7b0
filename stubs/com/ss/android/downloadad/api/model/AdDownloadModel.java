// Stand-in for the ByteDance ad-download SDK (com.ss.android, not served here): an ad whose app is downloaded.
package com.ss.android.downloadad.api.model;

public interface AdDownloadModel {
    long getId();
}

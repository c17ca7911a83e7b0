// Stand-in for the Qiniu upload SDK (com.qiniu.android, not served here): options of one upload
// (the "x:" variables are sent with it; progress and cancel are not reported).
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    final Map<String, String> params;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
    }
}

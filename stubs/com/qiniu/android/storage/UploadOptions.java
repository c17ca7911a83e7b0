// Stand-in for the Qiniu upload SDK (com.qiniu.android, not served here): options of one upload.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
    }
}

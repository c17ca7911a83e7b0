// Stand-in for the Qiniu upload SDK (com.qiniu.android, not served here): asks whether to stop an upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}

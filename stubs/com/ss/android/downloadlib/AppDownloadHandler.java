// Stand-in for the ByteDance ad-download SDK (com.ss.android, not served here): the handler of one ad's
// app download. No ad is downloaded here; it only names the owner of a SaveMd5Task.
package com.ss.android.downloadlib;

public class AppDownloadHandler {
}

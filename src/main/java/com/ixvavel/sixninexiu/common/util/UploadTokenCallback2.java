/*
 * Continues an upload once an upload token arrives: it stores the first token and starts either a
 * multi-file or a single-file upload, depending on how many files the manager holds.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class UploadTokenCallback2 implements ApiCallbacks.UploadTokenListener {
    final UploadManager uploader;
    UploadTokenCallback2(UploadManager manager) {
        uploader = manager;
    }

    @Override
    public void onUploadTokenResult(UploadTokenResult token) {
        // A missing or empty token list clears the shared uploading flag and stops, so a later
        // upload can start.
        if ((token == null) || (token.getData() == null) || (token.getData().size() == 0)) {
                    /*上传失败*/
            UploadManager.uploading = false;
            return;
        }
        // Only the first token in the result is kept.
        uploader.uploadTokens.add((UploadToken) token.getData().get(0));
        if (uploader.fileList.size() > 1) {
            // With 3 files this calls uploadMultiple(2); a single file, or an empty list, goes to
            // uploadSingle(0).
            uploader.uploadMultiple(uploader.fileList.size() - 1);
        } else {
            uploader.uploadSingle(0);
        }
    }
}

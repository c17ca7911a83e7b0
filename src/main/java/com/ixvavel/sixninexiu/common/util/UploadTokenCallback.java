/*
 * Receives an upload-token result and passes its first token, with the stored path, to the
 * AvatarUploader. A null or empty result clears UploadManager.uploading and stops there.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class UploadTokenCallback implements ApiCallbacks.UploadTokenListener {

    final AvatarUploader owner;
    final String path;

    UploadTokenCallback(AvatarUploader uploader, String path) {
        this.owner = uploader;
        this.path = path;
    }

    @Override
    public void onUploadTokenResult(UploadTokenResult result) {
        if (result == null || result.getData() == null || result.getData().size() == 0) {
            UploadManager.uploading = false;
            return;
        }
        // Only the first token is used, even when several come back.
        UploadToken uploadToken = result.getData().get(0);
        owner.upload(uploadToken, path);
    }
}

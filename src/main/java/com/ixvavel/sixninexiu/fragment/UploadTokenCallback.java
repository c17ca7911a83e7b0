/*
 * Receives upload tokens for a photo share. A null result or null data makes the publish button
 * clickable again and hides loading. Otherwise the fragment's token list is replaced.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

// 获取上传凭证后从第一张图片开始上传
class UploadTokenCallback implements ApiCallbacks.UploadTokenListener {

    UploadTokenCallback(PhotoShareFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override // com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks.UploadTokenListener
    public void onUploadTokenResult(UploadTokenResult uploadTokenResult) {
        if (uploadTokenResult == null || uploadTokenResult.getData() == null) {
            fragment.publishButton.setClickable(true);
            fragment.dismissLoading();
            return;
        }
        // Clearing first keeps tokens from an earlier attempt out of this one, and the upload then
        // begins at index 0.
        fragment.uploadTokens.clear();
        fragment.uploadTokens.addAll(uploadTokenResult.getData());
        fragment.uploadImage(0);
    }

    private final PhotoShareFragment fragment;
}
